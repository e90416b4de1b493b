/*
 * Shows one store product and lets the user favorite, share, add it to the cart or buy it. The
 * product is keyed by storeGoodsId from the launching intent. initData starts two independent
 * requests: one for the detail and one for the share data. A successful detail reply is kept in
 * dataBean and specDataBean and is drawn onto the banner, prices, tags, shop block, recommended
 * grid, HTML description and cart badge. The size-select bottom dialog reads dataBean and builds
 * the SKU id in the id field through updateText. Add and buy then use that id, clear the choice
 * and reload the detail. EventBus registration opens in intiLayout and closes in onDestroy, and
 * SendFinishEvent lets one detail screen close the others.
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
import android.util.DisplayMetrics;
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
import com.alvanix.shop.event.SendDataEvent;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.BigImgActivity;
import com.alvanix.shop.ui.home.adapter.GuaranteeAdapter;
import com.alvanix.shop.ui.home.adapter.RecommendAdapter;
import com.alvanix.shop.ui.home.adapter.SpaceSelectAdapter;
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;
import com.alvanix.shop.ui.home.bean.ShareBean;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.mine.activity.WebChatActivity;
import com.alvanix.shop.utils.CommonCache;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;
import com.alvanix.shop.weight.RefreshDialog;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subscribes to EventBus for its whole life. Most click handlers and dialogs read dataBean, so
 * they depend on a detail reply having arrived first.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivBack)
    ImageView ivBack;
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
    /**
     * Picture in the size-select dialog. It is re-found each time showBottomDialog inflates a new
     * layout, and updateText loads the chosen SKU's image into it.
     */
    private RoundImageView imageView;
    /**
     * Reused backing list for the banner. setBannerData clears and refills it in place, and the
     * click handlers copy it into a new ArrayList for the viewer intent.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Key for the detail, share, favorite and add-cart requests. It comes from the "id" extra, and
     * a recommended-item click overwrites it just before relaunching.
     */
    private int storeGoodsId;
    /**
     * goods_id from the latest detail reply. It is sent with add-cart and handed to the order
     * screen next to storeGoodsId.
     */
    private int goodId;
    private Dialog bottomDialog;//底部dialog
    /**
     * These dialog views stay null until showBottomDialog first runs. updateText writes to tvNorm,
     * tvNormPrice and tvNormOld, so it must only run while that dialog's views are bound.
     */
    private TextView tvNormName;
    private TextView tvNorm;
    private TextView tvNormPrice;
    private TextView tvNormOld;
    private TextView tvNumSubtract;
    private TextView tvNumAdd;
    /**
     * Holds the quantity as text. The plus and minus buttons parse it as an int, and it is sent on
     * as a trimmed string to add-cart and to the order screen.
     */
    private TextView etNumber;
    private TextView tvNormAdd;
    private TextView tvNormBuy;
    private ImageView ivClose;
    @BindView(R.id.tvFormat)
    TextView tvFormat;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;
    @BindView(R.id.tvCredit)
    TextView tvCredit;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.rvStoreGoods)
    RecyclerView rvStoreGoods;
    /**
     * Shared by reference with recommendAdapter, so setStoreGoods must change it in place (clear
     * plus addAll) rather than replace it, or the grid would keep the old items.
     */
    private List<GoodsDetailBean.DataBean.ShopTuijianListBean> listBeans = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.tvAddCart)
    TextView tvAddCart;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvCart)
    TextView tvCart;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    /**
     * Launch mode from the "type" extra. tvCart acts on 1 and 2, and initDetail always relaunches
     * with 1.
     */
    private int type;
    private RecyclerView rvSelectType;
    /**
     * Adapter list for the spec dialog. It holds the same SpecAttrBean objects as specDataBean, so
     * status changes made through it are what updateText later reads.
     */
    private List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans = new ArrayList<>();
    private SpaceSelectAdapter selectAdapter;
    /**
     * SKU id for the current spec choice. updateText builds it from chosen item ids joined by "_",
     * for example "3_7". It is empty while any attribute is unchosen and is reset to "" after
     * close, add and buy. It is sent to the server and the order screen as skuId.
     */
    String id = "";
    /**
     * Set only when a detail reply carries spec data, so a reply without it leaves any earlier
     * value in place. updateText reads attributes and the SKU price list from here.
     */
    private GoodsDetailBean.DataBean.SpecDataBean specDataBean;
    /**
     * Read from preferences with "" as default. Together with sign, the value "20" switches every
     * displayed price to the cost-price fields.
     */
    private String shopType = "";
    /**
     * Product sign from litestoregoods. It takes part in the price rule and is forwarded to
     * GoodsOrderActivity.
     */
    private String sign;
    /**
     * Payload of the latest successful detail reply. Dialog builders, the shop button and
     * clearSpecChoice all read from it.
     */
    private GoodsDetailBean.DataBean dataBean;
    private int shopId;
    private String storeName = "";
    private String userId;
    private String avatar;
    private String userName;
    private String mobile;
    @BindView(R.id.tvCollect)
    TextView tvCollect;

    /**
     * Detail part of the latest reply. The local variable of the same name inside getGoodsDetail
     * is the whole response and a different type.
     */
    private GoodsDetailBean.DataBean.DetailBean detailBean;
    @BindView(R.id.webDetail)
    WebView webDetail;
    /**
     * Name under which ImageJavascriptInterface is exposed to the page script. The same name is
     * passed to CommonUtils.setWebImageClick after each page load so the injected click code can
     * call it.
     */
    public final static String JSCALLJAVA = "jsCallJavaObj";
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvShare)
    TextView tvShare;
    /**
     * name, image, sharePrice, shareUrls and command are filled only by a successful getShareUrl
     * reply. Before that, name and image are null and the others are "".
     */
    private String name;
    private String image;
    private String sharePrice = "";
    private String shareUrls = "";
    private String command = "";
    private Dialog shareDialog;
    /**
     * Target of the next share. It defaults to SHARE_MEDIA.WEIXIN and is overwritten by the
     * platform buttons in listener just before startShare.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;
    private Dialog linkDialog;
    /**
     * List shown by the guarantee dialog. It is refilled in place from the tags of each detail
     * reply.
     */
    private List<GoodsDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean> tagsListBeans = new ArrayList<>();
    /**
     * Loading indicator. getGoodsDetail shows it, and both the response and failure paths hide it.
     */
    private RefreshDialog dialog;

    @Override
    public int intiLayout() {
        // Registration happens here, before the layout is set. onDestroy does the matching
        // unregister.
        EventBus.getDefault().register(this);
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        dialog = new RefreshDialog(this);
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing "type" or "id" reads as 0 through Bundle.getInt.
        type = getIntent().getExtras().getInt("type");
        storeGoodsId = getIntent().getExtras().getInt("id");
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");

        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        userName = (String) SharedPreferencesUtil.get(this, "userName", "");
        avatar = (String) SharedPreferencesUtil.get(this, "avatar", "");
        mobile = (String) SharedPreferencesUtil.get(this, "mobile", "");
        recommendAdapter = new RecommendAdapter(this, listBeans);
        // Recommended goods are laid out three per row. The adapter reads the shared listBeans
        // list.
        rvStoreGoods.setLayoutManager(new GridLayoutManager(this, 3));
        rvStoreGoods.setAdapter(recommendAdapter);
        // Tapping a recommended item replaces storeGoodsId and reopens this screen for it, rather
        // than reloading in place.
        recommendAdapter.setOnStoreItemClickListener(new RecommendAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreClick(int pos) {
                storeGoodsId = listBeans.get(pos).getManystore_goods_id();
                initDetail(storeGoodsId);
            }
        });

    }

    /**
     * Starts a fresh instance with type 1 and finishes this one, so browsing recommendations does
     * not stack detail screens. The new instance reads the passed id through its own initView.
     */
    private void initDetail(int id) {
        Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }

    /**
     * Every registered instance receives this event, including the one that posted it from the
     * tvCart handler, so all open detail screens close together when type is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The detail and share requests run in parallel with no ordering between them. A share tap
        // before the share reply arrives uses the empty defaults.
        getGoodsDetail(1);
        getShareUrl();
    }

    /**
     * index is passed through to setDetailData, where 2 hides the loading indicator a second time.
     * The shown callers pass 1.
     */
    private void getGoodsDetail(int index) {
        dialog.showLoading();
        GetDataFromServer.getInstance(this).getService().getStoreGoodDetail(storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dialog.hideLoading();
                // A null body, which Retrofit gives for non-2xx replies, returns without a toast
                // and leaves the page as it was.
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                GoodsDetailBean detailBean = gson.fromJson(response.body().toString(), GoodsDetailBean.class);
                // code 1 means success. Any other code shows the server's msg and keeps the
                // previous dataBean.
                if (detailBean.getCode() == 1) {
                    dataBean = detailBean.getData();
                    if (detailBean.getData().getSpecData() != null) {
                        specDataBean = detailBean.getData().getSpecData();
                    }
                    setDetailData(detailBean.getData(), index);
                } else {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, detailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                dialog.hideLoading();
            }
        });
    }

    /**
     * Fills the page from one reply. It assumes detail, litestoregoods, the image list, shop, the
     * recommendation list, cart_info and the tags list are all present, because each is
     * dereferenced without a check.
     */
    private void setDetailData(GoodsDetailBean.DataBean dataBean, int index) {
        detailBean = dataBean.getDetail();
        if (index == 2) {
            dialog.hideLoading();
        }
        goodId = dataBean.getDetail().getGoods_id();
        setBannerData(dataBean.getDetail().getLitestoregoods().getImgs_url());
        sign = dataBean.getDetail().getLitestoregoods().getSign();
        String norPrice = "";
        String oldPrice = "";
        // Price rule: with shopType "20" and sign "10" the big price is min cost price and the
        // struck price is min price. Otherwise the big price is min price, the struck price is max
        // line price, and the struck view is made INVISIBLE, which keeps its space in the layout.
        if (shopType.equals("20") && sign.equals("10")) {
            norPrice = dataBean.getDetail().getGoods_min_cost_price();
            oldPrice = dataBean.getDetail().getGoods_min_price();
        } else {
            norPrice = dataBean.getDetail().getGoods_min_price();
            oldPrice = dataBean.getDetail().getGoods_max_line_price();
            tvOldPrice.setVisibility(View.INVISIBLE);
        }

        SpannableString ss = new SpannableString("¥" + norPrice);
        // Scales characters from index 1 to the end by 1.85, so only the number grows and "¥"
        // keeps the base size. For "¥12.50" the span covers "12.50".
        ss.setSpan(new RelativeSizeSpan(1.85f), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(ss);
        tvOldPrice.setText("¥" + oldPrice);
        // ORs the strike-through bit into the existing paint flags, so antialiasing and other
        // flags stay set.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(dataBean.getDetail().getLitestoregoods().getGoods_name());
        tvStoreStock.setText("库存：" + dataBean.getDetail().getLitestoregoods().getTotal_stock_num());
        tvStoreSales.setText("已售：" + dataBean.getDetail().getStore_goods_sales());
        // Any nonzero is_collection shows the filled icon. Only 0 shows the outline icon.
        if (dataBean.getDetail().getIs_collection() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_collected);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        setShopData(dataBean.getDetail().getShop());
        setStoreGoods(dataBean.getShop_tuijian_list());
        setWebDetailData(dataBean.getDetail().getLitestoregoods().getContent());
        // Badge rule: 0 hides it, 1 to 99 shows the number, and anything above shows "99+". For
        // example, 150 gives "99+".
        if (dataBean.getCart_info().getCart_total_num() == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (dataBean.getCart_info().getCart_total_num() > 99) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText("" + dataBean.getCart_info().getCart_total_num());
            }

        }
        // Joins tag names with "•" and no trailing separator. For example, ["A","B","C"] gives
        // "A•B•C", and an empty list gives "", which clears tvFormat.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < dataBean.getDetail().getLitestoregoods().getTagsList().size(); i++) {
            if (i < dataBean.getDetail().getLitestoregoods().getTagsList().size() - 1) {
                stringBuilder.append(dataBean.getDetail().getLitestoregoods().getTagsList().get(i).getTags_name() + "•");
            } else {
                stringBuilder.append(dataBean.getDetail().getLitestoregoods().getTagsList().get(i).getTags_name());
            }
        }
        tvFormat.setText(stringBuilder.toString());
        // Copies the same tags into tagsListBeans for the guarantee dialog opened from tvFormat.
        setTagData(dataBean.getDetail().getLitestoregoods().getTagsList());
    }

    private void setWebDetailData(String content) {
        // JavaScript must be on so the click hook injected by setWebImageClick can run and call
        // the exposed interface.
        webDetail.getSettings().setJavaScriptEnabled(true);
        webDetail.getSettings().setBlockNetworkImage(false);
        webDetail.getSettings().setUseWideViewPort(true);
        webDetail.getSettings().setLoadWithOverviewMode(true);
        // The raw content is wrapped by WebViewutils.getHtmlData and loaded with a null base URL,
        // so relative links have no origin to resolve against.
        String allUrl = WebViewutils.getHtmlData(this, content);
        webDetail.loadDataWithBaseURL(null, "" + allUrl, "text/html", "utf-8", null);
        // Empty content still loads the wrapped page, but no image interface or page-finished hook
        // is attached.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Image URLs are pulled from the raw HTML in page order. The position passed to openImage
        // indexes this list. It is copied into an ArrayList because putStringArrayListExtra needs
        // that type.
        List<String> htmlUrls = Arrays.asList(CommonUtils.returnImageUrlsFromHtml(content));
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.addAll(htmlUrls);
        webDetail.addJavascriptInterface(new ImageJavascriptInterface(this, imgUrls), JSCALLJAVA);
        // After each page finishes loading, setWebImageClick attaches the image-tap handling that
        // reports back through JSCALLJAVA.
        webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonUtils.setWebImageClick(view, JSCALLJAVA);
            }
        });
    }

    /**
     * Refills the shared list in place so a later guarantee dialog shows the latest tags.
     */
    private void setTagData(List<GoodsDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean> tagsList) {
        if (tagsListBeans != null) {
            tagsListBeans.clear();
        }
        tagsListBeans.addAll(tagsList);
    }

    /**
     * Clears and refills in place, then notifies, because recommendAdapter holds this exact list.
     */
    private void setStoreGoods(List<GoodsDetailBean.DataBean.ShopTuijianListBean> shopTuijianList) {
        if (listBeans != null) {
            listBeans.clear();
        }
        listBeans.addAll(shopTuijianList);
        recommendAdapter.notifyDataSetChanged();
    }

    private void setShopData(GoodsDetailBean.DataBean.DetailBean.ShopBean shop) {
        // The reply can arrive after the activity is torn down, and Glide.with on a destroyed
        // activity throws, so the logo load is skipped in that case.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(shop.getLogo()).into(civStore);
        }
        // shopId and storeName are kept from shop, while the tvEnter handler takes its id from the
        // detail's shop_id instead.
        shopId = shop.getId();
        storeName = shop.getName();
        tvStoreName.setText(shop.getName());
        tvCredit.setText("信用分" + shop.getCredit_score());
    }

    /**
     * Clears and refills bannerList, sets the Glide-backed loader and restarts the banner.
     * GlideImageLoader receives each entry as the path.
     */
    private void setBannerData(List<String> imgs_url) {
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList.addAll(imgs_url);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.start();
        // With more than one image, the banner listener reports the tapped page index. With zero
        // or one image, a plain click listener opens the viewer at index 0. Either way the viewer
        // gets a copy of the whole list.
        if (bannerList.size() > 1) {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.addAll(bannerList);
                    Intent intent = new Intent(GoodsDetailActivity.this, BigImgActivity.class);
                    intent.putStringArrayListExtra("imgData", strings);
                    intent.putExtra("clickPosition", position);
                    startActivity(intent);
                }
            });
        } else {
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.addAll(bannerList);
                    Intent intent = new Intent(GoodsDetailActivity.this, BigImgActivity.class);
                    intent.putStringArrayListExtra("imgData", strings);
                    intent.putExtra("clickPosition", 0);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * ButterKnife routes the listed view ids here. Each case reads fields filled by the detail or
     * share replies.
     */
    @OnClick({R.id.ivBack, R.id.tvAddCart, R.id.tvBuy, R.id.tvCart, R.id.tvCollect, R.id.tvFormat, R.id.tvEnter, R.id.tvService, R.id.tvShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Resets Unicorn's user info before closing. This runs only for the back arrow;
                // other ways of leaving do not do it.
                Unicorn.setUserInfo(null);
                finish();
                break;
            // Both bottom buttons open the same dialog. Whether the item goes to the cart or to an
            // order is decided by tvNormAdd or tvNormBuy inside it.
            case R.id.tvAddCart:
            case R.id.tvBuy:
                showBottomDialog();
                break;
            // type 1 just closes. type 2 first closes every detail screen through SendFinishEvent.
            // Other types stay open. In every case SendToTradeEvent(2) is still posted, because
            // finish() does not stop the method.
            case R.id.tvCart:
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    EventBus.getDefault().post(new SendFinishEvent(1));
                    finish();
                }
                EventBus.getDefault().post(new SendToTradeEvent(2));
                break;
            case R.id.tvCollect:
                // An empty MyApplication.Authori means no login, so a login dialog is shown
                // instead of the request. tvService and tvShare use the same check.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                getCollect();
                break;
            case R.id.tvFormat:
                showTagDialog();
                break;
            case R.id.tvEnter:
                Intent intent = new Intent(GoodsDetailActivity.this, MyStoreActivity.class);
                // Uses the detail's shop_id, so this needs a detail reply to have arrived.
                intent.putExtra("shopId", dataBean.getDetail().getShop_id());
                startActivity(intent);
                break;
            case R.id.tvService:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                Intent intent1 = new Intent(this, WebChatActivity.class);
                startActivity(intent1);
                break;
            case R.id.tvShare:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                // Passes the share link and command as they stand. If getShareUrl has not answered
                // yet, both are "".
                showLinkDialog(shareUrls, command);
                break;
        }
    }

    private void getServiceChat() {
        ConsultSource source = new ConsultSource(null, "优选客服", null);
        source.productDetail = getProductDetail();
        //构造一个uiCustomization用来设置UI自定义。
        CommonCache.ysfOptions.uiCustomization = uiCustomization();
        //用户信息
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        userInfo.data = userInfoData(userName, mobile, avatar).toJSONString();
        //设置用户信息资料。
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Unicorn.openServiceActivity(GoodsDetailActivity.this, "优选客服", source);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }


    public JSONArray userInfoData(String name, String mobile, String avatar) {
        JSONArray data = new JSONArray();
        data.add(userInfoDataItem("real_name", name, false, -1));
        data.add(userInfoDataItem("mobile_phone", mobile, false, -1));
        data.add(userInfoDataItem("avatar", avatar, false, -1));
        return data;
    }

    private JSONObject userInfoDataItem(String _key, Object _value, boolean hidden, int _index) {
        JSONObject item = new JSONObject();
        item.put("key", _key);
        item.put("value", _value);
        if (hidden) {
            item.put("hidden", true);
        }
        if (_index >= 0) {
            item.put("index", _index);
        }
        return item;
    }

    private UICustomization uiCustomization() {
        if (CommonCache.ysfOptions.uiCustomization == null) {
            CommonCache.ysfOptions.uiCustomization = new UICustomization();
        }
        UICustomization uiCustomization = CommonCache.ysfOptions.uiCustomization;
        uiCustomization.rightAvatar = avatar;//用户自己头像
        return uiCustomization;
    }

    private ProductDetail getProductDetail() {
        ProductDetail.Tag tag = new ProductDetail.Tag();
        tag.setLabel(detailBean.getLitestoregoods().getGoods_name());
        tag.setUrl(detailBean.getLitestoregoods().getImage());
        List<ProductDetail.Tag> tags = new ArrayList<>();
        tags.add(tag);
        return new ProductDetail.Builder()
                .setTitle(detailBean.getLitestoregoods().getGoods_name())
                .setDesc(detailBean.getLitestoregoods().getGoods_name())
                .setPicture(detailBean.getLitestoregoods().getImage())
                .setShow(1)
                .setExt("发送")
                .setSendByUser(true)
                .setCardType(0)
                .setGoodsId("" + detailBean.getManystore_goods_id())
                .build();
    }


    /**
     * Builds a new full-width dialog on each call over tagsListBeans. Both the close icon and the
     * confirm text just dismiss it.
     */
    private void showTagDialog() {
        Dialog tagDialog = new Dialog(this, R.style.CustomDialog);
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
        GuaranteeAdapter guaranteeAdapter = new GuaranteeAdapter(this, tagsListBeans);
        rvGuarantee.setLayoutManager(new LinearLayoutManager(this));
        rvGuarantee.setAdapter(guaranteeAdapter);
        guaranteeAdapter.notifyDataSetChanged();
        tagDialog.setContentView(view);
        // Must come after setContentView. The view was inflated with a null parent and has no
        // layout params until the dialog attaches it. Widening to the screen width makes the
        // bottom sheet span the display.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;//设置宽度
        view.setLayoutParams(layoutParams);
        tagDialog.getWindow().setGravity(Gravity.BOTTOM);
        tagDialog.setCanceledOnTouchOutside(true);
        tagDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tagDialog.show();
    }

    private void initJump() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Fills the share fields used by showLinkDialog and startShare. A failure or null body leaves
     * them at their defaults with no message.
     */
    private void getShareUrl() {
        GetDataFromServer.getInstance(this).getService().getShareUrl(storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(response.body().toString(), ShareBean.class);
                // code 1 is success. Otherwise the server's msg is shown and the fields keep their
                // previous values.
                if (shareBean.getCode() == 1) {
                    shareUrls = shareBean.getData().getShare_url();
                    command = shareBean.getData().getKouling();
                    name = shareBean.getData().getGoods_name();
                    image = shareBean.getData().getImage();
                    sharePrice = shareBean.getData().getGood_min_price();
                } else {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, shareBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Offers two share modes. The link option opens the platform chooser, and the command option
     * copies the command text to the clipboard. The command parameter hides the field of the same
     * name, and the copy uses the argument.
     */
    private void showLinkDialog(String shareUrl, String command) {
        linkDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share, null);
        LinearLayout llLink = view.findViewById(R.id.llLink);
        LinearLayout llCommand = view.findViewById(R.id.llCommand);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        llLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                linkDialog.dismiss();
            }
        });
        llCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a plain-text clip labelled "mine" that holds the command. This replaces
                // whatever was on the clipboard.
                ClipData cData = ClipData.newPlainText("mine", command);
                manager.setPrimaryClip(cData);
                ToastUtil.toastForShort(GoodsDetailActivity.this, "复制成功");
                linkDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkDialog.dismiss();
            }
        });

        linkDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;//设置宽度
        view.setLayoutParams(layoutParams);
        linkDialog.getWindow().setGravity(Gravity.BOTTOM);
        linkDialog.setCanceledOnTouchOutside(true);
        linkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        linkDialog.show();
    }

    /**
     * Four platform buttons share listener, which records the platform and starts the share. The
     * dialog is stored in shareDialog so startShare can close it.
     */
    private void showShareDialog() {
        shareDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        TextView tvWx = view.findViewById(R.id.tv_share_wx);
        TextView tvCircle = view.findViewById(R.id.tv_share_circle);
        TextView tvQq = view.findViewById(R.id.tv_share_qq);
        TextView tvQzone = view.findViewById(R.id.tv_share_qzone);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvWx.setOnClickListener(listener);
        tvCircle.setOnClickListener(listener);
        tvQq.setOnClickListener(listener);
        tvQzone.setOnClickListener(listener);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;//设置宽度
        view.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.show();
    }


    /**
     * Maps the tapped view id to a SHARE_MEDIA value. An id not listed keeps the previous
     * platform, and startShare still runs.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share_qzone:
                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;
                case R.id.tv_share_circle:
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.tv_share_wx:
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.tv_share_qq:
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;
            }
            startShare();
        }
    };

    /**
     * Passed to every ShareAction. All four callbacks are empty, so a share result or error gives
     * the user no feedback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Builds a web card from the getShareUrl reply: URL, thumbnail from image, title from name,
     * and description "¥" plus price. It then hands the card to the chosen platform. It is called
     * from the share dialog's listener, so shareDialog exists when it is dismissed here.
     */
    private void startShare() {
        ShareAction action = new ShareAction(this);
        UMWeb umWeb = new UMWeb(shareUrls);
        umWeb.setThumb(new UMImage(this, image));
        umWeb.setTitle(name);
        umWeb.setDescription("¥" + sharePrice);
        action.withMedia(umWeb);
        action.setCallback(umShareListener);
        action.setPlatform(mShare_meidia).share();
        shareDialog.dismiss();
    }

    /**
     * Toggles the favorite on the server. data.status 0 shows the outline icon and 1 shows the
     * filled icon. Any other status only shows the toast. A null body is read as not logged in.
     */
    private void getCollect() {
        GetDataFromServer.getInstance(this).getService().getCollect(storeGoodsId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, "请登录");
                    return;
                }
                // The broad catch absorbs both a parse error and the NullPointerException raised
                // when a success reply has no data object. In either case the icon stays
                // unchanged.
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, jsonObject.optString("msg"));
                        switch (jsonObject.optJSONObject("data").optInt("status")) {
                            case 0:
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_collect);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                break;
                            case 1:
                                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_collected);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Inflates a fresh dialog on each open and rebinds every dialog field to its new views.
     * Because of this, updateText and the listeners below always act on the visible dialog.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_size_select, null);
        rvSelectType = view.findViewById(R.id.rvSelectType);
        imageView = view.findViewById(R.id.imageView);
        ivClose = view.findViewById(R.id.ivClose);
        tvNormName = view.findViewById(R.id.tvNormName);
        tvNorm = view.findViewById(R.id.tvNorm);
        tvNormPrice = view.findViewById(R.id.tvNormPrice);
        tvNormOld = view.findViewById(R.id.tvNormOld);
        tvNumSubtract = view.findViewById(R.id.tvNumSubtract);
        tvNumAdd = view.findViewById(R.id.tvNumAdd);
        etNumber = view.findViewById(R.id.etNumber);
        tvNormAdd = view.findViewById(R.id.tvNormAdd);
        tvNormBuy = view.findViewById(R.id.tvNormBuy);
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;//设置宽度
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tvNormName.setText(dataBean.getDetail().getLitestoregoods().getGoods_name());
        // spec_type "20" marks goods with several attributes, shown as a selectable list. Any
        // other value is treated as a single SKU and priced from spec entry 0, which must exist.
        if (dataBean.getDetail().getLitestoregoods().getSpec_type().equals("20")) {
            if (!CommonUtils.isDestroy(this)) {
                Glide.with(this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            String norPrice = "";
            if (shopType.equals("20") && sign.equals("10")) {
                norPrice = dataBean.getDetail().getGoods_min_cost_price();
            } else {
                norPrice = dataBean.getDetail().getGoods_min_price();
            }
            SpannableString ss = new SpannableString("¥" + norPrice);
            ss.setSpan(new RelativeSizeSpan(1.85f), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(ss);
            // In the multi-spec branch the struck price is max line price under both price rules,
            // unlike the page header.
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            specAttrBeans.clear();
            // Takes the attributes from the current dataBean. These are the same objects
            // specDataBean holds from that reply, so taps here change what updateText reads.
            specAttrBeans.addAll(dataBean.getSpecData().getSpec_attr());
            rvSelectType.setLayoutManager(new LinearLayoutManager(this));
            selectAdapter = new SpaceSelectAdapter(this, specAttrBeans);
            rvSelectType.setAdapter(selectAdapter);
            selectAdapter.notifyDataSetChanged();
            selectAdapter.setOnSpaceItemClickListener(new SpaceSelectAdapter.OnSpaceItemClickListener() {
                @Override
                public void onSpaceItemClick(GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specDataBean, int pos, int count) {
                    // Status "0" means chosen and "1" means not chosen. Tapping the chosen item
                    // unchooses it and marks its attribute unchosen. Tapping another item first
                    // resets all items of that attribute, then chooses it, so each attribute holds
                    // at most one choice. For example, with Red chosen, tapping Blue leaves only
                    // Blue at "0". Any other status is ignored.
                    switch (specDataBean.getStatus()) {
                        case "0":
                            specAttrBeans.get(pos).getSpec_items().get(count).setStatus("1");
                            specAttrBeans.get(pos).setChooseNum(false);
                            updateText();
                            selectAdapter.notifyDataSetChanged();
                            break;
                        case "1":
                            for (int i = 0; i < specAttrBeans.get(pos).getSpec_items().size(); i++) {
                                specAttrBeans.get(pos).getSpec_items().get(i).setStatus("1");
                            }
                            specAttrBeans.get(pos).getSpec_items().get(count).setStatus("0");
                            specAttrBeans.get(pos).setChooseNum(true);
                            updateText();
                            selectAdapter.notifyDataSetChanged();
                            break;
                    }

                }
            });
        } else {
            if (!CommonUtils.isDestroy(this)) {
                Glide.with(this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            String norPrice = "";
            if (shopType.equals("20") && sign.equals("10")) {
                norPrice = dataBean.getDetail().getLitestoregoods().getSpec().get(0).getGoods_cost_price();
            } else {
                norPrice = dataBean.getDetail().getLitestoregoods().getSpec().get(0).getGoods_price();
            }
            SpannableString ss = new SpannableString("¥" + norPrice);
            ss.setSpan(new RelativeSizeSpan(1.85f), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(ss);
            tvNormOld.setText("¥" + dataBean.getDetail().getLitestoregoods().getSpec().get(0).getLine_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A single-SKU product has no choice to show, so the selection line is hidden and id
            // stays "" for add and buy.
            tvNorm.setVisibility(View.GONE);

        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing unpicks every attribute and clears id, then reloads the detail. The
                // next dialog then starts with no item chosen.
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail(1);
            }
        });
        tvNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numbers = etNumber.getText().toString().trim();
                // Goods with spec data must have a complete choice (non-empty id) before the
                // quantity can change. Goods without spec data skip this check.
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                // Empty text counts as 0. The floor is 1: "3" becomes "2", while "1" or "" shows a
                // toast and stays.
                int i = TextUtils.isEmpty(numbers) ? 0 : Integer.valueOf(numbers);
                if (i > 1) {
                    i--;
                    etNumber.setText("" + i);
                } else {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, "数量不能在减少了");
                }

            }
        });
        tvNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numbers = etNumber.getText().toString().trim();
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                int i = TextUtils.isEmpty(numbers) ? 0 : Integer.valueOf(numbers);
                // The ceiling is 999999: "5" becomes "6", and "999999" shows a toast and stays.
                if (i < 999999) {
                    i++;
                    etNumber.setText("" + i);
                } else {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, "数量不能再增加了");
                }
            }
        });

        tvNormAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(GoodsDetailActivity.this);
                    return;
                }
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, "请先登录");
                    return;
                }
                // getAddCart reads id when it builds the request, so clearing id a few lines below
                // does not change what is sent.
                getAddCart(etNumber.getText().toString().trim());
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    clearSpecChoice();
                }
                id = "";
                // The reload also refreshes the cart badge from the server, on top of the count
                // that getAddCart sets when its own reply arrives.
                getGoodsDetail(1);
            }
        });

        tvNormBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(GoodsDetailActivity.this);
                    return;
                }
                if (dataBean.getSpecData() != null) {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, "请选择商品规格");
                        return;
                    }
                }
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    ToastUtil.toastForShort(GoodsDetailActivity.this, "请先登录");
                    return;
                }
                // Hands the order screen everything it needs as extras. number is the raw trimmed
                // text, and skuId is "" for goods without spec data.
                startActivity(new Intent(GoodsDetailActivity.this, GoodsOrderActivity.class)
                        .putExtra("type", 1)
                        .putExtra("sign", sign)
                        .putExtra("store_goods_id", storeGoodsId)
                        .putExtra("goods_id", goodId)
                        .putExtra("number", etNumber.getText().toString().trim())
                        .putExtra("skuId", id));
                // After starting the order screen, this activity resets its choice and reloads, so
                // coming back shows a clean dialog.
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail(1);
            }
        });
    }

    /**
     * Marks every item of every attribute in dataBean's spec data as "1" and every attribute as
     * unchosen. Because specAttrBeans shares these objects, the adapter's state is reset too.
     */
    private void clearSpecChoice() {
        for (GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean attr : dataBean.getSpecData().getSpec_attr()) {
            attr.setChooseNum(false);
            for (GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean item : attr.getSpec_items()) {
                item.setStatus("1");
            }
        }
    }

    /**
     * Sends storeGoodsId, goodId, the quantity text and the current SKU id. A null body returns
     * silently, and a non-1 code shows the server's msg.
     */
    private void getAddCart(String numbers) {
        GetDataFromServer.getInstance(this).getService().getAddCart(storeGoodsId, goodId, numbers, id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(GoodsDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        // On success other screens are notified through SendDataEvent(1), and the
                        // badge takes the returned total, with the same 99+ cap and hidden-at-zero
                        // rule as setDetailData.
                        org.json.JSONObject dataObj = jsonObject.optJSONObject("data");
                        EventBus.getDefault().post(new SendDataEvent(1));
                        // optInt gives 0 when cart_total_num is missing, which hides the badge.
                        int cartNum = dataObj.optInt("cart_total_num");
                        tvCartNum.setVisibility(cartNum == 0 ? View.GONE : View.VISIBLE);
                        tvCartNum.setText(cartNum > 99 ? "99+" : "" + cartNum);
                        ToastUtil.toastForShort(GoodsDetailActivity.this, jsonObject.optString("msg"));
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
     * Rebuilds the selection text and the SKU id from every attribute whose chooseNum is true, in
     * attribute order. Values are joined with "," and item ids with "_". For example, Red (item 3)
     * and L (item 7) give "已选:Red,L" and id "3_7". An attribute with no choice leaves id
     * empty. The price and image change only when id equals a spec_sku_id in
     * spec_list; with no match they stay as they were.
     */
    private void updateText() {
        tvNorm.setText("");
        String text = "";
        // Goes false if any attribute is unchosen. In that case the partial text still shows, but
        // id is cleared.
        boolean complete = true;
        for (int i = 0; i < specDataBean.getSpec_attr().size(); i++) {
            if (specDataBean.getSpec_attr().get(i).isChooseNum()) {
                // The first chosen attribute starts text and id with no separator. Later ones add
                // "," and "_". Because this keys on text being empty, attribute order decides the
                // id layout.
                if (text.equals("")) {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            text = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id = "" + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id();
                        }
                    }
                } else {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            text += "," + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id += "_" + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id();
                        }
                    }
                }
            } else {
                complete = false;
            }
        }
        // A partial choice such as only Red gives text "Red" but id "". This blocks add, buy and
        // quantity changes until every attribute is chosen.
        if (!complete) {
            id = "";
        }
        if (!text.equals("")) {
            tvNorm.setText("已选:" + text);

            // A linear scan of spec_list for the exact spec_sku_id. The id must match the server's
            // joined format character for character for the price to update.
            for (int i = 0; i < specDataBean.getSpec_list().size(); i++) {
                if (!id.equals("") && id.equals(specDataBean.getSpec_list().get(i).getSpec_sku_id())) {
                    String s = "";
                    // Same cost-price rule as the page header, applied to the matched SKU's form.
                    if (shopType.equals("20") && sign.equals("10")) {
                        s = specDataBean.getSpec_list().get(i).getForm().getGoods_cost_price();
                    } else {
                        s = specDataBean.getSpec_list().get(i).getForm().getGoods_price();
                    }
                    SpannableString ss = new SpannableString("¥" + s);
                    ss.setSpan(new RelativeSizeSpan(1.85f), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvNormPrice.setText(ss);
                    tvNormOld.setText("¥" + specDataBean.getSpec_list().get(i).getForm().getLine_price());
                    tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // A matched SKU with an empty imgshow keeps the picture already shown.
                    if (!TextUtils.isEmpty(specDataBean.getSpec_list().get(i).getForm().getImgshow())) {
                        if (!CommonUtils.isDestroy(this)) {
                            Glide.with(this).load(specDataBean.getSpec_list().get(i).getForm().getImgshow()).into(imageView);
                        }
                    }
                }
            }

        } else {
            // With nothing chosen, the prices fall back to the product-wide min price and max line
            // price. This text is set without the enlarged-number span.
            if (shopType.equals("20") && sign.equals("10")) {
                tvNormPrice.setText("¥" + dataBean.getDetail().getGoods_min_cost_price());
            } else {
                tvNormPrice.setText("¥" + dataBean.getDetail().getGoods_min_price());
            }
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Banner image loader used by setBannerData. Each entry of bannerList reaches displayImage as
     * path.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads only on the main thread and while the activity is alive. setImageURI
            // runs first, in every case. context must be an Activity and path a String, or the
            // casts throw.
            imageView.setImageURI(Uri.parse((String) path));
            if (!CommonUtils.isDestroy((Activity) context)) {
                // Glide requests started off the main thread are skipped here, leaving only the
                // setImageURI result.
                if (Looper.myLooper() == Looper.getMainLooper())
                    Glide.with(context).load(path).into(imageView);
            }
        }

    }

    /**
     * Bridge object exposed to the description page under JSCALLJAVA. It holds the image URLs
     * pulled from that page's HTML.
     */
    public class ImageJavascriptInterface {
        private Context context;
        private ArrayList<String> imageUrls;

        public ImageJavascriptInterface(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }


        /**
         * Called from page script through the bridge. img is not read; the viewer gets the whole
         * URL list and opens at position.
         */
        @JavascriptInterface
        public void openImage(String img, int position) {
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imageUrls);
            intent.putExtra("clickPosition", position);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in intiLayout. Without it, EventBus would keep this activity
        // and still deliver SendFinishEvent to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
