/*
 * Shows the account page: when the view is set up and again on every resume it asks the server for
 * the current user, then fills either a buyer layout or a store-owner layout from the reply. The
 * reply is read twice: once with org.json to pull user fields into SharedPreferences and choose
 * the layout, and once with Gson into UserBean or UserShopBean for the display methods. An empty
 * reply clears the saved login and shows a logged-out view. The click handler sends each tile to
 * its activity, asking for login first on most buyer tiles; the shopType and shopId it forwards
 * come from the last successful fetch.
 */
package com.alvanix.shop.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.MerchantEnterActivity;
import com.alvanix.shop.ui.login.LoginActivity;
import com.alvanix.shop.ui.mine.activity.AddressActivity;
import com.alvanix.shop.ui.mine.activity.BankActivity;
import com.alvanix.shop.ui.mine.activity.BrowseHistoryActivity;
import com.alvanix.shop.ui.mine.activity.CollectActivity;
import com.alvanix.shop.ui.mine.activity.ComplainActivity;
import com.alvanix.shop.ui.mine.activity.ComputerActivity;
import com.alvanix.shop.ui.mine.activity.FocusStoreActivity;
import com.alvanix.shop.ui.mine.activity.GoodsManageActivity;
import com.alvanix.shop.ui.mine.activity.InviteShopActivity;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.mine.activity.MyWalletActivity;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;
import com.alvanix.shop.ui.mine.activity.OrderManageActivity;
import com.alvanix.shop.ui.mine.activity.ReturnActivity;
import com.alvanix.shop.ui.mine.activity.StoreCreditActivity;
import com.alvanix.shop.ui.mine.activity.StoreMsgActivity;
import com.alvanix.shop.ui.mine.activity.StoreSettingActivity;
import com.alvanix.shop.ui.mine.activity.UserInfoActivity;
import com.alvanix.shop.ui.mine.activity.WebChatActivity;
import com.alvanix.shop.ui.mine.bean.UserBean;
import com.alvanix.shop.ui.mine.bean.UserShopBean;
import com.alvanix.shop.utils.CommonCache;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

    @BindView(R.id.civTitle)
    CircleImageView civTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.tvBrowse)
    TextView tvBrowse;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.llPendPay)
    LinearLayout llPendPay;
    @BindView(R.id.llProcess)
    LinearLayout llProcess;
    @BindView(R.id.llReceive)
    LinearLayout llReceive;
    @BindView(R.id.llAssess)
    LinearLayout llAssess;
    @BindView(R.id.llAfterSale)
    LinearLayout llAfterSale;
    @BindView(R.id.tvPendNum)
    TextView tvPendNum;
    @BindView(R.id.tvProcessNum)
    TextView tvProcessNum;
    @BindView(R.id.tvReceivedNum)
    TextView tvReceivedNum;
    @BindView(R.id.tvFinishNum)
    TextView tvFinishNum;
    @BindView(R.id.tvAfterNum)
    TextView tvAfterNum;
    @BindView(R.id.tvMineCollect)
    TextView tvMineCollect;
    @BindView(R.id.tvMineFocus)
    TextView tvMineFocus;
    @BindView(R.id.tvMineBrowse)
    TextView tvMineBrowse;
    @BindView(R.id.tvMineAddress)
    TextView tvMineAddress;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvMineService)
    TextView tvMineService;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvViewAll)
    TextView tvViewAll;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.llStore)
    LinearLayout llStore;
    @BindView(R.id.tvMerchant)
    TextView tvMerchant;
    @BindView(R.id.tvStoreGoods)
    TextView tvStoreGoods;
    @BindView(R.id.tvStoreOrder)
    TextView tvStoreOrder;
    @BindView(R.id.ivStore)
    CircleImageView ivStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreLevel)
    TextView tvStoreLevel;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvScoreCredit)
    TextView tvScoreCredit;
    @BindView(R.id.tvStoreWallet)
    TextView tvStoreWallet;
    @BindView(R.id.tvStoreInvite)
    TextView tvStoreInvite;
    @BindView(R.id.tvStoreService)
    TextView tvStoreService;
    @BindView(R.id.tvStoreMine)
    TextView tvStoreMine;
    @BindView(R.id.tvStoreSetting)
    TextView tvStoreSetting;
    @BindView(R.id.tvStoreCredit)
    TextView tvStoreCredit;
    @BindView(R.id.tvStoreComputer)
    TextView tvStoreComputer;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;

    /**
     * Avatar URL, nickname and phone from the last successful fetch; getServiceChat and
     * uiCustomization read them when building the customer-service user profile.
     */
    private String avatar;
    private String mobile;
    private JSONObject object;
    private SimpleDateFormat format;
    private Date date1;

    private Date date2;
    private String dateNow;
    private String dateOver;

    /**
     * Holds the default "0" until a fetch succeeds; the logged-out path writes the same "0" to
     * preferences.
     */
    private String shop_id = "0";
    /**
     * Empty until a fetch succeeds, so order, return, browse and collect screens opened earlier
     * get an empty "shopType" extra; after a fetch it also decides which layout is shown.
     */
    private String shopType = "";
    private String storeType = "";
    /**
     * Set only by setShopInfo in the store-owner branch, so it stays 0 for buyer accounts; every
     * store tile passes it as the int extra "shopId".
     */
    private int shopId;

    private String userName;
    /**
     * User id as text, built from the integer user_id, so a missing id becomes "0"; stored in
     * preferences and used as the customer-service user id.
     */
    private String userId;
    private String accessId = "YOUR_ACCESS_ID";
    private String storeName = "";
    private String buyGift = "";


    @Override
    protected int setView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Runs the first fetch here; onResume calls getUser again, so the page is requested anew each
     * time the fragment resumes.
     */
    @Override
    protected void init(View view) {
        getUser();
    }

    /**
     * Sends the user request asynchronously, so views and fields change only when the callback
     * runs; until then the fields keep their previous or default values.
     */
    private void getUser() {

        Call<com.alibaba.fastjson.JSONObject> call = GetDataFromServer.getInstance(getActivity())
                .getService().getUser();

        // Retrofit on Android delivers these callbacks on the main thread, which lets onResponse
        // update views directly.
        call.enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                // Retrofit leaves the body null for non-2xx replies, such as a rejected token;
                // that case is handled as a logout: the store layout is hidden and the merchant
                // entry is shown.
                if (response.body() == null) {
                    llStore.setVisibility(View.GONE);
                    tvMerchant.setVisibility(View.VISIBLE);
                    // Clears the auth token both in preferences and in MyApplication.Authori; the
                    // click handler checks that static to decide whether to ask for login.
                    SharedPreferencesUtil.remove(getActivity(), MyApplication.Authori);
                    SharedPreferencesUtil.remove(getActivity(), DataBean.Authori);
                    SharedPreferencesUtil.remove(getActivity(), "userId");
                    DataBean.Types = "0";
                    MyApplication.Authori = "";
                    SharedPreferencesUtil.put(getActivity(), "shop_id", "0");
                    SharedPreferencesUtil.put(getActivity(), "shopType", "0");
                    SharedPreferencesUtil.put(getActivity(), DataBean.Types, "0");
                    // Resets the header, the counters and every badge to the logged-out look.
                    setEmptyData();
                } else {
                    try {
                        // The body is a fastjson object; its string form is parsed again with
                        // org.json, which provides the opt* readers used below.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // A code of 1 means success; any other code only shows the server's msg
                        // text and leaves the page as it was.
                        if (jsonObject.optInt("code") == 1) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            avatar = data.optJSONObject("userInfo").optString("avatar");
                            userName = data.optJSONObject("userInfo").optString("nickname");
                            mobile = data.optJSONObject("userInfo").optString("mobile");
                            // optInt gives 0 when the field is missing, so a user with no store is
                            // saved with shop_id "0".
                            shop_id = data.optJSONObject("userInfo").optInt("shop_id") + "";
                            userId = data.optJSONObject("userInfo").optInt("user_id") + "";
                            // optString gives "" when type is missing; "" matches neither "10" nor
                            // "30", so such a user gets the store-owner layout.
                            shopType = data.optJSONObject("userInfo").optString("type");
                            buyGift = data.optJSONObject("userInfo").optString("isbuygiftorder");

                            // Saves the profile so other screens can read the user without making
                            // a new request.
                            SharedPreferencesUtil.put(getActivity(), "userId", userId);
                            SharedPreferencesUtil.put(getActivity(), "userName", userName);
                            SharedPreferencesUtil.put(getActivity(), "avatar", avatar);
                            SharedPreferencesUtil.put(getActivity(), "mobile", mobile);
                            SharedPreferencesUtil.put(getActivity(), "shop_id", shop_id);
                            SharedPreferencesUtil.put(getActivity(), "shopType", shopType);
                            SharedPreferencesUtil.put(getActivity(), DataBean.Types, "1");
                            DataBean.Types = "1";
                            // Types "10" and "30" get the buyer layout with the merchant entry;
                            // every other type gets the store panel, and the merchant entry is set
                            // INVISIBLE, so it keeps its space.
                            if (shopType.equals("10") || shopType.equals("30")) {
                                llStore.setVisibility(View.GONE);
                                tvMerchant.setVisibility(View.VISIBLE);
                                // Parses the same body a second time into the bean that matches
                                // the chosen layout.
                                UserBean userBean = new Gson().fromJson(response.body().toString(), UserBean.class);
                                setUserData(userBean.getData());
                            } else {
                                tvMerchant.setVisibility(View.INVISIBLE);
                                llStore.setVisibility(View.VISIBLE);
                                UserShopBean userShopBean = new Gson().fromJson(response.body().toString(), UserShopBean.class);
                                setUserShopData(userShopBean.getData());
                            }

                        } else {
                            ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged, so the page keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the buyer layout from the parsed bean; setUserShopData repeats the same steps and adds
     * the store details.
     */
    private void setUserData(UserBean.DataBean data) {
        if (!CommonUtils.isDestroy(getActivity())) {
            // Loads the avatar only if CommonUtils.isDestroy returns false for the host activity;
            // the text updates below run either way.
            Glide.with(getActivity()).load(data.getUserInfo().getAvatar()).into(civTitle);
        }
        tvName.setText(data.getUserInfo().getNickname());
        // The count and the label are joined by a newline so that one TextView shows two lines.
        SpannableString col = new SpannableString(data.getGoods_collection_num() + "" + "\n" + "我的收藏");
        // The span starts where the count ends, so only the newline and the label are drawn at
        // 12dp. For a count of "27" it covers from index 2 to the end, and the digits keep the
        // view's own size.
        col.setSpan(new AbsoluteSizeSpan(12, true), data.getGoods_collection_num().length(), col.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCollect.setText(col);

        SpannableString focus = new SpannableString(data.getShop_collection_num() + "" + "\n" + "关注店铺");
        focus.setSpan(new AbsoluteSizeSpan(12, true), data.getShop_collection_num().length(), focus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFocus.setText(focus);

        SpannableString browse = new SpannableString(data.getGoods_see_num() + "" + "\n" + "浏览记录");
        browse.setSpan(new AbsoluteSizeSpan(12, true), data.getGoods_see_num().length(), browse.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBrowse.setText(browse);

        // A count of exactly "0" hides its badge; any other string, including an empty one, shows
        // it.
        if (data.getOrderInfo().getPay_num().equals("0")) {
            tvPendNum.setVisibility(View.GONE);
        } else {
            tvPendNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getFreight_num().equals("0")) {
            tvProcessNum.setVisibility(View.GONE);
        } else {
            tvProcessNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getReceipt_num().equals("0")) {
            tvReceivedNum.setVisibility(View.GONE);
        } else {
            tvReceivedNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getSuccess_num().equals("0")) {
            tvFinishNum.setVisibility(View.GONE);
        } else {
            tvFinishNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getReturn_num().equals("0")) {
            tvAfterNum.setVisibility(View.GONE);
        } else {
            tvAfterNum.setVisibility(View.VISIBLE);
        }

        // Any count of three or more characters is shown as "99+". For example "150" becomes "99+"
        // and "42" is shown as it is.
        if (data.getOrderInfo().getPay_num().length() >= 3) {
            tvPendNum.setText("99+");
        } else {
            tvPendNum.setText(data.getOrderInfo().getPay_num());
        }

        if (data.getOrderInfo().getFreight_num().length() >= 3) {
            tvProcessNum.setText("99+");
        } else {
            tvProcessNum.setText(data.getOrderInfo().getFreight_num());
        }
        if (data.getOrderInfo().getReceipt_num().length() >= 3) {
            tvReceivedNum.setText("99+");
        } else {
            tvReceivedNum.setText(data.getOrderInfo().getReceipt_num());
        }
        if (data.getOrderInfo().getSuccess_num().length() >= 3) {
            tvFinishNum.setText("99+");
        } else {
            tvFinishNum.setText(data.getOrderInfo().getSuccess_num());
        }
        if (data.getOrderInfo().getReturn_num().length() >= 3) {
            tvAfterNum.setText("99+");
        } else {
            tvAfterNum.setText(data.getOrderInfo().getReturn_num());
        }
    }

    /**
     * Logged-out view: an error placeholder image, a login prompt, and zero for each of the three
     * counters.
     */
    private void setEmptyData() {
        civTitle.setImageResource(R.drawable.icon_error);
        tvName.setText("请登录");
        SpannableString col = new SpannableString(0 + "" + "\n" + "我的收藏");
        // The count is the single character "0", so the 12dp span starts at index 1, the same rule
        // as in setUserData.
        col.setSpan(new AbsoluteSizeSpan(12, true), 1, col.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCollect.setText(col);

        SpannableString focus = new SpannableString(0 + "" + "\n" + "关注店铺");
        focus.setSpan(new AbsoluteSizeSpan(12, true), 1, focus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFocus.setText(focus);

        SpannableString browse = new SpannableString(0 + "" + "\n" + "浏览记录");
        browse.setSpan(new AbsoluteSizeSpan(12, true), 1, browse.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBrowse.setText(browse);

        tvPendNum.setVisibility(View.GONE);
        tvProcessNum.setVisibility(View.GONE);
        tvReceivedNum.setVisibility(View.GONE);
        tvFinishNum.setVisibility(View.GONE);
        tvAfterNum.setVisibility(View.GONE);
        // Also hides the store's order and message badges, which only the store-owner layout sets.
        tvOrderNum.setVisibility(View.GONE);
        tvMsgNum.setVisibility(View.GONE);
    }

    /**
     * Store-owner version of setUserData; it fills the store panel first through setShopInfo, then
     * sets the same counters and order badges.
     */
    private void setUserShopData(UserShopBean.DataBean data) {
        if (!CommonUtils.isDestroy(getActivity())) {
            Glide.with(getActivity()).load(data.getUserInfo().getAvatar()).into(civTitle);
        }
        tvName.setText(data.getUserInfo().getNickname());

        // setShopInfo also saves shopId, which the store tiles in onClick send to their screens.
        setShopInfo(data.getShop_info());

        SpannableString col = new SpannableString(data.getGoods_collection_num() + "" + "\n" + "我的收藏");
        col.setSpan(new AbsoluteSizeSpan(12, true), data.getGoods_collection_num().length(), col.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCollect.setText(col);

        SpannableString focus = new SpannableString(data.getShop_collection_num() + "" + "\n" + "关注店铺");
        focus.setSpan(new AbsoluteSizeSpan(12, true), data.getShop_collection_num().length(), focus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFocus.setText(focus);

        SpannableString browse = new SpannableString(data.getGoods_see_num() + "" + "\n" + "浏览记录");
        browse.setSpan(new AbsoluteSizeSpan(12, true), data.getGoods_see_num().length(), browse.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBrowse.setText(browse);

        if (data.getOrderInfo().getPay_num().equals("0")) {
            tvPendNum.setVisibility(View.GONE);
        } else {
            tvPendNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getFreight_num().equals("0")) {
            tvProcessNum.setVisibility(View.GONE);
        } else {
            tvProcessNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getReceipt_num().equals("0")) {
            tvReceivedNum.setVisibility(View.GONE);
        } else {
            tvReceivedNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getSuccess_num().equals("0")) {
            tvFinishNum.setVisibility(View.GONE);
        } else {
            tvFinishNum.setVisibility(View.VISIBLE);
        }
        if (data.getOrderInfo().getReturn_num().equals("0")) {
            tvAfterNum.setVisibility(View.GONE);
        } else {
            tvAfterNum.setVisibility(View.VISIBLE);
        }

        if (data.getOrderInfo().getPay_num().length() >= 3) {
            tvPendNum.setText("99+");
        } else {
            tvPendNum.setText(data.getOrderInfo().getPay_num());
        }

        if (data.getOrderInfo().getFreight_num().length() >= 3) {
            tvProcessNum.setText("99+");
        } else {
            tvProcessNum.setText(data.getOrderInfo().getFreight_num());
        }
        if (data.getOrderInfo().getReceipt_num().length() >= 3) {
            tvReceivedNum.setText("99+");
        } else {
            tvReceivedNum.setText(data.getOrderInfo().getReceipt_num());
        }
        if (data.getOrderInfo().getSuccess_num().length() >= 3) {
            tvFinishNum.setText("99+");
        } else {
            tvFinishNum.setText(data.getOrderInfo().getSuccess_num());
        }
        if (data.getOrderInfo().getReturn_num().length() >= 3) {
            tvAfterNum.setText("99+");
        } else {
            tvAfterNum.setText(data.getOrderInfo().getReturn_num());
        }


        // Unread customer-service message badge: hidden for "0", otherwise capped at "99+" by the
        // same three-character rule as the order badges.
        if (data.getShop_info().getNo_read_kefuchat_num().equals("0")) {
            tvMsgNum.setVisibility(View.GONE);
        } else {
            tvMsgNum.setVisibility(View.VISIBLE);
            if (data.getShop_info().getNo_read_kefuchat_num().length() >= 3) {
                tvMsgNum.setText("99+");
            } else {
                tvMsgNum.setText(data.getShop_info().getNo_read_kefuchat_num());
            }

        }
    }

    /**
     * Fills the store header (logo, name, code, level, credit text and score) and keeps the store
     * id and name in fields.
     */
    private void setShopInfo(UserShopBean.DataBean.ShopInfoBean shopInfo) {
        if (!CommonUtils.isDestroy(getActivity())) {
            Glide.with(getActivity()).load(shopInfo.getLogo()).into(ivStore);
        }
        tvStoreName.setText(shopInfo.getName());
        tvInvite.setText("ID:" + shopInfo.getCode());
        tvStoreLevel.setText(shopInfo.getLevel_name());
        tvStoreClass.setText(shopInfo.getCredit_score_text());
        tvScoreCredit.setText("信用分:" + shopInfo.getCredit_score());

        // Unlike the other badges, this count is shown in full with no "99+" cap and is hidden
        // only for "0".
        if (shopInfo.getNo_pay_cost_order_num().equals("0")) {
            tvOrderNum.setVisibility(View.GONE);
        } else {
            tvOrderNum.setVisibility(View.VISIBLE);
            tvOrderNum.setText(shopInfo.getNo_pay_cost_order_num());
        }
        // Saved for onClick, which passes it to the order, invite, wallet, store, setting and
        // credit screens.
        shopId = shopInfo.getId();
        storeName = shopInfo.getName();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Routes every bound view to its screen; tiles that share a destination share one case, such
     * as the counter and the list entry for collections.
     */
    @OnClick({R.id.ivSetting, R.id.ivService, R.id.llProcess, R.id.llReceive, R.id.llAssess, R.id.llAfterSale,
            R.id.tvViewAll, R.id.llPendPay, R.id.tvMineCollect, R.id.tvMineFocus, R.id.tvMineBrowse, R.id.tvCard,
            R.id.tvCollect, R.id.tvBrowse, R.id.tvFocus, R.id.tvMineAddress, R.id.tvMineService, R.id.tvFeedback,
            R.id.tvStoreInvite, R.id.tvStoreService, R.id.tvMerchant, R.id.tvName, R.id.civTitle,
            R.id.tvStoreWallet, R.id.tvStoreGoods, R.id.tvStoreOrder, R.id.tvStoreMine, R.id.tvStoreSetting,
            R.id.tvStoreCredit, R.id.tvStoreComputer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMineAddress: //地址管理
                // An empty MyApplication.Authori means no login; the buyer tiles that check it
                // show the login dialog and stop there instead of opening their screen.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                // Sends "type" 1 to the address screen; the feedback screen gets the same extra
                // below.
                startActivity(new Intent(getActivity(), AddressActivity.class).putExtra("type", 1));
                break;
            // The four order-status rows and "view all" go through startOrder, which checks login
            // and picks the tab: 0 for all orders, then 1 to 4 for these rows in order.
            case R.id.llPendPay:
                startOrder(1);
                break;
            case R.id.llProcess:
                startOrder(2);
                break;
            case R.id.llReceive:
                startOrder(3);
                break;
            case R.id.llAssess:
                startOrder(4);
                break;
            case R.id.llAfterSale:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                // The after-sale screen gets shopType instead of a tab index, so it does not use
                // startOrder.
                startActivity(new Intent(getActivity(), ReturnActivity.class).putExtra("shopType", shopType));
                break;
            case R.id.tvViewAll://全部订单
                startOrder(0);
                break;
            case R.id.tvCard://银行卡
                // The bank-card screen opens without the login check.
                startActivity(new Intent(getActivity(), BankActivity.class));
                break;
            case R.id.ivService://客服
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                // This case and the after-sale service entry below open the same chat screen.
                startActivity(new Intent(getActivity(), WebChatActivity.class));
                break;
            case R.id.tvMineService://售后服务
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), WebChatActivity.class));
                break;
            case R.id.tvFeedback://意见反馈
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), ComplainActivity.class).putExtra("type", 1));
                break;
            case R.id.tvMineFocus:
            case R.id.tvFocus:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), FocusStoreActivity.class));
                break;
            case R.id.tvMineBrowse:
            case R.id.tvBrowse:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), BrowseHistoryActivity.class).putExtra("shopType", shopType));
                break;
            case R.id.tvMineCollect:
            case R.id.tvCollect:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), CollectActivity.class).putExtra("shopType", shopType));
                break;
            case R.id.tvMerchant: //商家入驻
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), MerchantEnterActivity.class));
                break;
            // The store tiles do not check login; the ones that send "shopId" send the value from
            // setShopInfo, which is still 0 if no store data has been loaded.
            case R.id.tvStoreGoods://商品档口
                startActivity(new Intent(getActivity(), GoodsManageActivity.class));
                break;
            case R.id.tvStoreOrder: //订单管理
                startActivity(new Intent(getActivity(), OrderManageActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvStoreService: //客服中心
                startActivity(new Intent(getActivity(), StoreMsgActivity.class));
                break;
            case R.id.tvStoreInvite: //商家邀请
                startActivity(new Intent(getActivity(), InviteShopActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvStoreWallet: //我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvStoreMine: //我的店铺
                startActivity(new Intent(getActivity(), MyStoreActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvStoreSetting: //店铺设置
                startActivity(new Intent(getActivity(), StoreSettingActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvStoreCredit: //店铺信用
                startActivity(new Intent(getActivity(), StoreCreditActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvStoreComputer: //电脑版
                startActivity(new Intent(getActivity(), ComputerActivity.class));
                break;
            case R.id.civTitle:
            case R.id.tvName:
            case R.id.ivSetting:
                // The avatar, name and settings icon open the login screen directly instead of the
                // dialog, and open the profile screen once logged in.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
        }
    }

    /**
     * Sets up the customer-service chat: it applies the shared UI options, sends the user's id and
     * profile to Unicorn, and opens the service screen only after setUserInfo reports success.
     */
    private void getServiceChat() {

        // uiCustomization returns the object already stored in CommonCache.ysfOptions, so this
        // assignment keeps the same instance with rightAvatar set.
        CommonCache.ysfOptions.uiCustomization = uiCustomization();

        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        // The profile goes as a JSON array string of key/value items built by userInfoData from
        // the fields the last fetch filled.
        userInfo.data = userInfoData(userName, mobile, avatar).toJSONString();
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Runs only after setUserInfo succeeds, so the chat opens with the user's data
                // already sent.
                Unicorn.openServiceActivity(getActivity(), "示例客服", null);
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
     * Creates the shared UICustomization on first use and sets rightAvatar to the current avatar
     * on every call.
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
     * Opens the order list on tab position, for example 2 for the llProcess row, after the same
     * login check as the other buyer tiles; shopType goes along as an extra.
     */
    private void startOrder(int position) {
        if (TextUtils.isEmpty(MyApplication.Authori)) {
            CommonUtils.showLoginDialog(getActivity());
            return;
        }
        startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("shopType", shopType).putExtra("selectPosition", position));
    }


    /**
     * Builds three items in a fixed order, name, phone and avatar, each with hidden false and
     * index -1, so none of them gets the optional fields.
     */
    public JSONArray userInfoData(String user_name, String mobile, String avatar) {
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("real_name", user_name, false, -1));
        array.add(userInfoDataItem("mobile_phone", mobile, false, -1));
        array.add(userInfoDataItem("avatar", avatar, false, -1));
        return array;
    }

    /**
     * Always writes key and value; adds "hidden" only when it is true and "index" only when it is
     * 0 or more. For example ("mobile_phone", "x", false, -1) gives
     * {"key":"mobile_phone","value":"x"}.
     */
    private com.alibaba.fastjson.JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index) {
        com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden) {
            item.put("hidden", true);
        }
        if (index >= 0) {
            item.put("index", index);
        }
        return item;
    }

    /**
     * Refetches the user on every resume, so a login, logout or store change made on another
     * screen appears when the user comes back to this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUser();
    }

}
