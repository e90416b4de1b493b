/*
 * Loads one product record from the server and fills a product detail page with it, using the id
 * passed in the launching intent's extras. initView reads the id and initData starts the request.
 * A successful response stores the record in dataBean and specDataBean, then setDetailData fills
 * the banner, prices, stock, sales, tag line and an HTML description in a WebView. Images in the
 * banner or the HTML open BigImgActivity with the whole image list and the tapped position. The
 * tag and freight lines open bottom dialogs built from the stored data, and a spec dialog joins
 * the chosen spec item ids with "_" to find the matching SKU's price, stock and image.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.alvanix.shop.ui.BigImgActivity;
import com.alvanix.shop.ui.mine.adapter.LibTagAdapter;
import com.alvanix.shop.ui.mine.adapter.SpaceLibAdapter;
import com.alvanix.shop.ui.mine.bean.LibDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;
import com.alvanix.shop.weight.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//预览详情
public class PreviewDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;//返回
    @BindView(R.id.banner)
    Banner banner;//广告栏
    @BindView(R.id.tvPrice)
    TextView tvPrice;//价格
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;//原价
    @BindView(R.id.tvName)
    TextView tvName;//商品名称
    @BindView(R.id.tvFreight)
    TextView tvFreight;//运费
    @BindView(R.id.tvStoreStock)
    TextView tvStoreStock;//库存
    @BindView(R.id.tvStoreSales)
    TextView tvStoreSales;//销量
    @BindView(R.id.tvFormat)
    TextView tvFormat;//服务标签
    @BindView(R.id.webDetail)
    WebView webDetail;//富文本
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.rvStoreGoods)
    RecyclerView rvStoreGoods;//店铺商品列表
    @BindView(R.id.civStore)
    CircleImageView civStore;//店铺头像
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;//店铺名称
    @BindView(R.id.tvCredit)
    TextView tvCredit;//信用评价
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;//店铺类型
    private Dialog bottomDialog;//底部Dialog
    /**
     * Read from the intent extras under "id" and sent with every detail request, including the
     * reload made when the spec dialog closes.
     */
    private int storeGoodsId;//商品ID
    private List<String> bannerList = new ArrayList<>();//轮播图集合
    /**
     * Whole record from the last successful response; it stays null until then, which
     * showFreightDialog checks before using it.
     */
    private LibDetailBean.DataBean dataBean;
    private RecyclerView rvSelectType;
    private RoundImageView imageView;
    private ImageView ivClose;
    private TextView tvNormName, tvNorm, etNumber, tvNormPrice, tvNormOld;
    /**
     * Spec groups shown in the spec dialog. addAll copies element references, so status changes
     * made here reach the item objects updateText reads through specDataBean, provided
     * getSpec_attr returns the stored list.
     */
    private List<LibDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans = new ArrayList<>();
    private SpaceLibAdapter selectAdapter;
    private int type;
    /**
     * Assigned only when a response carries spec data, so a later response without spec data
     * leaves the earlier value in place.
     */
    private LibDetailBean.DataBean.SpecDataBean specDataBean;
    /**
     * Item ids of the chosen spec items joined with "_" in group order, e.g. "12_34", and compared
     * with each SKU's spec_sku_id; reset to "" when the spec dialog closes.
     */
    String id = "";
    /**
     * Stock of the matched SKU, or the total stock for goods shown through the single-spec branch.
     */
    private int stockNum;
    private TextView tvNumSubtract,tvNumAdd,tvNormAdd,tvNormBuy;
    /**
     * Id of the SKU matched by updateText; cleared whenever the walk meets a group with no choice.
     */
    private String sku_id = "";
    /**
     * Service tags refilled in place by setTagData and handed to the adapter of the tag dialog,
     * which is empty if opened before the detail arrives.
     */
    private List<LibDetailBean.DataBean.DetailBean.TagsListBean> tagsListBeans = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_preview_detail;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing "id" key reads as 0.
        storeGoodsId = getIntent().getExtras().getInt("id");
    }

    @Override
    public void initData() {
        getGoodsDetail();
    }

    @Override
    public void initListener() {

    }

    /*请求服务器-获取商品详情*/
    private void getGoodsDetail() {
        // Retrofit enqueue runs the request off the calling thread and delivers the callback on
        // Android's main thread, so views can be touched inside it.
        GetDataFromServer.getInstance(this).getService().getLibDetail(storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body returns silently and leaves the page unfilled; a failed call below
                // shows a toast.
                if (response.body() == null) return;
                // The fastjson body is turned back into JSON text so Gson can map it onto
                // LibDetailBean.
                LibDetailBean bean = new Gson().fromJson(response.body().toString(), LibDetailBean.class);
                // A code of 1 counts as success; any other code shows the server's msg and leaves
                // the page as it was.
                if (bean.getCode() == 1) {
                    dataBean = bean.getData();
                    if (bean.getData().getSpecData() != null) {
                        specDataBean = bean.getData().getSpecData();
                    }
                    // setDetailData dereferences detail, freight, image list and tag list without
                    // checks, so a success response must carry all of them.
                    setDetailData(bean.getData());
                } else {
                    ToastUtil.toastForShort(PreviewDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable e) {
                ToastUtil.toastForShort(PreviewDetailActivity.this, "请求失败");
            }
        });
    }

    /*给控件设置数据*/
    private void setDetailData(LibDetailBean.DataBean bean) {
        setBannerData(bean.getDetail().getImgs_url());
        SpannableString spannableString = new SpannableString("¥" + bean.getDetail().getGoods_min_price());
        // The span runs from index 1 to the end, so "¥" keeps its size and only the amount grows
        // 1.85 times; for "¥99.00" it covers "99.00".
        spannableString.setSpan(new RelativeSizeSpan(1.85f), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
        // The goods' max line price is shown as the struck-through old price.
        tvOldPrice.setText("¥" + bean.getDetail().getGoods_max_line_price());
        // Strike-through is added to the paint's existing flags, keeping the others.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(bean.getDetail().getGoods_name());
        tvFreight.setText(bean.getDetail().getFreight().getName());
        tvStoreStock.setText("库存：" + bean.getDetail().getZ_stock_num());
        tvStoreSales.setText("已售：" + bean.getDetail().getGoods_sales());
        setWebDetailData(bean.getDetail().getContent());
        StringBuilder builder = new StringBuilder();
        // Tags are joined with "•" between them and none after the last: A, B, C gives "A•B•C"; an
        // empty list gives empty text.
        for (int i = 0; i < bean.getDetail().getTagsList().size(); i++) {
            if (i < bean.getDetail().getTagsList().size() - 1) {
                builder.append(bean.getDetail().getTagsList().get(i).getTags_name() + "•");
            } else {
                builder.append(bean.getDetail().getTagsList().get(i).getTags_name());
            }
        }
        tvFormat.setText(builder.toString());
        setTagData(bean.getDetail().getTagsList());
    }

    /*富文本借口设置*/
    private void setWebDetailData(String html) {
        // JavaScript must be on for the click hook injected after load and for calls into the Java
        // interface.
        webDetail.getSettings().setJavaScriptEnabled(true);
        webDetail.getSettings().setBlockNetworkImage(false);
        // 支持viewport
        webDetail.getSettings().setUseWideViewPort(true);
        // 自适应屏幕
        webDetail.getSettings().setLoadWithOverviewMode(true);
        // The raw HTML goes through WebViewutils.getHtmlData before loading; with a null base URL
        // the page has no base for relative links.
        String data = WebViewutils.getHtmlData(this, html);
        webDetail.loadDataWithBaseURL(null, "" + data, "text/html", "utf-8", null);

        // The content is still loaded when empty, but image-click handling is set up only when
        // there is HTML to scan.
        if (TextUtils.isEmpty(html))
            return;
        // These extracted URLs are what BigImgActivity receives from the page, so a position sent
        // by the page's script must index into this list.
        List<String> lis = Arrays.asList(CommonUtils.returnImageUrlsFromHtml(html));
        ArrayList<String> list = new ArrayList<>();
        list.addAll(lis);

        /*点击富文本里的图片，查看图片详情*/
        webDetail.addJavascriptInterface(new ImageJavascriptInterface(this, list), method);
        webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // html加载完成之后，添加监听图片点击的js函数
                CommonUtils.setWebImageClick(view, method);
            }
        });
    }

    private void setTagData(List<LibDetailBean.DataBean.DetailBean.TagsListBean> tagsList) {
        // The list is cleared and refilled rather than replaced, so an adapter already holding it
        // sees the new tags; a null tagsList would throw in addAll.
        if (tagsListBeans != null) {
            tagsListBeans.clear();
        }
        tagsListBeans.addAll(tagsList);
    }

    /*设置轮播图*/
    private void setBannerData(List<String> list) {
        // bannerList is reused as one object; the click listener reads it at click time, so it
        // always sees the latest images.
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList.addAll(list);
        // The loader must be set before start, which builds the pages from the given images.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A fresh ArrayList is built because putStringArrayListExtra needs that type and
                // bannerList is declared as List.
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.addAll(bannerList);
                Intent intent = new Intent(PreviewDetailActivity.this, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData", stringArrayList);
                intent.putExtra("clickPosition", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置图片加载框架
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // Glide loads only while the activity is alive and on the main thread. setImageURI
            // runs first on every call, and path must be a String or the cast throws.
            imageView.setImageURI(Uri.parse((String) path));
            // The cast assumes the banner passes the activity as its context.
            if (!CommonUtils.isDestroy((Activity) context) && Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }


    /**
     * ButterKnife routes clicks on the listed view ids here; each case maps one view to its
     * action.
     */
    @OnClick({R.id.tvFormat, R.id.tvFreight, R.id.tvEnter, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFormat:
                showTagDialog();
                break;
            case R.id.tvFreight:
                showFreightDialog();
                break;
        }
    }

    /**
     * Kept as a field so the close listeners can dismiss it; each tap on the freight line builds a
     * new dialog.
     */
    private Dialog freightDialog;

    //显示运费方式
    private void showFreightDialog() {
        // Ignores taps until the detail has arrived, because the explanation text comes from
        // dataBean.
        if (dataBean == null) return;
        freightDialog = new Dialog(this, R.style.CustomDialog);
        //第一步：设置布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_freight_bottom, null);
        ImageView ivClose = inflate.findViewById(R.id.ivClose);
        TextView tvExplain = inflate.findViewById(R.id.tvExplain);
        TextView tvSure = inflate.findViewById(R.id.tvSure);
        tvExplain.setText(dataBean.getDetail().getFreight().getMethod_text());
        //第二步:设置内容
        freightDialog.setContentView(inflate);
        //第三步:布局params
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);

        //第五步显示
        freightDialog.getWindow().setGravity(Gravity.BOTTOM);
        freightDialog.setCanceledOnTouchOutside(true);
        freightDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        freightDialog.show();
        //点击取消
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freightDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freightDialog.dismiss();
            }
        });

    }

    //显示服务标签
    private void showTagDialog() {
        // Kept local; the listeners below capture it to dismiss it, and a new dialog is built on
        // every tap.
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        //第一步：设置布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goods_guarantee, null);
        ImageView ivClose = inflate.findViewById(R.id.ivClose);
        RecyclerView rvGuarantee = inflate.findViewById(R.id.rvGuarantee);
        TextView tvKnow = inflate.findViewById(R.id.tvKnow);
        //第二步:设置内容
        dialog.setContentView(inflate);
        //第三步:布局params
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter gets the shared tagsListBeans, not a copy, so it shows whatever setTagData
        // last loaded.
        LibTagAdapter adapter = new LibTagAdapter(this, tagsListBeans);
        rvGuarantee.setLayoutManager(new LinearLayoutManager(this));
        rvGuarantee.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        //第五步显示
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    //显示底部Dialog
    private void showBottomDialog() {
        // Spec picker dialog; it reads dataBean without a null check, so it needs a loaded detail
        // before it is shown.
        bottomDialog = new Dialog(this, R.style.CustomDialog);
        //第一步：设置布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goods_size, null);
        rvSelectType = inflate.findViewById(R.id.rvSelectType);
        imageView = inflate.findViewById(R.id.imageView);
        ivClose = inflate.findViewById(R.id.ivClose);
        tvNormName = inflate.findViewById(R.id.tvNormName);
        tvNorm = inflate.findViewById(R.id.tvNorm);
        tvNormPrice = inflate.findViewById(R.id.tvNormPrice);
        tvNormOld = inflate.findViewById(R.id.tvNormOld);
        tvNumSubtract = inflate.findViewById(R.id.tvNumSubtract);
        tvNumAdd = inflate.findViewById(R.id.tvNumAdd);
        etNumber = inflate.findViewById(R.id.etNumber);
        tvNormAdd = inflate.findViewById(R.id.tvNormAdd);
        tvNormBuy = inflate.findViewById(R.id.tvNormBuy);
        //第二步:设置内容
        bottomDialog.setContentView(inflate);
        //第三步:布局params
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);

        //第五步显示
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        tvNormName.setText(dataBean.getDetail().getGoods_name());
        // When spec_type equals "20" the spec groups are listed for picking; any other value takes
        // its price from the first entry of getSpec(), which must then be non-empty.
        if (dataBean.getDetail().getSpec_type().equals("20")) {
            if (!CommonUtils.isDestroy(this)) {
                Glide.with(this).load(dataBean.getDetail().getImage()).into(imageView);
            }
            SpannableString spannableString = new SpannableString("¥" + dataBean.getDetail().getGoods_min_price());
            spannableString.setSpan(new RelativeSizeSpan(1.85f), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(spannableString);
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            // Here the paint flags are set to strike-through alone instead of being combined with
            // the existing flags.
            tvNormOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            specAttrBeans.clear();
            // Cleared first so reopening the dialog does not stack the groups twice.
            specAttrBeans.addAll(dataBean.getSpecData().getSpec_attr());
            rvSelectType.setLayoutManager(new LinearLayoutManager(this));
            selectAdapter = new SpaceLibAdapter(this, specAttrBeans);
            rvSelectType.setAdapter(selectAdapter);
            selectAdapter.notifyDataSetChanged();
            selectAdapter.setOnSpaceItemClickListener(new SpaceLibAdapter.OnSpaceItemClickListener() {
                @Override
                public void onSpaceItemClick(LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int groupPosition, int itemPosition) {
                    // Status "0" marks a chosen item and "1" an unchosen one. Tapping a chosen
                    // item unchooses it and flags its group as empty. Tapping an unchosen item
                    // resets the whole group to "1" and then chooses it, so a group holds at most
                    // one choice: with M chosen in S, M, L, tapping L leaves only L chosen.
                    switch (specItemsBean.getStatus()) {
                        case "0":
                            specAttrBeans.get(groupPosition).getSpec_items().get(itemPosition).setStatus("1");
                            specAttrBeans.get(groupPosition).setChooseNum(false);
                            // The labels and prices are refreshed from the new statuses before the
                            // list is redrawn.
                            updateText();
                            selectAdapter.notifyDataSetChanged();
                            break;
                        case "1":
                            for (int i = 0; i < specAttrBeans.get(groupPosition).getSpec_items().size(); i++) {
                                specAttrBeans.get(groupPosition).getSpec_items().get(i).setStatus("1");
                            }
                            specAttrBeans.get(groupPosition).getSpec_items().get(itemPosition).setStatus("0");
                            specAttrBeans.get(groupPosition).setChooseNum(true);
                            updateText();
                            selectAdapter.notifyDataSetChanged();
                            break;
                        // Any other status value is ignored.
                        default:
                    }
                }
            });
        } else {
            if (!CommonUtils.isDestroy(this)) {
                Glide.with(this).load(dataBean.getDetail().getImage()).into(imageView);
            }
            SpannableString spannableString = new SpannableString("¥" + dataBean.getDetail().getSpec().get(0).getGoods_price());
            spannableString.setSpan(new RelativeSizeSpan(1.85f), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(spannableString);
            tvNormOld.setText("¥" + dataBean.getDetail().getSpec().get(0).getLine_price());
            tvNormOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvNorm.setVisibility(View.GONE);
            // The single-spec branch uses the goods' total stock, since there is no SKU to match.
            stockNum = dataBean.getDetail().getZ_stock_num();
        }


        //点击取消
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the stored spec groups and reloads the detail, so the next
                // opening starts from the server's statuses instead of the old choices.
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    dataBean.getSpecData().getSpec_attr().clear();
                }
                // Cleared so the next dialog's first match does not start from the old item ids.
                id = "";
                getGoodsDetail();
            }
        });

    }

    /*更新底部Dialog选择的商品*/
    private void updateText() {
        // Groups are walked in order. The first chosen group starts the label and the id, and
        // later chosen groups append ",value" and "_itemId": Red with id 12 then XL with id 34
        // gives "已选:Red,XL" and id "12_34".
        tvNorm.setText("");
        String select_name = "";
        for (int i = 0; i < specDataBean.getSpec_attr().size(); i++) {
            if (specDataBean.getSpec_attr().get(i).isChooseNum()) {
                if (select_name.equals("")) {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            select_name = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id() + "";
                        }
                    }
                } else {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            select_name += "," + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id += "_" + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id();
                        }
                    }
                }

            } else {
                id = "";
                sku_id = "";
            }
        }
        // With at least one choice, the label is shown and the SKUs are searched for one whose
        // spec_sku_id equals the joined id exactly.
        if (!select_name.equals("")) {
            tvNorm.setText("已选:" + select_name);
            for (int i = 0; i < specDataBean.getSpec_list().size(); i++) {
                if (!id.equals("")) {
                    if (id.equals(specDataBean.getSpec_list().get(i).getSpec_sku_id())) {
                        sku_id = specDataBean.getSpec_list().get(i).getSpec_sku_id();
                        SpannableString spannableString = new SpannableString("¥" + specDataBean.getSpec_list().get(i).getForm().getGoods_price());
                        spannableString.setSpan(new RelativeSizeSpan(1.85f), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvNormPrice.setText(spannableString);
                        tvNormOld.setText("¥" + specDataBean.getSpec_list().get(i).getForm().getLine_price());
                        tvNormOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // The matched SKU's stock replaces the earlier value.
                        stockNum = specDataBean.getSpec_list().get(i).getForm().getStock_num();
                        // The picture changes only when the matched SKU has its own image;
                        // otherwise the goods image stays.
                        if (!TextUtils.isEmpty(specDataBean.getSpec_list().get(i).getForm().getImgshow())) {
                            if (!CommonUtils.isDestroy(this)) {
                                Glide.with(this).load(specDataBean.getSpec_list().get(i).getForm().getImgshow()).into(imageView);
                            }
                        }
                    }
                }

            }
        } else {
            // With nothing chosen, the goods-wide minimum and max line prices return, as plain
            // text without the enlarged span.
            tvNormPrice.setText("¥" + dataBean.getDetail().getGoods_min_price());
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * js相关
     */
    public static final String JSCALLJAVA = "jsCallJavaObj";
    /**
     * The name under which the JavaScript interface is registered and which the injected click
     * script calls.
     */
    private String method = JSCALLJAVA;

    public class ImageJavascriptInterface {

        private ArrayList<String> imageUrls;
        private Context context;

        /**
         * Holds the image URLs taken from the same HTML the page shows, so positions from the page
         * line up with this list.
         */
        public ImageJavascriptInterface(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        /*网页中点击图片时由js调用，打开大图浏览*/
        @JavascriptInterface
        public void openImage(String img, int position) {
            // The context is the activity passed in setWebDetailData, so startActivity works here
            // without a new-task flag.
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imageUrls);
            // The position comes straight from the page's script and is passed on unchecked as the
            // starting index.
            intent.putExtra("clickPosition", position);
            context.startActivity(intent);
        }
    }
}
