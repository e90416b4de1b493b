/*
 * Shows one store goods item, fetched asynchronously with Retrofit by the goodsId intent extra and
 * mapped with Gson into GoodsDetailBean. The result fills the banner, prices, store block,
 * recommendation grid and an HTML detail WebView whose images open full screen through a
 * JavaScript bridge. A bottom dialog handles spec choice, quantity, add-to-cart and buy. Spec taps
 * mutate the shared spec beans, and updateText turns them into an underscore-joined key in `id`
 * that is matched against the spec list. Collect, share and customer service need the login token
 * in MyApplication.Authori. dataBean stays null until the first successful response, so handlers
 * that read it check it first.
 */
package com.alvanix.shop.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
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
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvFormat)
    TextView tvFormat;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvCredit)
    TextView tvCredit;
    @BindView(R.id.rvStoreGoods)
    RecyclerView rvStoreGoods;
    @BindView(R.id.webDetail)
    WebView webDetail;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;


    /**
     * Backing list for the banner; setBannerData refills it in place, and it is copied into a
     * fresh ArrayList whenever an image is opened full screen.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * The same instance RecommendAdapter was built with, so setStoreGoods must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List<GoodsDetailBean.DataBean.ShopTuijianListBean> listBeans = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    /**
     * Holds the same SpecAttrBean objects as dataBean's spec data, because addAll copies
     * references. Status changes made through the spec adapter are therefore what updateText reads
     * back through specDataBean and what clearSpecChoice resets.
     */
    private List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans = new ArrayList<>();
    /**
     * Views of the bottom dialog, reassigned each time showBottomDialog inflates a new layout; the
     * listeners and updateText write to the most recent set.
     */
    private RecyclerView rvSelectType;
    private RoundImageView imageView;
    private Dialog bottomDialog;
    private TextView tvNormName, tvNorm, tvNormPrice, tvNormOld, tvNumSubtract, tvNumAdd, tvNormAdd, tvNormBuy;
    private ImageView ivClose;
    private TextView etNumber;
    private SpaceSelectAdapter selectAdapter;
    /**
     * Selected SKU key: the picked item ids joined with an underscore in group order, for example
     * "12_34". It is empty when nothing is picked or not every group is picked, which the dialog
     * buttons treat as no spec chosen, and it is sent as the sku id with cart and order requests.
     */
    String id = "";
    private String sku_id = "";
    /**
     * goodId comes from the detail's goods_id and is forwarded to the cart and order calls
     * alongside storeGoodsId.
     */
    private int goodId, shopId;
    private String shopType = "";
    private String storeName = "";

    /**
     * Replaced only when a response carries spec data, otherwise it keeps its earlier value;
     * updateText iterates it, so it must be set before any spec tap reaches updateText.
     */
    private GoodsDetailBean.DataBean.SpecDataBean specDataBean;
    /**
     * Key used by every server call here (detail, share, collect, add to cart); read from the
     * intent in initView.
     */
    private int storeGoodsId;
    private GoodsDetailBean.DataBean dataBean;
    private GoodsDetailBean.DataBean.DetailBean detailBean;
    @BindView(R.id.tvCart)
    TextView tvCart;
    @BindView(R.id.tvAddCart)
    TextView tvAddCart;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    /**
     * Cart count badge, hidden at zero and capped at "99+" both on detail load and after adding to
     * the cart.
     */
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    /**
     * Share fields are filled by getShareUrl's response and read later by showLinkDialog and
     * startShare, so sharing only works after that response arrives.
     */
    private String shareUrls = "";
    private String command = "";
    /**
     * Stock of the current choice: the goods' total stock for single-spec goods, or the matched
     * SKU's stock once updateText finds one.
     */
    private int stockNum;
    private Dialog shareDialog;
    /**
     * Platform used by startShare; the share-dialog listener sets it, and a click id that matches
     * no case leaves the previous value, which starts as WEIXIN.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;
    /**
     * Read from SharedPreferences in initView with "" as the default, then sent as customer
     * service user info and avatar.
     */
    private String userId, userName, avatar, mobile;
    private Dialog linkDialog;
    /**
     * Goods sign from the detail, forwarded unchanged to SpecialOrderActivity on buy.
     */
    private String sign;
    private String name;
    private String image;
    /**
     * Tags shown in the guarantee dialog; setTagData refills it in place on each detail load.
     */
    private List<GoodsDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean> tagsListBeans = new ArrayList<>();
    private String sharePrice = "";

    /**
     * Launch mode read from the intent; initDetail relaunches with 1, and the cart button branches
     * on 1 and 2.
     */
    private int type;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvService)
    TextView tvService;

    @Override
    public void initView() {
        // getExtras() must be non-null, so this activity has to be started with extras; getInt
        // yields 0 for a missing key.
        storeGoodsId = getIntent().getExtras().getInt("goodsId");
        type = getIntent().getExtras().getInt("type");
        // SharedPreferencesUtil.get returns Object, hence the String casts; the "" default keeps
        // them non-null.
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        userName = (String) SharedPreferencesUtil.get(this, "userName", "");
        avatar = (String) SharedPreferencesUtil.get(this, "avatar", "");
        mobile = (String) SharedPreferencesUtil.get(this, "mobile", "");

        recommendAdapter = new RecommendAdapter(this, listBeans);
        // Three-column grid for the store's recommended goods.
        rvStoreGoods.setLayoutManager(new GridLayoutManager(this, 3));
        rvStoreGoods.setAdapter(recommendAdapter);
        recommendAdapter.setOnStoreItemClickListener(new RecommendAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreClick(int position) {
                // A tap replaces storeGoodsId with the tapped item's id and opens a new detail
                // screen for it instead of reloading this one.
                storeGoodsId = listBeans.get(position).getManystore_goods_id();
                initDetail(storeGoodsId);
            }
        });
    }


    /**
     * Starts a fresh instance for the given goods and finishes this one, so the stack holds one
     * detail screen rather than one per tap; the new instance gets type 1, which makes its cart
     * button just finish.
     */
    private void initDetail(int manystore_goods_id) {
        startActivity(new Intent(this, SpecialDetailActivity.class).putExtra("type", 1)
                .putExtra("goodsId", manystore_goods_id));
        finish();
    }

    @Override
    public void initData() {
        // Only loads the detail; all screen content is filled later from the async response.
        getGoodsDetail();
    }

    /**
     * Fetches the detail asynchronously; Retrofit's default Android executor delivers the callback
     * on the main thread, which is why onResponse touches views directly. Dialog actions call it
     * again to refresh the cart count and replace the spec beans with fresh ones.
     */
    private void getGoodsDetail() {
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getStoreGoodDetail(storeGoodsId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body (non-success status or empty response) is dropped without any
                // message.
                if (response.body() == null) {
                    return;
                }
                // The fastjson JSONObject is turned back into JSON text so Gson can map it onto
                // the bean classes.
                GoodsDetailBean goodsDetailBean = new Gson().fromJson(response.body().toString(), GoodsDetailBean.class);
                // Code 1 means success; any other code shows the server's msg.
                if (goodsDetailBean.getCode() == 1) {
                    // dataBean must be assigned before setDetailData, because setDetailData reads
                    // detailBean from the field rather than from its parameter.
                    dataBean = goodsDetailBean.getData();
                    if (goodsDetailBean.getData().getSpecData() != null) {
                        specDataBean = goodsDetailBean.getData().getSpecData();
                    }
                    setDetailData(goodsDetailBean.getData());
                } else {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, goodsDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SpecialDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Fills the whole screen from one response. It dereferences detail, litestoregoods, shop,
     * cart_info and the tag list without checks, so each must be present in a success response.
     */
    private void setDetailData(GoodsDetailBean.DataBean dataBean) {
        detailBean = this.dataBean.getDetail();
        goodId = dataBean.getDetail().getGoods_id();
        setBannerData(dataBean.getDetail().getLitestoregoods().getImgs_url());
        sign = dataBean.getDetail().getLitestoregoods().getSign();
        // Example: a min price of 59.9 gives "¥59.9"; the span from 0 to 1 covers only the "¥",
        // drawn at 12 dp because the second constructor argument is true.
        String price = ("¥" + dataBean.getDetail().getGoods_min_price());
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
        tvOldPrice.setText("¥" + dataBean.getDetail().getGoods_min_line_price());
        // OR-ing keeps the paint's existing flags while adding strike-through.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(dataBean.getDetail().getLitestoregoods().getGoods_name());
        tvStoreStock.setText("库存：" + dataBean.getDetail().getLitestoregoods().getTotal_stock_num());
        tvStoreSales.setText("已售：" + dataBean.getDetail().getStore_goods_sales());
        // Any nonzero value counts as collected; getCollect later switches the same icon on its
        // status.
        if (dataBean.getDetail().getIs_collection() != 0) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_collected), null, null);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_collect), null, null);
        }
        setShopData(dataBean.getDetail().getShop());
        setStoreGoods(dataBean.getShop_tuijian_list());
        setWebDetailData(dataBean.getDetail().getLitestoregoods().getContent());
        // Badge rule: 0 hides it, 7 shows "7", 150 shows "99+".
        if (dataBean.getCart_info().getCart_total_num() == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (dataBean.getCart_info().getCart_total_num() > 99) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(dataBean.getCart_info().getCart_total_num() + "");
            }

        }
        // Joins tag names with "•" between them: A, B, C gives "A•B•C", a single tag has no
        // separator, and an empty list sets "".
        StringBuilder formartName = new StringBuilder();
        for (int i = 0; i < dataBean.getDetail().getLitestoregoods().getTagsList().size(); i++) {
            if (i < dataBean.getDetail().getLitestoregoods().getTagsList().size() - 1) {
                formartName.append(dataBean.getDetail().getLitestoregoods().getTagsList().get(i).getTags_name() + "•");
            } else {
                formartName.append(dataBean.getDetail().getLitestoregoods().getTagsList().get(i).getTags_name());
            }
        }
        tvFormat.setText(formartName.toString());
        setTagData(dataBean.getDetail().getLitestoregoods().getTagsList());
    }

    /**
     * Bridge name shared by addJavascriptInterface and the click script from CommonUtils, so both
     * must use the same string. JSCALLJAVA is a static constant, so it is already set here even
     * though it is declared further down.
     */
    private String method = JSCALLJAVA;

    private void setWebDetailData(String content) {
        // JavaScript is needed for both the injected image-click script and the bridge calls back
        // into openImage.
        webDetail.getSettings().setJavaScriptEnabled(true);
        webDetail.getSettings().setBlockNetworkImage(false);
        webDetail.getSettings().setUseWideViewPort(true);
        webDetail.getSettings().setLoadWithOverviewMode(true);
        // The raw content is wrapped by WebViewutils.getHtmlData and loaded with no base URL, so
        // relative links in it have nothing to resolve against.
        webDetail.loadDataWithBaseURL(null, "" + WebViewutils.getHtmlData(this, content), "text/html", "utf-8", null);
        //设置H5中的图片可以点击，具体逻辑参考 CommonUtil
        if (TextUtils.isEmpty(content)) return;
        // Empty content returns before this, so no bridge or click script is installed. The URL
        // array is copied into an ArrayList because putStringArrayListExtra needs that type, and
        // Arrays.asList returns a fixed-size list of another class.
        String[] returnImageUrlsFromHtml = CommonUtils.returnImageUrlsFromHtml(content);
        List<String> imgs = Arrays.asList(returnImageUrlsFromHtml);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.addAll(imgs);
        webDetail.addJavascriptInterface(new ImageJavascriptInterface(this, imageUrls), method);
        // The click script is injected in onPageFinished so that it runs once the loaded page is
        // in place.
        webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonUtils.setWebImageClick(view, method);
            }
        });
    }

    /**
     * Bridge object the page script calls; it holds the image URL list in the order CommonUtils
     * extracted it from the HTML.
     */
    public class ImageJavascriptInterface {

        private Context context;
        private ArrayList<String> imageUrls;

        public ImageJavascriptInterface(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @JavascriptInterface
        public void openImage(String img, int position) {
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imageUrls);
            intent.putExtra("clickPosition", position);
            context.startActivity(intent);
        }
    }

    /**
     * Replaces the tag list in place; a null argument would throw in addAll.
     */
    private void setTagData(List<GoodsDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean> tagsList) {
        if (tagsListBeans != null) tagsListBeans.clear();
        tagsListBeans.addAll(tagsList);
    }

    /**
     * Clears and refills the adapter's own list, then notifies so the grid redraws with the new
     * store's picks.
     */
    private void setStoreGoods(List<GoodsDetailBean.DataBean.ShopTuijianListBean> shop_tuijian_list) {
        if (listBeans != null) {
            listBeans.clear();
        }
        listBeans.addAll(shop_tuijian_list);
        recommendAdapter.notifyDataSetChanged();
    }

    private void setShopData(GoodsDetailBean.DataBean.DetailBean.ShopBean shop) {
        // The response can arrive after the activity is gone, and Glide.with on a destroyed
        // activity throws, so the logo load is skipped in that case.
        if(!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(shop.getLogo()).into(civStore);
        }
        shopId = shop.getId();
        storeName = shop.getName();
        tvStoreName.setText(shop.getName());
        // The credit score is appended directly to the label text.
        tvCredit.setText("信用分" + shop.getCredit_score());
    }


    /**
     * Clears and refills the list, then restarts the banner. The listener kind depends on the
     * image count.
     */
    private void setBannerData(List<String> imgsUrl) {
        if (bannerList != null) bannerList.clear();
        bannerList.addAll(imgsUrl);
        // The loader must be set before setImages and start, since the banner uses it to draw each
        // page.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.start();
        // With two or more images, the banner's own listener reports the tapped page so the viewer
        // opens at that image; for example, tapping the second of three passes that page's
        // position.
        if (bannerList.size() > 1) {
            banner.setOnBannerListener(position -> {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.addAll(bannerList);
                Intent intent = new Intent(this, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData", imgList);
                intent.putExtra("clickPosition", position);
                startActivity(intent);
            });
        } else {
            // With one image or none, a plain view click opens the viewer at position 0.
            banner.setOnClickListener(v -> {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.addAll(bannerList);
                Intent intent = new Intent(this, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData", imgList);
                intent.putExtra("clickPosition", 0);
                startActivity(intent);
            });
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Single dispatcher for the bound ids; login-gated actions return after showing the login
     * dialog instead of calling the server.
     */
    @OnClick({R.id.ivBack, R.id.tvCollect, R.id.tvAddCart, R.id.tvBuy, R.id.tvCart, R.id.tvFormat, R.id.tvFreight,
            R.id.tvEnter, R.id.tvShare, R.id.tvService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // 清空客服用户信息
                Unicorn.setUserInfo(null);
                finish();
                break;
            // Both buttons open the same dialog; its own add and buy buttons decide which action
            // runs.
            case R.id.tvAddCart:
            case R.id.tvBuy:
                showBottomDialog();
                break;
            // Type 1 only finishes, type 2 also posts SendFinishEvent(1) before finishing, and any
            // other type stays open.
            case R.id.tvCart:
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    EventBus.getDefault().post(new SendFinishEvent(1));
                    finish();
                }
                // Posted in every branch, including types other than 1 and 2, after the finish
                // calls above.
                EventBus.getDefault().post(new SendToTradeEvent(2));
                break;
            case R.id.tvCollect:
                // An empty Authori token means not logged in; the collect request is not sent.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                getCollect();
                break;
            case R.id.tvService:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                // Opens WebChatActivity directly; getServiceChat is not called from this handler.
                startActivity(new Intent(this, WebChatActivity.class));
                break;
            case R.id.tvFormat:
                showTagDialog();
                break;
            case R.id.tvEnter:
                // Guards against taps before the first detail response has set dataBean.
                if (dataBean == null) {
                    return;
                }
                startActivity(new Intent(this, MyStoreActivity.class).putExtra("shopId", dataBean.getDetail().getShop_id()));
                break;
            case R.id.tvShare:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                getShareUrl();
                break;
        }
    }

    /**
     * Builds a consult source with a product card, updates the shared UI options and sets user
     * info. The service screen opens only from onSuccess; onFailed and onException do nothing, so
     * failures leave the user on this screen. It needs detailBean, so the detail must have loaded.
     */
    private void getServiceChat() {
        ConsultSource source = new ConsultSource(null, "示例客服", null);
        source.productDetail = getProductDetail();
        // Writes to the app-wide CommonCache.ysfOptions, so the change persists beyond this
        // screen.
        CommonCache.ysfOptions.uiCustomization = uiCustomization();
        YSFUserInfo info = new YSFUserInfo();
        info.userId = userId;
        // The user info goes to the SDK as JSON text built by userInfoData.
        info.data = userInfoData(userName, mobile, avatar).toJSONString();
        Unicorn.setUserInfo(info, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Unicorn.openServiceActivity(SpecialDetailActivity.this, "示例客服", source);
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
     * Builds three key/value items for name, phone and avatar. Passing false and -1 leaves out
     * "hidden" and "index", so each item is like {"key":"mobile_phone","value":phone}.
     */
    public JSONArray userInfoData(String namne, String phone, String imagUrl) {
        JSONArray data = new JSONArray();
        data.add(userInfoDataItem("real_name", namne, false, -1));
        data.add(userInfoDataItem("mobile_phone", phone, false, -1));
        data.add(userInfoDataItem("avatar", imagUrl, false, -1));
        return data;
    }

    /**
     * Optional fields appear only when requested: hidden only when true, index only when greater
     * than -1. So index 0 adds "index":0, and -1 adds nothing.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index) {
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("value", value);
        if (hidden) {
            data.put("hidden", true);
        }
        if (index > -1) {
            data.put("index", index);
        }
        return data;
    }


    /**
     * Creates the shared UICustomization on first use, then sets the right-side avatar on that
     * same shared object and returns it.
     */
    private UICustomization uiCustomization() {
        if (CommonCache.ysfOptions.uiCustomization == null) {
            CommonCache.ysfOptions.uiCustomization = new UICustomization();
        }
        UICustomization uiCustomization = CommonCache.ysfOptions.uiCustomization;
        uiCustomization.rightAvatar = avatar;
        return uiCustomization;
    }

    /**
     * Title and description both use the goods name, and the goods id is manystore_goods_id as a
     * string; detailBean and its litestoregoods must be non-null.
     */
    private ProductDetail getProductDetail() {
        ProductDetail.Tag productTag = new ProductDetail.Tag();
        productTag.setLabel(detailBean.getLitestoregoods().getGoods_name());
        productTag.setUrl(detailBean.getLitestoregoods().getImage());
        List<ProductDetail.Tag> tags = new ArrayList<>();
        tags.add(productTag);

        return new ProductDetail.Builder()
                .setTitle(detailBean.getLitestoregoods().getGoods_name())
                .setDesc(detailBean.getLitestoregoods().getGoods_name())
                .setPicture(detailBean.getLitestoregoods().getImage())
                .setShow(1)
                .setExt("发送")
                .setSendByUser(true)
                .setCardType(0)
                .setGoodsId(detailBean.getManystore_goods_id() + "")
                .build();
    }


    /**
     * Builds a new bottom dialog on every call. It shows tagsListBeans as filled by the last
     * detail load, so before that load the list is empty.
     */
    private void showTagDialog() {
        Dialog tagDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_guarantee, null);
        ImageView ivCloseTag = (ImageView) view.findViewById(R.id.ivClose);
        RecyclerView rvGuarantee = (RecyclerView) view.findViewById(R.id.rvGuarantee);
        TextView tvKnow = (TextView) view.findViewById(R.id.tvKnow);
        ivCloseTag.setOnClickListener(new View.OnClickListener() {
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
        GuaranteeAdapter adapter = new GuaranteeAdapter(this, tagsListBeans);
        rvGuarantee.setLayoutManager(new LinearLayoutManager(this));
        rvGuarantee.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // setContentView must come first: the view was inflated with a null parent and has no
        // LayoutParams until the dialog attaches it.
        tagDialog.setContentView(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Stretches the content to the full screen width in pixels.
        layoutParams.width = screenWidth;
        view.setLayoutParams(layoutParams);

        // Bottom gravity plus the slide animation style make it open as a bottom sheet; the other
        // dialogs here use the same sequence.
        tagDialog.getWindow().setGravity(Gravity.BOTTOM);
        tagDialog.setCanceledOnTouchOutside(true);
        tagDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tagDialog.show();
    }

    /**
     * Asks the server for share data, stores it in the share fields and then shows the
     * link/command chooser; on network failure nothing is shown.
     */
    private void getShareUrl() {
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getShareUrl(storeGoodsId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                // Unlike the cart and collect calls, this response is mapped with Gson into
                // ShareBean.
                ShareBean shareBean = new Gson().fromJson(response.body().toString(), ShareBean.class);
                if (shareBean.getCode() == 1) {
                    // These fields must be set before showLinkDialog, because the share dialog
                    // reached from it reads them in startShare.
                    shareUrls = shareBean.getData().getShare_url();
                    command = shareBean.getData().getKouling();
                    name = shareBean.getData().getGoods_name();
                    image = shareBean.getData().getImage();
                    sharePrice = shareBean.getData().getGood_min_price();
                    showLinkDialog(shareUrls, command);
                } else {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, shareBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * The parameters shadow the fields with the same values. Link leads to the platform share
     * dialog, command copies text, and every choice dismisses this dialog.
     */
    private void showLinkDialog(String shareUrls, String command) {
        linkDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share, null);
        LinearLayout llLink = (LinearLayout) view.findViewById(R.id.llLink);
        LinearLayout llCommand = (LinearLayout) view.findViewById(R.id.llCommand);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        llLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is shown before this one is dismissed, so the two briefly
                // overlap.
                showShareDialog();
                linkDialog.dismiss();
            }
        });
        llCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the command text as plain-text clip data, replacing the current clipboard
                // content.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("mine", command));
                ToastUtil.toastForShort(SpecialDetailActivity.this, "复制成功");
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
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        layoutParams.width = screenWidth;
        view.setLayoutParams(layoutParams);

        linkDialog.getWindow().setGravity(Gravity.BOTTOM);
        linkDialog.setCanceledOnTouchOutside(true);
        linkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        linkDialog.show();
    }

    /**
     * One listener for all four platform buttons: it records the platform from the view id, then
     * shares right away.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share_wx:
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.tv_share_circle:
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.tv_share_qq:
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;
                case R.id.tv_share_qzone:
                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;
            }
            startShare();
        }
    };

    /**
     * Creates a new share dialog each call and stores it in shareDialog, which startShare later
     * dismisses.
     */
    private void showShareDialog() {
        shareDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        TextView tv_share_wx = (TextView) view.findViewById(R.id.tv_share_wx);
        TextView tv_share_circle = (TextView) view.findViewById(R.id.tv_share_circle);
        TextView tv_share_qq = (TextView) view.findViewById(R.id.tv_share_qq);
        TextView tv_share_qzone = (TextView) view.findViewById(R.id.tv_share_qzone);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tv_share_wx.setOnClickListener(listener);
        tv_share_circle.setOnClickListener(listener);
        tv_share_qq.setOnClickListener(listener);
        tv_share_qzone.setOnClickListener(listener);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        layoutParams.width = screenWidth;
        view.setLayoutParams(layoutParams);

        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.show();
    }

    /**
     * Every callback is empty, so share success, error and cancel produce no feedback here.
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
     * Shares a web card built from the stored share fields: the URL, the image as thumbnail, the
     * goods name as title and "¥" plus price as description. share() is handed to the SDK, and the
     * dialog is dismissed right after.
     */
    private void startShare() {
        ShareAction shareAction = new ShareAction(this);
        String url = shareUrls;
        UMWeb uw = new UMWeb(url);
        uw.setThumb(new UMImage(this, image));
        uw.setTitle(name);
        uw.setDescription("¥" + sharePrice);
        shareAction.withMedia(uw);
        shareAction.setCallback(umShareListener);
        shareAction.setPlatform(mShare_meidia).share();
        shareDialog.dismiss();
    }


    /**
     * Returns before the detail has loaded. It inflates a new dialog and view set each time and
     * fills them according to the goods' spec type.
     */
    private void showBottomDialog() {
        if (dataBean == null) {
            return;
        }
        bottomDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_size_select, null);
        rvSelectType = (RecyclerView) view.findViewById(R.id.rvSelectType);
        imageView = (RoundImageView) view.findViewById(R.id.imageView);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvNormName = (TextView) view.findViewById(R.id.tvNormName);
        tvNorm = (TextView) view.findViewById(R.id.tvNorm);
        tvNormPrice = (TextView) view.findViewById(R.id.tvNormPrice);
        tvNormOld = (TextView) view.findViewById(R.id.tvNormOld);
        tvNumSubtract = (TextView) view.findViewById(R.id.tvNumSubtract);
        tvNumAdd = (TextView) view.findViewById(R.id.tvNumAdd);
        etNumber = (TextView) view.findViewById(R.id.etNumber);
        tvNormAdd = (TextView) view.findViewById(R.id.tvNormAdd);
        tvNormBuy = (TextView) view.findViewById(R.id.tvNormBuy);
        bottomDialog.setContentView(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        layoutParams.width = screenWidth;
        view.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tvNormName.setText(dataBean.getDetail().getLitestoregoods().getGoods_name());
        // Spec type "20" takes the multi-spec path with selectable groups; any other value uses
        // the first spec entry. A null spec type would throw on equals.
        if (dataBean.getDetail().getLitestoregoods().getSpec_type().equals("20")) {
            if(!CommonUtils.isDestroy(this)) {
                Glide.with(this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            // Example: "¥59.9" with the span from 1 to the end enlarges only "59.9" by 1.85,
            // leaving the currency sign at normal size.
            String str = ("¥" + dataBean.getDetail().getGoods_min_price());
            SpannableString spannableString = new SpannableString(str);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.85f);
            spannableString.setSpan(relativeSizeSpan, 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(spannableString);
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Refills the shared list with the detail's own SpecAttrBean objects, so this path
            // expects spec data to be present.
            specAttrBeans.clear();
            specAttrBeans.addAll(dataBean.getSpecData().getSpec_attr());

            rvSelectType.setLayoutManager(new LinearLayoutManager(this));
            selectAdapter = new SpaceSelectAdapter(this, specAttrBeans);
            rvSelectType.setAdapter(selectAdapter);
            selectAdapter.notifyDataSetChanged();
            // Tap rules: in a group, "0" marks the picked item and "1" an unpicked one; chooseNum
            // marks the group as having a pick.
            selectAdapter.setOnSpaceItemClickListener(new SpaceSelectAdapter.OnSpaceItemClickListener() {
                @Override
                public void onSpaceItemClick(GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean mBean, int parentIndex, int childIndex) {
                    switch (mBean.getStatus()) {
                        // Tapping the picked item unpicks it and marks the group as having no
                        // pick, so updateText drops the SKU key.
                        case "0":
                            //选中
                            specAttrBeans.get(parentIndex).getSpec_items().get(childIndex).setStatus("1");
                            specAttrBeans.get(parentIndex).setChooseNum(false);
                            updateText();
                            selectAdapter.notifyDataSetChanged();
                            break;
                        // Tapping an unpicked item first sets every item in the group to "1", then
                        // picks the tapped one, so each group has at most one pick.
                        case "1":
                            //未选中
                            for (int i = 0; i < specAttrBeans.get(parentIndex).getSpec_items().size(); i++) {
                                specAttrBeans.get(parentIndex).getSpec_items().get(i).setStatus("1");
                            }
                            specAttrBeans.get(parentIndex).getSpec_items().get(childIndex).setStatus("0");
                            specAttrBeans.get(parentIndex).setChooseNum(true);
                            updateText();
                            selectAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        } else {
            // Single-spec goods have no groups to choose, so the spec label is hidden and id stays
            // "".
            if(!CommonUtils.isDestroy(this)) {
                Glide.with(this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            // Price and line price come from the first spec entry, which must exist for this path.
            String str = ("¥" + dataBean.getDetail().getLitestoregoods().getSpec().get(0).getGoods_price());
            SpannableString spannableString = new SpannableString(str);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.85f);
            spannableString.setSpan(relativeSizeSpan, 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(spannableString);
            tvNormOld.setText("¥" + dataBean.getDetail().getLitestoregoods().getSpec().get(0).getLine_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvNorm.setVisibility(View.GONE);
            stockNum = dataBean.getDetail().getLitestoregoods().getTotal_stock_num();
        }
        // Closing clears picks on the shared beans, empties the SKU key and reloads the detail, so
        // the next dialog starts with nothing chosen.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail();
            }
        });
        // The spec check comes before parsing, so no quantity change happens until a full SKU is
        // chosen for goods with spec data.
        tvNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNumber.getText().toString().trim();
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请选择商品规格");
                    return;
                }
                // An empty field counts as 0. Otherwise assumes the field holds only digits,
                // because Integer.valueOf throws on anything else.
                int number = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
                // Lower bound 1: "3" becomes "2", while "1" or an empty field shows a toast and is
                // left as it is.
                if (number > 1) {
                    --number;
                    etNumber.setText("" + number);
                } else {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "数量不能在减少了");
                    return;
                }
            }
        });
        tvNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNumber.getText().toString().trim();
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请选择商品规格");
                    return;
                }
                int number = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
                // Upper bound 999999: "5" becomes "6", an empty field becomes "1", and "999999"
                // shows a toast instead.
                if (number < 999999) {
                    ++number;
                    etNumber.setText("" + number);
                } else {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "数量不能再增加了");
                    return;
                }
            }
        });
        // Add flow: login, then a full spec pick for goods with spec data, then the cart request,
        // then the same reset as closing the dialog.
        tvNormAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(SpecialDetailActivity.this);
                    return;
                }
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请选择商品规格");
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请先登录");
                    return;
                }
                // getAddCart creates its request with the current id before returning, so
                // resetting id a few lines later does not change what is sent.
                getAddCart(etNumber.getText().toString().trim());
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail();
            }
        });
        // Buy flow: the same login and spec checks as add-to-cart, then opens the order screen
        // with the choice and resets the dialog state.
        tvNormBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(SpecialDetailActivity.this);
                    return;
                }
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请选择商品规格");
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请先登录");
                    return;
                }
                // The Intent is built while id still holds the chosen key; the quantity is passed
                // as the trimmed text string, not as an int.
                startActivity(new Intent(SpecialDetailActivity.this, SpecialOrderActivity.class)
                        .putExtra("type", 1)
                        .putExtra("sign", sign)
                        .putExtra("store_goods_id", storeGoodsId)
                        .putExtra("goods_id", goodId)
                        .putExtra("number", etNumber.getText().toString().trim())
                        .putExtra("skuId", id));
                bottomDialog.dismiss();
                if (dataBean.getSpecData() != null) {
                    clearSpecChoice();
                }
                id = "";
                getGoodsDetail();
            }
        });

    }

    /**
     * Sets every item in every group to unpicked ("1") and every group to no pick. It acts on
     * dataBean's spec objects, which are the ones specAttrBeans and specDataBean refer to.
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
     * Posts the quantity text and SKU key. On success it posts SendDataEvent(1) and updates the
     * badge from the returned total; on failure it shows a toast.
     */
    private void getAddCart(String number) {
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getAddCart(storeGoodsId, goodId, number, id);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    // Parsed with org.json here because of optInt/optString; a parse error is only
                    // printed to the log.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(SpecialDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        org.json.JSONObject result = jsonObject.optJSONObject("data");
                        EventBus.getDefault().post(new SendDataEvent(1));
                        // Applies the same 99+ cap and hidden-at-zero rule as setDetailData.
                        int cartNum = result.optInt("cart_total_num");
                        tvCartNum.setVisibility(cartNum == 0 ? View.GONE : View.VISIBLE);
                        tvCartNum.setText(cartNum > 99 ? "99+" : cartNum + "");
                        ToastUtil.toastForShort(SpecialDetailActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SpecialDetailActivity.this, "加入购物车失败");
            }
        });
    }

    /**
     * Recomputes the label, SKU key and prices from the current picks. It walks groups in order,
     * reading picked items ("0") from groups marked chooseNum.
     */
    private void updateText() {
        tvNorm.setText("");
        String nameNorm = "";
        boolean allPicked = true;
        for (int i = 0; i < specDataBean.getSpec_attr().size(); i++) {
            if (specDataBean.getSpec_attr().get(i).isChooseNum()) {
                // The first picked group starts the label and key without separators; later groups
                // append with "," and "_".
                if (nameNorm.equals("")) {
                    for (int m = 0; m < specDataBean.getSpec_attr().get(i).getSpec_items().size(); m++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(m).getStatus().equals("0")) {
                            nameNorm = specDataBean.getSpec_attr().get(i).getSpec_items().get(m).getSpec_value();
                            id = specDataBean.getSpec_attr().get(i).getSpec_items().get(m).getItem_id() + "";
                        }
                    }
                } else {
                    for (int m = 0; m < specDataBean.getSpec_attr().get(i).getSpec_items().size(); m++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(m).getStatus().equals("0")) {
                            // Example: groups picked with item ids 12 then 34 give id "12_34" and
                            // a label of the two values joined by a comma.
                            nameNorm = nameNorm + "," + specDataBean.getSpec_attr().get(i).getSpec_items().get(m).getSpec_value();
                            id = id + "_" + specDataBean.getSpec_attr().get(i).getSpec_items().get(m).getItem_id();
                        }
                    }
                }
            } else {
                // An unpicked group clears the key after the loop, even when later groups are
                // picked.
                sku_id = "";
                allPicked = false;
            }
        }
        // If any group lacks a pick, the key is cleared even though the label still lists the
        // partial choice, so the buttons keep asking for a spec.
        if (!allPicked) {
            id = "";
        }
        if (!nameNorm.equals("")) {
            tvNorm.setText("已选:" + nameNorm);
            for (int m = 0; m < specDataBean.getSpec_list().size(); m++) {
                // Looks for the spec list entry whose spec_sku_id equals the key. A match updates
                // price, line price, stock and, if set, the image; with no match the dialog keeps
                // the previous prices.
                if (!id.equals("") && id.equals(specDataBean.getSpec_list().get(m).getSpec_sku_id())) {
                    sku_id = specDataBean.getSpec_list().get(m).getSpec_sku_id();
                    String str = ("¥" + specDataBean.getSpec_list().get(m).getForm().getGoods_price());
                    SpannableString spannableString = new SpannableString(str);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.85f);
                    spannableString.setSpan(relativeSizeSpan, 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvNormPrice.setText(spannableString);
                    tvNormOld.setText("¥" + specDataBean.getSpec_list().get(m).getForm().getLine_price());
                    tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    stockNum = specDataBean.getSpec_list().get(m).getForm().getStock_num();
                    if (!TextUtils.isEmpty(specDataBean.getSpec_list().get(m).getForm().getImgshow())) {
                        if(!CommonUtils.isDestroy(this)) {
                            Glide.with(this).load(specDataBean.getSpec_list().get(m).getForm().getImgshow()).into(imageView);
                        }
                    }
                }
            }
        } else {
            // With no picks, the range prices are shown again as plain text, without the enlarged
            // number span used elsewhere.
            tvNormPrice.setText("¥" + dataBean.getDetail().getGoods_min_price());
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Sends the collect request for this goods and updates the icon from the returned status.
     */
    private void getCollect() {
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getCollect(storeGoodsId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body is taken as not logged in and shows a login prompt.
                if (response.body() == null) {
                    ToastUtil.toastForShort(SpecialDetailActivity.this, "请登录");
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(SpecialDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(SpecialDetailActivity.this, jsonObject.optString("msg"));
                        org.json.JSONObject result = jsonObject.optJSONObject("data");
                        // Status 0 shows the not-collected icon and 1 the collected icon; any
                        // other value leaves the icon as it is.
                        int status = result.optInt("status");
                        switch (status) {
                            case 0:
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_collect), null, null);
                                break;
                            case 1:
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_collected), null, null);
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

    /**
     * Name the page script uses to reach the image bridge; see method.
     */
    public static final String JSCALLJAVA = "jsCallJavaObj";

    /**
     * Image loader handed to the banner. path is cast to String, which holds because bannerList
     * only contains strings.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads only while the activity is alive and on the main thread, so a destroyed
            // activity or a background call skips the Glide request.
            // Runs on every call, before the Glide request below.
            imageView.setImageURI(Uri.parse((String) path));
            if ( !CommonUtils.isDestroy((Activity) context)  &&Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }

    /**
     * Layout this activity inflates for its bound views.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_special_detail;
    }
}
