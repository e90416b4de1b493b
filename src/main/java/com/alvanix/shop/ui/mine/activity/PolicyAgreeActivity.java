/*
 * Shows one of four text documents fetched from the server in a WebView, chosen by the integer
 * "type" extra of the launching intent. initView reads that extra into the type field, and
 * initData then switches on it to set the title and start at most one asynchronous request, so
 * initView must run before initData. Each request callback parses the JSON body into a WebBean,
 * turns its data into HTML through WebViewutils and loads it into the bound WebView, or else shows
 * the server message or a network-error toast. The back button in the title bar closes the page.
 */
package com.alvanix.shop.ui.mine.activity;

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
import com.alvanix.shop.ui.mine.bean.WebBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 隐私政策 用户协议 入驻协议 店主权益 页面
 */
public class PolicyAgreeActivity extends BaseActivity{
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Document selector taken from the intent extras: 1 to 4 each pick a document, and any other
     * value leaves the page with no title text and no content.
     */
    private int type;
    @Override
    public int intiLayout() {
        return R.layout.activity_policy_agree;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        // Bundle.getInt returns 0 when the "type" key is absent, and 0 matches no case in
        // initData.
        type = getIntent().getExtras().getInt("type");

    }

    @Override
    public void initData() {
        // Each case sets the title before enqueuing its request, so the header is already filled
        // while the content loads; values outside 1 to 4 start no request at all.
        switch (type){
            case 1:
                titleLeftTwoTv.setText("隐私政策");
                getPolicyData();
                break;
            case 2:
                titleLeftTwoTv.setText("用户协议");
                getAgreeData();
                break;
            case 3:
                titleLeftTwoTv.setText("入驻协议");
                getEnterData();
                break;
            case 4:
                titleLeftTwoTv.setText("店主权益");
                getEquity();
                break;
        }
    }

    /**
     * Fetches the document for case 4; the four fetch methods differ only in the service call they
     * enqueue, so any change to response handling has to be repeated in all four.
     */
    private void getEquity() {
        GetDataFromServer.getInstance(this).getService()
                .getEquity()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // An empty body ends the callback with no message, so the page just stays
                        // blank.
                        if(response.body()==null){
                            return;
                        }
                        // The fastjson body is written back to a JSON string and reparsed with
                        // Gson, which gives typed access to code, msg and data through WebBean.
                        WebBean bean = new Gson().fromJson(response.body().toString(),WebBean.class);
                        // A code of 1 marks success; any other code shows the server's msg in
                        // place of content.
                        if(bean.getCode()==1){
                            String htmlData = WebViewutils.getHtmlData(PolicyAgreeActivity.this,bean.getData());
                            // The HTML is loaded inline with a null base URL and UTF-8 encoding,
                            // replacing whatever the WebView showed before.
                            webView.loadDataWithBaseURL(null,""+htmlData, "text/html", "utf-8", null);
                        }else {
                            ToastUtil.toastForShort(PolicyAgreeActivity.this,bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Called when the request cannot complete, for example with no connection;
                        // the toast text here is fixed, unlike the server-supplied msg in
                        // onResponse.
                        ToastUtil.toastForShort(PolicyAgreeActivity.this,"网络请求失败，请稍后重试");
                    }
                });
    }

    /**
     * Fetches the document for case 3, handled exactly as in getEquity.
     */
    private void getEnterData() {
        GetDataFromServer.getInstance(this).getService()
                .getEnter()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if(response.body()==null){
                            return;
                        }
                        WebBean bean = new Gson().fromJson(response.body().toString(),WebBean.class);
                        if(bean.getCode()==1){
                            String htmlData = WebViewutils.getHtmlData(PolicyAgreeActivity.this,bean.getData());
                            webView.loadDataWithBaseURL(null,""+htmlData, "text/html", "utf-8", null);

                        }else {
                            ToastUtil.toastForShort(PolicyAgreeActivity.this,bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(PolicyAgreeActivity.this,"网络请求失败，请稍后重试");
                    }
                });
    }

    /**
     * Fetches the document for case 2, handled exactly as in getEquity.
     */
    private void getAgreeData() {
        GetDataFromServer.getInstance(this).getService()
                .getAgree()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if(response.body()==null){
                            return;
                        }
                        WebBean bean = new Gson().fromJson(response.body().toString(),WebBean.class);
                        if(bean.getCode()==1){
                            String htmlData = WebViewutils.getHtmlData(PolicyAgreeActivity.this,bean.getData());
                            webView.loadDataWithBaseURL(null,""+htmlData, "text/html", "utf-8", null);
                        }else {
                            ToastUtil.toastForShort(PolicyAgreeActivity.this,bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(PolicyAgreeActivity.this,"网络请求失败，请稍后重试");
                    }
                });
    }

    /**
     * Fetches the document for case 1, handled exactly as in getEquity.
     */
    private void getPolicyData() {
        GetDataFromServer.getInstance(this).getService()
                .getPolicy()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if(response.body()==null){
                            return;
                        }
                        WebBean bean = new Gson().fromJson(response.body().toString(),WebBean.class);
                        if(bean.getCode()==1){
                            String htmlData = WebViewutils.getHtmlData(PolicyAgreeActivity.this,bean.getData());
                            webView.loadDataWithBaseURL(null,""+htmlData, "text/html", "utf-8", null);
                        }else {
                            ToastUtil.toastForShort(PolicyAgreeActivity.this,bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(PolicyAgreeActivity.this,"网络请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Bound to the title bar's left button, which initView makes visible; finishing closes this
     * page.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }
}
