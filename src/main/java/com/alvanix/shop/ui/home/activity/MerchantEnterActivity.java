/*
 * Runs a merchant sign-up form where the user enters merchant name, real name, phone, invite code
 * and an ID number, ticks the agreement box, and attaches up to two pictures. A picture starts
 * with a chooser screen opened for request 200. The TakePhoto library then picks or captures the
 * image, Luban compresses it, and it is uploaded at once. The shared picListData list and each
 * entry's loading state drive the RecyclerView adapter. On commit the fields are checked in a
 * fixed order, every list entry must be in the uploaded state, and the uploaded URLs are joined
 * and posted with the form.
 */
package com.alvanix.shop.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.alvanix.shop.ui.mine.activity.PolicyAgreeActivity;
import com.alvanix.shop.ui.mine.bean.UploadBean;
import com.alvanix.shop.utils.CommonUtils;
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
import java.util.HashMap;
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
 * 商户入驻
 */
public class MerchantEnterActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.etMerchant)
    EditText etMerchant;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.etCard)
    EditText etCard;
    @BindView(R.id.rvCard)
    RecyclerView rvCard;
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    private String fault;
    /**
     * Picture slots left out of two, recomputed each time the add tile is clicked.
     */
    private int imgSize = 2;
    /**
     * Backs the picture RecyclerView. Real pictures have type true, and while fewer than two are
     * present a trailing entry with type false acts as the add tile. takeSuccess and
     * loadImgDeleteDataData keep the list at one or two entries.
     */
    public List<AddPicReceive> picListData = new ArrayList<>();
    /**
     * Loading dialog shown for the length of each picture upload.
     */
    private RefreshDialog dialog;
    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting for a permission answer, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    private String photoUrl;
    private String picture;
    private boolean isAgree = false;//是否同意
    private AddPictureAdapter adapter;
    public int listOnClickPos;
    /**
     * Position picked for deletion, kept in a field so the confirm dialog's callback removes the
     * entry that was tapped.
     */
    public int delJieTuPos;
    private boolean isCard = false;//身份证号是否输入完整

    @Override
    public void initView() {
        // The span runs from index 6 to the end, which covers the agreement title after the
        // six-character lead-in, so only the title is shown in the accent color.
        SpannableString spanText = new SpannableString("已阅读并同意《入驻协议》");
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_F52232)),
                6, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spanText);
        dialog = new RefreshDialog(this);
    }

    @Override
    public void initData() {
        // Asynchronous: the invite field is filled in later if the server returns a code.
        getInviteCode();
        //添加照片

        picListData.clear();
        // The list starts with only the add tile, so a fresh screen has one entry and no pictures.
        AddPicReceive picReceive = new AddPicReceive();
        picReceive.setType(false);
        picListData.add(picReceive);
        rvCard.setHasFixedSize(true);
        rvCard.setNestedScrollingEnabled(false);
        rvCard.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddPictureAdapter(this, picListData);
        rvCard.setAdapter(adapter);
        adapter.setOnItemClickLitener(new AddPictureAdapter.OnItemClickLitener() {
            @Override
            public void onItemAddImgClick() {
                // Counts slots from two, minus one per real picture. For example, one picture
                // already added leaves 1.
                imgSize = 2;
                //剩余可添加张数
                for (AddPicReceive receiver : picListData) {
                    if (receiver.isType()) {
                        imgSize--;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(MerchantEnterActivity.this, UserPhotoActivity.class);
                // The chooser screen answers with result code 60 or 50, which onActivityResult
                // turns into a gallery pick or a camera capture.
                startActivityForResult(intent, 200);
            }
            @Override
            public void onItemDelectClick(int pos) {
                delJieTuPos = pos;
                new EaseAlertDialog(MerchantEnterActivity.this, "提示",
                        "是否删除该图片？", getString(R.string.cancel),
                        getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int code, Bundle bundle) {
                        // Code 1 is the confirm button; any other result keeps the picture.
                        if (code == 1) {
                            loadImgDeleteDataData(delJieTuPos);
                        }
                    }
                }, true, true, false,
                        true, null).show();
            }

            @Override
            public void onImgUpdataFaile(int pos) {
                // Resets a failed entry to pending and re-sends its stored path. After a failure
                // that path is still the local file, because only a successful upload replaces it
                // with the server URL.
                picListData.get(pos).setLoading(0);
                adapter.notifyDataSetChanged();
                uploadPic(picListData.get(pos).getCaptureUrl(),pos);
            }
        });
        adapter.notifyDataSetChanged();
        etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only exactly 18 characters counts as complete; 17 or 19 characters sets isCard
                // back to false.
                if (editable.toString().length()==18){
                    isCard=true;
                }else {
                    isCard=false;
                }
            }
        });
    }
    /**
     * 获取邀请码
     */
    private void getInviteCode() {
        GetDataFromServer.getInstance(this).getService().getInviteCode()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A null body is dropped silently. Otherwise code 1 means success and any
                        // other code shows the server's msg text.
                        if (response.body() == null) {
                            return;
                        }
                        org.json.JSONObject object;
                        try {
                            object = new org.json.JSONObject(response.body().toString());
                            if (object.optInt("code") != 1) {
                                ToastUtil.toastForShort(MerchantEnterActivity.this, object.optString("msg"));
                            } else {
                                org.json.JSONObject jsonObject = object.optJSONObject("data");
                                // The field is only overwritten when the server sends a non-empty
                                // code, so an empty value leaves what the user typed.
                                if (!TextUtils.isEmpty(jsonObject.optString("invite_code"))) {
                                    etInviteCode.setText(jsonObject.optString("invite_code"));
                                }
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
     * 图片上传
     *
     * @param imgpath
     */
    private void uploadPic(String imgpath,int pos) {
        dialog.showLoading();
        // The entry object is taken now, so the callbacks update this same picture even if
        // positions in the list shift before the response arrives.
        final AddPicReceive picItem = picListData.get(pos);
        File file = new File(imgpath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        GetDataFromServer.getInstance(this).getService().getUpload(body)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        dialog.hideLoading();
                        if (response.body() == null) {
                            // Loading states used by the adapter and by commit: 0 pending, 1
                            // uploaded, 2 failed.
                            picItem.setLoading(2);//改变点击状态，可删除，不可上传
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        org.json.JSONObject object;
                        try {
                            object = new org.json.JSONObject(response.body().toString());
                            if (object.optInt("code") != 1) {
                                ToastUtil.toastForShort(MerchantEnterActivity.this, object.optString("msg"));
                                dialog.hideLoading();
                                picItem.setLoading(2);//改变点击状态，可删除，不可上传
                                adapter.notifyDataSetChanged();
                            } else {
                                Gson gson = new Gson();
                                UploadBean bean = gson.fromJson(response.body().toString(), UploadBean.class);
                                // On success the entry's path becomes the server URL, which the
                                // commit step later sends; state 1 marks it ready to submit.
                                picture = bean.getData().getUrl();
                                picItem.setCaptureUrl(picture);
                                picItem.setLoading(1);//改变点击状态，不可删除，不可上传
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        dialog.hideLoading();
                        picItem.setLoading(2);//改变点击状态，可删除，不可上传
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除上传图片状态（本地）
     *
     * @param pos
     */
    private void loadImgDeleteDataData(int pos) {

        // With two real pictures, removing one must bring back the add tile. For example, deleting
        // position 0 from [A, B] gives [B, tile]. With [A, tile], removing A leaves just [tile].
        if (picListData.size() == 2 && picListData.get(1).isType()) {
            picListData.remove(pos);
            AddPicReceive picReceive = new AddPicReceive();
            picReceive.setType(false);
            picListData.add(picReceive);
        } else {
            picListData.remove(pos);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isAgree mirrors the checkbox and is the first thing commit checks.
                if (b) {
                    isAgree = true;
                } else {
                    isAgree = false;
                }
            }
        });
    }

    @OnClick({R.id.tvBack, R.id.view, R.id.tvRecord, R.id.tvAgree, R.id.tvCommit})
    public void onClick(View v) {
        // All five fields are read on every click, but only the commit branch uses them.
        String merchant = etMerchant.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String invite = etInviteCode.getText().toString().trim();
        String card = etCard.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.view:
            // The record link and the view beside it both open the application record screen.
            case R.id.tvRecord:
                startActivity(new Intent(this, ApplyRecordActivity.class));
                break;
            case R.id.tvAgree:
                // Opens the agreement page with type 3.
                startActivity(new Intent(this,PolicyAgreeActivity.class).putExtra("type",3));
                break;
            case R.id.tvCommit:
                // Checks run in order and the first failure shows a toast and stops. For example,
                // with the box ticked and both phone and ID empty, only the phone prompt appears.
                if (!isAgree){
                    ToastUtil.toastForShort(this, "请同意入驻协议");
                    return;
                }
                if (TextUtils.isEmpty(merchant)){
                    ToastUtil.toastForShort(this, "请输入商户名称");
                    return;
                }
                if (TextUtils.isEmpty(name)){
                    ToastUtil.toastForShort(this, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.toastForShort(this, "请输入电话");
                    return;
                }
                if (TextUtils.isEmpty(card)){
                    ToastUtil.toastForShort(this, "请输入身份证号");
                    return;
                }
                // Format checks come after all the emptiness checks, and the ID number is checked
                // before the phone number.
                if (!CommonUtils.isIdCardNum(card)){
                    ToastUtil.toastForShort(this,"请输入正确的身份证号");
                    return;
                }
                if (!CommonUtils.isTelPhoneNumber(phone)){
                    ToastUtil.toastForShort(this,"请输入正确的手机号");
                    return;
                }



                List<String> imgPaths = new ArrayList<>();
                // Every entry in the list must have loading state 1 or submission stops. Only
                // entries with type true add their URL.
                if (picListData!=null&&!picListData.isEmpty()) {
                    for (AddPicReceive image : picListData) {
                        if (image.isLoading() != 1) {
                            ToastUtil.toastForShort(this, "请确认所有图片已上传成功");
                            return;
                        }
                        if (image.isType()) {
                            imgPaths.add(image.getCaptureUrl());
                        }
                    }
                }

                getMerchantEnter(merchant,name,phone,invite,card,imgPaths);

                break;
        }
    }
    /**
     * 商户申请
     */
    private void getMerchantEnter(String merchant, String name, String phone, String invite, String card, List<String> imgPaths) {
        // Joins URLs with commas and no trailing comma. For example, [a, b] becomes "a,b", and an
        // empty list becomes "".
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < imgPaths.size(); i++) {
            if (i<imgPaths.size()-1){
                path.append(imgPaths.get(i)+",");
            }else {
                path.append(imgPaths.get(i));
            }

        }
        // Form keys expected by the apply endpoint; images holds the comma-joined URL string.
        HashMap<String,Object> params=new HashMap<>();
        params.put("name",merchant);
        params.put("realname",name);
        params.put("idnumber",card);
        params.put("tel",phone);
        params.put("invite_code",invite);
        params.put("images",path.toString());
        GetDataFromServer.getInstance(this).getService().getShopApply(params)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        org.json.JSONObject object;
                        try {
                            object = new org.json.JSONObject(response.body().toString());
                            // On success the screen shows a toast and closes; a failure code keeps
                            // the form open with the server message.
                            if (object.optInt("code") != 1) {
                                ToastUtil.toastForShort(MerchantEnterActivity.this, object.optString("msg"));
                            } else {
                                ToastUtil.toastForShort(MerchantEnterActivity.this, "提交成功");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles its own gallery and camera results first, before this screen checks
        // for the chooser's answer.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the chooser screen. Result 60 means pick from the gallery and 50 means
        // capture to a new crop file.
        if (requestCode == 200) {
            switch (resultCode) {
                case 60:
                    takePhoto.onPickFromGallery();//从相册中获取图片
                    break;
                case 50:
                    Uri imageUri = getImageCropUri();
                    takePhoto.onPickFromCapture(imageUri);//拍照并裁剪
                    break;
            }
        }
    }

    /**
     * 获取裁剪图片的存储Uri
     */
    private Uri getImageCropUri() {
        // Names the file after the current time in milliseconds so each capture gets its own file,
        // and creates the cache directory if it is missing.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    /**
     * 照片类方法，不要修改
     */
    public TakePhoto getTakePhoto() {
        // Created lazily as a proxy bound to this activity, so TakePhoto calls can be routed
        // through invoke for permission checks.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        // Caps compressed images at 500 * 1024 = 512000 bytes. The config is applied again on
        // every call, not only at creation.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(500 * 1024)
                .create();
        takePhoto.onEnableCompress(config, true);//是否显示进度
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before super.onCreate runs the base activity setup.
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
        // Maps the grant results to a permission type and passes it with the stored invokeParam,
        // so a call that was waiting can proceed or fail.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(MerchantEnterActivity.this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is stored; granted calls run straight away and are not kept.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_merchant_enter;
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto's compressed output is compressed again with Luban. ignoreBy(100) leaves files
        // of about 100 KB or less untouched.
        photoUrl = result.getImage().getCompressPath();
        Luban.with(this)
                .load(photoUrl)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String capture = file.getAbsolutePath();
                        // New pictures start pending (state 0) until uploadPic reports back.
                        AddPicReceive task = new AddPicReceive();
                        task.setType(true);
                        task.setCaptureUrl(capture);
                        task.setLoading(0);//未上传：点击不可删除，不可上传
                        // [tile] becomes [new, tile] and uploads position 0. [A, tile] drops the
                        // tile and becomes [A, new], uploading position 1. With two real pictures
                        // the new one is refused.
                        if (picListData.size() < 2) {
                            picListData.add(picListData.size() - 1, task);
                            adapter.notifyDataSetChanged();
                            uploadPic(capture,picListData.size()-2);
                        } else if (picListData.size() == 2 && !picListData.get(1).isType()) {
                            picListData.remove(picListData.size() - 1);
                            picListData.add(task);
                            adapter.notifyDataSetChanged();
                            uploadPic(capture,picListData.size()-1);
                        } else {
                            ToastUtil.toastForShort(MerchantEnterActivity.this, "最多抓取2张图片");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩过程出现问题时调用
                    }
                }).launch();


    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows TakePhoto's failure message as given.
        ToastUtil.toastForShort(this, msg);
    }

    @Override
    public void takeCancel() {
        // A cancelled pick only shows the cancel text; the list is unchanged.
        ToastUtil.toastForShort(this, getResources().getString(R.string.cancel));
    }
}
