/*
 * Fetches a back-office URL from the server once and shows it with a label, and the copy button
 * puts it on the clipboard. initData calls getComputer. On code 1 the response goes to setUrl,
 * which stores the URL in the url field that the copy handler reads; any other code shows the
 * server message, and a network failure shows a fixed toast.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.ComputerBean;
import com.alvanix.shop.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComputerActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tvUrl)
    TextView tvUrl;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    /**
     * Null until a successful response arrives; the copy handler ignores taps while it is null.
     */
    private String url;

    @Override
    public int intiLayout() {
        return R.layout.activity_computer;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("电脑管理");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getComputer();
    }

    private void getComputer() {
        GetDataFromServer.getInstance(this).getService().getComputer().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, which Retrofit returns for unsuccessful HTTP responses, is ignored
                // without any message.
                if (response.body() == null) return;
                ComputerBean computerBean = new Gson().fromJson(response.body().toString(),ComputerBean.class);
                // A code of 1 means success; otherwise the server's msg is shown.
                if (computerBean.getCode() == 1){
                    setUrl(computerBean.getData().getShopUrl());
                }else {
                    ToastUtil.toastForShort(ComputerActivity.this,computerBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(ComputerActivity.this,"网络请求失败");
            }
        });
    }

    private void setUrl(String url){
        this.url = url;
        // Only the label shows the prefix; the url field keeps the bare value, so the copied text
        // has no label.
        tvUrl.setText("后台网址:" + url);
    }

    @OnClick({R.id.title_left_one_btn, R.id.tvCopy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvCopy:
                // Tapping copy before the URL has loaded does nothing.
                if (url == null) break;
                // Uses android.content.ClipboardManager, whose setText replaces the current
                // clipboard contents with plain text.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);
                ToastUtil.toastForShort(this,"复制成功");
                break;
        }
    }
}
