/*
 * Shows one gift's detail screen from a server request. getGiftDetail sends the id that initView
 * reads from the intent, so initView must run before initData. On a success code, the Gson-mapped
 * detail fills the banner, the price, the name, the HTML content and a tag line. The tags are also
 * kept in a field, so tapping the tag line opens a bottom dialog that lists them. The back icon
 * closes the activity.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.gift.adapter.GiftTagAdapter;
import com.alvanix.shop.ui.home.gift.bean.GiftDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftDetailActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFormat)
    TextView tvFormat;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    /**
     * Gift id taken from the launching intent; it is the only argument of the detail request.
     */
    private int id;
    private List<String> bannerList = new ArrayList<>();
    /**
     * Tags of the loaded gift; refilled on each load and handed to the dialog's adapter when it
     * opens.
     */
    private List<GiftDetailBean.DataBean.DetailBean.TagsListBean> listBeans = new ArrayList<>();

    @Override
    public void initData() {
        getGiftDetail();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The launching intent must carry extras. Bundle.getInt returns 0 when the "id" key is
        // absent.
        id = getIntent().getExtras().getInt("id");
    }

    private void getGiftDetail() {
        GetDataFromServer.getInstance(this).getService().getGiftDetail(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body ends the callback quietly, with no toast.
                if (response.body() == null) return;
                // The body's JSON text is parsed again with Gson into GiftDetailBean. Code 1 means
                // success; any other code shows the server's msg.
                GiftDetailBean giftDetailBean = new Gson().fromJson(response.body().toString(), GiftDetailBean.class);
                if (giftDetailBean.getCode() == 1) {
                    setGiftDetail(giftDetailBean.getData().getDetail());
                } else {
                    ToastUtil.toastForShort(GiftDetailActivity.this, giftDetailBean.getMsg());
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null".
                ToastUtil.toastForShort(GiftDetailActivity.this, String.valueOf(t.getMessage()));
            }
        });

    }

    private void setGiftDetail(GiftDetailBean.DataBean.DetailBean bean) {
        setBanner(bean.getImgs_url());
        SpannableString spPrice = new SpannableString("¥" + bean.getGoods_min_price());
        // The span starts at index 1, so the ¥ sign keeps the default size while the digits are
        // drawn at 22dp (true selects dip units). For a price of 99, "¥99" is sized over indices 1
        // to 3.
        spPrice.setSpan(new AbsoluteSizeSpan(22, true), 1, spPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spPrice);
        tvName.setText(bean.getGoods_name());
        String content = WebViewutils.getHtmlData(this, bean.getContent());
        webView.loadDataWithBaseURL(null, "" + content, "text/html", "utf-8", null);
        // An empty tag list hides the tag row. Otherwise the names are joined with "•" between
        // them and none after the last, so tags A, B and C give "A•B•C".
        if (bean.getTagsList().size() == 0) {
            llTag.setVisibility(View.GONE);
        } else {
            llTag.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bean.getTagsList().size(); i++) {
                if (i < bean.getTagsList().size() - 1) {
                    stringBuilder.append(bean.getTagsList().get(i).getTags_name() + "•");
                } else {
                    stringBuilder.append(bean.getTagsList().get(i).getTags_name());
                }
            }
            tvFormat.setText(stringBuilder.toString());
            setTagData(bean.getTagsList());
        }

    }

    private void setTagData(List<GiftDetailBean.DataBean.DetailBean.TagsListBean> list) {
        // Replaces the contents of the existing list rather than the reference, which the dialog
        // reads later.
        if (listBeans != null) {
            listBeans.clear();
        }
        listBeans.addAll(list);
    }

    /**
     * Copies the URLs into bannerList, then installs the loader and the images before start, so
     * the banner runs with the new list.
     */
    private void setBanner(List<String> list) {
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList.addAll(list);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.start();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_gift_detail;
    }

    @OnClick({R.id.ivBack, R.id.tvFormat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFormat:
                showTagDialog();
                break;
        }
    }

    /**
     * Builds a bottom-anchored dialog listing the current tags. Both the close icon and tvKnow
     * dismiss it, and touching outside cancels it.
     */
    private void showTagDialog() {
        final Dialog tagDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_guarantee, null);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        RecyclerView rvGuarantee = view.findViewById(R.id.rvGuarantee);
        TextView tvKnow = view.findViewById(R.id.tvKnow);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagDialog.dismiss();
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagDialog.dismiss();
            }
        });

        GiftTagAdapter giftTagAdapter = new GiftTagAdapter(this, listBeans);
        rvGuarantee.setLayoutManager(new LinearLayoutManager(this));
        rvGuarantee.setAdapter(giftTagAdapter);
        giftTagAdapter.notifyDataSetChanged();
        tagDialog.setContentView(view);
        // Layout params exist only once setContentView has attached the view, so the width is set
        // here, to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        tagDialog.getWindow().setGravity(Gravity.BOTTOM);
        tagDialog.setCanceledOnTouchOutside(true);
        tagDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tagDialog.show();
    }

    /**
     * Sets the image URI directly and then, while the activity is not destroyed, loads the same
     * URL with Glide. The context is cast to Activity, so the banner must pass an Activity.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object object, ImageView imageView) {
            imageView.setImageURI(Uri.parse((String) object));
            if (!CommonUtils.isDestroy((Activity) context)) {
                // Glide is called only on the main thread; on any other thread only the URI set
                // above stays.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.with(context).load(object).into(imageView);
                }
            }
        }
    }
}
