/*
 * Edits the store's settings: initData loads the current phone, description and two picture URLs,
 * either picture can be replaced by a photo, and save posts everything back and closes the screen
 * on success. Choosing a picture runs through several stages in order. A tap records which image
 * was hit and opens UserPhotoActivity, and its result code starts the camera or the gallery
 * through TakePhoto. takeSuccess then compresses the result again with Luban, and upload sends the
 * file and stores the returned URL in logo or image. The logo and image fields are the state
 * shared by loading, uploading and saving.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.camera.UserPhotoActivity;
import com.alvanix.shop.ui.mine.bean.ComputerBean;
import com.alvanix.shop.ui.mine.bean.UploadBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 店铺设置: the store's phone, logo, image (banner) and description, read from getShopInfo. A tap on the logo or the
 * image picks a photo (camera or gallery, through UserPhotoActivity), compresses and uploads it; save sends all four
 * to saveShopInfo. Started from the Mine tab with the extra shopId.
 */
public class StoreSettingActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private EditText etPhone, etContent;
    private ImageView ivLogo, ivImage;
    private int shopId;
    /**
     * The uploaded addresses sent on save; they start as the store's current ones.
     */
    private String logo = "", image = "";
    /**
     * Which picture the photo being picked replaces: R.id.ivLogo or R.id.ivImage.
     */
    private int picking;
    private TakePhoto takePhoto;
    /**
     * Kept from invoke while a permission request is pending, then handed back in
     * onRequestPermissionsResult to finish the call.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own saved state here, before super carries on with creation.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_store_setting;
    }

    @Override
    public void initView() {
        findViewById(R.id.title_left_one_btn).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_left_two_tv)).setText("店铺设置");
        // Defaults to 0 when the extra is missing; it is used only on save.
        shopId = getIntent().getIntExtra("shopId", 0);
        etPhone = findViewById(R.id.etPhone);
        etContent = findViewById(R.id.etContent);
        ivLogo = findViewById(R.id.ivLogo);
        ivImage = findViewById(R.id.ivImage);
    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getComputer().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A response without a body leaves the screen empty, and a network failure is not
                // reported.
                if (response.body() == null) return;
                ComputerBean bean = new Gson().fromJson(response.body().toString(), ComputerBean.class);
                if (bean.getCode() == 1) {
                    etPhone.setText(bean.getData().getTel());
                    etContent.setText(bean.getData().getContent());
                    // Stored so that a save without a new picture sends back the current URLs.
                    logo = bean.getData().getLogo();
                    image = bean.getData().getImage();
                    // Glide refuses to start a load for a destroyed activity, and the response may
                    // arrive after the screen has closed.
                    if (!CommonUtils.isDestroy(StoreSettingActivity.this)) {
                        Glide.with(StoreSettingActivity.this).load(logo).into(ivLogo);
                        Glide.with(StoreSettingActivity.this).load(image).into(ivImage);
                    }
                } else {
                    ToastUtil.toastForShort(StoreSettingActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_left_one_btn).setOnClickListener(v -> finish());
        View.OnClickListener pick = v -> {
            // One listener serves both images; the tapped view's id decides which field the upload
            // will replace.
            picking = v.getId();
            // Request code 200: UserPhotoActivity answers 50 for the camera or 60 for the gallery.
            startActivityForResult(new Intent(this, UserPhotoActivity.class), 200);
        };
        ivLogo.setOnClickListener(pick);
        ivImage.setOnClickListener(pick);
        findViewById(R.id.tvSave).setOnClickListener(v -> saveShopInfo());
    }

    private void saveShopInfo() {
        // Phone and description are sent trimmed; logo and image are whatever loading or the last
        // upload left in them.
        GetDataFromServer.getInstance(this).getService().getShopInfo(shopId, etPhone.getText().toString().trim(), logo, image,
                etContent.getText().toString().trim()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                ToastUtil.toastForShort(StoreSettingActivity.this, response.body().getString("msg"));
                // The server's message is shown in both outcomes; only code 1 closes the screen.
                if (response.body().getIntValue("code") == 1) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(StoreSettingActivity.this, "保存失败，请检查网络");
            }
        });
    }

    private void upload(File file) {
        // The file is sent as a multipart part named file, under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        GetDataFromServer.getInstance(this).getService().getUpload(body).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                if (response.body().getIntValue("code") != 1) {
                    ToastUtil.toastForShort(StoreSettingActivity.this, response.body().getString("msg"));
                    return;
                }
                // The URL goes into logo when the logo was tapped and into image otherwise, so the
                // next save sends it.
                String url = new Gson().fromJson(response.body().toString(), UploadBean.class).getData().getUrl();
                if (picking == R.id.ivLogo) {
                    logo = url;
                } else {
                    image = url;
                }
                if (!CommonUtils.isDestroy(StoreSettingActivity.this)) {
                    // The same picking value chooses which ImageView shows the new picture.
                    Glide.with(StoreSettingActivity.this).load(url).into(picking == R.id.ivLogo ? ivLogo : ivImage);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(StoreSettingActivity.this, "图片上传失败，请检查网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets every result first, because the camera and gallery screens it starts also
        // report back through this method.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the chooser: result 60 opens the gallery, 50 opens the camera, and any
        // other code does nothing.
        if (requestCode == 200) {
            if (resultCode == 60) {
                takePhoto.onPickFromGallery();
            } else if (resultCode == 50) {
                // The camera writes to a new file in the app's external cache, named by the
                // current time in milliseconds.
                File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
                takePhoto.onPickFromCapture(Uri.fromFile(file));
            }
        }
    }

    /**
     * Creates the instance once, wrapped so that its calls pass through invoke for permission
     * checks. Compression is set again on every call, with a limit of 500 * 1024 = 512000 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(500 * 1024).create(), true);
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system's result into a permission type and resumes the call stored in
        // invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means permission has been requested and the answer is still pending, so the call is
        // parked until the result arrives.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto's compressed file is compressed once more by Luban, which leaves files under
        // 100 KB untouched; only a successful result is uploaded.
        Luban.with(this).load(result.getImage().getCompressPath()).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                upload(file);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.toastForShort(StoreSettingActivity.this, "图片压缩失败");
            }
        }).launch();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // TakePhoto's own failure text is shown as it is.
        ToastUtil.toastForShort(this, msg);
    }

    @Override
    public void takeCancel() {
        // Cancelling is reported with the cancel string, and no picture field changes.
        ToastUtil.toastForShort(this, getResources().getString(R.string.cancel));
    }
}
