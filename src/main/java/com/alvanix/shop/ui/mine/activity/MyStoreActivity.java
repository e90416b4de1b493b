/*
 * Shows one store's page. initView reads the "shopId" extra and cached user values. initData puts
 * a store-home fragment and a classify fragment into a non-swipeable pager. initListener fetches
 * the store header from the server and fills in the logo, background, name, type badge, credit and
 * follow state. onClick routes back, search, complaint, follow and tab taps; a successful follow
 * toggle re-fetches the header so the label shows the server's new state. An EventBus
 * subscription, registered in intiLayout and removed in onDestroy, lets a SendFinishEvent of type
 * 1 close the page.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.StoreHomeBean;
import com.alvanix.shop.ui.mine.fragment.NewStoreHomeFragment;
import com.alvanix.shop.ui.mine.fragment.StoreClassifyFragment;
import com.alvanix.shop.ui.search.SearchResultActivity;
import com.alvanix.shop.utils.CommonCache;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.PagerAdapter;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺主页
 */
public class MyStoreActivity extends BaseTabActivity {


    /**
     * 店铺 tab 选中按钮
     */
    public static final int TAB_HOME = 0; //首页
    public static final int TAB_CLASS = 1;//分类
    public static final int TAB_SERVICE = 2;//联系客服

