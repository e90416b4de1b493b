/*
 * Lets the user enter the return shipment for a refund (carrier name, tracking number, a note) and
 * attach up to three photos before submitting it to the server. Photos arrive through a picker
 * screen and the TakePhoto library, are shrunk with Luban, and are uploaded one by one as soon as
 * they are added. The shared list picListData feeds the grid adapter and tracks each photo's
 * upload state; while there is room, it ends with one add-slot item. Submission goes through only
 * when every list item reports a finished upload, and it sends the uploaded URLs joined by commas
 * together with the refund id taken from the launching intent.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.camera.AddPicReceive;
import com.alvanix.shop.ui.camera.AddPictureAdapter;
import com.alvanix.shop.ui.camera.UserPhotoActivity;
import com.alvanix.shop.ui.mine.bean.UploadBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RefreshDialog;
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
import java.util.ArrayList;
import java.util.List;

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
 * 退货信息
 */
public class RefundExpressActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;

    /**
     * Refund being updated, read from the "refundId" extra in initView and sent with every
     * submission.
     */
    private int refundId;
    private TakePhoto takePhoto;
    /**
     * URL of the most recent successful upload; each list item also keeps its own copy in
     * captureUrl.
     */
    private String picture;
    /**
     * Pending TakePhoto call, saved by invoke() while permission is WAIT and passed back to the
     * library in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private RefreshDialog dialog;
    private int imgSize = 3;
    public int listOnClickPos, delJieTuPos;
    private String photoUrl,fault;
    /**
     * Backs the photo grid. Items with type true are photos and the single type false item is the
     * add slot. Loading is 0 while an upload runs, 1 after it succeeds and 2 after it fails.
     */
    public List<AddPicReceive> picListData = new ArrayList<>();
    private AddPictureAdapter adapter;

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("填写退货物流");
        // getExtras() is read without a null check, so this screen must be started with a
        // "refundId" int extra.
        refundId = getIntent().getExtras().getInt("refundId");
        dialog = new RefreshDialog(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The list starts again with only the add slot, so the grid first shows a single add cell.
        picListData.clear();

        AddPicReceive addPicReceive = new AddPicReceive();
        addPicReceive.setType(false);
        picListData.add(addPicReceive);
        rvImage.setHasFixedSize(true);
        rvImage.setNestedScrollingEnabled(false);
        // Three columns, which matches the three-photo limit, so a full set fills exactly one row.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddPictureAdapter(this, picListData);
        rvImage.setAdapter(adapter);
        adapter.setOnItemClickLitener(new AddPictureAdapter.OnItemClickLitener() {
            @Override
            public void onItemAddImgClick() {
                imgSize = 3;
                for (AddPicReceive addPicReceive : picListData) {
                    if (addPicReceive.isType()) {
                        imgSize--;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(RefundExpressActivity.this, UserPhotoActivity.class);
                // Request code 200 is matched in onActivityResult, where the picker's result code
                // picks camera or gallery.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onItemDelectClick(int pos) {
                // The position is stored in a field because the dialog callback runs later and
                // reads it from there.
                delJieTuPos = pos;
                new EaseAlertDialog(RefundExpressActivity.this, "提示", "是否删除该图片？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            loadImgDeleteDataData(delJieTuPos);
                        }
                    }
                }, true, true, false, true, null).show();
            }

            @Override
            public void onImgUpdataFaile(int pos) {
                // Retrying a failed item resets it to the in-progress state and uploads its
                // captureUrl again. That value is still the local file path, because captureUrl is
                // replaced by the server URL only after a successful upload.
                picListData.get(pos).setLoading(0);
                adapter.notifyDataSetChanged();
                uploadPic(picListData.get(pos).getCaptureUrl(), pos);
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     *
     * @param filePath
     * @param pos
     */
    private void uploadPic(String filePath, final int pos) {
        dialog.showLoading();
        // The item is captured now so that the callback updates that same object, even if the list
        // has shifted by the time the response comes back.
        final AddPicReceive picItem = picListData.get(pos);
        File file = new File(filePath);
        // The file goes out as one multipart part named "file", using its local file name.
        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), imgFile);
        GetDataFromServer.getInstance(this).getService().getUpload(body).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dialog.hideLoading();
                // An empty body is treated as a failure: state 2 lets the adapter offer a retry.
                if (response.body() == null) {
                    picItem.setLoading(2);
                    adapter.notifyDataSetChanged();
                    return;
                }
                org.json.JSONObject object = null;
                try {
                    object = new org.json.JSONObject(response.body().toString());
                    // A "code" of 1 means success. The body is parsed a second time with Gson to
                    // read data.url, which then replaces the local path in captureUrl.
                    if (object.optInt("code") == 1) {
                        UploadBean uploadBean = new Gson().fromJson(response.body().toString(), UploadBean.class);
                        picture = uploadBean.getData().getUrl();
                        picItem.setCaptureUrl(picture);
                        picItem.setLoading(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.toastForShort(RefundExpressActivity.this, object.optString("msg"));
                        dialog.hideLoading();
                        picItem.setLoading(2);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                dialog.hideLoading();
                picItem.setLoading(2);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*删除图片*/
    private void loadImgDeleteDataData(int pos) {

        // A full list holds three photos and no add slot. After a deletion from it, a fresh add
        // slot is appended so the user can pick another photo. Example: [A, B, C] with pos 1
        // becomes [A, C, add]. Otherwise the add slot is already there, and removing the item is
        // enough.
        if (picListData.size() == 3 && picListData.get(2).isType()) {
            picListData.remove(pos);
            AddPicReceive addPicReceive = new AddPicReceive();
            addPicReceive.setType(false);
            picListData.add(addPicReceive);
        } else {
            picListData.remove(pos);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_refund_express;
    }

    private void getExpress(String expressName, String expressCode, String content, List<String> images) {

        // Joins the URLs with commas and no trailing comma. For example, ["u1","u2"] gives
        // "u1,u2", and an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < images.size(); i++) {
            if (i < images.size() - 1) {
                sb.append(images.get(i) + ",");
            } else {
                sb.append(images.get(i));
            }
        }

        GetDataFromServer.getInstance(RefundExpressActivity.this).getService().getRefundExpress(
                refundId,
                expressName,
                expressCode,
                content,
                sb.toString()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                // A null body ends the call silently. The screen closes only when the server
                // returns code 1.
                if (response.body() == null) return;

                try {
                    org.json.JSONObject obj = new org.json.JSONObject(response.body().toString());
                    if (obj.optInt("code") == 1) {
                        ToastUtil.toastForShort(RefundExpressActivity.this, obj.optString("msg"));
                        finish();
                    } else {
                        ToastUtil.toastForShort(RefundExpressActivity.this, obj.optString("msg"));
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

    @OnClick({R.id.title_left_one_btn, R.id.tvCommit})
    public void onClick(View view) {

        // Read before the switch, so even the back button reads all three fields; only the commit
        // branch uses them.
        String expressName = etCompany.getText().toString().trim();
        String expressCode = etNumber.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvCommit:
                if (TextUtils.isEmpty(expressName)) {
                    ToastUtil.toastForShort(this, "请输入物流公司名称");
                    return;
                }
                if (TextUtils.isEmpty(expressCode)) {
                    ToastUtil.toastForShort(this, "请输入物流单号");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastForShort(this, "请输入补充内容");
                    return;
                }

                List<String> picList = new ArrayList<>();

                // The check runs over every item, the add slot included, so any item whose loading
                // state is not 1 blocks the submission. Only photo items contribute URLs.
                if (this.picListData != null && !this.picListData.isEmpty()) {
                    for (AddPicReceive addPic : this.picListData) {
                        if (addPic.isLoading() != 1) {
                            ToastUtil.toastForShort(this, "请确认所有图片已上传成功");
                            return;
                        }
                        if (addPic.isType()) {
                            picList.add(addPic.getCaptureUrl());
                        }
                    }
                }
                getExpress(expressName, expressCode, content, picList);
                break;
        }
    }

    /**
     * 执行拍照图片返回（必须执行）
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // Starts from the path TakePhoto has already compressed, which is capped in getTakePhoto,
        // and then has Luban shrink it further.
        photoUrl = result.getImage().getCompressPath();

        Luban.with(this)
                .load(photoUrl)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        String newPhotoUrl = file.getAbsolutePath();
                        AddPicReceive addPic = new AddPicReceive();
                        addPic.setType(true);
                        addPic.setCaptureUrl(newPhotoUrl);
                        addPic.setLoading(0);
                        // With room left, the photo goes just before the trailing add slot and is
                        // uploaded from that index. For example, [add] becomes [P, add] and the
                        // upload runs at 0; [P1, add] becomes [P1, P2, add] and the upload runs at
                        // 1.
                        if (picListData.size() < 3) {
                            picListData.add(picListData.size() - 1, addPic);
                            adapter.notifyDataSetChanged();
                            uploadPic(newPhotoUrl, picListData.size() - 2);
                        } else if (picListData.size() == 3) {
                            // Three items with an add slot last means two photos. The add slot is
                            // replaced, giving [P1, P2, P3], and the upload runs at 2.
                            if (!picListData.get(2).isType()) {
                                picListData.remove(picListData.size() - 1);
                                picListData.add(addPic);
                                adapter.notifyDataSetChanged();
                                uploadPic(newPhotoUrl, picListData.size() - 1);
                            } else {
                                ToastUtil.toastForShort(RefundExpressActivity.this, "最多抓取3张图片");
                            }
                        } else {
                            ToastUtil.toastForShort(RefundExpressActivity.this, "最多抓取3张图片");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.toastForShort(RefundExpressActivity.this, msg);
    }

    @Override
    public void takeCancel() {
        ToastUtil.toastForShort(RefundExpressActivity.this, getResources().getString(R.string.cancel));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to TakePhoto first so it can finish its own capture or gallery flows.
        // Result code 200 comes from the picker screen: 50 starts a camera capture and 60 opens
        // the gallery.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            switch (resultCode) {
                case 50://拍照
                    takePhoto.onPickFromCapture(getImageCropUri());
                    break;
                case 60://从相册
                    takePhoto.onPickFromGallery();
                    break;
            }
        }
    }

    private Uri getImageCropUri() {
        // Each capture gets a new file in the external cache dir, named with the current
        // milliseconds. The parent directory is created first if it is missing.
        File tempFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        return Uri.fromFile(tempFile);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The instance is wrapped by TakePhotoInvocationHandler so that its calls go through
            // the permission check in invoke().
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // 500 * 1024 = 512000 bytes is the size cap passed to the compressor. It is reapplied on
        // every call, but the instance is built only once.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        takePhoto.onEnableCompress(config, true);//设置压缩图片
        return takePhoto;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before super.onCreate. This happens before BaseActivity
        // sets up the views.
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
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the saved invokeParam back to the library so it can resume, or drop, the call that
        // was waiting on permission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is kept, because only then does the call need to be resumed after the
        // permission dialog.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
