/*
 * Shows an order-confirmation screen for either a single-product purchase (type 1) or a cart
 * checkout (type 2). It loads the default delivery address and an order preview from the server,
 * lets the user pick a payment method, and submits the order. initView reads the intent extras and
 * preferences, and initData starts the address and preview requests. onClick sets the shared
 * payType and product_code fields, which submitPay, getBuyPay, getCartPay and the cashier helpers
 * read later. Balance and payType-6 replies are finished on this screen; the others go to a
 * payment SDK, whose results return through onActivityResult, onNewIntent or a SendFinishEvent.
 */
package com.alvanix.shop.ui.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.adapter.ConfirmOrderAdapter;
import com.alvanix.shop.ui.home.bean.AliPayDataBean;
import com.alvanix.shop.ui.home.bean.GoodsOrderBean;
import com.alvanix.shop.ui.home.bean.PayDataBean;
import com.alvanix.shop.ui.home.bean.WXPayDataBean;
import com.alvanix.shop.ui.mine.activity.AddressActivity;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;
import com.alvanix.shop.ui.mine.bean.AddressBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialOrderActivity extends BaseActivity {
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;
    @BindView(R.id.tvZfbPay)
    TextView tvZfbPay;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.ivYou)
    ImageView ivYou;
    @BindView(R.id.tvFriend)
    TextView tvFriend;
    @BindView(R.id.ivBalance)
    ImageView ivBalance;
    @BindView(R.id.tvYuPay)
    TextView tvYuPay;
    @BindView(R.id.rvStoreGoods)
    RecyclerView rvStoreGoods;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.textPrice)
    TextView textPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvInside)
    TextView tvInside;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    /**
     * Progress dialog that cashierPay shows; hideDialogAfterPay decides whether onResume or the
     * result and delayed-task paths hide it.
     */
    private TransitDialog dialog;
    /**
     * number, skuId, goodId and storeGoodsId are filled only when type is 1, and cartId only when
     * type is 2; the rest stay null or 0.
     */
    private String number;
    private String skuId;
    private String cartId;
    private String sign;
    private int goodId;
    private int storeGoodsId;
    /**
     * 1 selects the direct-purchase endpoints and 2 the cart endpoints; any other value makes
     * initData and submitPay do nothing.
     */
    private int type;
    private int payType = 2; //2 微信支付 1 支付宝支付 3 银联支付 4余额支付 6内购订单 7友待需支付
    private String userId;
    /**
     * Request code that onActivityResult routes to handleUnionPayResult when the result is
     * RESULT_OK.
     */
    public static final int UNION_CODE = 10;
    /**
     * Empty until a default or picked address is known; submit and the payType-6 order refuse to
     * run while it is empty, and it is later passed to Integer.parseInt, so it must hold digits.
     */
    private String addressId = "";
    private ConfirmOrderAdapter orderAdapter;
    /**
     * The same list instance is handed to orderAdapter, so setOrderGoods refills it in place
     * rather than replacing it; a new list would not reach the adapter.
     */
    private List<GoodsOrderBean.DataBean.StoreGoodListBean> goodListBeans = new ArrayList<>();
    /**
     * Read from preferences; "10" and "30" hide the balance row, and "30" also shows tvInside.
     */
    private String shopType;
    /**
     * True only for the two product codes tested in cashierPay; it hands dialog hiding to the
     * result callbacks instead of onResume.
     */
    private boolean hideDialogAfterPay;
    /**
     * Sent as product_code by both cashier helpers and changed together with payType in onClick;
     * the balance choice leaves it as it was, and the initial value equals the one the WeChat
     * choice sets.
     */
    private String product_code = "02010005";
    private String totalPrice;

    /**
     * Registers with EventBus when the layout is requested, so onEvent can receive
     * SendFinishEvent; onDestroy unregisters, and the pair depends on this method running once per
     * instance.
     */
    @Override
    public int intiLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_special_order;
    }

    @Override
    public void initView() {
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        // getExtras() must be non-null, so a launch intent without extras throws here.
        sign = getIntent().getExtras().getString("sign");
        type = getIntent().getExtras().getInt("type");
        // type picks which extras are read; the keys must match what the launching screen put.
        switch (type) {
            case 1:
                storeGoodsId = getIntent().getExtras().getInt("store_goods_id");
                goodId = getIntent().getExtras().getInt("goods_id");
                number = getIntent().getExtras().getString("number");
                skuId = getIntent().getExtras().getString("skuId");
                break;
            case 2:
                cartId = getIntent().getExtras().getString("cartId");
                break;
        }
        // "合计:¥" has four characters, so the span from index 3 to length 4 enlarges only the
        // currency sign to 16dp.
        SpannableString spannableString = new SpannableString("合计:¥");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(sizeSpan, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textPrice.setText(spannableString);
        rvStoreGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets shopType as well as the shared list, so row display can vary by shop
        // type.
        orderAdapter = new ConfirmOrderAdapter(this, goodListBeans, shopType);
        rvStoreGoods.setAdapter(orderAdapter);
        // shopType defaults to "" in preferences, which falls to the default branch and shows the
        // balance row.
        switch (shopType) {
            case "10":
                llBalance.setVisibility(View.GONE);
                break;
            case "30":
                tvInside.setVisibility(View.VISIBLE);
                llBalance.setVisibility(View.GONE);
                break;
            default:
                llBalance.setVisibility(View.VISIBLE);
                break;
        }
        // Created here so the callbacks and onResume that call isShowing or hideDialog have an
        // instance to use.
        dialog = new TransitDialog(this);
    }

    @Override
    public void initData() {
        // The address and preview requests run concurrently and fill separate views, so their
        // replies may arrive in either order.
        getAddress();
        switch (type) {
            case 1:
                getBuyOrderData();
                break;
            case 2:
                getCartOrderData();
                break;
        }
    }

    /**
     * Loads the preview for a cart checkout; code 1 in the parsed reply means success, any other
     * code toasts the server's msg, and a network failure shows nothing.
     */
    private void getCartOrderData() {
        GetDataFromServer.getInstance(this).getService().getCartOrder(cartId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx replies, which end here without any
                // message.
                if (response.body() == null) return;
                GoodsOrderBean bean = new Gson().fromJson(response.body().toString(), GoodsOrderBean.class);
                if (bean.getCode() == 1) {
                    setOrderData(bean.getData());
                } else {
                    ToastUtil.toastForShort(SpecialOrderActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void getBuyOrderData() {
        // Key names are the ones the direct-purchase preview endpoint reads; goods_num and
        // goods_sku_id are sent as strings taken from the extras.
        HashMap<String, Object> map = new HashMap<>();
        map.put("manystore_goods_id", storeGoodsId);
        map.put("goods_id", goodId);
        map.put("goods_num", number);
        map.put("goods_sku_id", skuId);
        GetDataFromServer.getInstance(this).getService().getBuyOrder(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                GoodsOrderBean bean = new Gson().fromJson(response.body().toString(), GoodsOrderBean.class);
                if (bean.getCode() == 1) {
                    setOrderData(bean.getData());
                } else {
                    ToastUtil.toastForShort(SpecialOrderActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SpecialOrderActivity.this, t.getMessage());
            }
        });
    }

    /**
     * tvTotalPrice gets the pay amount with a ¥ prefix, while tvPrice shows order_total_price bare
     * beside the label built in initView.
     */
    private void setOrderData(GoodsOrderBean.DataBean dataBean) {
        setOrderGoods(dataBean.getStore_good_list());
        tvTotalPrice.setText("¥" + dataBean.getOrder_pay_money());
        totalPrice = dataBean.getOrder_total_price();
        tvPrice.setText(dataBean.getOrder_total_price());
    }


    /**
     * Clears and refills the shared list, then notifies the adapter; a null argument would make
     * addAll throw.
     */
    private void setOrderGoods(List<GoodsOrderBean.DataBean.StoreGoodListBean> storeGoodListBeans) {
        if (goodListBeans != null) {
            goodListBeans.clear();
        }
        goodListBeans.addAll(storeGoodListBeans);
        orderAdapter.notifyDataSetChanged();
    }

    private void getAddress() {
        // Fetches the user's address list; only code 1 replies reach setAddressData, and network
        // failures are silent.
        GetDataFromServer.getInstance(this).getService().getAddress().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                AddressBean bean = new Gson().fromJson(response.body().toString(), AddressBean.class);
                if (bean.getCode() == 1) {
                    setAddressData(bean.getData().getList());
                } else {
                    ToastUtil.toastForShort(SpecialOrderActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    // 显示默认收货地址
    private void setAddressData(List<AddressBean.DataBean.ListBean> addressList) {
        // Every entry is checked, so if several are flagged "1" the last one wins; with none
        // flagged, addressId and the views keep their current values.
        for (AddressBean.DataBean.ListBean listBean : addressList) {
            if (listBean.getIsdefault().equals("1")) {
                // Stored as a string and parsed back to int when the order is paid.
                addressId = "" + listBean.getAddress_id();
                tvAddress.setVisibility(View.VISIBLE);
                tvName.setText(listBean.getName() + "    " + listBean.getPhone());
                tvAddress.setText(listBean.getProvince() + listBean.getCity() + listBean.getRegion() + listBean.getDetail());
            }
        }
    }

    /**
     * One handler serves every bound view; the remark is read before the switch so the balance
     * confirmation callback can capture it.
     */
    @OnClick({R.id.clAddress, R.id.ivWx, R.id.llPay, R.id.tvYuPay, R.id.tvWxPay, R.id.ivSelect, R.id.tvFriend, R.id.ivYou, R.id.tvZfbPay, R.id.ivZfb, R.id.tvBack, R.id.tvName, R.id.tvAddress, R.id.ivBalance, R.id.tvInside, R.id.tvSubmit})
    public void onClick(View view) {
        String remark = tvRemark.getText().toString().trim();
        Intent intent;
        switch (view.getId()) {
            case R.id.clAddress:
            case R.id.tvName:
            case R.id.tvAddress:
                // Request code 1001 brings the chosen address back to onActivityResult.
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;
            // Each payment choice marks one icon selected, clears the other four, and sets payType
            // and product_code together; choosing Alipay, for example, gives payType 1 and
            // product_code "01020004", which cashierAliPay then sends.
            case R.id.ivWx:
            case R.id.tvWxPay:
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
                break;
            case R.id.ivZfb:
            case R.id.tvZfbPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType = 1;
                product_code = "01020004";
                break;
            case R.id.ivSelect:
            case R.id.llPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType = 3;
                product_code = "05030001";
                break;
            case R.id.ivYou:
            case R.id.tvFriend:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType = 7;
                product_code = "02000002";
                break;
            // Balance payment changes only payType, so product_code keeps the last value set by
            // another choice.
            case R.id.ivBalance:
            case R.id.tvYuPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                payType = 4;
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSubmit:
                // An address is required before any order request, because the pay calls parse
                // addressId as an int.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.toastForShort(this, "请选择收货地址");
                    return;
                }
                // Balance payment first asks for confirmation; submitPay runs only when the dialog
                // reports conform 1, and the return stops the unconfirmed submit below.
                if (payType == 4) {
                    new EaseAlertDialog(SpecialOrderActivity.this, "提示", "确定使用余额支付？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(int conform, Bundle extraData) {
                            if (conform == 1) {
                                submitPay(remark);
                            }
                        }
                    }, true, true, false, true, null).show();
                    return;
                }
                submitPay(remark);
                break;
            // Ignores the selected method and always sends payType 6 through getInsidePay.
            case R.id.tvInside:
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.toastForShort(this, "请选择收货地址");
                    return;
                }
                getInsidePay(remark, 6);
                break;
        }
    }

    /**
     * Routes to the endpoint for the order kind; payType is not passed because the callee reads
     * the field.
     */
    private void submitPay(String remark) {
        switch (type) {
            case 1:
                getBuyPay(remark);
                break;
            case 2:
                getCartPay(remark);
                break;
        }
    }

    private void getCartPay(String remark) {
        // payType is read again when the reply arrives, so the branch follows the selection at
        // that moment.
        GetDataFromServer.getInstance(this).getService().getCartPay(cartId, Integer.parseInt(addressId), remark, payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                // Balance payment was confirmed before the request was sent, so the reply is
                // handled directly.
                if (payType == 4) {
                    setBalanceData(response.body().toString());
                } else {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                        // On code 1 the same body is parsed into the bean that matches payType: 3
                        // goes to cashierPay, 1 to cashierAliPay, 2 to wxPay; other values such as
                        // 7 only toast msg.
                        if (jsonObject.optInt("code") == 1) {
                            if (payType == 3) {
                                PayDataBean dataBean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                                cashierPay(dataBean.getData().getPaydata());
                            } else if (payType == 1) {
                                AliPayDataBean dataBean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                                cashierAliPay(dataBean.getData().getPaydata());
                            } else if (payType == 2) {
                                WXPayDataBean dataBean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                                wxPay(dataBean.getData().getPaydata());
                            } else {
                                ToastUtil.toastForShort(SpecialOrderActivity.this, jsonObject.optString("msg"));
                            }
                        } else {
                            ToastUtil.toastForShort(SpecialOrderActivity.this, jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SpecialOrderActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Same reply handling as getCartPay, but the order is built from the direct-purchase extras
     * instead of cartId.
     */
    private void getBuyPay(String remark) {
        GetDataFromServer.getInstance(this).getService().getBuyPay(storeGoodsId, goodId, number, skuId, Integer.parseInt(addressId), remark, payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                if (payType == 4) {
                    setBalanceData(response.body().toString());
                } else {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                        if (jsonObject.optInt("code") == 1) {
                            if (payType == 3) {
                                PayDataBean dataBean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                                cashierPay(dataBean.getData().getPaydata());
                            } else if (payType == 1) {
                                AliPayDataBean dataBean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                                cashierAliPay(dataBean.getData().getPaydata());
                            } else if (payType == 2) {
                                WXPayDataBean dataBean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                                wxPay(dataBean.getData().getPaydata());
                            } else {
                                ToastUtil.toastForShort(SpecialOrderActivity.this, jsonObject.optString("msg"));
                            }
                        } else {
                            ToastUtil.toastForShort(SpecialOrderActivity.this, jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SpecialOrderActivity.this, t.getMessage());
            }
        });
    }

    private void wxPay(WXPayDataBean.DataBean.PaydataBean bean) {
        // Stops with a toast when the WeChat app is missing or the reply has no appid, before the
        // SDK is created.
        if (!CommonUtils.isAppExist("com.tencent.mm")) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(bean.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        // The API object is built with the appid from the server reply rather than a fixed one,
        // and the request fields are copied straight from that reply.
        IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        // The SDK field is a String, so the numeric timestamp is converted with String.valueOf.
        request.timeStamp = String.valueOf(bean.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.extData = "orderPay";
        request.sign = bean.getSign();
        api.sendReq(request);
    }

    private void startWxpay(Context context, OrderInfo orderInfo) {
    }

    /**
     * Posted events of type 5 close this screen on the main thread; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 5) {
            finish();
        }
    }

    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean bean) {
        // Copies the signed order fields from the reply, adds the current product_code and a fixed
        // jump_scheme, and passes the object as a string to HmCashierPay.
        org.json.JSONObject JsonObject = new org.json.JSONObject();
        try {
            JsonObject.put("version", bean.getVersion());
            JsonObject.put("sign_type", bean.getSign_type());
            JsonObject.put("mer_no", bean.getMer_no());
            JsonObject.put("mer_key", "");
            JsonObject.put("mer_order_no", bean.getMer_order_no());
            JsonObject.put("create_time", bean.getCreate_time());
            JsonObject.put("expire_time", bean.getExpire_time());
            JsonObject.put("order_amt", bean.getOrder_amt());
            JsonObject.put("notify_url", bean.getNotify_url());
            JsonObject.put("return_url", bean.getReturn_url());
            JsonObject.put("create_ip", bean.getCreate_ip());
            JsonObject.put("goods_name", bean.getGoods_name());
            JsonObject.put("store_id", bean.getStore_id());
            JsonObject.put("product_code", product_code);
            JsonObject.put("clear_cycle", bean.getClear_cycle());//账期
            JsonObject.put("accsplit_info", bean.getAccsplit_info());//分账信息
            JsonObject.put("pay_extra", bean.getPay_extra());//商户拓展域
            JsonObject.put("jump_scheme", "sandcash://scpay");
            JsonObject.put("sign", bean.getSign());

        } catch (Exception mE) {
            mE.getStackTrace();
        }
        PayUtil.HmCashierPay(this, JsonObject.toString());
    }

    /**
     * 组装支付参数并调起收银台
     *
     * @param paydata
     */
    private void cashierPay(PayDataBean.DataBean.PaydataBean paydata) {
        // Shown before the cashier is launched; onResume hides it when hideDialogAfterPay is
        // false, and the success handler or onActivityResult hide it when true.
        dialog.showDialog();
        // payType 3 sets product_code to "05030001", so this flag is false on that path and the
        // dialog is hidden when the user returns to the screen.
        hideDialogAfterPay = "02010005".equals(product_code) || "02030001".equals(product_code);
        org.json.JSONObject JsonObject = new org.json.JSONObject();
        try {
            JsonObject.put("version", paydata.getVersion());
            JsonObject.put("sign_type", paydata.getSign_type());
            JsonObject.put("mer_no", paydata.getMer_no());
            JsonObject.put("mer_order_no", paydata.getMer_order_no());
            JsonObject.put("create_time", paydata.getCreate_time());
            JsonObject.put("expire_time", paydata.getExpire_time());
            // Appending "" sends the amount as a string.
            JsonObject.put("order_amt", paydata.getOrder_amt() + "");
            JsonObject.put("notify_url", paydata.getNotify_url());
            JsonObject.put("return_url", paydata.getReturn_url());
            JsonObject.put("create_ip", paydata.getCreate_ip().replace(".", "_"));
            JsonObject.put("goods_name", paydata.getGoods_name());
            JsonObject.put("store_id", paydata.getStore_id());
            JsonObject.put("product_code", product_code);
            JsonObject.put("clear_cycle", paydata.getClear_cycle());//账期

            org.json.JSONObject payExtra = new org.json.JSONObject();
            switch (product_code) {
                case "05030001":
                    payExtra.put("userId", userId);
                    break;
            }
            JsonObject.put("pay_extra", paydata.getPay_extra());
            JsonObject.put("extend", paydata.getExtend());
            JsonObject.put("accsplit_flag", paydata.getAccsplit_flag());
            JsonObject.put("jump_scheme", "sandcash://scpay");
            JsonObject.put("sign", paydata.getSign());
        } catch (Exception mE) {
            mE.getStackTrace();
            return;
        }
        // Fully qualified because the imported PayUtil is a different class from another package.
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(this, JsonObject.toString(), new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                // Only product code "02030001" is acted on here: its trade number starts the
                // UnionPay control, and because that code also sets hideDialogAfterPay, the dialog
                // is hidden 1000 ms later.
                switch (product_code) {
                    case "02030001":
                        startUnionpay(SpecialOrderActivity.this, orderInfo.getTradeNo());
                        if (hideDialogAfterPay) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    dialog.hideDialog();
                                }
                            }, 1000);
                        }
                        break;

                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.toastForShort(SpecialOrderActivity.this, s);
                dialog.hideDialog();
            }
        });

    }

    private void startUnionpay(Context context, String tn) {
        String serverMode = "00";//01 测试 00生产
        // The result comes back through onActivityResult and is read by handleUnionPayResult from
        // pay_result.
        UPPayAssistEx.startPay(context, null, null, tn, serverMode);
    }

    /**
     * msg is toasted in both cases; only code 1 opens the order list at position 0 and closes this
     * screen.
     */
    private void setBalanceData(String body) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(body);
            if (jsonObject.optInt("code") != 1) {
                ToastUtil.toastForShort(this, jsonObject.optString("msg"));
            } else {
                ToastUtil.toastForShort(this, jsonObject.optString("msg"));
                startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The payType parameter shadows the field. Only the value passed in is sent, through the cart
     * endpoint for a cart order (type 2) and the direct-purchase one otherwise.
     */
    private void getInsidePay(String remark, int payType) {
        (type == 2 ? GetDataFromServer.getInstance(this).getService().getCartPay(cartId, Integer.parseInt(addressId), remark, payType)
                : GetDataFromServer.getInstance(this).getService().getBuyPay(storeGoodsId, goodId, number, skuId, Integer.parseInt(addressId), remark, payType)).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    // Same completion as setBalanceData: msg is toasted, and on code 1 the order
                    // list opens at position 0 and this screen closes.
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(SpecialOrderActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(SpecialOrderActivity.this, jsonObject.optString("msg"));
                        startActivity(new Intent(SpecialOrderActivity.this, OrderListActivity.class).putExtra("selectPosition", 0));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SpecialOrderActivity.this, t.getMessage());
            }
        });
    }

    /**
     * H5wap支付回调处理
     *
     * @param intent intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles the return from an H5 payment page through the intent's data URI.
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            // A missing payCode becomes "" so the string switch cannot throw, and only "2" counts
            // as success.
            switch (payCode == null ? "" : payCode) {
                case "2":
                    ToastUtil.toastForShort(this, "支付成功");
                    break;
                default:
                    ToastUtil.toastForShort(this, "支付失败");
                    break;
            }
        }
        // Closes even when no data URI came back.
        finish();
    }

    /**
     * 地址选择与支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the address picker; its extras give the text shown and the id used when
        // paying.
        if (requestCode == 1001) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            String address = bundle.getString("address");
            String info = bundle.getString("info");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            tvName.setText(info);
            // getInt returns 0 when "id" is missing, which would make addressId "0".
            addressId = bundle.getInt("id") + "";
        } else {
            // For a payment return with no data, the dialog is hidden only when the flag hands
            // hiding to this path; payType 3 also opens the order list, and the screen then
            // closes.
            if (data == null) {
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                if (payType == 3) {
                    startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
                }
                finish();
                return;
            }
            // Only RESULT_OK with request code UNION_CODE or 100 is handled; other codes fall
            // through silently.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case UNION_CODE:
                        handleUnionPayResult(data);
                        break;
                    case 100:
                        // For request 100, an orderInfo with an H5 action closes the screen, and a
                        // missing orderInfo is treated as a UnionPay result.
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
            } else {
                // Any non-OK result hides the dialog under the same flag rule and shows retMsg
                // when one is present.
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                String retMsg = data.getStringExtra("retMsg");
                if (!TextUtils.isEmpty(retMsg)) {
                    ToastUtil.toastForShort(this, retMsg);
                }
            }
        }
    }

    /**
     * Maps pay_result, ignoring case, to one of four messages shown in a one-button dialog; a
     * missing bundle or result shows nothing.
     */
    private void handleUnionPayResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // 支付控件返回字符串: success、fail、cancel
        String payResult = bundle.getString("pay_result");
        Log.e("result:", String.valueOf(payResult));
        if (payResult != null) {
            String resultInfo;
            if (payResult.equalsIgnoreCase("success")) {//支付成功
                resultInfo = "支付成功";
            } else if (payResult.equalsIgnoreCase("fail")) {
                resultInfo = "支付失败";
            } else if (payResult.equalsIgnoreCase("cancel")) {
                resultInfo = "用户取消支付";
            } else {
                // Any value outside the three known ones gets the generic error message.
                resultInfo = "支付异常";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(resultInfo);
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

    @Override
    protected void onResume() {
        super.onResume();
        // The complement of the flag checks in onActivityResult and onSuccess: here the dialog is
        // hidden when the flag is false, so each cashier flow has one place that hides it.
        if (dialog.isShowing() && !hideDialogAfterPay) {
            dialog.hideDialog();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in intiLayout, so EventBus keeps no reference after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
