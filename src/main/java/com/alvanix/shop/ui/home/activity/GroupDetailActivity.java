/*
 * Shows one group-buy goods item and lets the user buy it alone, start a group or join an open
 * group. getGoodsDetail fetches the detail by store goods id. setDetailData then fills the banner,
 * prices, shop block, recommended grid, open-group list, HTML description and cart badge, and
 * keeps dataBean and specDataBean for the dialogs. Buying opens a bottom sheet where the user
 * picks one item per spec group. updateText joins the chosen item ids into the field id, and
 * getGroupOrderData sends that as the sku id. Collect, share, customer service and ordering first
 * check the MyApplication.Authori token, and the purchase sheet does nothing until the first
 * detail response has arrived.
 */
package com.alvanix.shop.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.BigImgActivity;
import com.alvanix.shop.ui.home.adapter.GroupTagAdapter;
import com.alvanix.shop.ui.home.adapter.ProductGroupAdapter;
import com.alvanix.shop.ui.home.adapter.RecomGroupAdapter;
import com.alvanix.shop.ui.home.adapter.SpaceGroupAdapter;
import com.alvanix.shop.ui.home.bean.GroupDetailBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean.DataBean.DetailBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean.DataBean.PintuanListBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean.DataBean.ShopTuijianListBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean;
import com.alvanix.shop.ui.home.bean.ShareBean;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.mine.activity.WebChatActivity;
import com.alvanix.shop.utils.CommonCache;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;
import com.alvanix.shop.weight.RoundImageView;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvCart)
    TextView tvCart;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvNowBuy)
    TextView tvNowBuy;
    @BindView(R.id.tvGroupBuy)
    TextView tvGroupBuy;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvFormat)
    TextView tvFormat;
    @BindView(R.id.tvGroupMore)
    TextView tvGroupMore;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvCredit)
    TextView tvCredit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStoreStock)
    TextView tvStoreStock;
    @BindView(R.id.tvStoreSales)
    TextView tvStoreSales;
    @BindView(R.id.linegroup)
    View linegroup;
    @BindView(R.id.textGroup)
    TextView textGroup;
    @BindView(R.id.clGroup)
    ConstraintLayout clGroup;
    @BindView(R.id.rvStoreGoods)
    RecyclerView rvStoreGoods;
    @BindView(R.id.lineBottom)
    View lineBottom;
    @BindView(R.id.webDetail)
    WebView webDetail;

    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    /**
     * Backs the three-column recommended grid; listBeans is cleared and refilled in place, so this
     * adapter keeps pointing at the same list object and only needs notifyDataSetChanged.
     */
    private RecomGroupAdapter adapter;
    /**
     * Set by setDetailData from the latest response; getProductDetail reads it, so it stays null
     * until a detail request has succeeded.
     */
    private GroupDetailBean.DataBean.DetailBean detailBean;
    /**
     * These sheet views are reassigned every time showBottomDialog inflates a new sheet, so
     * updateText and the sheet listeners always write into the most recently opened sheet.
     */
    private RecyclerView rvSelectType;
    private RoundImageView imageView;
    private TextView tvNormName;
    private TextView tvNorm;
    private TextView tvNormPrice;
    private TextView tvNormOld;
    private TextView tvNumSubtract;
    private TextView tvNumAdd;
    private Dialog bottomDialog;
    private Dialog shareDialog;
    private Dialog linkDialog;
    private ImageView ivClose;
    private TextView etNumber;
    private TextView tvGroup;
    private List<String> bannerList = new ArrayList<>();
    private List<ShopTuijianListBean> listBeans = new ArrayList<>();
    private List<SpecAttrBean> specAttrBeans = new ArrayList<>();
    /**
     * Sku id of the current spec choice: the chosen item ids in group order joined by "_", e.g.
     * "12_34". Empty means the choice is incomplete, which blocks the quantity and order buttons
     * whenever the goods has spec data.
     */
    String id = "";
    private String userId, userName, avatar, mobile, name;
    private SpaceGroupAdapter selectAdapter;
    private ProductGroupAdapter groupAdapter;
    private String image;
    /**
     * At most the first two open groups, shown inline on the page.
     */
    private List<PintuanListBean> pintuanListBeans = new ArrayList<>();
    /**
     * Every open group from the last response, shown in the "more" dialog.
     */
    private List<PintuanListBean> pintuanBeans = new ArrayList<>();
    /**
     * type comes from the launching intent and only matters for the cart button; initDetail always
     * relaunches with 1. shopId is copied from the shop block.
     */
    private int type, shopId;
    /**
     * Only overwritten when a response carries spec data, so after a response without it this can
     * still hold the previous response's value.
     */
    private GroupDetailBean.DataBean.SpecDataBean specDataBean;
    private int storeGoodsId;
    private String storeName = "";
    /**
     * shareUrls and command, like name, image and sharePrice, are filled by getShareUrl before the
     * link dialog opens; startShare later reads them, so sharing only works after that request
     * succeeded.
     */
    private String shareUrls = "";
    private String command = "";
    /**
     * Target platform for the next share; it starts as WeChat friends and is replaced by the share
     * picker on each tap.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;
    private GroupDetailBean.DataBean dataBean;
    private List<TagsListBean> tagsListBeans = new ArrayList<>();
    private String sharePrice = "";
    private int goodId;
    /**
     * Name under which ImageJavascriptInterface is registered in the WebView; method carries the
     * same name into CommonUtils.setWebImageClick, so the injected page script and the
     * registration agree.
     */
    public static final String JSCALLJAVA = "jsCallJavaObj";
    private String method = JSCALLJAVA;

    @Override
    public int intiLayout() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras; Bundle.getInt returns 0 for a missing key, so an
        // absent goodsId or type becomes 0.
        storeGoodsId = getIntent().getExtras().getInt("goodsId");
        type = getIntent().getExtras().getInt("type");
        // Cached profile values from SharedPreferences, each defaulting to an empty string; they
        // feed the customer-service user info and avatar.
        userId = (String) SharedPreferencesUtil.get(GroupDetailActivity.this, "userId", "");
        userName = (String) SharedPreferencesUtil.get(GroupDetailActivity.this, "userName", "");
        avatar = (String) SharedPreferencesUtil.get(GroupDetailActivity.this, "avatar", "");
        mobile = (String) SharedPreferencesUtil.get(GroupDetailActivity.this, "mobile", "");


        adapter = new RecomGroupAdapter(GroupDetailActivity.this, listBeans);
        // Recommended goods are laid out three per row.
        rvStoreGoods.setLayoutManager(new GridLayoutManager(GroupDetailActivity.this, 3));
        rvStoreGoods.setAdapter(adapter);
        adapter.setOnStoreItemClickListener(new RecomGroupAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreClick(int pos) {
                // Tapping a recommended item does not reload in place; initDetail replaces this
                // screen with a new one for that goods id.
                storeGoodsId = listBeans.get(pos).getManystore_goods_id();
                initDetail(storeGoodsId);
            }
        });

        rvGroup.setLayoutManager(new LinearLayoutManager(GroupDetailActivity.this));
        groupAdapter = new ProductGroupAdapter(GroupDetailActivity.this, pintuanListBeans);
        rvGroup.setAdapter(groupAdapter);
        groupAdapter.setOnGroupEnterItemClickListener(new ProductGroupAdapter.OnGroupEnterItemClickListener() {
            @Override
            public void onEnterClick(int pos) {
                // Joining an existing group opens the sheet with that group's order id, pintuan
                // type 3 and button style 2, so it shows the group price.
                showBottomDialog(pintuanListBeans.get(pos).getPintuan_order_id(), 3, 2);
            }
        });

    }

    private void initDetail(int storeGoodsId) {
        // Starts a fresh copy of this activity with type 1 and the new goods id, then finishes
        // this one, so every field, list and dialog starts from scratch instead of being patched.
        startActivity(new Intent(GroupDetailActivity.this, GroupDetailActivity.class).putExtra("type", 1).putExtra("goodsId", storeGoodsId));
        finish();
    }

    @Override
    public void initData() {
        // Loading the page is just the one detail request; everything else is filled from its
        // response.
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        // Asynchronous Retrofit call; on Android its callbacks are delivered on the main thread,
        // which is why they can touch views directly.
        GetDataFromServer.getInstance(GroupDetailActivity.this).getService().getStoreGoodDetail(storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body, as Retrofit gives for non-2xx replies, leaves the page as it is
                // without any message.
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The fastjson body is turned back into a string and reparsed with Gson into the
                // typed bean.
                GroupDetailBean groupDetailBean = gson.fromJson(response.body().toString(), GroupDetailBean.class);
                // Code 1 means success; any other code shows the server's msg as a toast and keeps
                // the current page.
                if (groupDetailBean.getCode() == 1) {
                    dataBean = groupDetailBean.getData();
                    // Spec data is optional; when absent, specDataBean keeps whatever it held
                    // before.
                    if (groupDetailBean.getData().getSpecData() != null){
                        specDataBean = groupDetailBean.getData().getSpecData();
                    }
                    setDetailData(groupDetailBean.getData());
                } else {
                    ToastUtil.toastForShort(GroupDetailActivity.this, groupDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GroupDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private void setDetailData(GroupDetailBean.DataBean data) {
        // Assumes the detail, its litestoregoods, shop, tag list, open-group list, recommended
        // list and cart info are all present in the response.
        detailBean = data.getDetail();
        goodId = data.getDetail().getGoods_id();
        setBannerData(data.getDetail().getLitestoregoods().getImgs_url());
        String offPrice = data.getDetail().getGoods_min_price();
        SpannableString offPriceSp = new SpannableString("¥" + offPrice);
        // The span starts at index 1, so the "¥" keeps its normal size while the digits are
        // enlarged 1.85 times, e.g. in "¥12.50" only "12.50" grows.
        offPriceSp.setSpan(new RelativeSizeSpan(1.85f), 1, offPriceSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(offPriceSp);
        tvOldPrice.setText("¥" + data.getDetail().getGoods_max_line_price());
        // OR-ing the flag adds strike-through while keeping the paint's other flags such as
        // anti-aliasing.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(data.getDetail().getLitestoregoods().getGoods_name());
        tvStoreStock.setText("库存：" + data.getDetail().getLitestoregoods().getTotal_stock_num());
        tvStoreSales.setText("已售：" + data.getDetail().getStore_goods_sales());

        // Any nonzero collection flag shows the filled icon; 0 shows the outline icon.
        if (data.getDetail().getIs_collection() != 0) {
            Drawable topDrawable = getResources().getDrawable(R.drawable.icon_collected);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        } else {
            Drawable topDrawable = getResources().getDrawable(R.drawable.icon_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        }
        setShopData(data.getDetail().getShop());
        setStoreGoods(data.getShop_tuijian_list());
        // With no open groups the whole group section is hidden and the group adapter is not
        // refreshed.
        if (data.getPintuanList().size() == 0) {
            clGroup.setVisibility(View.GONE);
        } else {
            clGroup.setVisibility(View.VISIBLE);
            setGroupData(data.getPintuanList());
        }
        setWebDetailData(data.getDetail().getLitestoregoods().getContent());
        // Cart badge: 0 hides it, 7 shows "7", and anything above 99, e.g. 150, shows "99+".
        if (data.getCart_info().getCart_total_num() == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (data.getCart_info().getCart_total_num() > 99) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(data.getCart_info().getCart_total_num() + "");
            }
        }
        // The solo-buy button shows the minimum line price and the group button the minimum price;
        // the newline puts the label under the price.
        tvNowBuy.setText("¥" + data.getDetail().getGoods_min_line_price() + "\n单独购买");
        tvGroupBuy.setText("¥" + data.getDetail().getGoods_min_price() + "\n发起拼团");
        StringBuilder tags = new StringBuilder();
        // Tag names are joined with "•" and no trailing separator, e.g. A, B, C becomes "A•B•C";
        // an empty list gives an empty string.
        for (int i = 0; i < data.getDetail().getLitestoregoods().getTagsList().size(); i++) {
            if (i < data.getDetail().getLitestoregoods().getTagsList().size() - 1) {
                tags.append(data.getDetail().getLitestoregoods().getTagsList().get(i).getTags_name() + "•");
            } else {
                tags.append(data.getDetail().getLitestoregoods().getTagsList().get(i).getTags_name());
            }
        }
        tvFormat.setText(tags.toString());

        // Keeps the same tags for the guarantee dialog opened from tvFormat.
        setTagData(data.getDetail().getLitestoregoods().getTagsList());
    }

    private void setWebDetailData(String content) {
        // JavaScript must be on for the injected image-click script; wide viewport with overview
        // mode fits the page width to the view.
        webDetail.getSettings().setJavaScriptEnabled(true);
        webDetail.getSettings().setBlockNetworkImage(false);
        webDetail.getSettings().setUseWideViewPort(true);
        webDetail.getSettings().setLoadWithOverviewMode(true);
        // WebViewutils.getHtmlData wraps the raw content into the HTML page that gets loaded.
        String videoData = WebViewutils.getHtmlData(GroupDetailActivity.this, content);

        //加载需要显示的网页
        webDetail.loadDataWithBaseURL(null, "" + videoData, "text/html", "utf-8", null);

        // Empty content still loads the wrapped page, but no image-click bridge or page-finished
        // hook is set up.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Image URLs are pulled from the raw HTML and copied into an ArrayList because Intent
        // extras need an ArrayList; their order defines the position passed back by the page
        // script.
        List<String> urlList = Arrays.asList(CommonUtils.returnImageUrlsFromHtml(content));
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.addAll(urlList);
        // 添加点击图片放大支持

        webDetail.addJavascriptInterface(new ImageJavascriptInterface(this, imgUrlList), method);

        // 添加图片点击js函数
        webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load so the click hooks are injected into the loaded
                // document and call back through the interface named by method.
                CommonUtils.setWebImageClick(view, method);
            }
        });

    }


    /**
     * Bridge object exposed to the page script; it keeps the image list it was created with and
     * opens the large-image viewer from it.
     */
    public class ImageJavascriptInterface {
        private Context context;

        private ArrayList<String> imageUrls;

        public ImageJavascriptInterface(Context c, ArrayList<String> imageUrls) {
            this.context = c;
            this.imageUrls = imageUrls;
        }

        @JavascriptInterface
        public void openImage(String img, int pos) {
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imageUrls);
            intent.putExtra("clickPosition", pos);
            context.startActivity(intent);
        }
    }

    private void setTagData(List<TagsListBean> tagsList) {
        // Cleared and refilled in place so the same list object stays shared.
        if (tagsListBeans != null) {
            tagsListBeans.clear();
        }
        tagsListBeans.addAll(tagsList);
    }

    private void setGroupData(List<PintuanListBean> pintuanList) {
        if (pintuanListBeans != null) {
            pintuanListBeans.clear();
        }
        if (pintuanBeans != null) {
            pintuanBeans.clear();
        }
        pintuanBeans.addAll(pintuanList);
        // The page shows at most the first two groups while pintuanBeans keeps all of them, e.g.
        // five groups give two rows here and five in the dialog.
        if (pintuanList.size() > 2) {
            for (int i = 0; i < 2; i++) {
                pintuanListBeans.add(pintuanList.get(i));
            }
        } else {
            pintuanListBeans.addAll(pintuanList);
        }
        groupAdapter.notifyDataSetChanged();
    }

    private void setStoreGoods(List<ShopTuijianListBean> shopTuijianList) {
        if (listBeans != null) {
            listBeans.clear();
        }

        // Refilled in place, so the adapter created in initView sees the new items.
        listBeans.addAll(shopTuijianList);
        adapter.notifyDataSetChanged();
    }

    private void setShopData(DetailBean.ShopBean shop) {
        // Glide refuses to start a load for a destroyed activity, so the logo is only loaded while
        // this screen is alive.
        if (!CommonUtils.isDestroy(GroupDetailActivity.this)) {
            Glide.with(GroupDetailActivity.this).load(shop.getLogo()).into(civStore);
        }
        // Shop id and name are kept in fields besides being shown.
        shopId = shop.getId();
        storeName = shop.getName();
        tvStoreName.setText(shop.getName());
        tvCredit.setText("信用分" + shop.getCredit_score());
    }

    private void setBannerData(List<String> imgsUrl) {
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList.addAll(imgsUrl);
        // Loader and images must be set before start, which builds the pages.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.start();
        // With several images the banner's own listener passes the tapped page index; with zero or
        // one image a plain view click listener always opens at index 0.
        if (bannerList.size() > 1){
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The list is copied at click time into an ArrayList for the extra, so it
                    // reflects the bannerList at that moment.
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.addAll(bannerList);
                    Intent intent = new Intent(GroupDetailActivity.this, BigImgActivity.class);
                    intent.putStringArrayListExtra("imgData",imgList);
                    intent.putExtra("clickPosition",position);
                    startActivity(intent);
                }
            });
        }else {
            banner.setOnClickListener(v -> {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.addAll(bannerList);
                Intent intent = new Intent(GroupDetailActivity.this, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData",imgList);
                intent.putExtra("clickPosition",0);
                startActivity(intent);
            });
        }
    }

    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Sets the URI first, then loads with Glide only on the main thread and while the
            // activity is alive; the context passed in must be an Activity for the cast to work.
            imageView.setImageURI(Uri.parse((String) path));
            if (!CommonUtils.isDestroy((Activity) context)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.with(context).load(path).into(imageView);
                }
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Single ButterKnife handler for the top bar, shop, service, cart and buy buttons, dispatched
     * by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvCollect, R.id.tvFormat, R.id.tvShare, R.id.tvGroupMore, R.id.tvEnter, R.id.tvService, R.id.tvCart, R.id.tvNowBuy, R.id.tvGroupBuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Clears the customer-service SDK's user info before leaving, as onBackPressed
                // also does.
                Unicorn.setUserInfo(null);
                finish();
                break;
            case R.id.tvCart:
                // Type 1 just finishes, type 2 also posts SendFinishEvent(2) first, any other type
                // stays open; SendToTradeEvent(2) is posted in every case.
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    EventBus.getDefault().post(new SendFinishEvent(2));
                    finish();
                }
                EventBus.getDefault().post(new SendToTradeEvent(2));
                break;
            case R.id.tvCollect:
                // An empty auth token shows the login dialog and stops here; collect, share,
                // service and the group button all use this same gate.
                if (TextUtils.isEmpty(MyApplication.Authori)){
                    CommonUtils.showLoginDialog(GroupDetailActivity.this);
                    return;
                }
                getCollect();
                break;
            case R.id.tvShare:
                if (TextUtils.isEmpty(MyApplication.Authori)){
                    CommonUtils.showLoginDialog(GroupDetailActivity.this);
                    return;
                }
                getShareUrl();
                break;
            case R.id.tvEnter:
                // Before the detail has loaded, the shop button does nothing.
                if (dataBean == null) {
                    break;
                }
                startActivity(new Intent(GroupDetailActivity.this, MyStoreActivity.class).putExtra("shopId", dataBean.getDetail().getShop_id()));
                break;
            case R.id.tvService:
                if (TextUtils.isEmpty(MyApplication.Authori)){
                    CommonUtils.showLoginDialog(GroupDetailActivity.this);
                    return;
                }
                startActivity(new Intent(GroupDetailActivity.this, WebChatActivity.class));
                break;
            case R.id.tvNowBuy:
                // Solo purchase: pintuan type 1 with button style 1, which hides the
                // struck-through price.
                showBottomDialog("", 1, 1);
                break;
            case R.id.tvGroupBuy:
                // Starting a new group: pintuan type 2 with button style 2, no group order id.
                showBottomDialog("", 2, 2);
                break;
            case R.id.tvFormat:
                showTagDialog();
                break;
            case R.id.tvGroupMore:
                showGroupDialog();
                break;
            default:
                break;
        }
    }

    private void getServiceChat() {
        // Builds a consult source carrying a product card, applies the UI customization, sets the
        // user info and opens the service screen only after setUserInfo succeeds; failures and
        // exceptions do nothing.
        ConsultSource source = new ConsultSource(null, "商城客服", null);
        source.productDetail = getProductDetail();
        CommonCache.ysfOptions.uiCustomization = uiCustomization();
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        // The user data is sent as a JSON array string of key/value entries.
        userInfo.data = userInfoData(userName, mobile, avatar).toJSONString();

        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Unicorn.openServiceActivity(GroupDetailActivity.this, "商城客服", source);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Returns a three-entry array for real name, mobile and avatar, none hidden and none indexed.
     */
    public JSONArray userInfoData(String realName, String mobileNumber, String avatar) {


        JSONArray data = new JSONArray();
        data.add(userInfoDataItem("real_name", realName, false, -1));
        data.add(userInfoDataItem("mobile_phone", mobileNumber, false, -1));
        data.add(userInfoDataItem("avatar", avatar, false, -1));

        return data;
    }

    /**
     * Optional fields are left out rather than written with defaults, e.g. ("mobile_phone", "x",
     * false, -1) gives only {"key":"mobile_phone","value":"x"}.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index) {
        JSONObject content = new JSONObject();
        content.put("key", key);
        content.put("value", value);
        if (hidden) {
            content.put("hidden", true);
        }
        if (index >= 0) {
            content.put("index", index);
        }
        return content;

    }

    private UICustomization uiCustomization() {
        // Lazily creates the customization object inside the shared CommonCache options, so
        // setting rightAvatar here changes the global options, not a local copy.
        if (CommonCache.ysfOptions.uiCustomization == null) {
            CommonCache.ysfOptions.uiCustomization = new UICustomization();
        }
        UICustomization uiCustomization = CommonCache.ysfOptions.uiCustomization;
        uiCustomization.rightAvatar = avatar;
        return uiCustomization;
    }

    private ProductDetail getProductDetail() {
        // Needs detailBean from a finished detail request; title and description both use the
        // goods name, and the goods id is the store goods id as a string.
        return new ProductDetail.Builder()
                .setTitle(detailBean.getLitestoregoods().getGoods_name())
                .setDesc(detailBean.getLitestoregoods().getGoods_name())
                .setPicture(detailBean.getLitestoregoods().getImage())
                .setShow(1)
                .setExt("发送")
                .setSendByUser(true)
                .setCardType(0)
                .setGoodsId("" + storeGoodsId)
                .build();
    }

    private void showTagDialog() {
        // The tag dialog lists tagsListBeans, which only has content after setDetailData has run.
        Dialog tagDialog = new Dialog(GroupDetailActivity.this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.dialog_goods_guarantee, null);
        ImageView ivClose = inflate.findViewById(R.id.ivClose);
        RecyclerView rvGuarantee = inflate.findViewById(R.id.rvGuarantee);
        TextView tvKnow = inflate.findViewById(R.id.tvKnow);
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
        GroupTagAdapter adapter = new GroupTagAdapter(GroupDetailActivity.this, tagsListBeans);
        rvGuarantee.setLayoutManager(new LinearLayoutManager(GroupDetailActivity.this));
        rvGuarantee.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tagDialog.setContentView(inflate);
        // Layout params exist only after setContentView has attached the view inflated with a null
        // root; then the width is forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        tagDialog.getWindow().setGravity(Gravity.BOTTOM);
        tagDialog.setCanceledOnTouchOutside(true);
        tagDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tagDialog.show();
    }

    private void getShareUrl() {
        // Asks the server for the share data of this store goods id; a null body or failure does
        // nothing.
        GetDataFromServer.getInstance(GroupDetailActivity.this).getService().getShareUrl(
                storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(response.body().toString(), ShareBean.class);
                if (shareBean.getCode() == 1) {
                    // Stores every share value in fields before opening the link dialog, because
                    // the platform share started later reads them from there.
                    shareUrls = shareBean.getData().getShare_url();
                    command = shareBean.getData().getKouling();
                    name = shareBean.getData().getGoods_name();
                    image = shareBean.getData().getImage();
                    sharePrice = shareBean.getData().getGood_min_price();
                    showLinkDialog(shareUrls, command);
                } else {
                    ToastUtil.toastForShort(GroupDetailActivity.this, shareBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void showLinkDialog(String url, String command) {
        // Offers two share routes: a link shared through a platform, or the command text copied to
        // the clipboard.
        linkDialog = new Dialog(GroupDetailActivity.this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.dialog_bottom_share, null);
        LinearLayout llLink = inflate.findViewById(R.id.llLink);
        LinearLayout llCommand = inflate.findViewById(R.id.llCommand);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        llLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the platform picker first, then closes this dialog.
                showShareDialog();
                linkDialog.dismiss();
            }
        });

        llCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the command text on the system clipboard as plain text and confirms with a
                // toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //将口令复制到系统剪贴板
                cmb.setPrimaryClip(ClipData.newPlainText("mine", command));
                ToastUtil.toastForShort(GroupDetailActivity.this, "复制成功");
                linkDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkDialog.dismiss();
            }
        });
        linkDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        linkDialog.getWindow().setGravity(Gravity.BOTTOM);
        linkDialog.setCanceledOnTouchOutside(true);
        linkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        linkDialog.show();
    }

    private void showShareDialog() {
        shareDialog = new Dialog(GroupDetailActivity.this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.share_dialog, null);
        TextView wxshare = inflate.findViewById(R.id.tv_share_wx);
        TextView wxCircleshare = inflate.findViewById(R.id.tv_share_circle);
        TextView qqshare = inflate.findViewById(R.id.tv_share_qq);
        TextView qzoneshare = inflate.findViewById(R.id.tv_share_qzone);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        // All four platform buttons share one listener that picks the platform from the view id.
        wxshare.setOnClickListener(listener);
        wxCircleshare.setOnClickListener(listener);
        qqshare.setOnClickListener(listener);
        qzoneshare.setOnClickListener(listener);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.show();
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A tap on an unlisted view keeps the previously chosen platform and still shares.
            switch (v.getId()) {
                case R.id.tv_share_circle://朋友圈
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.tv_share_wx://微信好友
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.tv_share_qq://QQ好友
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;
                case R.id.tv_share_qzone://QQ空间
                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;
            }
            startShare();
        }
    };

    private void startShare() {
        // Builds a web card from the stored share fields: link, thumbnail, goods name as title and
        // "¥" plus the share price as description.
        ShareAction shareAction = new ShareAction(GroupDetailActivity.this);
        String url = shareUrls;
        UMWeb umWeb = new UMWeb(url);  //实例UMWeb对象
        umWeb.setThumb(new UMImage(GroupDetailActivity.this, image));  //UMWeb分享的图标
        umWeb.setTitle(name);//标题
        umWeb.setDescription("¥"+sharePrice);  //描述
        shareAction.withMedia(umWeb);
        shareAction.setCallback(umShareListener); //分享结果回调
        shareAction.setPlatform(mShare_meidia).share();
        // The picker closes right after the share is handed to the share SDK; the result callbacks
        // do not change the screen.
        shareDialog.dismiss();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    private void getCollect() {
        // Sends a toggle request; the server's reply says which state the goods ended in.
        GetDataFromServer.getInstance(GroupDetailActivity.this).getService().getCollect(storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body is read as not logged in.
                if (response.body() == null) {
                    ToastUtil.toastForShort(GroupDetailActivity.this, "请登录");
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    // The server's msg is shown for both success and failure.
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(GroupDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(GroupDetailActivity.this, jsonObject.optString("msg"));
                        // On success, status 0 sets the outline icon and 1 the filled icon; any
                        // other value leaves the icon unchanged.
                        int status = jsonObject.optJSONObject("data").optInt("status");
                        switch (status) {
                            case 0://未收藏 取消收藏
                                Drawable topDrawable = getResources().getDrawable(R.drawable.icon_collect);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                                break;
                            case 1://收藏
                                Drawable topDrawables = getResources().getDrawable(R.drawable.icon_collected);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, topDrawables, null, null);
                                break;
                            default:
                                break;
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

    private void showGroupDialog() {
        // Unlike the other dialogs, the full group list is centred instead of pinned to the
        // bottom.
        Dialog centerDialog = new Dialog(GroupDetailActivity.this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.dialog_group_center, null);
        ImageView ivClose = inflate.findViewById(R.id.ivClose);
        RecyclerView rvRecord = inflate.findViewById(R.id.rvRecord);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        // A separate adapter over the full list, so joining uses indexes into pintuanBeans, not
        // into the two-row page list.
        ProductGroupAdapter adapter = new ProductGroupAdapter(GroupDetailActivity.this, pintuanBeans);
        rvRecord.setLayoutManager(new LinearLayoutManager(GroupDetailActivity.this));
        rvRecord.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnGroupEnterItemClickListener(new ProductGroupAdapter.OnGroupEnterItemClickListener() {
            @Override
            public void onEnterClick(int pos) {
                showBottomDialog(pintuanBeans.get(pos).getPintuan_order_id(), 3, 2);
            }
        });
        centerDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.setCanceledOnTouchOutside(true);
        centerDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        centerDialog.show();
    }

    private void showBottomDialog(String pintuan_order_id, int pintuan_type, int button) {
        // Nothing opens until the first detail response has set dataBean.
        if (dataBean == null) {
            return;
        }
        // A new dialog and new view bindings each time; the fields then point at this sheet.
        bottomDialog = new Dialog(GroupDetailActivity.this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.dialog_group_size_select, null);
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
        tvGroup = inflate.findViewById(R.id.tvGroup);
        bottomDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tvNormName.setText(dataBean.getDetail().getLitestoregoods().getGoods_name());
        // Button style 1 hides the struck-through old price, style 2 shows it.
        switch (button) {
            case 1:
                tvNormOld.setVisibility(View.GONE);
                break;
            case 2:
                tvNormOld.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Spec type "20" goes through the spec attribute picker; any other type uses the first
        // spec entry and hides the spec label.
        if (dataBean.getDetail().getLitestoregoods().getSpec_type().equals("20")) {
            if (!CommonUtils.isDestroy(GroupDetailActivity.this)) {
                Glide.with(GroupDetailActivity.this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            // Style 1 shows the minimum line price, style 2 the minimum group price; any other
            // style leaves the price after "¥" empty.
            String groupPirce = "";
            switch (button) {
                case 1:
                    groupPirce = dataBean.getDetail().getGoods_min_line_price();
                    break;
                case 2:
                    groupPirce = dataBean.getDetail().getGoods_min_price();
                    break;
                default:
                    break;
            }
            SpannableString groupPriceSp = new SpannableString("¥" + groupPirce);
            groupPriceSp.setSpan(new RelativeSizeSpan(1.85f), 1, groupPriceSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(groupPriceSp);
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Refilled from the current response's spec attributes; the element objects are shared
            // with dataBean's spec data, so status changes made here are what updateText reads
            // through specDataBean when both came from the same response and what clearSpecChoice
            // resets.
            specAttrBeans.clear();
            specAttrBeans.addAll(dataBean.getSpecData().getSpec_attr());
            rvSelectType.setLayoutManager(new LinearLayoutManager(GroupDetailActivity.this));
            selectAdapter = new SpaceGroupAdapter(GroupDetailActivity.this, specAttrBeans);
            rvSelectType.setAdapter(selectAdapter);
            selectAdapter.notifyDataSetChanged();
            selectAdapter.setOnSpaceItemClickListener(new SpaceGroupAdapter.OnSpaceItemClickListener() {
                @Override
                public void onSpaceItemClick(SpecItemsBean specItemsBean, int parentPos, int itemPos) {
                    // Status "0" means chosen and "1" means selectable; any other status ignores
                    // the tap.
                    switch (specItemsBean.getStatus()) {
                        case "0"://已选中 取消选中
                            specAttrBeans.get(parentPos).getSpec_items().get(itemPos).setStatus("1");
                            specAttrBeans.get(parentPos).setChooseNum(false);
                            updateText(button);
                            selectAdapter.notifyDataSetChanged();
                            break;
                        case "1"://可选 选中该项，同组其他项变可选
                            // Keeps one choice per group: with X chosen, tapping Y first marks
                            // every item in the group "1", then marks Y "0".
                            for (int j = 0; j < specAttrBeans.get(parentPos).getSpec_items().size(); j++) {
                                specAttrBeans.get(parentPos).getSpec_items().get(j).setStatus("1");
                            }
                            specAttrBeans.get(parentPos).getSpec_items().get(itemPos).setStatus("0");
                            specAttrBeans.get(parentPos).setChooseNum(true);
                            updateText(button);
                            selectAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Without the multi-spec picker, the prices come from the first spec entry, so that
            // list must not be empty.
            if (!CommonUtils.isDestroy(GroupDetailActivity.this)) {
                Glide.with(GroupDetailActivity.this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            String groupPirce = "";
            switch (button) {
                case 1:
                    groupPirce = dataBean.getDetail().getLitestoregoods().getSpec().get(0).getLine_price();
                    break;
                case 2:
                    groupPirce = dataBean.getDetail().getLitestoregoods().getSpec().get(0).getGoods_price();
                    break;
                default:
                    break;
            }
            SpannableString groupPriceSp = new SpannableString("¥" + groupPirce);
            groupPriceSp.setSpan(new RelativeSizeSpan(1.85f), 1, groupPriceSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(groupPriceSp);
            tvNormOld.setText("¥" + dataBean.getDetail().getLitestoregoods().getSpec().get(0).getLine_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvNorm.setVisibility(View.GONE);
        }

        // Closing unpicks the spec attributes and clears the chosen sku id, then reloads the
        // detail, so every item's selection status starts fresh next time.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (dataBean.getSpecData()!=null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail();
            }
        });
        tvNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the goods has spec data, the quantity can only change after a full spec
                // choice.
                String num = etNumber.getText().toString().trim();
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GroupDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                // Empty text counts as 0, e.g. "3" becomes "2", while "1" or empty only shows a
                // toast, so the quantity never drops below 1.
                int value = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
                if (value > 1) {
                    --value;
                    etNumber.setText(value + "");
                } else {
                    ToastUtil.toastForShort(GroupDetailActivity.this, "数量不能在减少了");
                }
            }
        });

        tvNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNumber.getText().toString().trim();
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GroupDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                int value = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
                // The quantity stops at 999999; "41" becomes "42".
                if (value < 999999) {
                    ++value;
                    etNumber.setText(value + "");
                } else {
                    ToastUtil.toastForShort(GroupDetailActivity.this, "数量不能再增加了");
                }
            }
        });

        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group button needs login and, when the goods has spec data, a complete sku
                // choice.
                if (TextUtils.isEmpty(MyApplication.Authori)){
                    CommonUtils.showLoginDialog(GroupDetailActivity.this);
                    return;
                }
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GroupDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    ToastUtil.toastForShort(GroupDetailActivity.this, "请先登录");
                    return;
                }
                // The order map is built inside getGroupOrderData before it returns, so resetting
                // id afterwards does not change the sku id sent; the sheet then resets and the
                // detail is fetched again.
                getGroupOrderData(pintuan_type, pintuan_order_id);
                bottomDialog.dismiss();
                if (dataBean.getSpecData()!=null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail();
            }
        });
    }

    /**
     * Marks every attribute as unchosen and every item as selectable, the state a fresh sheet
     * expects.
     */
    private void clearSpecChoice() {
        for (SpecAttrBean attr : dataBean.getSpecData().getSpec_attr()) {
            attr.setChooseNum(false);
            for (SpecItemsBean item : attr.getSpec_items()) {
                item.setStatus("1");
            }
        }
    }

    private void getGroupOrderData(int pintuan_type, String pintuan_order_id) {
        // Request keys: store goods id, goods id, quantity, sku id, pintuan type and the group
        // order id, which is empty for solo buy or a new group.
        HashMap<String, Object> map = new HashMap<>();
        map.put("manystore_goods_id", storeGoodsId);
        map.put("goods_id", goodId);
        map.put("goods_num", 1);
        map.put("goods_sku_id", id);
        map.put("pintuan_type", pintuan_type);
        map.put("pintuan_order_id", pintuan_order_id);
        GetDataFromServer.getInstance(GroupDetailActivity.this).getService().getBuyOrder(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    // Code 1 opens the group order screen with the same ids and the pintuan type
                    // as status; other codes show the server's msg.
                    if (jsonObject.optInt("code") == 1) {
                        startActivity(new Intent(GroupDetailActivity.this, GroupOrderActivity.class)
                                .putExtra("status", pintuan_type).putExtra("pintuan_order_id", pintuan_order_id)
                                .putExtra("store_goods_id", storeGoodsId).putExtra("goods_id", goodId).putExtra("skuId", id));
                    } else {
                        ToastUtil.toastForShort(GroupDetailActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GroupDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Rebuilds the spec label, the sku id field and the price display from the current statuses;
     * the argument is the sheet's button style, 1 or 2.
     */
    private void updateText(int pintuan_type) {
        tvNorm.setText("");
        String name = "";
        boolean missing = false;
        // Walks the groups in order, e.g. groups colour (Red, item 12) and size (L, item 34) both
        // chosen give name "Red,L" and id "12_34".
        for (int i = 0; i < specDataBean.getSpec_attr().size(); i++) {
            if (specDataBean.getSpec_attr().get(i).isChooseNum()) {
                if (name.equals("")) {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            name = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id() + "";
                        }
                    }
                } else {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            name = name + "," + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id = id + "_" + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id();
                        }
                    }
                }
            } else {
                // A group with nothing chosen leaves the sku id empty after the loop.
                missing = true;
            }
        }
        // Any unchosen group clears the sku id while the partial name is kept, so the label still
        // shows but no price row can match.
        if (missing) {
            id = "";
        }
        if (!name.equals("")) {
            tvNorm.setText("已选:" + name);
            // Looks for the spec row whose sku id equals the joined id and takes its prices and
            // image from that row.
            for (int j = 0; j < specDataBean.getSpec_list().size(); j++) {
                if (!id.equals("")) {
                    if (id.equals(specDataBean.getSpec_list().get(j).getSpec_sku_id())) {
                        String groupPirce = specDataBean.getSpec_list().get(j).getForm().getGoods_price();
                        String oldPirce =specDataBean.getSpec_list().get(j).getForm().getLine_price();
                        // Style 1 shows the row's line price and style 2 its goods price, both
                        // with the enlarged span.
                        switch (pintuan_type) {
                            case 1:
                                SpannableString groupPriceSp = new SpannableString("¥" + oldPirce);
                                groupPriceSp.setSpan(new RelativeSizeSpan(1.85f), 1, groupPriceSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvNormPrice.setText(groupPriceSp);
                                break;
                            case 2:
                                SpannableString priceSp = new SpannableString("¥" + groupPirce);
                                priceSp.setSpan(new RelativeSizeSpan(1.85f), 1, priceSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvNormPrice.setText(priceSp);
                                break;
                            default:
                                break;
                        }
                        tvNormOld.setText("¥" + specDataBean.getSpec_list().get(j).getForm().getLine_price());
                        tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The sheet image only changes when the matched row has its own image.
                        if (!TextUtils.isEmpty(specDataBean.getSpec_list().get(j).getForm().getImgshow())) {
                            if (!CommonUtils.isDestroy(GroupDetailActivity.this)) {
                                Glide.with(GroupDetailActivity.this).load(specDataBean.getSpec_list().get(j).getForm().getImgshow()).into(imageView);
                            }
                        }
                    }
                }
            }
        } else {
            // With nothing selected, the dialog falls back to the goods-level minimum price for the
            // button and the max line price, without the enlarged price span.
            tvNormPrice.setText("¥" + (pintuan_type == 1 ? dataBean.getDetail().getGoods_min_line_price() : dataBean.getDetail().getGoods_min_price()));
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Relies on initView having created groupAdapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The open groups' countdowns run until their adapter cancels them.
        groupAdapter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the customer-service user info when leaving by the back key, as the back arrow
        // does.
        super.onBackPressed();
        finish();
        Unicorn.setUserInfo(null);
    }
}
