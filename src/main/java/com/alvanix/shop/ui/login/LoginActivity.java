/*
 * Drives a screen that switches between a phone-and-password login form and an SMS-code
 * registration form, and also offers WeChat sign-in through the Umeng API. Every tap goes to one
 * click handler, which checks the agreement checkbox and the filled fields, then starts an
 * asynchronous Retrofit call. A successful login stores the returned token and user data in
 * MyApplication, DataBean and shared preferences, posts EventBus events and closes the screen.
 * That login can come from a password, from a registration followed by an automatic login, or from
 * WeChat. The EventBus registration made while the layout is chosen is undone in onDestroy, which
 * also stops any running code countdown.
 */
package com.alvanix.shop.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.base.core.util.Log;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.event.SendDataEvent;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.event.UserEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.login.bean.LoginBean;
import com.alvanix.shop.ui.login.bean.RegisterBean;
import com.alvanix.shop.ui.mine.activity.PolicyAgreeActivity;
import com.alvanix.shop.utils.CheckInstalledUtil;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mode is held in isLogin and the agreement state in isAgree, while both forms share the
 * single submit button and the same click dispatcher.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.clLeft)
    ConstraintLayout clLeft;
    @BindView(R.id.lineLeft)
    View lineLeft;
    @BindView(R.id.llRight)
    ConstraintLayout llRight;
    @BindView(R.id.lineRight)
    View lineRight;
    @BindView(R.id.etLoginPhone)
    EditText etLoginPhone;
    @BindView(R.id.etLoginWord)
    EditText etLoginWord;
    @BindView(R.id.tvForgot)
    TextView tvForgot;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.etRegisterPhone)
    EditText etRegisterPhone;
    @BindView(R.id.etRegisterWord)
    EditText etRegisterWord;
    @BindView(R.id.etRegisterCode)
    EditText etRegisterCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.llRegister)
    LinearLayout llRegister;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.wxLogin)
    ImageView wxLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    /**
     * Prompt texts for the toggle link below the forms, each with its trailing words coloured in
     * initView: register is shown in login mode and login in register mode.
     */
    private SpannableString register;
    private SpannableString login;
    /**
     * Current form: 1 means the login form is shown and 2 the registration form, and both the
     * submit button and the toggle link branch on it.
     */
    private int isLogin=1;
    /**
     * Mirrors the agreement checkbox through the listener set in initData, and submission is
     * refused while it is false.
     */
    private boolean isAgree=false;
    /**
     * Third-party platform name sent with the WeChat login request and passed on to phone binding.
     * It is set to "wechat" just before authorization starts.
     */
    private String loginType = "";
    /**
     * The running resend countdown, if any, kept so that a new code request or onDestroy can
     * cancel it.
     */
    private TimeCount timeCount;
    /**
     * Set by either agreement link so the tvAgree case in onClick can skip its own navigation once
     * for the same tap. It is reset there.
     */
    private boolean spanClicked = false;

    @Override
    public int intiLayout() {
        // Registers for UserEvent here, before the views are set up. The matching unregister is in
        // onDestroy, so the two calls stay paired for each instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        register=new SpannableString("还没有注册?马上注册");
        // Colours from index 6 to the end, which is the last four characters of the ten-character
        // prompt.
        register.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this,R.color.text_F52232)), 6, register.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        login=new SpannableString("已有账号？立即登录");
        // Same idea from index 5, again leaving the last four of the nine characters coloured.
        login.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this,R.color.text_F52232)), 5, login.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRegister.setText(register);

        // The agreement line holds two bracketed titles, and the span indices below depend on this
        // exact text, so editing it means recounting them.
        SpannableString spanString = new SpannableString("您已阅读并同意《用户协议》与《隐私政策》");

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                spanClicked = true;
                // The first title opens the policy screen with type 2.
                startActivity(new Intent(LoginActivity.this, PolicyAgreeActivity.class).putExtra("type", 2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.text_F52232));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                spanClicked = true;
                // The second title opens it with type 1, the same type used when the rest of the
                // line is tapped.
                startActivity(new Intent(LoginActivity.this, PolicyAgreeActivity.class).putExtra("type", 1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.text_F52232));
                ds.setUnderlineText(false);
            }
        };
        // Span ends are exclusive: 7 to 13 covers characters 7 to 12, and 14 to 20 covers 14 to
        // 19, the last character of the 20-character string. Index 13 between them stays unlinked.
        spanString.setSpan(span1, 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(span2, 14, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgree.setText(spanString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the selection colour shown while a link is pressed.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setHighlightColor(Color.TRANSPARENT);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        // Runs on the main thread. A UserEvent of type 0 closes this screen, and any other type is
        // ignored.
        if (event.getType() == 0) finish();
    }
    @Override
    public void initData() {
        // isAgree changes only through this listener, tracking each check and uncheck.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) isAgree=true;
                else isAgree=false;
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Single dispatcher for every bound tap. All five inputs are read and trimmed up front,
     * whichever view was tapped, so a field holding only spaces counts as empty in the checks
     * below.
     */
    @OnClick({R.id.clLeft, R.id.llRight,R.id.wxLogin,R.id.tvRegister,R.id.tvForgot,R.id.tvCode,R.id.tvLogin,R.id.tvAgree})
    public void onClick(View view) {
        String loginPhone = etLoginPhone.getText().toString().trim();
        String loginWord = etLoginWord.getText().toString().trim();
        String registerPhone = etRegisterPhone.getText().toString().trim();
        String registerWord = etRegisterWord.getText().toString().trim();
        String registerCode = etRegisterCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.clLeft:
                // Switches to login mode: shows the left underline, the login form and the forgot
                // link, points the toggle link at registration and labels the button as login.
                isLogin=1;
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.GONE);
                tvForgot.setVisibility(View.VISIBLE);
                tvRegister.setText(register);
                tvLogin.setText("登录");
                break;
            case R.id.llRight:
                // Mirror of the login case, showing the registration form and hiding the forgot
                // link.
                isLogin=2;
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                llRegister.setVisibility(View.VISIBLE);
                tvForgot.setVisibility(View.GONE);
                tvRegister.setText(login);
                tvLogin.setText("注册");
                break;
            case R.id.tvAgree:
                // A tap on one of the two links also arrives here. The flag left by the span stops
                // a second policy screen from opening, and it is cleared so the next plain tap
                // works.
                if (spanClicked) {
                    spanClicked = false;
                    break;
                }
                startActivity(new Intent(LoginActivity.this, PolicyAgreeActivity.class).putExtra("type", 1));
                break;
            case R.id.tvRegister:
                // The toggle link flips between the two modes with the same view changes as the
                // tab cases, so any change to one must be copied to the other.
                if (isLogin==1){
                    isLogin=2;
                    lineLeft.setVisibility(View.GONE);
                    lineRight.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    llRegister.setVisibility(View.VISIBLE);
                    tvForgot.setVisibility(View.GONE);
                    tvRegister.setText(login);
                    tvLogin.setText("注册");
                }else{
                    isLogin=1;
                    lineLeft.setVisibility(View.VISIBLE);
                    lineRight.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                    llRegister.setVisibility(View.GONE);
                    tvForgot.setVisibility(View.VISIBLE);
                    tvRegister.setText(register);
                    tvLogin.setText("登录");
                }
                break;
            case R.id.tvForgot:
                startActivity(new Intent(LoginActivity.this,ForgotActivity.class));
                break;
            case R.id.tvCode:
                // Only the registration phone field matters here. An empty value stops with a
                // toast, and no request is sent.
                if (TextUtils.isEmpty(registerPhone)){
                    ToastUtil.toastForShort(LoginActivity.this,"请输入手机号");
                    return;
                }
                getRegisterCode(registerPhone);
                break;
            case R.id.tvLogin:
                // Agreement is checked first, before either form. Fields are then checked in the
                // order phone, password, code, and each failure shows its own toast and returns.
                if (!isAgree){
                    ToastUtil.toastForShort(LoginActivity.this,"请同意我们的协议");
                    return;
                }
                if (isLogin==1){
                    if (TextUtils.isEmpty(loginPhone)){
                        ToastUtil.toastForShort(LoginActivity.this,"请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(loginWord)){
                        ToastUtil.toastForShort(LoginActivity.this,"请输入密码");
                        return;
                    }
                    getLogin(loginPhone,loginWord);
                }else{
                    if (TextUtils.isEmpty(registerPhone)){
                        ToastUtil.toastForShort(LoginActivity.this,"请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(registerWord)){
                        ToastUtil.toastForShort(LoginActivity.this,"请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(registerCode)){
                        ToastUtil.toastForShort(LoginActivity.this,"请输入验证码");
                        return;
                    }
                    getRegister(registerPhone,registerWord,registerCode);
                }
                break;

            case R.id.wxLogin:
                // Authorization is attempted only when the WeChat app is detected. loginType must
                // be set before the call because getOtherLogin reads it later, in the callback.
                if (CheckInstalledUtil.isWeChatAppInstalled(LoginActivity.this)){
                    loginType="wechat";
                    shareLoginUmeng(LoginActivity.this,SHARE_MEDIA.WEIXIN);
                }else{
                    ToastUtil.toastForShort(LoginActivity.this,"未安装微信客户端");
                }
                break;
        }
    }

    private void shareLoginUmeng(final LoginActivity loginActivity, SHARE_MEDIA share_media) {
        //获取第三方平台的信息
        UMShareAPI umShareAPI = UMShareAPI.get(loginActivity);
        // The authorization result comes back asynchronously through this listener. Only
        // onComplete continues the flow, while the error and cancel callbacks do nothing.
        umShareAPI.getPlatformInfo(loginActivity, share_media, new UMAuthListener() {
            /**
             * 授权开始的回调
             *
             * @param share_media 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("TAGTAG", "onStart Authorization: ");
            }

            /**
             * 授权成功的回调
             *
             * @param share_media 平台名称
             * @param i           行为序列号
             * @param map         返回的参数
             */
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The openid and unionid returned by the platform are forwarded unchanged to the
                // server login.
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                getOtherLogin(openid,unionid);
            }

            /**
             * 授权失败的回调
             *
             * @param share_media 平台名称
             * @param i           行为序列号
             * @param throwable   错误原因
             */
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            /**
             * 授权取消的回调
             *
             * @param share_media 平台名称
             * @param i           行为序列号
             */
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    private void getOtherLogin(String openid, String unionid) {
        // The response body is a fastjson object. It is converted through its string form into an
        // org.json object so the fields can be read with opt methods, which return defaults
        // instead of throwing for missing keys.
        GetDataFromServer.getInstance(this).getService().getOtherLogin(loginType,openid,unionid).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject=new org.json.JSONObject(response.body().toString());
                    org.json.JSONObject jsonObject1=jsonObject.optJSONObject("data");
                    // A code other than 1 is a server-side refusal, and its msg is shown. With
                    // code 1, isbindmobile true means the account still needs a phone number, so
                    // openid, unionid and loginType are handed to BindPhoneActivity and this
                    // screen stays open.
                    if (jsonObject.optInt("code")!=1){
                        //消息错误

                        ToastUtil.toastForShort(LoginActivity.this,jsonObject.optString("msg"));
                    }else{
                        //成功
                        if (jsonObject1.optBoolean("isbindmobile")){
                            //需要绑定手机号
                            startActivity(new Intent(LoginActivity.this,BindPhoneActivity.class).putExtra("openid",openid).putExtra("loginType",loginType).putExtra("unionid",unionid));
                        }else{
                            //成功
                            EventBus.getDefault().post(new SendDataEvent(1));
                            // Same session setup as password login: the token goes into
                            // MyApplication and preferences, the user type and id are saved, the
                            // type is broadcast, then the screen closes. No shared-item jump
                            // follows a WeChat login.
                            MyApplication.Authori = jsonObject1.optJSONObject("userinfo").optString("token");

                            // DataBean.Types is assigned before the put that uses it as a key, so
                            // that key is the value just set.
                            DataBean.Types = "1";
                            SharedPreferencesUtil.put(LoginActivity.this, DataBean.Authori, jsonObject1.optJSONObject("userinfo").optString("token"));
                            SharedPreferencesUtil.put(LoginActivity.this, DataBean.Types, "1");
                            SharedPreferencesUtil.put(LoginActivity.this, "shopType", jsonObject1.optJSONObject("userinfo").optString("type"));
                            // user_id is read as an int and stored as its decimal string, so 42
                            // becomes "42".
                            SharedPreferencesUtil.put(LoginActivity.this, "userId", jsonObject1.optJSONObject("userinfo").optInt("user_id") + "");
                            String type = jsonObject1.optJSONObject("userinfo").optString("type");
                            EventBus.getDefault().post(new SendTypeEvent(type));

                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable throwable) {

            }
        });
    }

    private void getRegisterCode(String registerPhone) {
        // Requests an SMS code for the "register" purpose.
        GetDataFromServer.getInstance(this).getService().getSmsCode(registerPhone,"register").enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject=new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code")!=1){
                        //消息错误

                        ToastUtil.toastForShort(LoginActivity.this,jsonObject.optString("msg"));
                    }else{
                        //成功

                        if (timeCount != null) {
                            // Cancelling any earlier countdown keeps two timers from writing to
                            // tvCode at once when a code is requested again.
                            timeCount.cancel();
                        }
                        // 60 000 ms in total with a tick every 1 000 ms, so about sixty ticks pass
                        // before the link is re-enabled.
                        timeCount= new TimeCount(60000,1000);
                        timeCount.start();
                        ToastUtil.toastForShort(LoginActivity.this,"验证码发送成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable throwable) {

            }
        });
    }

    /**
     * Countdown that blocks tvCode while it runs and restores it when finished. It touches views
     * of the outer activity, so it must be cancelled before the activity goes away.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总时间，第二个参数是间隔时间都是毫秒
        }

        @Override
        public void onFinish() {
            // The text and clickability restored here undo what onTick set.
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);

        }
        /**
         * weight 剩余毫秒数
         */
        @Override
        public void onTick(long weight) {
            // Remaining milliseconds are shown as whole seconds by integer division, so 45 600 ms
            // shows 45.
            tvCode.setClickable(false);
            tvCode.setText(weight / 1000 + "s后重新获取");
        }
    }
    /**
     * Password login, also reached after a successful registration.
     */
    private void getLogin(String loginPhone, String loginWord) {
        GetDataFromServer.getInstance(this).getService().getLogin(loginPhone,loginWord).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                // The body is reparsed with Gson into LoginBean by way of its string form.
                LoginBean bean = new Gson().fromJson(response.body().toString(), LoginBean.class);
                // Code 1 means success. The event, static token, preferences and type event are
                // all set before finish, so other screens see the new session.
                if (bean.getCode() == 1) {
                    EventBus.getDefault().post(new SendDataEvent(1));
                    MyApplication.Authori = bean.getData().getUserinfo().getToken();

                    DataBean.Types = "1";
                    SharedPreferencesUtil.put(LoginActivity.this, DataBean.Authori, bean.getData().getUserinfo().getToken());
                    SharedPreferencesUtil.put(LoginActivity.this, DataBean.Types, "1");
                    SharedPreferencesUtil.put(LoginActivity.this, "shopType", bean.getData().getUserinfo().getType());
                    SharedPreferencesUtil.put(LoginActivity.this, "userId", bean.getData().getUserinfo().getUser_id() + "");
                    String type = bean.getData().getUserinfo().getType();
                    EventBus.getDefault().post(new SendTypeEvent(type));

                    // finish only marks the activity to close, so the detail screen started next
                    // still launches from this context. With no shared item the method stops here.
                    finish();
                    if (bean.getData().getShare_good()==null){
                        return;
                    }
                    setGoodsJump(LoginActivity.this, bean.getData().getShare_good());

                } else {
                    ToastUtil.toastForShort(LoginActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable throwable) {
                // Only login shows a toast on a failed request; the other calls here leave
                // onFailure empty.
                ToastUtil.toastForShort(LoginActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Opens the shared item's detail screen after login. Sign "10" opens goods, "20" opens special
     * and "30" opens group. A null or any other sign opens nothing, and every target gets type 2
     * and the item id. MainActivity opens a copied share code the same way.
     */
    public static void setGoodsJump(Context context, LoginBean.DataBean.ShareGoodBean shareGood) {
        if (shareGood.getSign()==null) return;
        switch (shareGood.getSign()){
            case "10":
                context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("type", 2).putExtra("id", shareGood.getManystore_goods_id()));
                break;
            case "20":
                // Special and group screens read the id under "goodsId", whereas the goods screen
                // reads it under "id".
                context.startActivity(new Intent(context, SpecialDetailActivity.class).putExtra("type", 2).putExtra("goodsId", shareGood.getManystore_goods_id()));
                break;
            case "30":
                context.startActivity(new Intent(context, GroupDetailActivity.class).putExtra("type", 2).putExtra("goodsId", shareGood.getManystore_goods_id()));
                break;
        }
    }

    private void getRegister(String registerPhone, String registerWord, String registerCode) {
        GetDataFromServer.getInstance(this).getService().getRegister(registerPhone,registerWord,registerCode).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                RegisterBean bean = new Gson().fromJson(response.body().toString(), RegisterBean.class);
                if (bean.getCode() == 1) {
                    // A successful registration goes straight into password login with the same
                    // phone and password, so the user lands in the normal login path without
                    // retyping.
                    getLogin(registerPhone,registerWord);
                } else {
                    ToastUtil.toastForShort(LoginActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable throwable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks reach tvCode after destruction, then drops the
        // EventBus registration made in intiLayout.
        if (timeCount != null) {
            timeCount.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
