/*
 * Shows one notice's content as HTML in a WebView. initView reads the notice id from the launching
 * intent, and initData then requests that notice once. On success code 1 the content is wrapped by
 * WebViewutils.getHtmlData and loaded. Any other code shows the server message, and a network
 * failure shows a fixed message.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.bean.NoticeDetailBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Filled from the "id" extra in initView. initData sends it, so initView has to run first.
     */
    private int id;

    @Override
    public int intiLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("公告详情");
        // If the extras have no "id" key, getInt returns 0 and that value is requested.
        id = getIntent().getExtras().getInt("id");
    }

    @Override
    public void initData() {
        // One request per creation. A failed call leaves the page blank and shows a short message.
        GetDataFromServer.getInstance(this).getService().getNoticeDetail(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body returns with no message, which leaves the WebView empty.
                if (response.body() == null) {
                    return;
                }
                NoticeDetailBean bean = new Gson().fromJson(response.body().toString(), NoticeDetailBean.class);
                if (bean.getCode() == 1) {
                    String datas = WebViewutils.getHtmlData(NoticeDetailActivity.this, bean.getData().getNotice().getContent());
                    // Loaded as a string with no base URL and no history URL, declared as UTF-8
                    // HTML.
                    webView.loadDataWithBaseURL(null, "" + datas, "text/html", "utf-8", null);
                } else {
                    ToastUtil.toastForShort(NoticeDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(NoticeDetailActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }
}
