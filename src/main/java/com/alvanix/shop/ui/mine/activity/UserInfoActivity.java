/*
 * Shows the user's stored avatar, nickname and phone number and lets them be edited. A tap on the
 * avatar opens UserPhotoActivity, and its result code picks camera or gallery through TakePhoto.
 * The picture is shrunk with Luban and uploaded, and the returned URL stays in avatar until Save
 * sends it with the nickname and stores both in SharedPreferences. The phone dialog asks for an
 * SMS code, with a 60-second TimeCount locking the code button, and then submits the new number.
 * Logout and account removal both go through signOut, which clears the login state on success.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.camera.UserPhotoActivity;
import com.alvanix.shop.ui.mine.bean.UploadBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料：头像（拍照或相册，压缩后上传）和昵称，保存时一起提交；更换手机号；隐私政策、店主权益；注销账号、退出登录
 */
public class UserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.autorImg)
    RoundImageView autorImg;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvEquity)
    TextView tvEquity;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Created lazily by getTakePhoto as a proxy bound to this activity's invoke, so its camera and
     * gallery calls pass a permission check first.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when invoke sees a WAIT result, so onRequestPermissionsResult can hand the pending
     * TakePhoto call back once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * 进入时是当前头像，上传成功后换成新地址，保存时提交
     */
    private String avatar;
    /**
     * Rebuilt on every tap of the phone number; getModifyMobile dismisses the latest one after a
     * successful change.
     */
    private Dialog mobileDialog;
    /**
     * Points at the code button of the most recently built dialog; TimeCount relabels and locks
     * this view.
     */
    private TextView tvCode;
    /**
     * At most one countdown runs: getSmsCode cancels the old one before starting a new one, and
     * onDestroy cancels it.
     */
    private TimeCount timeCount;

    @Override
    public int intiLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer change tvCode after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 头像、昵称、手机号取自 MineFragment 存下的用户信息
     */
    @Override
    public void initView() {
        // Empty strings are the defaults when nothing is stored; avatar starts as the stored URL,
        // so Save resends it unchanged when no new picture was uploaded.
        avatar = (String) SharedPreferencesUtil.get(this, "avatar", "");
        userName.setText((String) SharedPreferencesUtil.get(this, "userName", ""));
        phoneNum.setText((String) SharedPreferencesUtil.get(this, "mobile", ""));
        // Glide is only started while the activity is still alive.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(avatar).into(autorImg);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * userName is listed among the bound views but has no case in the switch, so nothing here
     * handles a tap on it.
     */
    @OnClick({R.id.tvBack, R.id.userName, R.id.autorImg, R.id.phoneNum, R.id.tvPrivacy, R.id.tvEquity, R.id.tvCancel, R.id.tvLogout, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.autorImg:
                // Request code 200 is what onActivityResult checks before reading
                // UserPhotoActivity's choice.
                startActivityForResult(new Intent(this, UserPhotoActivity.class), 200);
                break;
            case R.id.phoneNum:
                showMobileDialog();
                break;
            case R.id.tvPrivacy:
                // The same screen opens with type 1 for tvPrivacy and type 4 for tvEquity.
                startActivity(new Intent(this, PolicyAgreeActivity.class).putExtra("type", 1));
                break;
            case R.id.tvEquity:
                startActivity(new Intent(this, PolicyAgreeActivity.class).putExtra("type", 4));
                break;
            case R.id.tvCancel:
                new EaseAlertDialog(this, "提示", "注销后账号将无法使用，确定注销吗？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        // Only a result of 1 from the dialog sends the write-off request; any
                        // other value leaves the account as it is.
                        if (confirmed == 1) {
                            signOut(GetDataFromServer.getInstance(UserInfoActivity.this).getService().getWriteOff());
                        }
                    }
                }, true, true, false, true, null).show();
                break;
            case R.id.tvLogout:
                new EaseAlertDialog(this, "提示", "确定退出登录吗？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            signOut(GetDataFromServer.getInstance(UserInfoActivity.this).getService().getLogout());
                        }
                    }
                }, true, true, false, true, null).show();
                break;
            case R.id.tvSave:
                // Trimmed, so a name made only of spaces counts as empty and is rejected before
                // any request.
                String nickname = userName.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.toastForShort(this, "请输入昵称");
                    return;
                }
                getProfile(nickname);
                break;
        }
    }

    /**
     * Sends the current avatar URL with the nickname. On code 1 the pair is written to
     * SharedPreferences, where initView reads it next time, and the screen closes. The server's
     * msg is toasted either way.
     */
    private void getProfile(String nickname) {
        GetDataFromServer.getInstance(this).getService().getProfile(avatar, nickname).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body returns silently, without a toast and without closing the screen.
                if (response.body() == null) return;
                try {
                    // The fastjson body is turned back into text and parsed with org.json, so
                    // optString and optInt give defaults (empty string, 0) for missing keys. A
                    // reply without code therefore counts as a failure.
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    ToastUtil.toastForShort(UserInfoActivity.this, object.optString("msg"));
                    if (object.optInt("code") == 1) {
                        SharedPreferencesUtil.put(UserInfoActivity.this, "userName", nickname);
                        SharedPreferencesUtil.put(UserInfoActivity.this, "avatar", avatar);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(UserInfoActivity.this, "网络异常，保存失败");
            }
        });
    }

    /**
     * 退出登录和注销账号：成功后像 MineFragment 收到未登录时一样清掉 token 和用户信息
     */
    private void signOut(Call<JSONObject> call) {
        // The caller builds the Call, so logout and write-off share this response handling.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    ToastUtil.toastForShort(UserInfoActivity.this, object.optString("msg"));
                    if (object.optInt("code") == 1) {
                        // Clears the in-memory login value and shop type first, then the stored
                        // login entry and user id; shop_id and shopType are reset to "0" rather
                        // than removed.
                        MyApplication.Authori = "";
                        DataBean.Types = "0";
                        SharedPreferencesUtil.remove(UserInfoActivity.this, DataBean.Authori);
                        SharedPreferencesUtil.remove(UserInfoActivity.this, "userId");
                        SharedPreferencesUtil.put(UserInfoActivity.this, "shop_id", "0");
                        SharedPreferencesUtil.put(UserInfoActivity.this, "shopType", "0");
                        finish();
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

    /**
     * 更换手机号：新号码收验证码（changemobile），确定后提交
     */
    private void showMobileDialog() {
        // A new Dialog is made on each call, and the listeners below capture this dialog's own
        // EditTexts.
        mobileDialog = new Dialog(this, R.style.Theme_dialog);
        mobileDialog.setContentView(R.layout.dialog_change_mobile);
        EditText etPhone = mobileDialog.findViewById(R.id.etPhone);
        EditText etCode = mobileDialog.findViewById(R.id.etCode);
        // Kept in the field so TimeCount can relabel this dialog's button.
        tvCode = mobileDialog.findViewById(R.id.tvCode);
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toastForShort(UserInfoActivity.this, "请输入手机号");
                    return;
                }
                getSmsCode(mobile);
            }
        });
        mobileDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileDialog.dismiss();
            }
        });
        mobileDialog.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // The number is checked before the code, so with both empty only the phone prompt
                // shows.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toastForShort(UserInfoActivity.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastForShort(UserInfoActivity.this, "请输入验证码");
                    return;
                }
                getModifyMobile(mobile, code);
            }
        });
        mobileDialog.show();
    }

    /**
     * On code 1 it updates the label, stores the new mobile and closes the dialog; on any other
     * code the dialog stays open and the server's msg is shown.
     */
    private void getModifyMobile(String mobile, String code) {
        GetDataFromServer.getInstance(this).getService().getModifyMobile(mobile, code).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    ToastUtil.toastForShort(UserInfoActivity.this, object.optString("msg"));
                    if (object.optInt("code") == 1) {
                        phoneNum.setText(mobile);
                        SharedPreferencesUtil.put(UserInfoActivity.this, "mobile", mobile);
                        mobileDialog.dismiss();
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

    private void getSmsCode(String mobile) {
        GetDataFromServer.getInstance(this).getService().getSmsCode(mobile, "changemobile").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // Only failures show the server's msg; a success shows a fixed toast and
                    // starts the countdown instead.
                    if (object.optInt("code") != 1) {
                        ToastUtil.toastForShort(UserInfoActivity.this, object.optString("msg"));
                    } else {
                        if (timeCount != null) {
                            timeCount.cancel();
                        }
                        // 60000 ms in 1000 ms steps keeps the button locked for one minute;
                        // onFinish then unlocks it.
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                        ToastUtil.toastForShort(UserInfoActivity.this, "验证码发送成功");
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

    /**
     * Countdown that keeps tvCode disabled while it runs and restores its label when it ends.
     */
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
            // Clickability is set again on every tick, so the button stays locked for the whole
            // minute.
            tvCode.setClickable(false);
            // Integer division drops the remainder: 59400 ms left shows "59s后重新获取".
            tvCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }

    /**
     * 上传压缩后的头像，成功后显示新头像，地址留待保存
     */
    private void uploadPic(String filePath) {
        File file = new File(filePath);
        // The file goes up as one multipart part named "file" with the file's own name. The reply
        // is parsed twice: with org.json for code and msg, and with Gson into UploadBean for
        // data.url.
        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), imgFile);
        GetDataFromServer.getInstance(this).getService().getUpload(body).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code") == 1) {
                        // The new URL replaces avatar only in memory and is stored only when
                        // getProfile succeeds, so leaving without Save keeps the old avatar in
                        // SharedPreferences.
                        avatar = new Gson().fromJson(response.body().toString(), UploadBean.class).getData().getUrl();
                        if (!CommonUtils.isDestroy(UserInfoActivity.this)) {
                            Glide.with(UserInfoActivity.this).load(avatar).into(autorImg);
                        }
                    } else {
                        ToastUtil.toastForShort(UserInfoActivity.this, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(UserInfoActivity.this, "网络异常，头像上传失败");
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Takes the file that TakePhoto's own compression wrote and compresses it again with
        // Luban, leaving files under 100 KB as they are, then uploads it from the success
        // callback.
        Luban.with(this)
                .load(result.getImage().getCompressPath())
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadPic(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastForShort(UserInfoActivity.this, "图片压缩失败");
                    }
                }).launch();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.toastForShort(this, msg);
    }

    @Override
    public void takeCancel() {
        ToastUtil.toastForShort(this, getResources().getString(R.string.cancel));
    }

    /**
     * UserPhotoActivity 以 50 返回是拍照，60 是从相册选
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so it can finish a capture or gallery pick it
        // started; request 200 then reads UserPhotoActivity's choice.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            switch (resultCode) {
                case 50:
                    // A timestamped .png in the app's external cache receives the photo; mkdirs
                    // makes sure its directory exists before the camera writes to it.
                    File tempFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
                    tempFile.getParentFile().mkdirs();
                    takePhoto.onPickFromCapture(Uri.fromFile(tempFile));
                    break;
                case 60:
                    takePhoto.onPickFromGallery();
                    break;
            }
        }
    }

    /**
     * Builds the proxy once but applies the compress setting again on every call; the limit is 500
     * * 1024 = 512000 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is given the saved state before super.onCreate runs, matching what
        // onSaveInstanceState stores below.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and passes it, with the saved
        // invokeParam, back to TakePhoto to act on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions that the pending TakePhoto method needs; the returned type is
        // given back to the proxy that called invoke.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
