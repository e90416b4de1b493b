/*
 * Shows one order's detail screen. initView reads the order id and list type from the intent
 * extras and prepares the adapters. initData starts an asynchronous detail request, and
 * setDetailData maps its numeric status codes to labels, icons, the group panel and the action
 * button. bottomStatus, set during that mapping, decides whether the bottom button opens payment,
 * starts the share flow (share request, then link/command dialog, then platform picker, then
 * share) or confirms receipt. EventBus is registered in intiLayout and unregistered in onDestroy,
 * and a SendFinishEvent of type 1 closes the screen.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.home.adapter.GroupInfoAdapter;
import com.alvanix.shop.ui.home.adapter.UserAvatarAdapter;
import com.alvanix.shop.ui.home.bean.ShareBean;
import com.alvanix.shop.ui.mine.adapter.DetailGoodsAdapter;
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;
import com.alvanix.shop.utils.CommonCache;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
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
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Order id read from the "id" extra; it is the key for the detail, share-command,
     * confirm-receipt and cancel requests, and it is forwarded to OrderPayActivity.
     */
    private int id;
    /**
     * Read from the "orderTypes" extra and only handed to DetailGoodsAdapter, which decides how to
     * use it.
     */
    private String orderTypes;
    private DetailGoodsAdapter goodsAdapter;
    /**
     * Backing list owned by goodsAdapter; setOrderGoods clears and refills this same instance so
     * the adapter's reference stays valid, and getProductDetail reads its first element.
     */
    private List<OrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Backing list for the horizontal avatar row; refilled in place by setGroupInfo.
     */
    private List<String> avatarList = new ArrayList<>();
    private UserAvatarAdapter avatarAdapter;
    private GroupInfoAdapter infoAdapter;
    /**
     * Backing list for infoAdapter, which is only attached to a RecyclerView inside the group info
     * dialog.
     */
    private List<OrderDetailBean.DataBean.OrderBean.PintuanInfoBean.PintuanUserListBean> userListBeans = new ArrayList<>();

    /**
     * Status codes copied from the order in setDetailData; the branch chain there compares them
     * against fixed values to pick the visible state.
     */
    private int payStatus;
    private int orderStatus;
    private int freightStatus;
    private int receiptStatus;
    private int groupStatus;
    /**
     * need_user_num turned into text; showGroupInfoDialog splices it into the "still missing N
     * people" message.
     */
    private String needNum;
    /**
     * Group starter's details (avatar, nickname, start time) read by showGroupInfoDialog; it is
     * only assigned once the detail response has been bound.
     */
    private OrderDetailBean.DataBean.OrderBean.PintuanInfoBean.StartPintuanInfoBean infoBean;
    private String userAvatar;
    private String userName;
    private String groupTime;
    /**
     * Shop id from the detail response, passed as the "shopId" extra when the store row is tapped.
     */
    private int shopId;
    private int groupType;
    /**
     * Current user's id, name, avatar and phone read from SharedPreferences with "" as default;
     * used to fill the customer-service user profile and avatar.
     */
    private String userId, useName, avatar, mobile;
    /**
     * Stays 0 until a matching branch in setDetailData assigns it; with 0 the bottom button click
     * falls into the default case and does nothing.
     */
    private int bottomStatus;//1.去支付2.拼团分享3.确认收货
    private String storeName = "";
    /**
     * 分享
     */
    private Dialog shareDialog;
    /**
     * Share link and copyable command text from the share-command response; both stay "" until
     * that request succeeds.
     */
    private String shareUrls = "", command = "";
    /**
     * Target platform for the next share; the platform picker's listener overwrites it before each
     * startShare call.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;
    //分享相关信息
    private String name;
    /**
     * Goods image and minimum price from the share response, used as the shared page's thumbnail
     * and as the description text.
     */
    private String image;
    private String sharePrice = "";

    @BindView(R.id.llRefund)
    LinearLayout llRefund;
    @BindView(R.id.rvOrderGoods)
    RecyclerView rvOrderGoods;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    @BindView(R.id.tvGroupType)
    TextView tvGroupType;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llStore)
    LinearLayout llStore;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @Override
    public int intiLayout() {
        //注册事件
        EventBus.getDefault().register(this);
        return R.layout.activity_order_detail;
    }

    /**
     * Reads the extras and user profile, then attaches adapters built on the still-empty lists;
     * the detail response later fills those lists in place.
     */
    @Override
    public void initView() {
        id = getIntent().getExtras().getInt("id");
        orderTypes = getIntent().getExtras().getString("orderTypes");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        useName = (String) SharedPreferencesUtil.get(this, "userName", "");
        avatar = (String) SharedPreferencesUtil.get(this, "avatar", "");
        mobile = (String) SharedPreferencesUtil.get(this, "mobile", "");
        rvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new DetailGoodsAdapter(this, goodsBeans, orderTypes);
        rvOrderGoods.setAdapter(goodsAdapter);

        // Horizontal layout so group member avatars appear as a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroup.setLayoutManager(manager);
        avatarAdapter = new UserAvatarAdapter(this, avatarList);
        rvGroup.setAdapter(avatarAdapter);
        avatarAdapter.setAvatarItemClickListener(new UserAvatarAdapter.OnAvatarItemClickListener() {
            @Override
            public void onAvatarItemClick(int position) {
                // The dialog header is taken from tvGroupType's current text, which setDetailData
                // sets to success, failure or in-progress wording.
                showGroupInfoDialog(tvGroupType.getText().toString());
            }
        });
        // Created now but attached only when showGroupInfoDialog runs, so each dialog reuses this
        // one adapter and its list.
        infoAdapter = new GroupInfoAdapter(this, userListBeans);
    }

    /**
     * Delivered on the main thread; only events of type 1 close this screen, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getOrderDetail();
    }

    /**
     * Fetches the order asynchronously; code 1 sends the order to setDetailData, any other code
     * shows the server message, and a transport failure shows a generic network toast.
     */
    private void getOrderDetail() {
        GetDataFromServer.getInstance(this).getService().getOrderDetail(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                // A missing body is dropped without any message.
                if (response.body() == null) {
                    return;
                }
                // The fastjson body is turned back into a string so Gson can map it onto the typed
                // OrderDetailBean.
                OrderDetailBean bean = new Gson().fromJson(response.body().toString(), OrderDetailBean.class);
                if (bean.getCode() == 1) {
                    setDetailData(bean.getData().getOrder());
                } else {
                    ToastUtil.toastForShort(OrderDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                ToastUtil.toastForShort(OrderDetailActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }

    /**
     * Copies state fields, then picks the first matching status branch, so order matters:
     * payStatus 20, orderStatus 10, freightStatus 20, receiptStatus 20 and groupStatus 30 skips
     * the first four branches and the 30/40 checks, landing in the groupStatus 30 branch. If
     * nothing matches, the labels keep whatever text they already had.
     */
    private void setDetailData(OrderDetailBean.DataBean.OrderBean data) {
        payStatus = data.getPay_status();
        orderStatus = data.getOrder_status();
        freightStatus = data.getFreight_status();
        receiptStatus = data.getReceipt_status();
        groupStatus = data.getPintuan_status();
        groupType = data.getPintuan_type();
        int costStatus = data.getCost_pay_status();
        userAvatar = data.getUser().getAvatar();
        userName = data.getUser().getNickname();
        groupTime = data.getPay_time_text();
        infoBean = data.getPintuanInfo().getStart_pintuan_info();
        shopId = data.getShop().getId();
        storeName = data.getShop().getName();

        // The group panel shows only when the order sign is "30" and the group type is 2 or 3;
        // every other case hides it.
        if (data.getSign().equals("30")) {
            if (groupType == 2 || groupType == 3) {
                llGroup.setVisibility(View.VISIBLE);
            } else {
                llGroup.setVisibility(View.GONE);
            }
        } else {
            llGroup.setVisibility(View.GONE);
        }
        // Unpaid order: shows the pay action with bottomStatus 1; tvCancel visibility is not
        // changed here, so it keeps its layout state.
        if (payStatus == 10 && orderStatus == 10) {
            tvOrderType.setText("待付款");
            tvStatus.setText("待付款");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_order_unpaid);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvBottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvBottom.setText("立即支付");
            tvGroupType.setText("拼团进行中");
            bottomStatus = 1;
        } else if (payStatus == 20 && orderStatus == 10 && groupStatus == 10) {
            tvOrderType.setText("待分享");
            tvStatus.setText("待分享");
            tvBottom.setText("邀请好友拼团");
            tvGroupType.setText("拼团进行中");
            tvCancel.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_order_share);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            llBottom.setVisibility(View.VISIBLE);
            bottomStatus = 2;
        } else if (payStatus == 20 && orderStatus == 10 && freightStatus == 10 && (groupStatus == 0 || groupStatus == 30)) {
            tvOrderType.setText("待发货");
            tvStatus.setText("待发货");
            tvGroupType.setText("拼团成功");
            if (costStatus == 10) {
                tvBottom.setVisibility(View.VISIBLE);
            } else {
                tvBottom.setVisibility(View.GONE);
            }
            llBottom.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_order_freight);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (payStatus == 20 && orderStatus == 10 && freightStatus == 20 && receiptStatus == 10) {
            tvOrderType.setText("待收货");
            tvStatus.setText("待收货");
            tvGroupType.setText("拼团成功");
            llBottom.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvBottom.setText("确认收货");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_order_receipt);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            bottomStatus = 3;
        } else if (orderStatus == 30) {
            tvOrderType.setText("已完成");
            tvStatus.setText("已完成");
            tvGroupType.setText("拼团成功");
            llBottom.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_order_finish);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (orderStatus == 40) {
            tvOrderType.setText("售后中");
            tvStatus.setText("售后中");
            tvGroupType.setText("拼团成功");
            llBottom.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_order_finish);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (groupStatus == 30) {
            tvOrderType.setText("拼团成功");
            tvGroupType.setText("拼团成功");
            tvStatus.setText("拼团成功");
            llBottom.setVisibility(View.GONE);
        } else if (groupStatus == 20 || orderStatus == 50) {
            tvOrderType.setText("拼团失败");
            tvGroupType.setText("拼团失败");
            tvStatus.setText("拼团失败");
            llBottom.setVisibility(View.GONE);
        }
        // This runs from an asynchronous callback, and Glide.with throws for a destroyed activity,
        // so the logo load is skipped once the screen is gone.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(data.getShop().getLogo()).into(civStore);
        }
        tvStoreName.setText(data.getShop().getName());
        tvStoreClass.setText(data.getShop().getCredit_score_text());
        // Name and phone are joined with two spaces; the address parts are joined with no
        // separator.
        tvInfo.setText(data.getAddress().getName() + "  " + data.getAddress().getPhone());
        tvAddress.setText(data.getAddress().getProvince() + data.getAddress().getCity() + data.getAddress().getRegion() + data.getAddress().getDetail());
        tvOrderTime.setText(data.getCreattime_text());
        tvMoney.setText("¥" + data.getPay_money());
        tvOrderNum.setText(data.getOrder_no());
        // Both time fields show the creation time text.
        tvTime.setText(data.getCreattime_text());
        // An empty or null remark shows a placeholder instead of a blank field.
        if (TextUtils.isEmpty(data.getRemark())) {
            tvRemark.setText("无");
        } else {
            tvRemark.setText(data.getRemark());
        }
        setOrderGoods(data.getGoods());
        // String concatenation turns the number into text, e.g. 3 becomes "3".
        needNum = data.getPintuanInfo().getNeed_user_num() + "";
        // Avatar and user lists are replaced only when the response has entries; an empty list
        // leaves the previous contents in place.
        if (data.getPintuanInfo().getUser_avatar().size() > 0) {
            setGroupInfo(data.getPintuanInfo().getUser_avatar());
        }
        if (data.getPintuanInfo().getPintuan_user_list().size() > 0) {
            setGroupUser(data.getPintuanInfo().getPintuan_user_list());
        }
    }

    /**
     * Clears and refills the adapter's own list, then notifies it, so the avatar row shows exactly
     * the given URLs.
     */
    private void setGroupInfo(List<String> group) {
        if (avatarList != null) {
            avatarList.clear();
        }
        avatarList.addAll(group);
        avatarAdapter.notifyDataSetChanged();
    }

    /**
     * Same in-place refill for the member list used by the group info dialog.
     */
    private void setGroupUser(List<OrderDetailBean.DataBean.OrderBean.PintuanInfoBean.PintuanUserListBean> group) {
        if (userListBeans != null) {
            userListBeans.clear();
        }
        userListBeans.addAll(group);
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new centered dialog each time it is called. The text passed in picks the message,
     * and infoBean supplies the starter's details, so it should only be opened after the detail
     * response has been bound.
     */
    private void showGroupInfoDialog(String content) {
        final Dialog centerDialog = new Dialog(this, R.style.CustomDialog);
        View c_dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_group_info_center, null);
        TextView tvGroupStatus = c_dialog_view.findViewById(R.id.tvGroupStatus);
        ImageView ivClose = c_dialog_view.findViewById(R.id.ivClose);
        CircleImageView civGroup = c_dialog_view.findViewById(R.id.civGroup);
        TextView tvName = c_dialog_view.findViewById(R.id.tvName);
        TextView tvDate = c_dialog_view.findViewById(R.id.tvDate);
        TextView tvNeed = c_dialog_view.findViewById(R.id.tvNeed);
        TextView tvInvite = c_dialog_view.findViewById(R.id.tvInvite);
        RecyclerView rvGroupInfo = c_dialog_view.findViewById(R.id.rvGroupInfo);

        switch (content) {
            case "拼团成功":
                tvNeed.setText("恭喜您，拼团成功");
                tvInvite.setVisibility(View.GONE);
                break;
            case "拼团失败":
                tvNeed.setText("很遗憾,拼团失败");
                tvInvite.setVisibility(View.GONE);
                break;
            // In-progress and any unrecognised text share this case. The span runs from index 2 to
            // the end of need: with needNum "3", need has 4 characters, so characters 2–3 (the
            // number and the unit) get the highlight colour.
            case "拼团进行中":
            default:
                tvInvite.setVisibility(View.VISIBLE);
                String need = "还差" + needNum + "人";
                SpannableString string = new SpannableString(need + "即可拼成，赶快邀请好友一起拼团吧");
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_F41C2D)), 2, need.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNeed.setText(string);
                break;
        }
        tvGroupStatus.setText(content);
        Glide.with(this).load(infoBean.getTuanzhu_avatar()).into(civGroup);
        tvName.setText(infoBean.getTuanzhu_nickname());
        tvDate.setText(infoBean.getPintuan_starttime() + "发起拼团");
        rvGroupInfo.setLayoutManager(new LinearLayoutManager(this));
        // Reattaches the shared infoAdapter to this dialog's list, and notifies it so the rows
        // match userListBeans.
        rvGroupInfo.setAdapter(infoAdapter);
        infoAdapter.notifyDataSetChanged();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        // The invite button only shows a "not yet open" toast and closes the dialog.
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastForShort(OrderDetailActivity.this, "暂未开放");
                centerDialog.dismiss();
            }
        });
        // setContentView must come first: a view inflated with a null parent has no LayoutParams
        // until it is added, so reading them earlier would return null.
        centerDialog.setContentView(c_dialog_view);
        ViewGroup.LayoutParams layoutParams = c_dialog_view.getLayoutParams();
        // Stretches the dialog content to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        c_dialog_view.setLayoutParams(layoutParams);
        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.setCanceledOnTouchOutside(true);
        centerDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        centerDialog.show();
    }

    /**
     * Refills the goods list and installs the click listener again on each call. A goods click
     * routes by the item's sign: "10" opens GoodsDetailActivity with an "id" extra, "20" and "30"
     * open the special or group detail with "goodsId", and any other sign does nothing. All three
     * pass type 2.
     */
    private void setOrderGoods(List<OrderDetailBean.DataBean.OrderBean.GoodsBean> goods) {
        if (goodsBeans != null) {
            goodsBeans.clear();
        }
        goodsBeans.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
        goodsAdapter.setOnDetailGoodsItemClickListener(new DetailGoodsAdapter.OnDetailGoodsItemClickListener() {
            @Override
            public void onDetailGoodsItemClick(int position) {
                switch (goodsBeans.get(position).getSign()) {
                    case "10":
                        startActivity(new Intent(OrderDetailActivity.this, GoodsDetailActivity.class).putExtra("type", 2).putExtra("id", goodsBeans.get(position).getManystore_goods_id()));
                        break;
                    case "20":
                        startActivity(new Intent(OrderDetailActivity.this, SpecialDetailActivity.class).putExtra("type", 2).putExtra("goodsId", goodsBeans.get(position).getManystore_goods_id()));
                        break;
                    case "30":
                        startActivity(new Intent(OrderDetailActivity.this, GroupDetailActivity.class).putExtra("type", 2).putExtra("goodsId", goodsBeans.get(position).getManystore_goods_id()));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDetailReturnItemClick(int position) {
                // The cast requires GoodsBean to be Serializable; the whole item is passed to
                // RefundTypeActivity under "data".
                startActivity(new Intent(OrderDetailActivity.this, RefundTypeActivity.class).putExtra("data", (Serializable) goodsBeans.get(position)));
            }
        });
    }

    /**
     * ButterKnife routes the listed ids here; the bottom button's action depends on the
     * bottomStatus left by the last setDetailData call.
     */
    @OnClick({R.id.tvBack, R.id.llStore, R.id.llService, R.id.llGroup, R.id.tvCopy, R.id.tvCancel, R.id.tvBottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.llGroup:
                showGroupInfoDialog(tvGroupType.getText().toString());
                break;
            case R.id.llService:
                startActivity(new Intent(OrderDetailActivity.this, WebChatActivity.class));
                break;
            case R.id.llStore:
                startActivity(new Intent(OrderDetailActivity.this, MyStoreActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tvBottom:
                switch (bottomStatus) {
                    case 1:
                        // Payment works on the same order id this screen loaded.
                        startActivity(new Intent(OrderDetailActivity.this, OrderPayActivity.class).putExtra("id", id));
                        break;
                    case 2:
                        //邀请好友拼团
                        getShareUrl();
                        break;
                    case 3:
                        //确认收货
                        new EaseAlertDialog(OrderDetailActivity.this, "提示", "确定已收到商品？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                if (confirmed == 1) {
                                    getFinish();
                                }
                            }
                        }, true, true, false, true, null).show();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tvCancel:
                // The cancel request is sent right away with no confirmation dialog.
                getOrderCancel();
                break;
            case R.id.tvCopy:
                // Copies the displayed order number, trimmed, as plain text with a null label.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, tvOrderNum.getText().toString().trim());
                cm.setPrimaryClip(clipData);
                ToastUtil.toastForShort(OrderDetailActivity.this, "复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * 客服
     */
    private void getServiceChat() {
        // Opens the customer-service chat for the first goods item. The chat window opens only
        // after setUserInfo succeeds; failure and exception callbacks do nothing. getProductDetail
        // reads goodsBeans[0], so goods must already be loaded.
        ConsultSource source = new ConsultSource(null, "东淘客服", null);
        source.productDetail = getProductDetail();
        CommonCache.ysfOptions.uiCustomization = uiCustomization();

        // 设置当前用户信息
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId; // 用户id
        // The profile items are serialized to a JSON array string, as the data field expects.
        userInfo.data = userInfoData(useName, mobile, avatar).toJSONString(); // 用户属性填充
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Unicorn.openServiceActivity(OrderDetailActivity.this, "东淘客服", source);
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
     * 获取用户自定数据
     */
    public JSONArray userInfoData(String userName, String mobile, String userAvatar) {
        // Builds three visible, unindexed profile items (name, phone, avatar) from the values
        // passed in.
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("real_name", userName, false, -1));//用户名称
        array.add(userInfoDataItem("mobile_phone", mobile, false, -1));//用户手机
        array.add(userInfoDataItem("avatar", userAvatar, false, -1));//用户头像
        return array;
    }

    /**
     * Always writes key and value. hidden and index are added only when hidden is true or index is
     * 0 or more, so the -1 used by userInfoData leaves index out, e.g.
     * {"key":"mobile_phone","value":"..."}.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index) {
        JSONObject item = new JSONObject();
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
     * Lazily creates the UI customization on the shared CommonCache options and sets its right
     * avatar there, so the change stays on that shared object after this screen closes.
     */
    private UICustomization uiCustomization() {
        if (CommonCache.ysfOptions.uiCustomization == null) {
            CommonCache.ysfOptions.uiCustomization = new UICustomization();
        }
        UICustomization uiCustomization = CommonCache.ysfOptions.uiCustomization;
        uiCustomization.rightAvatar = avatar;//用户头像地址
        return uiCustomization;
    }

    /**
     * 咨询来源页商品展示
     */
    private ProductDetail getProductDetail() {
        // Title and description both use the first goods item's name, and goods_id is turned into
        // a string; an empty goods list would make get(0) throw.
        return new ProductDetail.Builder()
                .setTitle(goodsBeans.get(0).getGoods_name()) //商品标题
                .setDesc(goodsBeans.get(0).getGoods_name()) //商品描述
                .setPicture(goodsBeans.get(0).getImage()) //商品图片地址
                .setShow(1)
                .setExt("发送") //自定义的信息
                .setSendByUser(true)
                .setCardType(0)
                .setGoodsId(goodsBeans.get(0).getGoods_id() + "") //商品id
                .build();
    }

    /**
     * Requests the share link and command for this order id. Code 1 stores the link, command,
     * name, image and price, then opens the link/command dialog; other codes show the message, and
     * a transport failure is silent.
     */
    private void getShareUrl() {
        GetDataFromServer.getInstance(this).getService().getCommand(id + "").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                ShareBean bean = new Gson().fromJson(response.body().toString(), ShareBean.class);
                if (bean.getCode() == 1) {
                    shareUrls = bean.getData().getShare_url();
                    command = bean.getData().getKouling();
                    name = bean.getData().getGoods_name();
                    image = bean.getData().getImage();
                    sharePrice = bean.getData().getGood_min_price();
                    showLinkDialog(shareUrls, command);
                } else {
                    ToastUtil.toastForShort(OrderDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Stores the picker in the shareDialog field before showing it, because startShare dismisses
     * it through that field; the four platform buttons share a single listener.
     */
    private void showShareDialog() {
        shareDialog = new Dialog(this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        TextView mWeChat = inflate.findViewById(R.id.tv_share_wx);
        TextView mFriend = inflate.findViewById(R.id.tv_share_circle);
        TextView mQQ = inflate.findViewById(R.id.tv_share_qq);
        TextView mSpace = inflate.findViewById(R.id.tv_share_qzone);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);

        mWeChat.setOnClickListener(listener);
        mFriend.setOnClickListener(listener);
        mQQ.setOnClickListener(listener);
        mSpace.setOnClickListener(listener);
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

    /**
     * Maps the tapped button to a platform and shares at once; an unknown id keeps the previous
     * platform, WEIXIN by default.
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
                default:
                    break;
            }
            startShare();
        }
    };

    /**
     * Shares a web link built from the last share response. The title is the goods name and the
     * description is "¥" plus the price, e.g. "9.90" gives "¥9.90". Then it closes the picker held
     * in the field.
     */
    private void startShare() {
        ShareAction mShareAction = new ShareAction(OrderDetailActivity.this);
        UMWeb web = new UMWeb(shareUrls);
        UMImage thumb = new UMImage(OrderDetailActivity.this, image);
        web.setThumb(thumb);
        web.setTitle(name);
        web.setDescription("¥" + sharePrice);
        mShareAction.withMedia(web);

        mShareAction.setCallback(umShareListener);
        mShareAction.setPlatform(mShare_meidia).share();
        shareDialog.dismiss();
    }

    /**
     * Every share callback is empty, so success, error and cancel all give the user no feedback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * 分享/口令
     */
    private void showLinkDialog(String url, String command) {
        // A local dialog shadows the shareDialog field here. The link option opens the platform
        // picker and then closes this dialog; the command option copies the command with the label
        // "mine".
        final Dialog shareDialog = new Dialog(this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share, null);
        LinearLayout llLink = inflate.findViewById(R.id.llLink);
        LinearLayout llCommand = inflate.findViewById(R.id.llCommand);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        llLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                shareDialog.dismiss();
            }
        });
        llCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("mine", command);
                cm.setPrimaryClip(clipData);
                ToastUtil.toastForShort(OrderDetailActivity.this, "复制成功");
                shareDialog.dismiss();
            }
        });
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

    /**
     * 确认收货
     */
    private void getFinish() {
        // Confirms receipt for this order. optInt returns 0 for a missing code, so that counts as
        // failure and shows msg; code 1 shows a toast and closes the screen, and a parse error is
        // only printed.
        GetDataFromServer.getInstance(this).getService().getFinish(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                org.json.JSONObject obj = null;
                try {
                    obj = new org.json.JSONObject(response.body().toString());
                    if (obj.optInt("code") != 1) {
                        ToastUtil.toastForShort(OrderDetailActivity.this, obj.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(OrderDetailActivity.this, "收货成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                ToastUtil.toastForShort(OrderDetailActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }

    /**
     * 取消订单
     */
    private void getOrderCancel() {
        // Same flow as getFinish for cancelling, except that a transport failure shows nothing.
        GetDataFromServer.getInstance(this).getService().getOrderCancel(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                org.json.JSONObject obj = null;
                try {
                    obj = new org.json.JSONObject(response.body().toString());
                    if (obj.optInt("code") != 1) {
                        ToastUtil.toastForShort(OrderDetailActivity.this, obj.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(OrderDetailActivity.this, "取消成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Pairs with the register call in intiLayout so the finished activity no longer receives
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }
}
