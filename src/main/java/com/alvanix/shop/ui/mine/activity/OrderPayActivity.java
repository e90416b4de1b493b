/*
 * Shows the unpaid order named by the "id" intent extra, lets the user pick another delivery
 * address, and submits payment through one of several channels. initData starts two independent
 * asynchronous requests: getUserInfo fills shopType, which controls the tvInside button and the
 * balance row, and getPayDetail fills the views along with addressId and totalPrice. The bottom
 * pay dialog writes the shared fields payType and product_code, which getBuyPay reads to call
 * getDetailPay and to choose the SDK handler for the reply. Results come back through direct
 * server replies, onActivityResult, onNewIntent or a SendFinishEvent, and several of these paths
 * finish the activity.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.alvanix.shop.ui.mine.adapter.DetailGoodsAdapter;
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;
import com.alvanix.shop.utils.CommonUtils;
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
 * The instance is registered on the EventBus in intiLayout and unregistered in onDestroy, so while
 * it is alive a SendFinishEvent of type 5 closes it.
 */
public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvInside)
    TextView tvInside;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rvOrderGoods)
    RecyclerView rvOrderGoods;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvRemark)
    EditText tvRemark;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    /**
     * Order id taken from the launching intent and sent with every getOrderPay and getDetailPay
     * request.
     */
    private int id;
    private String balance;
    private DetailGoodsAdapter goodsAdapter;
    /**
     * The same list instance is handed to goodsAdapter in initView, so setOrderGoods refills it in
     * place rather than replacing it.
     */
    private List<OrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans = new ArrayList<>();

    /**
     * Starts as the order's address from getPayDetail and is overwritten by the id returned from
     * the address picker. Whatever value it holds when a pay request is built is the one sent.
     */
    private int addressId;
    /**
     * Holds the pay_money string from the order detail, and the pay dialog shows it. It is null
     * until getPayDetail's reply has arrived.
     */
    private String totalPrice;
    /**
     * User type from getUserInfo. It stays null until that reply arrives or if the request fails.
     */
    private String shopType;
    /**
     * Payment channel sent to getDetailPay. The default 2 matches the default product_code and the
     * first dialog option, so paying without touching the dialog behaves like choosing that
     * option. The dialog sets 1, 2, 3, 4 or 7, and tvInside passes 6 directly without touching
     * this field.
     */
    private int payType = 2;
    /**
     * Sent verbatim as product_code in the cashier JSON. It also decides hideDialogAfterPay and
     * whether cashierPay's success callback does anything.
     */
    private String product_code = "02010005";
    /**
     * Progress dialog shown by cashierPay. showPayDialogBottom declares a local Dialog with the
     * same name, and its listeners use that local one instead.
     */
    private TransitDialog dialog;
    /**
     * Decides who hides the progress dialog. When false, onResume hides it. When true, the cashier
     * success callback or onActivityResult hides it.
     */
    private boolean hideDialogAfterPay;
    private String userId;
    /**
     * Request code under which onActivityResult handles a result through handleUnionPayResult.
     */
    public static final  int      UNION_CODE = 10;


    /**
     * Registering here, during layout setup, pairs with the unregister call in onDestroy.
     */
    @Override
    public int intiLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {
        // Assumes the intent carries extras. If the "id" key is missing, getInt yields 0.
        id = getIntent().getExtras().getInt("id");
        dialog = new TransitDialog(this);
        rvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is the status label the adapter receives for every row on this
        // screen.
        goodsAdapter = new DetailGoodsAdapter(this, goodsBeans,"待付款");
        rvOrderGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {
        // The two requests are independent, and their replies may arrive in either order or not at
        // all.
        getUserInfo();
        getPayDetail();
    }

    /**
     * When code is 1, it reads data.userInfo.type into shopType. Type "30" reveals tvInside, and
     * any other code shows the server's msg as a toast. A failed call does nothing.
     */
    private void getUserInfo() {
        GetDataFromServer.getInstance(this).getService().getUser().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if(response.body()==null){
                    return;
                }
                try {
                    // The body is a fastjson object. Its text is parsed again with org.json so the
                    // opt* accessors, which return defaults instead of throwing, can be used.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    org.json.JSONObject data = jsonObject.optJSONObject("data");
                    if (jsonObject.optInt("code") == 1) {
                        shopType = data.optJSONObject("userInfo").optString("type");
                        // optString returns an empty string for a missing key, so a reply without
                        // type leaves tvInside hidden rather than throwing.
                        if (shopType.equals("30")) {
                            tvInside.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtil.toastForShort(OrderPayActivity.this, jsonObject.optString("msg"));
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
     * Gson maps the whole reply into OrderDetailBean. Code 1 passes the order to setDetailData,
     * and any other code shows msg as a toast.
     */
    private void getPayDetail() {

        GetDataFromServer.getInstance(this).getService().getOrderPay(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if(response.body()==null){
                    return;
                }
                OrderDetailBean detailBean = new Gson().fromJson(response.body().toString(), OrderDetailBean.class);
                if (detailBean.getCode() == 1) {
                    setDetailData(detailBean.getData().getOrder());
                } else {
                    ToastUtil.toastForShort(OrderPayActivity.this, detailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void setDetailData(OrderDetailBean.DataBean.OrderBean dataBean) {

        // The reply can arrive after the activity has been torn down, so the Glide load is skipped
        // when CommonUtils.isDestroy reports that.
        if(!CommonUtils.isDestroy(this)){
            Glide.with(this).load(dataBean.getShop().getLogo()).into(civStore);
        }
        balance = dataBean.getBalance();
        addressId = dataBean.getAddress().getAddress_id();

        tvStoreName.setText(dataBean.getShop().getName());
        tvStoreClass.setText(dataBean.getShop().getCredit_score_text());
        tvName.setText(dataBean.getAddress().getName() + "  " + dataBean.getAddress().getPhone());
        // The address parts are joined with no separator, so the text reads as one run of
        // province, city, region and detail.
        tvAddress.setText(dataBean.getAddress().getProvince() + dataBean.getAddress().getCity() + dataBean.getAddress().getRegion() + dataBean.getAddress().getDetail());

        setOrderGoods(dataBean.getGoods());
        // tvPrice shows total_price, while tvTotalPrice and the pay dialog show pay_money.
        totalPrice = dataBean.getPay_money();
        tvPrice.setText(dataBean.getTotal_price());
        tvTotalPrice.setText("¥"+dataBean.getPay_money());
    }

    /**
     * Clears and refills the adapter's own list, then notifies it. The goods list must not be
     * null, or addAll throws.
     */
    private void setOrderGoods(List<OrderDetailBean.DataBean.OrderBean.GoodsBean> goods) {

        if (goodsBeans != null) {
            goodsBeans.clear();
        }

        goodsBeans.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void initListener() {

    }

    /**
     * The remark is read once per click and shared by every branch. tvInside pays right away with
     * pay_type 6, while tvSubmit only opens the channel dialog.
     */
    @OnClick({R.id.tvBack, R.id.tvName, R.id.tvAddress, R.id.clAddress, R.id.tvInside, R.id.tvSubmit})
    public void onClick(View view) {

        String remark = tvRemark.getText().toString().trim();
        Intent intent;
        switch (view.getId()) {

            case R.id.tvBack:
                finish();
                break;
            case R.id.tvName:
            case R.id.tvAddress:
            case R.id.clAddress:
                // Type 2 is sent to AddressActivity. Its reply is read under request code 1001 in
                // onActivityResult.
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;

            case R.id.tvInside:
                getInsidePay(remark, 6);
                break;

            case R.id.tvSubmit:
                showPayDialogBottom(remark);
                break;

        }
    }


    /**
     * Builds the channel picker. Each row pair, text and icon, marks its own icon as selected,
     * clears the other four and sets payType together with product_code. tvPay then submits the
     * remark captured when this dialog was opened.
     */
    private void showPayDialogBottom(String remark) {

        final Dialog dialog = new Dialog(this, R.style.CustomDialog);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay_bottom, null);

        TextView tvMoney = inflate.findViewById(R.id.tvMoney);
        TextView tvWxPay = inflate.findViewById(R.id.tvWxPay);
        TextView tvZfbPay = inflate.findViewById(R.id.tvZfbPay);
        LinearLayout linearLayout = inflate.findViewById(R.id.llPay);
        TextView tvUnion = inflate.findViewById(R.id.tvUnion);
        TextView tvQuick = inflate.findViewById(R.id.tvQuick);
        TextView tvYuPay = inflate.findViewById(R.id.tvYuPay);

        ImageView ivSelect = inflate.findViewById(R.id.ivSelect);
        ImageView ivWx = inflate.findViewById(R.id.ivWx);
        ImageView ivZfb = inflate.findViewById(R.id.ivZfb);
        ImageView ivYou = inflate.findViewById(R.id.ivYou);
        ImageView ivBalance = inflate.findViewById(R.id.ivBalance);
        TextView tvFriend = inflate.findViewById(R.id.tvFriend);
        TextView tvPay = inflate.findViewById(R.id.tvPay);
        LinearLayout llBalance = inflate.findViewById(R.id.llBalance);

        tvMoney.setText("¥" + totalPrice);

        // shopType is filled by the asynchronous getUserInfo call and may still be null, which is
        // treated like an unknown type. Type "20" alone shows the balance row; any other value
        // leaves the layout default.
        switch (shopType == null ? "" : shopType) {

            case "10":
                llBalance.setVisibility(View.GONE);
                break;

            case "20":
                llBalance.setVisibility(View.VISIBLE);
                break;

            case "30":
                llBalance.setVisibility(View.GONE);
                break;

        }

        dialog.setContentView(inflate);
        // The layout params are read only after setContentView, because inflating with a null
        // parent leaves the view without params. The width is then stretched to the full screen.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        View.OnClickListener wxClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                // This pair, payType 2 with this product code, is also the initial field value, so
                // reopening the dialog keeps whatever an earlier choice left.
                product_code = "02010005";
                payType = 2;
            }
        };

        tvWxPay.setOnClickListener(wxClick);
        ivWx.setOnClickListener(wxClick);

        tvZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                // payType 1 sends the server reply to cashierAliPay, which also embeds this
                // product_code.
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

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                // payType 3 sends the reply to cashierPay. There, a product_code other than the
                // two it checks leaves hideDialogAfterPay false.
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

        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02000002";
                // getBuyPay has no SDK branch for payType 7, so the reply's msg is only shown as a
                // toast.
                payType = 7;
            }
        });

        View.OnClickListener youClick = new View.OnClickListener() {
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
        };
        ivYou.setOnClickListener(youClick);

        tvYuPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                // The balance choice leaves product_code at its previous value. For payType 4,
                // getBuyPay never builds a cashier request.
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

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker closes before any request. For balance payment, getBuyPay runs only
                // when the confirmation callback reports 1, and any other result drops the payment
                // silently.
                dialog.dismiss();
                if (payType == 4) {
                    new EaseAlertDialog(OrderPayActivity.this, "提示",
                            "确定使用余额支付？",
                            getString(R.string.cancel),
                            getString(R.string.sure),
                            null,
                            new EaseAlertDialog.AlertDialogUser() {
                                @Override
                                public void onResult(int confirmed, Bundle bundle) {
                                    if (confirmed == 1) {
                                        getBuyPay(remark);
                                    }
                                }
                            }, true, true, false, true,null).show();
                } else {
                    getBuyPay(remark);
                }
            }
        });
    }

    /**
     * Shares getDetailPay with getBuyPay but takes pay_type as an argument instead of reading
     * payType. Code 1 shows msg, opens OrderListActivity at position 0 and finishes, and any other
     * code only shows msg.
     */
    private void getInsidePay(String remark, int pay_type) {

        GetDataFromServer.getInstance(this).getService().getDetailPay(id, addressId, remark, pay_type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if(response.body()==null){
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body().toString());
                    if (json.optInt("code") != 1) {
                        ToastUtil.toastForShort(OrderPayActivity.this, json.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(OrderPayActivity.this, json.optString("msg"));
                        startActivity(new Intent(OrderPayActivity.this, OrderListActivity.class).putExtra("selectPosition", 0));
                        finish();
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
     * payType is read again inside the reply callback. The branch therefore follows the field's
     * value when the reply arrives, not the value that was sent.
     */
    private void getBuyPay(String remark) {

        GetDataFromServer.getInstance(this).getService().getDetailPay(id, addressId, remark, payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if(response.body()==null){
                    return;
                }

                // For balance payment the user confirmed before the request was sent, so the
                // reply is handled directly.
                if (payType == 4) {
                    setBalanceData(response.body().toString());
                } else {

                    try {
                        org.json.JSONObject json = new org.json.JSONObject(response.body().toString());
                        if (json.optInt("code") != 1) {
                            ToastUtil.toastForShort(OrderPayActivity.this, json.optString("msg"));
                        } else {
                            // Each SDK branch parses the same body into its own bean type. A
                            // missing data or paydata object throws, and the broad catch only logs
                            // it.
                            if (payType == 3) {
                                PayDataBean bean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                                cashierPay(bean.getData().getPaydata());
                            } else if (payType == 1) {
                                AliPayDataBean bean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                                cashierAliPay(bean.getData().getPaydata());
                            } else if (payType == 2) {
                                WXPayDataBean bean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                                wxPay(bean.getData().getPaydata());
                            } else {
                                // Reached for payType 7, or any value other than 1 to 4, when the
                                // server reports success.
                                ToastUtil.toastForShort(OrderPayActivity.this, json.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * This is the same handling as getInsidePay, run on the reply to a balance payment the user
     * has confirmed.
     */
    private void setBalanceData(String data) {

        // A parse failure is only logged, and the activity stays open.
        try {
            org.json.JSONObject json = new org.json.JSONObject(data);
            if (json.optInt("code") != 1) {
                ToastUtil.toastForShort(OrderPayActivity.this, json.optString("msg"));
            } else {
                ToastUtil.toastForShort(OrderPayActivity.this, json.optString("msg"));
                startActivity(new Intent(OrderPayActivity.this, OrderListActivity.class).putExtra("selectPosition", 0));
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops with a toast when the app package com.tencent.mm is not installed, or when the reply
     * has no appid. Otherwise it copies the server's signed fields into a PayReq and hands it to
     * the WeChat SDK. Nothing here waits for the outcome.
     */
    private void wxPay(WXPayDataBean.DataBean.PaydataBean paydata) {

        if (!CommonUtils.isAppExist("com.tencent.mm")) {
            ToastUtil.toastForShort(this, "未安装微信");
        } else {
            if (TextUtils.isEmpty(paydata.getAppid())) {
                ToastUtil.toastForShort(this, "微信支付未接入");
            } else {
                IWXAPI api = WXAPIFactory.createWXAPI(this, paydata.getAppid(), false);
                PayReq req = new PayReq();
                req.appId = paydata.getAppid();
                req.partnerId = paydata.getPartnerid();
                req.prepayId = paydata.getPrepayid();
                req.nonceStr = paydata.getNoncestr();
                // PayReq takes the timestamp as a string, so the numeric value is converted here.
                req.timeStamp = String.valueOf(paydata.getTimestamp());
                req.packageValue = "Sign=WXPay";
                req.extData = "orderPay";
                req.sign = paydata.getSign();
                api.sendReq(req);
            }
        }
    }

    /**
     * Runs on the main thread. Event type 5 closes this screen, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {

        if (event.getType() == 5) {
            finish();
        }
    }

    /**
     * Copies the server's paydata fields into a JSON string for PayUtil.HmCashierPay, overriding
     * product_code with the current field value. If a put throws, the keys after it are missing,
     * but the object is still passed on.
     */
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean paydata) {

        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("version", paydata.getVersion());
            json.put("sign_type", paydata.getSign_type());
            json.put("mer_no", paydata.getMer_no());
            json.put("mer_key", "");
            json.put("mer_order_no", paydata.getMer_order_no());
            json.put("create_time", paydata.getCreate_time());
            json.put("expire_time", paydata.getExpire_time());
            json.put("order_amt", paydata.getOrder_amt());
            json.put("notify_url", paydata.getNotify_url());
            json.put("return_url", paydata.getReturn_url());
            json.put("create_ip", paydata.getCreate_ip());
            json.put("goods_name", paydata.getGoods_name());
            json.put("store_id", paydata.getStore_id());
            json.put("product_code", product_code);
            json.put("clear_cycle", paydata.getClear_cycle());
            json.put("accsplit_info", paydata.getAccsplit_info());
            json.put("pay_extra", paydata.getPay_extra());
            json.put("jump_scheme", "sandcash://scpay");
            json.put("sign", paydata.getSign());


        } catch (Exception e) {
            e.getStackTrace();
        }
        PayUtil.HmCashierPay(this, json.toString());
    }

    /**
     * Shows the progress dialog and sets hideDialogAfterPay from product_code before building the
     * request. It then calls CashierPaySingle with the JSON text. If building the JSON throws, it
     * returns before the SDK call.
     */
    private void cashierPay(final PayDataBean.DataBean.PaydataBean paydata) {

        dialog.showDialog();
        if ("02010005".equals(product_code) || "02030001".equals(product_code)) {
            hideDialogAfterPay = true;
        } else {
            hideDialogAfterPay = false;
        }

        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("version", paydata.getVersion());
            json.put("sign_type", paydata.getSign_type());
            json.put("mer_no", paydata.getMer_no());
            json.put("mer_order_no", paydata.getMer_order_no());
            json.put("create_time", paydata.getCreate_time());
            json.put("expire_time", paydata.getExpire_time());
            // Concatenating with an empty string turns the amount into a string, whatever type the
            // bean returns.
            json.put("order_amt", "" + paydata.getOrder_amt());
            json.put("notify_url", paydata.getNotify_url());
            json.put("return_url", paydata.getReturn_url());
            json.put("create_ip", paydata.getCreate_ip().replace(".", "_"));
            json.put("goods_name", paydata.getGoods_name());
            json.put("store_id", paydata.getStore_id());
            json.put("product_code", product_code);
            json.put("clear_cycle", paydata.getClear_cycle());
            org.json.JSONObject userJson = new org.json.JSONObject();
            switch (product_code) {
                case "05030001":
                    userJson.put("userId", userId);
                    break;
                default:
                    break;
            }
            json.put("pay_extra", paydata.getPay_extra());
            json.put("extend", paydata.getExtend());
            json.put("accsplit_flag", paydata.getAccsplit_flag());
            json.put("jump_scheme", "sandcash://scpay");
            json.put("sign", paydata.getSign());

        } catch (Exception e) {
            e.getStackTrace();
            return;
        }
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(this, json.toString(), new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {

               // Success does something only when product_code is "02030001": it starts UnionPay
               // with the returned trade number. With hideDialogAfterPay set, it hides the
               // progress dialog after a 1000 ms delay. For any other product_code, the dialog
               // stays until onResume or onActivityResult handles it.
               if ("02030001".equals(product_code)) {
                   startUnionpay(OrderPayActivity.this, orderInfo.getTradeNo());
                    if (hideDialogAfterPay){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.hideDialog();
                            }
                        },1000);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.toastForShort(OrderPayActivity.this,errorMsg);
                // Errors always hide the progress dialog and leave the activity open.
                dialog.hideDialog();
            }
        });
    }

    private void startWxpay(Context context, OrderInfo orderInfo){

    }


    /**
     * UPPayAssistEx.startPay gets null for its second and third arguments, the trade number and
     * mode "00". The payment screen's answer comes back through onActivityResult.
     */
    private void startUnionpay(Context context, String tradeNo) {
        UPPayAssistEx.startPay(context, null, null, tradeNo, "00");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity finishes whether or not the new intent carries a Uri. Only a Uri produces a
        // success or failure toast.
        Uri data = intent.getData();
        if (data != null) {

            // A return Uri without payCode counts as a failure. Only "2" counts as success, and
            // the screen finishes either way.
            String payCode = data.getQueryParameter("payCode");

            switch (payCode == null ? "" : payCode) {
                case "2":
                    ToastUtil.toastForShort(OrderPayActivity.this,"支付成功");
                    break;

                default:
                    ToastUtil.toastForShort(OrderPayActivity.this,"支付失败");
                    break;
            }
            finish();
        } else {
            finish();
        }

    }


    /**
     * Request 1001 returns from the address picker. Every other request code is treated as a
     * payment result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (data==null){
                return;
            }
            // When data is present, its extras are assumed to exist. If the "id" key is missing,
            // getInt yields 0 and that value goes into addressId.
            Bundle extras = data.getExtras();
            String address = extras.getString("address");
            String name = extras.getString("info");

            tvAddress.setText(address);
            tvName.setText(name);

            addressId = extras.getInt("id");
        } else {
            //用户取消了支付
            if (data == null) {
                // The dialog is hidden here only when hideDialogAfterPay is set. Otherwise
                // onResume has already hidden it.
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }

                // For payType 3, the order list opens at position 0 before finishing. Other
                // channels simply close.
                if (payType == 3) {
                    startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
                }

                finish();
                return;
            }

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // A result under request 100 finishes the activity when its OrderInfo has a
                    // non-empty H5PayResAction. Without an OrderInfo, the result is read like a
                    // UNION_CODE result.
                    case 100:
                        OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                        if (orderInfo != null) {
                            if (!TextUtils.isEmpty(orderInfo.getH5PayResAction())) {
                                String h5PayResAction = orderInfo.getH5PayResAction();
                                finish();
                            }
                        } else {
                            handleUnionPayResult(data);
                        }
                        break;
                    //银商支付返回结果处理
                    case UNION_CODE:
                        handleUnionPayResult(data);
                        break;
                    default:
                        break;
                }
            } else {
                //用户取消了支付
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }

                // When the result is not OK, the activity stays open, and a toast appears only if
                // retMsg is non-empty.
                String errMsg = data.getStringExtra("retMsg");

                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.toastForShort(this, errMsg);
                }
            }
        }
    }

    /**
     * Maps pay_result, ignoring case. For example, "SUCCESS" becomes the success text, and an
     * unknown value such as "timeout" becomes the error text. The text is shown in a dialog whose
     * single button just dismisses it. A null result or missing extras show nothing.
     */
    private void handleUnionPayResult(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        String result = data.getString("pay_result");
        Log.e("result:", String.valueOf(result));
        if (result != null) {
            String str = "";
            if (result.equalsIgnoreCase("success")) {
                str = "支付成功";
            } else if (result.equalsIgnoreCase("fail")) {
                str = "支付失败";
            } else if (result.equalsIgnoreCase("cancel")) {
                str = "用户取消支付";
            } else {
                str = "支付异常";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(str);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        }
    }

    /**
     * Covers returning from a payment app when hideDialogAfterPay is false. When it is true, the
     * progress dialog is left for the cashier callback or onActivityResult to hide.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dialog.isShowing() && !hideDialogAfterPay) {
            dialog.hideDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in intiLayout, so events stop reaching this instance once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
