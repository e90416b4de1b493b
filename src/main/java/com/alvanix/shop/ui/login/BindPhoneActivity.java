/*
 * Binds a phone number to a third-party login. The user asks for an SMS code, then submits phone
 * and code along with the identity extras read in initView. onClick checks the fields and starts
 * one of two asynchronous requests. A successful SMS request starts a 60-second countdown that
 * keeps the code button disabled. A bind answered with code 1 stores the returned token and user
 * data, posts the login events and closes the screen. The countdown is the only state shared
 * between callbacks and lifecycle, and onDestroy cancels it.
 */
package com.alvanix.shop.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.event.SendDataEvent;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.event.UserEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.login.bean.LoginBean;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第三方登录绑定手机号：LoginActivity 传入 openid、loginType、unionid；绑定成功即登录，发 UserEvent(0) 关闭登录页
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvSure)
    TextView tvSure;
    private String openid;
    private String loginType;
    private String unionid;
    /**
     * The running countdown, if any; each successful SMS request replaces it, and onDestroy
     * cancels it so no tick touches the views of a finished screen.
     */
    private TimeCount timeCount;

    @Override
    public int intiLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("绑定手机号");
        // Missing extras leave these null, and they are sent as they are with the bind request.
        openid = getIntent().getStringExtra("openid");
        loginType = getIntent().getStringExtra("loginType");
        unionid = getIntent().getStringExtra("unionid");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_left_one_btn, R.id.tvCode, R.id.tvSure})
    public void onClick(View view) {
        // Both fields are read and trimmed before the switch, so input of spaces only counts as
        // empty in the checks below.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastForShort(this, "请输入手机号");
                    return;
                }
                getSmsCode(phone);
                break;
            case R.id.tvSure:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastForShort(this, "请输入手机号");
                    return;
                }
                // The phone is checked first, so with both fields empty only the phone prompt
                // appears.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastForShort(this, "请输入验证码");
                    return;
                }
                getBindMobile(phone, code);
                break;
        }
    }

    /**
     * 成功后与 LoginActivity 登录成功时保存同样的 token 和身份，并发同样的事件
     */
    private void getBindMobile(String phone, String code) {
        GetDataFromServer.getInstance(this).getService().getBindMobile(phone, code, loginType, openid, unionid).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A response without a body, as on an HTTP error status, is dropped with no
                // message.
                if (response.body() == null) return;
                // The whole body is reparsed with Gson into LoginBean; code 1 marks success, and
                // anything else shows the server's msg.
                LoginBean bean = new Gson().fromJson(response.body().toString(), LoginBean.class);
                if (bean.getCode() == 1) {
                    // SendDataEvent(1) is posted before the token is stored, while SendTypeEvent
                    // and UserEvent(0) are posted after the stores below.
                    EventBus.getDefault().post(new SendDataEvent(1));
                    // The token goes into MyApplication.Authori for the running process and is
                    // also persisted in shared preferences under the DataBean.Authori key.
                    MyApplication.Authori = bean.getData().getUserinfo().getToken();
                    DataBean.Types = "1";
                    SharedPreferencesUtil.put(BindPhoneActivity.this, DataBean.Authori, bean.getData().getUserinfo().getToken());
                    SharedPreferencesUtil.put(BindPhoneActivity.this, "shopType", bean.getData().getUserinfo().getType());
                    SharedPreferencesUtil.put(BindPhoneActivity.this, "userId", bean.getData().getUserinfo().getUser_id() + "");
                    EventBus.getDefault().post(new SendTypeEvent(bean.getData().getUserinfo().getType()));
                    EventBus.getDefault().post(new UserEvent(0));
                    finish();
                } else {
                    ToastUtil.toastForShort(BindPhoneActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(BindPhoneActivity.this, "绑定失败，请检查网络后重试");
            }
        });
    }

    private void getSmsCode(String phone) {
        // The second argument differs per screen: "bindmobile" here, "resetpwd" in ForgotActivity.
        GetDataFromServer.getInstance(this).getService().getSmsCode(phone, "bindmobile").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // optInt returns 0 when code is missing, so such a body counts as failure. The
                    // toast then shows msg, which optString turns into an empty string if absent.
                    if (object.optInt("code") != 1) {
                        ToastUtil.toastForShort(BindPhoneActivity.this, object.optString("msg"));
                    } else {
                        // Cancelling the old timer first keeps two countdowns from writing to
                        // tvCode at once when a new code is requested.
                        if (timeCount != null) {
                            timeCount.cancel();
                        }
                        // 60000 ms in 1000 ms steps gives about sixty ticks. Each tick shows whole
                        // seconds left by integer division, e.g. 59400 ms left shows "59s后重新获取".
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                        ToastUtil.toastForShort(BindPhoneActivity.this, "验证码发送成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is set false on every tick and only set true in onFinish, so the button
            // stays disabled from the first tick to the end.
            tvCode.setClickable(false);
            tvCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }
}
