/*
 * Shows a shop's share poster and saves it to the gallery. The shopId read in initView is the
 * request parameter in getPosterData, so it must be set before that call. A success reply puts the
 * invite code into two labels and the poster URL into two image views. Tapping tvShare checks
 * storage permissions, asks for confirmation, and only then draws clShare into a bitmap and
 * inserts it into the device image store. The title button just finishes the activity.
 */
package com.alvanix.shop.ui.mine.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.PosterBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.DateUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享海报
 */
public class SharePosterActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.ivPoster)
    ImageView ivPoster;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvCodeShare)
    TextView tvCodeShare;
    @BindView(R.id.ivPosterShare)
    ImageView ivPosterShare;
    @BindView(R.id.ivCodeShare)
    ImageView ivCodeShare;
    @BindView(R.id.clShare)
    ConstraintLayout clShare;
    @BindView(R.id.tvShare)
    TextView tvShare;
    /**
     * Set once from the launching intent; getPosterData sends it as the shop id.
     */
    private int shopId;

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("分享海报");
        // getExtras() must be non-null here; if the "shopId" key is absent, Bundle.getInt returns
        // 0 and that 0 is sent to the server.
        shopId = getIntent().getExtras().getInt("shopId");
    }

    @Override
    public void initData() {
        getPosterData();
    }

    /**
     * 获取分享海报数据
     */
    private void getPosterData() {
        GetDataFromServer.getInstance(this).getService().getPoster(shopId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx replies, and this case returns without
                // any toast or view change.
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The fastjson object is turned back into JSON text so Gson can map it onto
                // PosterBean.
                PosterBean bean = gson.fromJson(response.body().toString(), PosterBean.class);
                // A code of 1 means success; any other code shows the server's msg text as a
                // toast.
                if (bean.getCode() == 1) {
                    setPosterData(bean.getData());
                } else {
                    ToastUtil.toastForShort(SharePosterActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Retrofit calls this for transport or conversion errors, so no server message is
                // available here.
                ToastUtil.toastForShort(SharePosterActivity.this, "网络异常");
            }
        });
    }

    private void setPosterData(PosterBean.DataBean bean) {
        // Both labels get the same text, e.g. code 8801 gives "邀请码:8801" in tvCode and
        // tvCodeShare.
        tvCode.setText("邀请码:" + bean.getCode());
        tvCodeShare.setText("邀请码:" + bean.getCode());
        // Glide.with throws on a destroyed activity, so images load only while it is alive; the
        // text above is still set.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(bean.getHaibao()).into(ivPoster);
            Glide.with(this).load(bean.getHaibao()).into(ivPosterShare);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_left_one_btn, R.id.tvShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvShare:
                // request emits true only when both storage permissions are granted, and false
                // otherwise.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The bitmap is saved only when the dialog reports 1; any other result
                        // leaves the gallery untouched.
                        new EaseAlertDialog(SharePosterActivity.this, null, "是否将分享图片保存至相册", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                if (confirmed == 1) {
                                    updateBitmap(clShare);
                                }
                            }
                        }, false, true, false, true, null).show();
                    } else {
                        ToastUtil.toastForShort(SharePosterActivity.this, "请开启权限");
                    }
                });

                break;
        }
    }

    /**
     * 保存图片
     *
     * @param view 目标视图
     */
    final void updateBitmap(ConstraintLayout view) {
        //得到目标视图的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap above uses clShare's laid-out size, so createBitmap throws if the width or
        // height is 0, for example before layout.
        Canvas canvas = new Canvas(bitmap);
        // The fill is transparent, so in ARGB_8888 any pixels the view does not paint stay
        // transparent.
        canvas.drawColor(Color.TRANSPARENT);
        // Draws clShare and its children into the bitmap at the view's own size.
        view.draw(canvas);
        //生成bitmap文件
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "shareImg" + "_" +
                DateUtils.getSystemTime(), "file");
        // insertImage returns the new item's URI string, or null if the insert failed; the title
        // is "shareImg_" followed by DateUtils.getSystemTime() and the description is "file".
        if (uri == null) {
            ToastUtil.toastForShort(SharePosterActivity.this, "失败");
            return;
        }
        // Only this toast confirms success; the URI is not kept.
        ToastUtil.toastForShort(SharePosterActivity.this, "成功");
    }
}
