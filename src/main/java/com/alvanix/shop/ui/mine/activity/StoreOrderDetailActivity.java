/*
 * Shows one merchant-side order fetched by the intent's "id", turning its status codes into a
 * label, icon and set of bottom actions, and filling in shop, buyer address, amounts and the goods
 * list. From the bottom bar the user can copy the order number, edit the shop remark (a successful
 * save re-fetches the detail), open chat, or start a merchant pay-on-behalf payment. The pay sheet
 * sets the shared payType and product_code, then getStoreSend asks the server and routes its reply
 * by payType to the balance result, the cashier SDK, the Alipay cashier or a WeChat PayReq.
 * Outcomes come back through onActivityResult, onNewIntent, a SendFinishEvent of type 4 or the
 * balance reply, and most of these finish the activity. The TransitDialog and hideDialogAfterPay
 * are shared between cashierPay, its callbacks, onActivityResult and onResume to decide who hides
 * the progress dialog.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.bean.AliPayDataBean;
import com.alvanix.shop.ui.home.bean.PayDataBean;
import com.alvanix.shop.ui.home.bean.WXPayDataBean;
import com.alvanix.shop.ui.mine.adapter.StoreDetailGoodsAdapter;
import com.alvanix.shop.ui.mine.bean.StoreOrderDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.TransitDialog;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.pay.hmpaytypelibrary.PayUtil;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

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
 * 商家订单详情
 */
