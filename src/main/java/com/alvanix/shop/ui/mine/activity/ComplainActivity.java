/*
 * Collects a complaint (name, phone, text, a complaint type and up to three photos) and posts it
 * to the server. Photos enter through the add tile, which opens UserPhotoActivity; its result code
 * picks camera or gallery in TakePhoto, and takeSuccess compresses the image again with Luban,
 * adds it to picListData and uploads it at once. A successful upload replaces the item's local
 * path with the server URL, and submission requires every list entry to be in the uploaded state
 * before getComplain joins those URLs and sends the form. Both spinners write the shared typeId,
 * and the intent extra "type" decides whether the record link is shown (1) or a shop_id is sent
 * (2).
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import java.util.HashMap;
import java.util.List;

import lib.demo.spinner.MaterialSpinner;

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
 * 我要投诉
 */
public class ComplainActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    /**
     * Fed with the same typeString list as tvType; a selection in either spinner overwrites the
     * shared typeId.
     */
    @BindView(R.id.spDistrict)
    MaterialSpinner spDistrict;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Platform Spinner showing the typeString labels; its selection also sets typeId, so whichever
     * spinner changed last decides the submitted type.
     */
    @BindView(R.id.tvType)
    Spinner tvType;

    /**
     * Hard cap on complaint text length enforced by the watcher; the "/250" counter text is
     * written separately and must be kept in step with this value.
     */
    private static final int MAX_NUM = 250;
    /**
     * Loading overlay shown only while a photo upload is running.
     */
    private RefreshDialog dialog;
    /**
     * Labels are mapped to ids by their text in the selection switches, not by list position, so a
     * label added here without a matching case leaves typeId unchanged when it is picked.
     */
    private List<String> typeString = new ArrayList<>();
    private String fault;
    /**
     * Read from the intent extra "type": 1 shows the record link, 2 also reads shopId and sends it
     * as shop_id.
     */
    private int type;
    /**
     * Only read and sent when type is 2; otherwise it stays 0 and is not put in the request.
     */
    private int shopId;
    /**
     * The default 11 equals the id of the first label, so a complaint sent without any selection
     * callback firing is filed under the first type.
     */
    private int typeId = 11;//类型 11=恶意刷单 12=为促销谋利做虚假甩卖 13=忽略或推迟处理售后问题 14=收到订单后严重推迟发货时间 15=恶意泄露用户隐私 16=商品与介绍严重不符 17=收到商品缺件、破损或有污啷 18=发货错 19=商家服务态度差
    //20=商品质量不好 21=商家辱骂/威胁/恐吓 22=被刷屏、电话/短信恶意骚扰 23=商家长时间不回复 24=虚假发货 25=对物流、快递服务不满意
    //26=出售假冒品牌商品 27=出售违禁品 28=诱导站外交易 29=寄送空包裹 30=商品以旧充新 31=商品存在虚假、诱导性信息

    private AddPictureAdapter adapter;
    /**
     * Image tiles followed by an add tile (isType() false) until three images fill the grid, so
     * the list never holds more than three entries. Loading state per item is 0 while uploading, 1
     * once uploaded and 2 after a failed upload.
     */
    public List<AddPicReceive> picListData = new ArrayList<>();
    /**
     * Server URL from the most recent successful upload; it is copied straight into the uploaded
     * item.
     */
    private String picture;
    /**
     * delJieTuPos holds the tile position awaiting delete confirmation, because the dialog
     * callback runs after onItemDelectClick has returned.
     */
    public int listOnClickPos, delJieTuPos;
    /**
     * Recomputed on each add-tile tap as 3 minus the current image count; with two images it
     * becomes 1.
     */
    private int imgSize = 3;
    /**
     * Path of the image as compressed by TakePhoto, which is then handed to Luban for a second
     * compression.
     */
    private String photoUrl;

    @Override
    public int intiLayout() {
        return R.layout.activity_complain;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("我要投诉");

        // The starting Intent must carry extras; getExtras() returns null otherwise and this
        // throws. A missing "type" key reads as 0, which matches neither branch, so the right
        // title view keeps its layout visibility.
        type = getIntent().getExtras().getInt("type");
        if (type == 1) {
            titleRightOneTv.setVisibility(View.VISIBLE);
            titleRightOneTv.setText("投诉记录");
        } else if (type == 2) {
            titleRightOneTv.setVisibility(View.GONE);
            // shopId is only taken from the extras in this branch, matching the type == 2 check in
            // getComplain.
            shopId = getIntent().getExtras().getInt("shopId");
        }

        // Twenty-one labels; each must equal, character for character, a case string in the
        // selection switches to yield its id.
        typeString.add("恶意刷单");
        typeString.add("为促销谋利做虚假甩卖");
        typeString.add("忽略或推迟处理售后问题");
        typeString.add("收到订单后严重推迟发货时间");
        typeString.add("恶意泄露用户隐私");

        typeString.add("商品与介绍严重不符");
        typeString.add("收到商品缺件、破损或有污啷");
        typeString.add("发货错");
        typeString.add("商家服务态度差");
        typeString.add("商品质量不好");

        typeString.add("商家辱骂/威胁/恐吓");
        typeString.add("被刷屏、电话/短信恶意骚扰");
        typeString.add("商家长时间不回复");
        typeString.add("虚假发货");
        typeString.add("对物流、快递服务不满意");

        typeString.add("出售假冒品牌商品");
        typeString.add("出售违禁品");
        typeString.add("诱导站外交易");
        typeString.add("寄送空包裹");
        typeString.add("商品以旧充新");
        typeString.add("商品存在虚假、诱导性信息");

        // Created here so uploadPic, which only runs after a photo is taken, always finds a
        // dialog.
        dialog = new RefreshDialog(this);
    }

    @Override
    public void initData() {

        tvType.setAdapter(new ArrayAdapter<String>(this, R.layout.item_spinner, typeString));
        tvType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes typeString because both adapters are built from that same list;
                // the id is then chosen by label text. Example: position 4 gives "恶意泄露用户隐私", which
                // sets typeId to 15.
                String fullText = typeString.get(position);
                switch (fullText) {
                    case "恶意刷单":
                        typeId = 11;
                        break;
                    case "为促销谋利做虚假甩卖":
                        typeId = 12;
                        break;
                    case "忽略或推迟处理售后问题":
                        typeId = 13;
                        break;
                    case "收到订单后严重推迟发货时间":
                        typeId = 14;
                        break;
                    case "恶意泄露用户隐私":
                        typeId = 15;
                        break;
                    case "商品与介绍严重不符":
                        typeId = 16;
                        break;
                    case "收到商品缺件、破损或有污啷":
                        typeId = 17;
                        break;
                    case "发货错":
                        typeId = 18;
                        break;
                    case "商家服务态度差":
                        typeId = 19;
                        break;
                    case "商品质量不好":
                        typeId = 20;
                        break;
                    case "商家辱骂/威胁/恐吓":
                        typeId = 21;
                        break;
                    case "被刷屏、电话/短信恶意骚扰":
                        typeId = 22;
                        break;
                    case "商家长时间不回复":
                        typeId = 23;
                        break;
                    case "虚假发货":
                        typeId = 24;
                        break;
                    case "对物流、快递服务不满意":
                        typeId = 25;
                        break;
                    case "出售假冒品牌商品":
                        typeId = 26;
                        break;
                    case "出售违禁品":
                        typeId = 27;
                        break;
                    case "诱导站外交易":
                        typeId = 28;
                        break;
                    case "寄送空包裹":
                        typeId = 29;
                        break;
                    case "商品以旧充新":
                        typeId = 30;
                        break;
                    case "商品存在虚假、诱导性信息":
                        typeId = 31;
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spDistrict.setAdapter(new ArrayAdapter<String>(this, R.layout.item_spinner, typeString));
        spDistrict.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                String fullText = typeString.get(position);
                switch (fullText) {
                    case "恶意刷单":
                        typeId = 11;
                        break;
                    case "为促销谋利做虚假甩卖":
                        typeId = 12;
                        break;
                    case "忽略或推迟处理售后问题":
                        typeId = 13;
                        break;
                    case "收到订单后严重推迟发货时间":
                        typeId = 14;
                        break;
                    case "恶意泄露用户隐私":
                        typeId = 15;
                        break;
                    case "商品与介绍严重不符":
                        typeId = 16;
                        break;
                    case "收到商品缺件、破损或有污啷":
                        typeId = 17;
                        break;
                    case "发货错":
                        typeId = 18;
                        break;
                    case "商家服务态度差":
                        typeId = 19;
                        break;
                    case "商品质量不好":
                        typeId = 20;
                        break;
                    case "商家辱骂/威胁/恐吓":
                        typeId = 21;
                        break;
                    case "被刷屏、电话/短信恶意骚扰":
                        typeId = 22;
                        break;
                    case "商家长时间不回复":
                        typeId = 23;
                        break;
                    case "虚假发货":
                        typeId = 24;
                        break;
                    case "对物流、快递服务不满意":
                        typeId = 25;
                        break;
                    case "出售假冒品牌商品":
                        typeId = 26;
                        break;
                    case "出售违禁品":
                        typeId = 27;
                        break;
                    case "诱导站外交易":
                        typeId = 28;
                        break;
                    case "寄送空包裹":
                        typeId = 29;
                        break;
                    case "商品以旧充新":
                        typeId = 30;
                        break;
                    case "商品存在虚假、诱导性信息":
                        typeId = 31;
                        break;
                }
            }
        });
        // Starts spDistrict on the first label, which matches typeId's default of 11.
        spDistrict.setSelectedIndex(0);

        spDistrict.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                spinner.getSelectedIndex();
            }
        });

        // The watcher field is initialised when the activity object is constructed, so it is
        // already non-null by the time this runs.
        etContent.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            /** 超过最大字数时截掉多出的部分 */
            if (editable.length() > MAX_NUM) {
                // Trims everything past the cap in place. Editing the Editable here calls
                // afterTextChanged again, but the second pass sees at most 250 characters and
                // deletes nothing. Example: pasting 260 characters drops characters 250 to 259 and
                // the counter shows 250/250.
                editable.delete(MAX_NUM, editable.length());
            }
            int length = editable.length();
            tvLength.setText(length + "/250");

        }
    };

    @Override
    public void initListener() {

        // Reset to a single add tile so the grid opens with no images and only the placeholder.
        picListData.clear();
        AddPicReceive bean = new AddPicReceive();
        bean.setType(false);
        picListData.add(bean);

        rvImage.setHasFixedSize(true);
        rvImage.setNestedScrollingEnabled(false);
        // Three columns, so the maximum of three tiles fills exactly one row.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddPictureAdapter(this, picListData);
        rvImage.setAdapter(adapter);

        adapter.setOnItemClickLitener(new AddPictureAdapter.OnItemClickLitener() {

            @Override
            public void onItemAddImgClick() {
                // Counts free slots by subtracting one for each image entry.
                imgSize = 3;
                for (AddPicReceive b : picListData) {
                    if (b.isType()) {
                        imgSize--;
                    }
                }
                //打开拍照/相册选择页
                Intent intent = new Intent();
                intent.setClass(ComplainActivity.this, UserPhotoActivity.class);
                // Request code 200 is the case onActivityResult handles to start the camera or
                // gallery.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onItemDelectClick(int pos) {
                delJieTuPos = pos;
                //确认取消提示窗口
                EaseAlertDialog alertDialog = new EaseAlertDialog(ComplainActivity.this, "提示", "是否删除该图片？", getString(R.string.cancel),
                        getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int which, Bundle bundle) {
                        // Only which == 1 deletes; any other result leaves the list untouched.
                        if (which == 1) {
                            //确定删除该位置的图片
                            loadImgDeleteDataData(delJieTuPos);
                        }
                    }
                }, true, true, false, true, null);
                alertDialog.show();

            }

            @Override
            public void onImgUpdataFaile(int position) {
                // Retry for a failed tile: reset it to uploading, redraw, and upload again from
                // captureUrl, which after a failure still holds the local file path because only a
                // successful upload replaces it.
                picListData.get(position).setLoading(0);
                adapter.notifyDataSetChanged();
                uploadPic(picListData.get(position).getCaptureUrl(), position);
            }

        });

        adapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     */
    private void uploadPic(String path, int position) {
        // The item is fetched by position now and held as a final reference, so the callbacks
        // update that same object even if the list is reordered before the response arrives.
        dialog.showLoading();
        final AddPicReceive picItem = picListData.get(position);

        File file = new File(path);
        // The whole file is sent as one multipart part named "file" under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        GetDataFromServer.getInstance(this).getService().getUpload(part)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        dialog.hideLoading();
                        // A missing body marks the tile as failed so the adapter can offer a
                        // retry.
                        if (response.body() == null) {
                            picItem.setLoading(2);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        try {
                            // The body is read as org.json only to check code; 1 means success,
                            // anything else shows the server's msg and marks the tile failed.
                            org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                            if (object.optInt("code") != 1) {
                                ToastUtil.toastForShort(ComplainActivity.this, object.optString("msg"));
                                dialog.hideLoading();
                                picItem.setLoading(2);
                                adapter.notifyDataSetChanged();
                            } else {
                                // The same response text is parsed again with Gson; data.url
                                // replaces the local path, so the submit step later sends server
                                // URLs rather than device paths.
                                UploadBean bean = new Gson().fromJson(response.body().toString(), UploadBean.class);

                                picture = bean.getData().getUrl();
                                picItem.setCaptureUrl(picture);
                                picItem.setLoading(1);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Network or conversion failure: same failed state 2 as a bad response.
                        dialog.hideLoading();
                        picItem.setLoading(2);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除图片
     */
    private void loadImgDeleteDataData(int position) {
        // Three entries with an image in the last slot means the grid is full and has no add tile,
        // so one is appended after removal. Example: [A,B,C] deleting 1 gives [A,C,+]; [A,+]
        // deleting 0 gives [+].
        if (picListData.size() == 3 && picListData.get(2).isType()) {
            //已满三张没有加号，删除后需要补上加号
            picListData.remove(position);

            AddPicReceive bean = new AddPicReceive();
            bean.setType(false);
            picListData.add(bean);
        } else {
            //已有加号，直接删除
            picListData.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv, R.id.tvCommit})
    public void onClick(View v) {

        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        switch (v.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                Intent it = new Intent(this, MineRecordActivity.class);
                startActivity(it);
                break;
            case R.id.tvCommit:
                // Checked in order name, phone, content; the first empty one shows its prompt and
                // stops the submit. Values are trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastForShort(this, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastForShort(this, "请输入电话");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastForShort(this, "请输入投诉内容");
                    return;
                }

                List<String> images = new ArrayList<>();

                // Every entry, not only images, must report loading state 1, otherwise the submit
                // stops with a prompt; image URLs are collected in grid order.
                if (picListData != null && !picListData.isEmpty()) {
                    for (AddPicReceive bean : picListData) {
                        if (bean.isLoading() != 1) {
                            ToastUtil.toastForShort(this, "请确认所有图片已上传成功");
                            return;
                        }
                        if (bean.isType()) {
                            images.add(bean.getCaptureUrl());
                        }
                    }
                }
                getComplain(name, phone, content, images);
                break;
        }
    }


    private void getComplain(String name, String phone, String content, List<String> images) {

        // Joins the URLs with commas and no trailing comma. Example: [u1, u2] gives "u1,u2"; an
        // empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            if (i < images.size() - 1) {
                builder.append(images.get(i) + ",");
            } else {
                builder.append(images.get(i));
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        // shop_id is only included for type 2; for type 1 the request carries no shop.
        if (type == 2) {
            map.put("shop_id", shopId);
        }
        map.put("type", typeId);
        map.put("contact_name", name);
        map.put("contact_telemail", phone);
        map.put("content", content);
        map.put("images", builder.toString());

        GetDataFromServer.getInstance(this).getService().getFeedback(map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A missing body ends silently with no prompt and the screen stays open.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                            // A code other than 1 shows the server's msg and keeps the form for
                            // another try; only success closes the activity.
                            if (object.optInt("code") != 1) {
                                ToastUtil.toastForShort(ComplainActivity.this, object.optString("msg"));
                            } else {
                                ToastUtil.toastForShort(ComplainActivity.this, "投诉成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(ComplainActivity.this, "投诉提交失败，请检查网络后重试");
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto has already compressed this image with the 512000 limit set in getTakePhoto;
        // Luban then compresses it again, skipping files smaller than the ignoreBy threshold of
        // 100 (Luban's unit is kilobytes).
        photoUrl = result.getImage().getCompressPath();

        Luban.with(this)
                .load(photoUrl)//传入要压缩的图片
                .ignoreBy(100)//忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();

                        AddPicReceive bean = new AddPicReceive();
                        bean.setType(true);
                        bean.setCaptureUrl(path);
                        bean.setLoading(0);

                        // Fewer than three entries means the add tile is last, so the new image
                        // goes just before it and ends up at size - 2. Example: [A,+] becomes
                        // [A,N,+] and index 1 is uploaded.
                        if (picListData.size() < 3) {
                            //未满三张，插入到加号之前
                            picListData.add(picListData.size() - 1, bean);
                            adapter.notifyDataSetChanged();
                            uploadPic(path, picListData.size() - 2);
                        } else if (picListData.size() == 3 && !picListData.get(2).isType()) {
                            //最后一张是加号，用新图片替换
                            picListData.remove(picListData.size() - 1);
                            picListData.add(bean);
                            adapter.notifyDataSetChanged();
                            // With two images plus the add tile, the tile is replaced by the new
                            // image, which becomes the third and last entry. Example: [A,B,+]
                            // becomes [A,B,N] and index 2 is uploaded.
                            uploadPic(path, picListData.size() - 1);
                        } else {
                            // Reached when three images already fill the list; the compressed file
                            // is not added.
                            ToastUtil.toastForShort(ComplainActivity.this, "最多抓取3张图片");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        ToastUtil.toastForShort(this, getResources().getString(R.string.cancel));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto is given the result first so it can finish its own camera or gallery requests.
        // This call also creates the takePhoto field that the switch below uses directly.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // Result codes 50 and 60 are the two choices returned by UserPhotoActivity for
                // request 200; any other result code does nothing.
                if (resultCode == 50) {
                    // 拍照上传照片
                    takePhoto.onPickFromCapture(getImageCropUri());
                } else if (resultCode == 60) {
                    // 从相册选择上传照片
                    takePhoto.onPickFromGallery();
                }
                break;
            default:
                break;
        }
    }

    //拍照图片的保存路径
    private Uri getImageCropUri() {
        // File name from the current time in milliseconds, placed in the app's external cache
        // directory, which is created if absent.
        File file = new File(this.getExternalCacheDir(), System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        return Uri.fromFile(file);

    }

    /**
     * 设置压缩配置
     */
    public TakePhoto getTakePhoto() {
        // Built once and wrapped by TakePhotoInvocationHandler so TakePhoto calls pass through
        // invoke for permission checks before running.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Compression is configured again on every call, with a maximum size of 512000 passed to
        // the builder.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(512000).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given any saved state before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending-capture state with the activity's saved state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, so the permission result can resume the
     * interrupted TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the system result to TakePhoto's permission type, then lets PermissionManager
        // continue or drop the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method being invoked; WAIT means a
        // request is in progress, so the call is stored for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


}
