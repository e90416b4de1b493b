/*
 * Resets a password by phone. The user requests an SMS code, then submits phone, code and new
 * password. onClick checks the inputs and starts one of two asynchronous requests. A successful
 * code request starts a 60-second countdown that keeps the code button disabled. The reset request
 * closes the screen when the server answers code 1, and onDestroy cancels any running countdown.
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
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.utils.ToastUtil;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码：手机号收验证码（resetpwd），设新密码
 */
public class ForgotActivity extends BaseActivity {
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
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * The current countdown; it is replaced on each successful code request and cancelled in
     * onDestroy so no tick runs against a destroyed screen.
     */
    private TimeCount timeCount;

    @Override
    public int intiLayout() {
        return R.layout.activity_forgot;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("忘记密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_left_one_btn, R.id.tvCode, R.id.tvSure})
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The password is trimmed like the other fields, so leading and trailing spaces are not
        // part of the password that is sent.
        String password = etPassword.getText().toString().trim();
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
                // Checks run in the order phone, code, password and stop at the first empty one,
                // showing only its prompt.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastForShort(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastForShort(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.toastForShort(this, "请输入密码");
                    return;
                }
                getResetWord(phone, password, code);
                break;
        }
    }

    private void getResetWord(String phone, String password, String code) {
        GetDataFromServer.getInstance(this).getService().getResetWord(phone, password, code).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A response without a body, as on an HTTP error status, ends here with no
                // message, and the screen stays open.
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // The server's msg is shown whatever the code, so both success and failure
                    // texts appear; only code 1 closes the screen.
                    ToastUtil.toastForShort(ForgotActivity.this, object.optString("msg"));
                    if (object.optInt("code") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Reached when the request did not complete, e.g. with no connection, so the
                // screen stays open for a retry.
                ToastUtil.toastForShort(ForgotActivity.this, "网络错误，密码未修改，请重试");
            }
        });
    }

    private void getSmsCode(String phone) {
        // Same SMS call as BindPhoneActivity, with "resetpwd" as the second argument instead of
        // "bindmobile".
        GetDataFromServer.getInstance(this).getService().getSmsCode(phone, "resetpwd").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // A missing code reads as 0 through optInt and counts as failure.
                    if (object.optInt("code") != 1) {
                        ToastUtil.toastForShort(ForgotActivity.this, object.optString("msg"));
                    } else {
                        if (timeCount != null) {
                            timeCount.cancel();
                        }
                        // 60000 ms in 1000 ms steps: each tick shows whole seconds left, e.g.
                        // 42700 ms left shows "42s后重新获取", until onFinish restores the label.
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                        ToastUtil.toastForShort(ForgotActivity.this, "验证码发送成功");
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

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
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
            // The button is disabled on each tick and enabled again only in onFinish, so it cannot
            // be tapped once ticking has started.
            tvCode.setClickable(false);
            tvCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }
}
