/*
 * Sets the withdraw password after SMS verification. The mobile number from the launching intent
 * is shown and reused for the code request. A successful code request starts a 60-second TimeCount
 * that keeps the code button disabled and shows the seconds left. Confirm validates the code and
 * the two password entries locally, posts the new password with the code, and closes the screen on
 * success. timeCount is shared by the request callback, the inner timer and onDestroy, which
 * cancels it.
 */
package com.alvanix.shop.ui.mine.activity;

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
 * 提现密码设置
 */
public class WithdrawSettingActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etNewWord)
    EditText etNewWord;
    @BindView(R.id.etWordAgain)
    EditText etWordAgain;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCode)
    TextView tvCode;

    /**
     * Null until the first successful code request; on each later success the old timer is
     * cancelled and replaced.
     */
    private TimeCount timeCount;
    private String mobile;

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("提现密码设置");
        // The intent must carry a "mobile" extra; getString returns null when it is absent, and
        // that null is then used for display and for the code request.
        mobile =getIntent().getExtras().getString("mobile");
        tvPhone.setText(mobile);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withdraw_setting;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch tvCode
        // after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_left_one_btn, R.id.tvCode, R.id.tvSure})
    public void onClick(View view) {
        // All three fields are read on every tap, including the back button, though only the
        // confirm case uses them.
        String code = etCode.getText().toString().trim();
        String newWord = etNewWord.getText().toString().trim();
        String wordAgain = etWordAgain.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvCode:
                getSmsCode();
                break;
            case R.id.tvSure:
                // Checks run in order and stop at the first failure, each with its own toast.
                // Comparison is on trimmed text, so "1234 " and "1234" count as equal.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastForShort(this, "验证码不能为空");
                    return;
                } else if (TextUtils.isEmpty(newWord)) {
                    ToastUtil.toastForShort(this, "请输入密码");
                    return;
                } else if (TextUtils.isEmpty(wordAgain)) {
                    ToastUtil.toastForShort(this, "请再次输入密码");
                    return;
                } else if (!newWord.equals(wordAgain)) {
                    ToastUtil.toastForShort(this, "密码不一致");
                    return;
                }
                // Trimmed code and password go to the server only after all four checks pass.
                getWithdrawSet(code, newWord);
                break;
        }
    }

    private void getWithdrawSet(String code, String newWord) {
        // Note the argument order: getWithPwd receives the new password first and the code second.
        // Code 1 shows a fixed success toast and finishes, other codes show the server's msg, and
        // a null body does nothing.
        GetDataFromServer.getInstance(this).getService().getWithPwd(newWord,code).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code")==1){
                        ToastUtil.toastForShort(WithdrawSettingActivity.this, "设置成功");
                        finish();
                    }else{
                        ToastUtil.toastForShort(WithdrawSettingActivity.this,object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Unparsable JSON is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // On network failure the throwable's message is shown, as for the SMS request.
                ToastUtil.toastForShort(getApplicationContext(), t.getMessage());
            }
        });
    }

    //获取验证码
    private void getSmsCode() {
        // Requests a code for mobile. On a code other than 1, only the server's msg is shown and
        // no countdown starts, so the button stays tappable.
        GetDataFromServer.getInstance(this).getService().getSmsCode(mobile,"settradepwd").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code")!=1){
                        ToastUtil.toastForShort(WithdrawSettingActivity.this, object.optString("msg"));
                    }else{
                        // Cancelling the old timer first keeps two countdowns from writing to
                        // tvCode at once.
                        if (timeCount != null) {
                            timeCount.cancel();
                        }
                        // 60000 ms in steps of 1000 ms; onTick shows whole seconds by integer
                        // division, so 59400 ms left shows as 59.
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                        ToastUtil.toastForShort(WithdrawSettingActivity.this, "验证码发送成功");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getApplicationContext(), t.getMessage());
            }
        });
    }

    /**
     * Non-static inner class, so its callbacks reach the activity's tvCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out the label is restored and the button accepts taps again.
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on each tick, so taps stay ignored until onFinish turns
            // it back on.
            tvCode.setClickable(false);
            tvCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }

}