public class StoreOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Pay button (去支付) in the bottom bar; setDetailData shows it only for an order awaiting
     * shipment whose cost_pay_status is 10.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Bottom action bar; setDetailData hides it for unpaid, group-buying, after-sale,
     * group-success and group-failed orders.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.civStore)
    CircleImageView civStore;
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
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvOrderGoods)
    RecyclerView rvOrderGoods;
    /**
     * Remark button; made visible for awaiting-shipment, awaiting-receipt and completed orders and
     * hidden for unpaid ones.
     */
    @BindView(R.id.tvAddRemark)
    TextView tvAddRemark;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Order id from the intent extra "id"; sent with the detail, remark and pay-on-behalf
     * requests.
     */
    private int id;
    /**
     * Shop id taken from the last loaded detail; stays 0 until getOrderDetail's response arrives,
     * and getStoreSend sends it.
     */
    private int shopId;
    private StoreDetailGoodsAdapter goodsAdapter;
    /**
     * Backing list handed to goodsAdapter; setOrderGoods refills this same instance so the adapter
     * keeps its reference.
     */
    private List<StoreOrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans = new ArrayList<>();
    private Dialog remarkDialog;
    /**
     * Shop remark from the last detail load; may be null or empty, which makes the remark dialog
     * open blank with a hint.
     */
    private String remark;
    private String storeName = "";
    /**
     * Total cost price text from the detail; the pay sheet shows it, so it reads "¥" alone if the
     * sheet opens before the detail loads.
     */
    private String totalPrice = "";
    /**
     * Progress dialog shown by cashierPay; it is hidden by cashierPay's callbacks,
     * onActivityResult or onResume, depending on hideDialogAfterPay.
     */
    private TransitDialog dialog;
    /**
     * User id from SharedPreferences; an empty string when nothing is stored.
     */
    private String userId;

    /**
     * Cashier product code sent as "product_code"; every channel in the pay sheet except balance
     * overwrites it, so picking balance keeps the code of the previous choice.
     */
    private String product_code = "02010005";//默认微信支付
    /**
     * 支付方式 1：支付宝 2：微信 3：汇民支付 4：余额 7：优云
     */
    private int payType = 2;

    /**
     * Status codes from the last detail load, as read by setDetailData.
     */
    private int payStatus, orderStatus, freightStatus, receiptStatus;

    /**
     * Set by cashierPay: when true, the progress dialog is hidden after the pay callback or
     * result; when false, onResume hides it on the return to this screen.
     */
    private boolean hideDialogAfterPay;

    @Override
    public int intiLayout() {
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_store_order_detail;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras; a missing "id" key reads as 0.
        id = getIntent().getExtras().getInt("id");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        dialog = new TransitDialog(this);
        rvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps goodsBeans, which starts empty until the detail arrives.
        goodsAdapter = new StoreDetailGoodsAdapter(this, goodsBeans);
        rvOrderGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {
        getOrderDetail();
    }

    @Override
    public void initListener() {

    }

    private void getOrderDetail() {
        // Asynchronous call; Retrofit delivers the callbacks on the main thread, so the views are
        // updated directly.
        Call<JSONObject> getStoreOrderDetail = GetDataFromServer.getInstance(StoreOrderDetailActivity.this).getService().getStoreOrderDetail(id);
        getStoreOrderDetail.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx responses; the screen is then left as it
                // is.
                if (response.body() == null) {
                    return;
                }
                // The fastjson object is turned back into a string and parsed by Gson into the
                // typed bean.
                StoreOrderDetailBean storeOrderDetailBean = new Gson().fromJson(response.body().toString(), StoreOrderDetailBean.class);
                // Code 1 means success; any other code only shows the server's msg.
                if (storeOrderDetailBean.getCode() == 1) {
                    StoreOrderDetailBean.DataBean.OrderBean order = storeOrderDetailBean.getData().getOrder();
                    setDetailData(order);
                } else {
                    ToastUtil.toastForShort(StoreOrderDetailActivity.this, storeOrderDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * The branches are tested in order and the first match wins. For example, pay 20, order 10,
     * pintuan 30, freight 20 and receipt 10 gives 待收货, not 拼团成功. A combination that matches no
     * branch leaves the label, icon and visibility from the previous load.
     */
    private void setDetailData(StoreOrderDetailBean.DataBean.OrderBean order) {
        //支付状态，10待付款，20已支付
        payStatus = order.getPay_status();
        //订单状态，30已完成，40售后中
        orderStatus = order.getOrder_status();
        //配送状态，10未配送，20配送中
        freightStatus = order.getFreight_status();
        //收货状态，10未收货
        receiptStatus = order.getReceipt_status();
        //拼团状态，0：单独购买，10拼团中，30拼团成功
        int pintuan_status = order.getPintuan_status();
        //商家代付状态 (10 未代付)
        int cost_pay_status = order.getCost_pay_status();
        // Unpaid orders hide both the bottom bar and the remark button.
        if (payStatus == 10 && orderStatus == 10) {//待付款
            tvOrderType.setText("待付款");
            tvStatus.setText("待付款");
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_unpaid), null, null, null);
            llBottom.setVisibility(View.GONE);
            tvAddRemark.setVisibility(View.GONE);
        } else if (payStatus == 20 && orderStatus == 10 && pintuan_status == 10) {//拼团中
            tvOrderType.setText("拼团中");
            tvStatus.setText("拼团中");
            llBottom.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_unpaid), null, null, null);

        } else if (payStatus == 20 && orderStatus == 10 && freightStatus == 10
                && ((pintuan_status == 0) || (pintuan_status == 30))) {//待发货
            // Awaiting shipment covers solo purchases (pintuan 0) and completed groups (30) that
            // are paid, open and not yet shipped.
            tvOrderType.setText("待发货");
            tvStatus.setText("待发货");

            // Bar and remark are shown; the pay button appears only while the shop's share is
            // unpaid (cost_pay_status 10).
            llBottom.setVisibility(View.VISIBLE);
            tvAddRemark.setVisibility(View.VISIBLE);
            //商家代付 待发货状态显示
            if (cost_pay_status == 10)
                tvRight.setVisibility(View.VISIBLE);
            else
                tvRight.setVisibility(View.GONE);

            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_freight), null, null, null);
        } else if (payStatus == 20 && orderStatus == 10 && freightStatus == 20 && receiptStatus == 10) {//待收货
            // Shipped but not received; the pay button is forced off because a later branch may
            // have been shown earlier.
            tvOrderType.setText("待收货");
            tvStatus.setText("待收货");

            llBottom.setVisibility(View.VISIBLE);
            tvAddRemark.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_receipt), null, null, null);
        } else if (orderStatus == 30) {//已完成

            // Any order status 30 counts as completed, whatever the pay or freight codes are.
            tvOrderType.setText("已完成");
            tvStatus.setText("已完成");

            llBottom.setVisibility(View.VISIBLE);
            tvAddRemark.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_finish), null, null, null);
        } else if (orderStatus == 40) {//售后中
            tvOrderType.setText("售后中");
            tvStatus.setText("售后中");

            llBottom.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_finish), null, null, null);
        } else if (pintuan_status == 30) {//拼团成功
            tvOrderType.setText("拼团成功");
            tvStatus.setText("拼团成功");

            llBottom.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_finish), null, null, null);
        } else if (orderStatus == 50) {//拼团失败
            tvOrderType.setText("拼团失败");
            tvStatus.setText("拼团失败");

            llBottom.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_finish), null, null, null);
        }
        // Glide rejects a destroyed activity, so the logo load is skipped when the response
        // arrives after the screen is gone.
        if (!CommonUtils.isDestroy(this)) {

            Glide.with(this).load(order.getShop().getLogo()).into(civStore);
        }
        // shopId cached here is what getStoreSend later sends.
        storeName = order.getShop().getName();
        shopId = order.getShop().getId();
        tvStoreName.setText(order.getShop().getName());
        tvStoreClass.setText(order.getShop().getCredit_score_text());
        tvInfo.setText(order.getAddress().getName() + "  " + order.getAddress().getPhone());
        tvAddress.setText(order.getAddress().getProvince() + order.getAddress().getCity() +
                order.getAddress().getRegion() + order.getAddress().getDetail());
        tvOrderTime.setText(order.getCreattime_text());
        // The same total_cost_price string is shown here and kept in totalPrice for the pay sheet.
        tvMoney.setText("¥" + order.getTotal_cost_price());
        totalPrice = order.getTotal_cost_price();
        tvOrderNum.setText(order.getOrder_no());
        tvTime.setText(order.getCreattime_text());
        // A null or empty remark shows 无, while the raw value is kept in remark so the dialog
        // doesn't prefill 无.
        if (TextUtils.isEmpty(order.getShop_remark())) {
            tvRemark.setText("无");
        } else {

            tvRemark.setText(order.getShop_remark());
        }
        remark = order.getShop_remark();
        setOrderGoods(order.getGoods());
    }

    /**
     * Clears and refills the shared list, then notifies the adapter; a null goods list would throw
     * in addAll.
     */
    private void setOrderGoods(List<StoreOrderDetailBean.DataBean.OrderBean.GoodsBean> list) {
        if (goodsBeans != null) {
            goodsBeans.clear();
        }
        goodsBeans.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * A single handler for the five bound views, dispatched by view id.
     */
    @OnClick({R.id.tvRight, R.id.tvCopy, R.id.tvAddRemark, R.id.tvBack, R.id.llService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                //去支付
                showPayDialog();
                break;
            case R.id.tvCopy:
                //复制
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the order number text as shown, trimmed of surrounding spaces.
                myClipboard.setText(tvOrderNum.getText().toString().trim());
                ToastUtil.toastForShort(this, "复制成功");
                break;
            case R.id.tvAddRemark:
                //添加备注

                showRemarkDialog();
                break;
            case R.id.llService:
                // Opens the chat screen with no extras.
                startActivity(new Intent(this, WebChatActivity.class));
                break;
            case R.id.tvBack:
                this.finish();
                break;
        }
    }

    /**
     * Builds a full-width bottom sheet in which each channel has a row and an icon that share the
     * same handler body. A choice marks its icon selected, clears the other four, and sets payType
     * and, except for balance, product_code. The icons are not set on open, so their first look
     * comes from the layout even when payType holds an earlier choice.
     */
    private void showPayDialog() {
        // This local dialog hides the TransitDialog field; inside this method "dialog" means the
        // pay sheet.
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_bottom, null);
        TextView tvPayMoney = view.findViewById(R.id.tvMoney);
        TextView tvWxPay = view.findViewById(R.id.tvWxPay);
        TextView tvZfbPay = view.findViewById(R.id.tvZfbPay);
        LinearLayout llPay = view.findViewById(R.id.llPay);
        TextView tvUnion = view.findViewById(R.id.tvUnion);
        TextView tvQuick = view.findViewById(R.id.tvQuick);
        TextView tvYuPay = view.findViewById(R.id.tvYuPay);
        final ImageView ivSelect = view.findViewById(R.id.ivSelect);
        final ImageView ivWx = view.findViewById(R.id.ivWx);
        final ImageView ivZfb = view.findViewById(R.id.ivZfb);
        final ImageView ivYou = view.findViewById(R.id.ivYou);
        final ImageView ivBalance = view.findViewById(R.id.ivBalance);
        final TextView tvFriend = view.findViewById(R.id.tvFriend);
        final TextView tvPay = view.findViewById(R.id.tvPay);
        tvPayMoney.setText("¥" + totalPrice);
        dialog.setContentView(view);
        // The view has layout params only after setContentView attaches it, so the full-screen
        // width is applied afterwards.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        // WeChat row: payType 2 with the code used as the default above.
        tvWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
            }
        });

        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
            }
        });

        // Alipay row: payType 1.
        tvZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "01020004";
                payType = 1;
            }
        });

        ivZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "01020004";
                payType = 1;
            }
        });

        // payType 3; the reply to this choice goes to cashierPay.
        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "05030001";
                payType = 3;
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "05030001";
                payType = 3;
            }
        });

        // payType 7 with its own product code.
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02000002";
                payType = 7;
            }
        });

        ivYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02000002";
                payType = 7;
            }
        });

        // Balance, payType 4, leaves product_code unchanged.
        tvYuPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                payType = 4;
            }
        });

        ivBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                payType = 4;
            }
        });

        // The sheet is dismissed first. Balance needs a confirmation dialog and sends the request
        // only when which is 1; every other channel sends it at once.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (payType == 4) {
                    new EaseAlertDialog(StoreOrderDetailActivity.this, "提示", "确定使用余额支付？",
                            getString(R.string.cancel), getString(R.string.sure), null,
                            new EaseAlertDialog.AlertDialogUser() {
                                @Override
                                public void onResult(int which, Bundle bundle) {
                                    if (which == 1) {
                                        getStoreSend();
                                    }
                                }
                            }, true, true, false, true, null).show();
                } else {
                    getStoreSend();
                }
            }
        });
    }

    /**
     * 发起商家代付
     */
    private void getStoreSend() {
        // Sends the shop id, the order id and the chosen payType; the reply carries the payment
        // data for that channel.
        Call<JSONObject> call = GetDataFromServer.getInstance(StoreOrderDetailActivity.this).getService()
                .getStoreSend(shopId, id, payType);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null)
                    return;
                try {
                    org.json.JSONObject rsp = new org.json.JSONObject(response.body().toString());
                    // A non-1 code shows the server msg and starts no payment.
                    if (rsp.optInt("code") != 1) {
                        ToastUtil.toastForShort(StoreOrderDetailActivity.this, rsp.optString("msg"));
                    } else {
                        //1支付宝 2微信 3：汇民支付 4：余额支付
                        //余额支付
                        if (payType == 4) {
                            // Balance payment was confirmed before the request was sent. The other
                            // types parse the same response into the bean for their channel and
                            // start that channel's payment directly.
                            setBalanceData(response.body().toString());
                        } else if (payType == 3) {
                            //汇民支付
                            PayDataBean payDataBean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                            // The same body parsed as PayDataBean feeds the cashier SDK.
                            cashierPay(payDataBean.getData().getPaydata());
                        } else if (payType == 1) {
                            //支付宝
                            AliPayDataBean aliPayDataBean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                            // Parsed as AliPayDataBean; cashierAliPay forwards it with the current
                            // product_code.
                            cashierAliPay(aliPayDataBean.getData().getPaydata());
                        } else if (payType == 2) {
                            //微信
                            WXPayDataBean wxPayDataBean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                            // Parsed as WXPayDataBean for the WeChat SDK request.
                            wxPay(wxPayDataBean.getData().getPaydata());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network failure: the user is told the payment was not started.
                ToastUtil.toastForShort(StoreOrderDetailActivity.this, "网络异常，支付未发起");
            }
        });
    }

    /**
     * 余额支付
     */
    private void setBalanceData(String string) {
        // getStoreSend calls this only after code was 1, so in that flow the success branch runs,
        // shows the msg and closes the screen.
        try {
            org.json.JSONObject rsp = new org.json.JSONObject(string);
            if (rsp.optInt("code") != 1) {
                ToastUtil.toastForShort(this, rsp.optString("msg"));
            } else {
                ToastUtil.toastForShort(this, rsp.optString("msg"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加订单备注
     */
    private void showRemarkDialog() {
        // A new dialog is built on each call, and the field points to the newest one so the button
        // handlers can dismiss it.
        remarkDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remark_center, null);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        final EditText etContent = view.findViewById(R.id.etContent);
        TextView tvSure = view.findViewById(R.id.tvSure);
        // An existing remark is prefilled for editing; otherwise only a hint is shown.
        if (TextUtils.isEmpty(remark)) {
            etContent.setHint("请输入订单备注内容");
        } else {
            etContent.setText(remark);
        }
        remarkDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window window = remarkDialog.getWindow();
        // Centred, though it reuses the bottom-sheet animation style.
        window.setGravity(Gravity.CENTER);
        remarkDialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        remarkDialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkDialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is sent even when empty.
                String content = etContent.getText().toString().trim();
                // The request is asynchronous, so the dialog closes before the server answers; the
                // result shows as a toast.
                getAddRemark(id, content);
                remarkDialog.dismiss();
            }
        });
    }

    /**
     * Saves the shop remark. On success it re-fetches the whole detail, so tvRemark and the cached
     * remark show the new text.
     */
    private void getAddRemark(int id, String content) {
        Call<JSONObject> call = GetDataFromServer.getInstance(StoreOrderDetailActivity.this).getService()
                .getStoreRemark(id, content);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null)
                    return;

                try {
                    org.json.JSONObject rsp = new org.json.JSONObject(response.body().toString());
                    if (rsp.optInt("code") != 1) {
                        ToastUtil.toastForShort(StoreOrderDetailActivity.this, rsp.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(StoreOrderDetailActivity.this, rsp.optString("msg"));
                        getOrderDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored, so the user gets no message.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Starts WeChat app payment from the server's paydata. It stops with a toast if WeChat is not
     * installed or the appid is empty.
     */
    private void wxPay(WXPayDataBean.DataBean.PaydataBean paydata) {
        boolean wxAvailable = CommonUtils.isAppExist("com.tencent.mm");
        if (!wxAvailable) {     //判断是否安装微信
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }

        if (TextUtils.isEmpty(paydata.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }

        // The API object is created with checkSignature false for the appid the server returned.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, paydata.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = paydata.getAppid();
        request.partnerId = paydata.getPartnerid();
        request.prepayId = paydata.getPrepayid();
        request.nonceStr = paydata.getNoncestr();
        // The SDK takes the timestamp as a string.
        request.timeStamp = String.valueOf(paydata.getTimestamp());
        // The fixed packageValue that WeChat app payment expects.
        request.packageValue = "Sign=WXPay";
        // extData is returned in the SDK's pay response.
        request.extData = "storePay";
        request.sign = paydata.getSign();
        msgApi.sendReq(request);

    }

    /**
     * Runs on the main thread; only events of type 4 close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 4) {
            finish();
        }
    }


    /**
     * 发起支付宝支付
     */
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean paydata) {
        // Copies the server's payment fields into a JSON object, with the current product_code and
        // a fixed jump scheme, and hands the string to the cashier library. Unlike cashierPay, an
        // exception while filling does not return, so the partly filled object is still passed on.
        org.json.JSONObject jo = new org.json.JSONObject();
        try {
            jo.put("version", paydata.getVersion());
            jo.put("sign_type", paydata.getSign_type());
            jo.put("mer_no", paydata.getMer_no());
            jo.put("mer_key", "");
            jo.put("mer_order_no", paydata.getMer_order_no());
            jo.put("create_time", paydata.getCreate_time());
            jo.put("expire_time", paydata.getExpire_time());
            jo.put("order_amt", paydata.getOrder_amt());
            jo.put("notify_url", paydata.getNotify_url());
            jo.put("return_url", paydata.getReturn_url());
            jo.put("create_ip", paydata.getCreate_ip());
            jo.put("goods_name", paydata.getGoods_name());
            jo.put("store_id", paydata.getStore_id());
            jo.put("product_code", product_code);
            jo.put("clear_cycle", paydata.getClear_cycle());
            jo.put("accsplit_info", paydata.getAccsplit_info());
            jo.put("pay_extra", paydata.getPay_extra());
            jo.put("jump_scheme", "sandstorecash://storepay");
            jo.put("sign", paydata.getSign());

        } catch (Exception e) {
            e.getStackTrace();
        }
        PayUtil.HmCashierPay(this, jo.toString());
    }

    /**
     * 发起支付请求
     */
    private void cashierPay(PayDataBean.DataBean.PaydataBean paydata) {
        // The progress dialog is shown before any SDK call; the paths below decide who hides it.
        dialog.showDialog();

        // Example: the payType 3 choice sets product_code to "05030001", so the flag is false and
        // onResume hides the dialog on the return.
        if ("02010005".equals(product_code) || "02030001".equals(product_code)) {
            hideDialogAfterPay = true;
        } else {
            hideDialogAfterPay = false;
        }
        org.json.JSONObject jo = new org.json.JSONObject();
        try {
            jo.put("version", paydata.getVersion());
            jo.put("sign_type", paydata.getSign_type());
            jo.put("mer_no", paydata.getMer_no());
            jo.put("mer_order_no", paydata.getMer_order_no());
            jo.put("create_time", paydata.getCreate_time());
            jo.put("expire_time", paydata.getExpire_time());
            // order_amt is sent as a string whatever type the bean holds.
            jo.put("order_amt", paydata.getOrder_amt() + "");
            jo.put("notify_url", paydata.getNotify_url());
            jo.put("return_url", paydata.getReturn_url());
            jo.put("create_ip", paydata.getCreate_ip().replace(".", "_"));
            jo.put("goods_name", paydata.getGoods_name());
            jo.put("store_id", paydata.getStore_id());
            jo.put("product_code", product_code);
            jo.put("clear_cycle", paydata.getClear_cycle());
            org.json.JSONObject extraObj = new org.json.JSONObject();
            switch (product_code) {
                case "05030001":
                    extraObj.put("userId", userId);
                    break;
            }

            jo.put("pay_extra", paydata.getPay_extra());
            jo.put("extend", paydata.getExtend());
            jo.put("accsplit_flag", paydata.getAccsplit_flag());
            jo.put("jump_scheme", "sandstorecash://storepay");
            jo.put("sign", paydata.getSign());
        } catch (Exception e) {
            e.getStackTrace();
            return;
        }
        // The SDK result listener: onSuccess acts only for one product code, and onError shows the
        // SDK message and hides the progress dialog.
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(this, jo.toString(), new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                if ("02030001".equals(product_code)) {
                    // For that code, the trade number from the SDK starts the UnionPay control,
                    // and the progress dialog is hidden one second later when the flag allows it.
                    startUnionpay(StoreOrderDetailActivity.this, orderInfo.getTradeNo());

                    if (hideDialogAfterPay) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.hideDialog();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.toastForShort(StoreOrderDetailActivity.this, errorMsg);
                dialog.hideDialog();
            }
        });
    }

    /**
     * Starts UnionPay with the given transaction code and null activity-class and seller
     * arguments.
     */
    private void startUnionpay(Context context, String code) {
        UPPayAssistEx.startPay(context, null, null, code, "00");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            switch (payCode == null ? "" : payCode) {
                case "2":
                    ToastUtil.toastForShort(StoreOrderDetailActivity.this, "支付成功");
                    break;
                default:
                    ToastUtil.toastForShort(StoreOrderDetailActivity.this, "支付失败");
                    break;
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data is treated as the end of the flow: hide the dialog if allowed, open the
        // order list for payType 3, and close.
        if (data == null) {
            if (dialog.isShowing() && hideDialogAfterPay) dialog.hideDialog();
            if (payType == 3) {
                startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
            }
            finish();
            return;
        }

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Request 100: a result with an H5 action closes the screen, and a result
                    // without orderInfo is read as a UnionPay result.
                    case 100: {
                        OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                        if (orderInfo != null) {
                            if (!TextUtils.isEmpty(orderInfo.getH5PayResAction())) {
                                orderInfo.getH5PayResAction();
                                finish();
                            }
                        } else {
                            handleUnionPayResult(data);
                        }
                        break;
                    }
                    // UnionPay result code; see UNION_CODE.
                    case UNION_CODE: {
                        handleUnionPayResult(data);
                    }
                }
                break;
            default:
                // Any non-OK result shows retMsg when present and keeps the screen open.
                if (dialog.isShowing() && hideDialogAfterPay) dialog.hideDialog();
                String errCode = data.getStringExtra("retMsg");
                if (!TextUtils.isEmpty(errCode)) {
                    ToastUtil.toastForShort(StoreOrderDetailActivity.this, errCode);
                }
                break;
        }
    }

    /**
     * Request code checked in onActivityResult for UnionPay results.
     */
    public static final int UNION_CODE = 10;

    //银联支付结果处理
    private void handleUnionPayResult(Intent data) {
        String msg = "支付异常";
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        String transResult = bundle.getString("pay_result");
        Log.e("result:", String.valueOf(transResult));
        if (transResult == null) return;
        if (transResult.equalsIgnoreCase("success")) {
            msg = "支付成功";
        } else if (transResult.equalsIgnoreCase("fail")) {
            msg = "支付失败";
        } else if (transResult.equalsIgnoreCase("cancel")) {
            msg = "用户取消支付";
        }
        // A one-button alert that only dismisses itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(StoreOrderDetailActivity.this);
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For channels where cashierPay left the flag false, coming back to the foreground is the
        // signal to stop the progress dialog.
        if (dialog.isShowing() && !hideDialogAfterPay) dialog.hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