    /**
     * Set through setListener and read only when the home tab is tapped while the pager already
     * shows page TAB_HOME; a null value makes that tap do nothing.
     */
    public IHomeTabClickListener listener;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;//10-独家 20-企业 30-个人
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvScoreCredit)
    TextView tvScoreCredit;
    @BindView(R.id.tvStoreComplain)
    TextView tvStoreComplain;
    @BindView(R.id.tvStoreFocus)
    TextView tvStoreFocus;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvInvite)
    TextView tvInvite;

    /**
     * Resolved in initView; switchTab paints the selected tab label red and the other one gray, so
     * switchTab relies on initView having run.
     */
    private int gray;
    private int red;
    /**
     * Store id from the "shopId" int extra; both fragments, the search intent and every server
     * call in this class are built with it.
     */
    private int shopId;
    private String shopType = "";
    private String storeName = "";
    /**
     * The user's own store id from preferences; setStoreData compares it with the loaded store's
     * id to decide whether the complaint button shows.
     */
    private String shop_id = "";//我的店铺id

    /**
     * Cached profile strings, read only by the customer-service helpers that fill the Unicorn user
     * info and avatar.
     */
    private String userId, userName, avatar, mobile;
    private PagerAdapter pagerAdapter;

    @Override
    public int intiLayout() {
        // Registering when the layout is requested and unregistering in onDestroy bounds the time
        // during which onEvent can fire to this activity's life.
        EventBus.getDefault().register(this);
        return R.layout.activity_my_store;
    }

    @Override
    public void initView() {
        gray = ContextCompat.getColor(this, R.color.text_333333);
        red = ContextCompat.getColor(this, R.color.text_ff0000);
        // Bundle.getInt returns 0 when the key is absent, so a missing extra makes the page query
        // store 0.
        shopId = getIntent().getExtras().getInt("shopId");
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");
        shop_id = (String) SharedPreferencesUtil.get(this, "shop_id", "");//我的店铺id

        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        userName = (String) SharedPreferencesUtil.get(this, "userName", "");
        avatar = (String) SharedPreferencesUtil.get(this, "avatar", "");
        mobile = (String) SharedPreferencesUtil.get(this, "mobile", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        // Only type 1 closes this page; every other type is ignored here.
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initData() {
        // List order fixes the page indexes: home at 0 (TAB_HOME) and classify at 1 (TAB_CLASS),
        // which switchTab and the home-tab check depend on.
        List<Fragment> list = new ArrayList<>();
        list.add(NewStoreHomeFragment.newInstance(shopId, shopType));
        list.add(new StoreClassifyFragment(shopId));
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(list);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments created, so switching tabs does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(2);
    }

    //获取首页店铺信息
    private void getHomeData() {
        // Asynchronous header fetch; the fastjson body is turned back into text and parsed by Gson
        // into StoreHomeBean. It runs at startup and again after each successful follow toggle.
        GetDataFromServer.getInstance(this).getService().getStoreHome(shopId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx responses; the header then keeps what it
                // last showed.
                if (response.body() == null)
                    return;
                StoreHomeBean baseBean = new Gson().fromJson(response.body().toString(), StoreHomeBean.class);
                // Code 1 means success; any other code only toasts the server's msg.
                if (baseBean.getCode() == 1) {
                    StoreHomeBean.DataBean.ShopInfoBean shopInfoBean = baseBean.getData().getShop_info();
                    setStoreData(shopInfoBean);
                } else {
                    ToastUtil.toastForShort(MyStoreActivity.this, baseBean.getMsg());
                }
            }

            // On a network failure the header keeps whatever it last showed.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    protected void initListener() {
        getHomeData();
    }

    //设置店铺信息
    private void setStoreData(StoreHomeBean.DataBean.ShopInfoBean shopInfoBean) {
        // Glide loads are started only while CommonUtils.isDestroy reports the activity alive,
        // because Glide rejects loads for a destroyed activity.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(shopInfoBean.getLogo()).into(civStore);
            Glide.with(this).load(shopInfoBean.getImage()).into(ivBg);
        }
        // The numeric id is turned into text to match the stored string; for example, shop_id "25"
        // and id 25 hide the button. INVISIBLE keeps its layout space, so the header does not
        // shift.
        if (shop_id.equals(shopInfoBean.getId() + "")) {
            tvStoreComplain.setVisibility(View.INVISIBLE);
        } else {
            tvStoreComplain.setVisibility(View.VISIBLE);
        }

        storeName = shopInfoBean.getName();
        tvStoreName.setText(shopInfoBean.getName());
        // shopType:店铺类型 10- 独家 20- 企业 30 - 个人
        switch (shopInfoBean.getShop_type()) {
            case "10":
                ivStoreType.setImageResource(R.drawable.icon_tilte_monopoly);
                break;
            case "20":
                ivStoreType.setImageResource(R.drawable.icon_title_flag);
                break;
            case "30":
                ivStoreType.setImageResource(R.drawable.icon_title_person);
                break;
        }
        tvInvite.setText("ID:" + shopInfoBean.getCode());

        tvStoreClass.setText(shopInfoBean.getCredit_score_text());
        tvScoreCredit.setText("信用分:" + shopInfoBean.getCredit_score());

        // 0 shows the unfollowed icon with "关注", and 1 shows the followed icon with "已关注".
        // getStoreCollect later reads this label to word its toast, so those strings must stay
        // identical; other values leave the label unchanged.
        switch (shopInfoBean.getIs_collection()) {
            case 0:
                tvStoreFocus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_store_cancel), null, null, null);
                tvStoreFocus.setText("关注");
                break;
            case 1:
                tvStoreFocus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_store_followed), null, null, null);
                tvStoreFocus.setText("已关注");
                break;
        }
    }

    /**
     * Seven views share this handler and are told apart by id; the binding class wires each of
     * them to it.
     */
    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.tvStoreComplain, R.id.tvStoreFocus, R.id.tvHome, R.id.tvClassify, R.id.tvService})
    public void onClick(View view) {
        // Read on every click, but only the search branch uses it.
        String keyName = etName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:// 返回键
                finish();
                break;
            case R.id.tvSearch:// 搜索
                if (TextUtils.isEmpty(keyName)) {
                    ToastUtil.toastForShort(this, "请输入搜索名称");
                    return;
                }
                // The search is scoped to this store: shopId goes as a string, id as -1 and the
                // trimmed keyword as name.
                startActivity(new Intent(this, SearchResultActivity.class).putExtra("shopId", shopId + "").putExtra("id", -1).putExtra("name", keyName));
                break;
            case R.id.tvService: // 联系客服
                // An empty MyApplication.Authori makes the tap show the login dialog instead of
                // going on; the complaint and follow branches use the same gate.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                startActivity(new Intent(this, WebChatActivity.class));
                break;
            case R.id.tvStoreComplain: //店铺投诉
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                // Unlike the search intent, shopId is passed here as an int extra.
                startActivity(new Intent(this, ComplainActivity.class).putExtra("shopId", shopId).putExtra("type", 2));
                break;
            case R.id.tvStoreFocus:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                getStoreCollect();
                break;
            case R.id.tvHome: //店铺首页
                // A second tap on an already selected home tab goes to the listener; otherwise the
                // pager moves to the home page.
                if (viewPager.getCurrentItem() == TAB_HOME) {
                    if (listener != null) {
                        listener.onHomeTabClick();
                    }
                } else {
                    switchTab(TAB_HOME);
                }
                break;
            case R.id.tvClassify: //店铺分类
                // Always restyles the tabs, even when the classify page is already showing.
                switchTab(TAB_CLASS);
                break;

        }
    }

    /**
     * Sets the shared UI customization, then registers the user with the Unicorn SDK. The service
     * screen opens only from onSuccess, so a failed or throwing setUserInfo leaves the user on
     * this page.
     */
    private void getServiceChat() {
//        客服
        CommonCache.ysfOptions.uiCustomization = uiCustomization();
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        // The three-item JSON array from userInfoData is sent as one JSON string.
        userInfo.data = userInfoData(userName, mobile, avatar).toJSONString();
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Unicorn.openServiceActivity(MyStoreActivity.this, "示例客服", null);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private UICustomization uiCustomization() {
        // The customization lives on the shared CommonCache options and is created on first use;
        // later calls reuse it and overwrite only rightAvatar.
        if (CommonCache.ysfOptions.uiCustomization == null) {
            CommonCache.ysfOptions.uiCustomization = new UICustomization();
        }
        UICustomization uiCustomization = CommonCache.ysfOptions.uiCustomization;
        uiCustomization.rightAvatar = avatar;
        return uiCustomization;
    }

    /**
     * Builds entries in the order real_name, mobile_phone, avatar. Because hidden is false and
     * index is -1, each item holds only key and value; for example, phone "123" becomes
     * {"key":"mobile_phone","value":"123"}.
     */
    public JSONArray userInfoData(String name, String phone, String avatar) {
        {
            JSONArray data = new JSONArray();
            JSONObject value2 = userInfoDataItem("real_name", name, false, -1);
            data.add(value2);
            JSONObject value3 = userInfoDataItem("mobile_phone", phone, false, -1);
            data.add(value3);
            JSONObject value1 = userInfoDataItem("avatar", avatar, false, -1);
            data.add(value1);
            return data;
        }

    }

    /**
     * "hidden" is added only when true and "index" only when 0 or more, so the defaults leave both
     * keys out.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index) {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden)
            item.put("hidden", true);
        if (index >= 0)
            item.put("index", index);
        return item;
    }

    //收藏或取消店铺
    private void getStoreCollect() {
        // The request carries no desired state. The toast wording comes from the current label,
        // and getHomeData then reloads the real state from the server.
        GetDataFromServer.getInstance(this).getService().getStoreCollect(shopId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null)
                    return;

                try {
                    // Parsed again with org.json so optInt and optString give defaults; a missing
                    // code reads as 0 and is treated as failure.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(MyStoreActivity.this, jsonObject.optString("msg"));
                    } else {
                        // The label is read before the refresh: "已关注" means an unfollow just
                        // succeeded, and anything else means a follow did.
                        ToastUtil.toastForShort(MyStoreActivity.this, "已关注".equals(tvStoreFocus.getText().toString()) ? "取消关注成功" : "关注成功");
                        getHomeData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                ToastUtil.toastForShort(MyStoreActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * The page moves first. Only TAB_HOME and TAB_CLASS restyle the labels, each setting both so
     * that exactly one shows the selected icon and red text.
     */
    private void switchTab(int index) {
        viewPager.setCurrentItem(index);
        switch (index) {
            case TAB_HOME:
                tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_store_home_selected), null, null);
                tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_store_class_unselect), null, null);
                tvHome.setTextColor(red);
                tvClassify.setTextColor(gray);
                break;
            case TAB_CLASS:
                tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_store_home_unselect), null, null);
                tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_store_class_selected), null, null);
                tvHome.setTextColor(gray);
                tvClassify.setTextColor(red);
                break;
        }
    }

    /**
     * 当前是首页
     * 点击首页触发接口
     * 子模块直接调用该方法
     */
    public interface IHomeTabClickListener {
        void onHomeTabClick();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setListener(IHomeTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in intiLayout, so no SendFinishEvent reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
