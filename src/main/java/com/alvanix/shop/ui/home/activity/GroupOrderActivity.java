/*
 * Runs the confirm-and-pay screen for a group-buy order: on start it loads the user's addresses
 * and a priced preview of one unit of the chosen goods, then lets the user pick a delivery address
 * and one payment row before submitting. Submitting sends the order with the chosen payType
 * through getBuyGroup. The reply either ends at the order list (balance, or the tvInside path with
 * type 6) or carries pay data that is handed to the WeChat SDK or to one of the two cashier
 * libraries. The shared fields payType, product_code and hideDialogAfterPay tie the click handler,
 * the network callbacks and the return paths (onResume, onActivityResult, onNewIntent) together;
 * an EventBus subscription, registered while the layout is chosen and removed in onDestroy, lets
 * another screen close this one.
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
import com.alvanix.shop.weight.RefreshDialog;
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

/**
 * Screen state lives in fields rather than arguments, so callbacks that fire later (network
 * replies, returns from payment apps) act on whatever the fields hold at that moment, not on what
 * they held when the request was sent.
 */
public class GroupOrderActivity extends BaseActivity {
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;
    @BindView(R.id.ivBalance)
    ImageView ivBalance;
    @BindView(R.id.ivYou)
    ImageView ivYou;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rvStoreGoods)
    RecyclerView rvStoreGoods;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.textPrice)
    TextView textPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.llPay)
    LinearLayout llPay;

    @BindView(R.id.llBalance)
    LinearLayout llBalance;

    @BindView(R.id.tvYuPay)
    TextView tvYuPay;
    @BindView(R.id.tvZfbPay)
    TextView tvZfbPay;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvFriend)
    TextView tvFriend;
    @BindView(R.id.tvInside)
    TextView tvInside;
    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Selected payment mode sent as the pay type of getBuyGroup: 1 for the ivZfb row, 2 for ivWx
     * (the default, matching product_code's default), 3 for ivSelect/llPay, 4 for balance, 7 for
     * ivYou; getInsidePay sends 6 without touching this field.
     */
    private int payType = 2;
    /**
     * Empty until a default address loads or AddressActivity returns one; submit and tvInside
     * refuse to proceed while it is empty, and it is parsed with Integer.parseInt when the order
     * is sent.
     */
    private String addressId = "";
    private ConfirmOrderAdapter orderAdapter;
    /**
     * Backing list shared with orderAdapter; it is refilled in place so the adapter keeps the same
     * list instance.
     */
    private List<GoodsOrderBean.DataBean.StoreGoodListBean> goodListBeans = new ArrayList<>();
    private int storeGoodsId, goodId;
    private String skuId;
    private TransitDialog dialog;
    private String userId;
    /**
     * Decides who hides the TransitDialog after the cashier is launched: true leaves it to the
     * cashier success callback or onActivityResult, false leaves it to onResume when the user
     * comes back. Set only in cashierPay.
     */
    private boolean hideDialogAfterPay;
    /**
     * Group-buy mode read from the intent extras, sent as pintuan_type in both the preview and the
     * order request.
     */
    private int status;
    private String shopType = "";
    private RefreshDialog refreshDialog;
    private String pintuan_order_id = "";
    /**
     * Request code under which onActivityResult hands results to handleUnionPayResult.
     */
    public static final int UNION_CODE = 10;//银联请求码

    @Override
    public int intiLayout() {
        // Registering here pairs with the unregister in onDestroy, so any SendFinishEvent posted
        // while this screen is alive reaches onEvent.
        EventBus.getDefault().register(this);
        return R.layout.activity_group_order;
    }

    @Override
    public void initView() {
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");
        refreshDialog = new RefreshDialog(this);
        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // bundle; missing int keys read as 0.
        status = getIntent().getExtras().getInt("status");
        storeGoodsId = getIntent().getExtras().getInt("store_goods_id");
        pintuan_order_id = getIntent().getExtras().getString("pintuan_order_id");
        goodId = getIntent().getExtras().getInt("goods_id");
        skuId = getIntent().getExtras().getString("skuId");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvStoreGoods.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new ConfirmOrderAdapter(this, goodListBeans, shopType);
        rvStoreGoods.setAdapter(orderAdapter);
        // Only the currency sign is enlarged: the string has four characters, so the span from
        // index 3 to length 4 covers just the last one, ¥, drawn at 16dp.
        SpannableString string = new SpannableString("合计:¥");
        //定义一个绝对尺寸的字体大小  第一个参数:字号大小 第二个参数:是否按照手机密度显示
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        string.setSpan(absoluteSizeSpan, 3, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textPrice.setText(string);
        // Shop types 10 and 30 hide the balance row, so payType 4 cannot be picked there; type 30
        // also shows tvInside, the only entry to getInsidePay. Any other value, including the
        // empty default, shows the balance row.
        switch (shopType) {
            case "10":
            case "30":
                if ("30".equals(shopType)) {
                    tvInside.setVisibility(View.VISIBLE);
                    llBalance.setVisibility(View.GONE);
                }else {
                    llBalance.setVisibility(View.GONE);
                }
                break;
            default:
                llBalance.setVisibility(View.VISIBLE);
                break;
        }
        dialog = new TransitDialog(this);
    }

    @Override
    public void initData() {
        // The two requests are independent and run in parallel, so the address and the order
        // preview can arrive in either order.
        getAddress();
        getGroupOrderData();
    }

    /**
     * Asks for a preview of a single unit (goods_num 1) using the same goods, sku and group fields
     * later sent by getBuyGroup; only this request shows the refresh loading dialog, which is
     * hidden on both reply and failure.
     */
    private void getGroupOrderData() {
        refreshDialog.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("manystore_goods_id", storeGoodsId);
        map.put("goods_id", goodId);
        map.put("goods_num", 1);
        map.put("goods_sku_id", skuId);
        map.put("pintuan_type", status);
        map.put("pintuan_order_id", pintuan_order_id);
        GetDataFromServer.getInstance(this).getService().getBuyOrder(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                refreshDialog.hideLoading();
                // An empty body leaves the screen with no goods and no prices.
                if (response.body() == null) return;
                GoodsOrderBean orderBean = new Gson().fromJson(response.body().toString(), GoodsOrderBean.class);
                if (orderBean.getCode() == 1) {//获取数据
                    setOrderData(orderBean.getData());
                } else {
                    ToastUtil.toastForShort(GroupOrderActivity.this, orderBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                refreshDialog.hideLoading();
            }
        });
    }

    /**
     * tvTotalPrice gets the pay amount with a ¥ prefix, while tvPrice shows the order total
     * exactly as sent.
     */
    private void setOrderData(GoodsOrderBean.DataBean data) {
        setOrderGoods(data.getStore_good_list());
        tvTotalPrice.setText("¥" + data.getOrder_pay_money());
        tvPrice.setText(data.getOrder_total_price());
    }

    /**
     * Replaces the adapter contents: clear, then addAll on the same list, then a full refresh.
     */
    private void setOrderGoods(List<GoodsOrderBean.DataBean.StoreGoodListBean> goodBeans) {
        if (goodListBeans != null) {
            goodListBeans.clear();
        }
        goodListBeans.addAll(goodBeans);//添加数据
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the address list only to pick the default one; a failed call leaves addressId empty,
     * which the submit check then reports.
     */
    private void getAddress() {
        GetDataFromServer.getInstance(this).getService().getAddress().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                AddressBean addressBean = new Gson().fromJson(response.body().toString(), AddressBean.class);
                if (addressBean.getCode() == 1) {
                    setAddressData(addressBean.getData().getList());
                } else {
                    ToastUtil.toastForShort(GroupOrderActivity.this, addressBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Every entry whose isdefault is "1" overwrites the fields, so with several defaults the last
     * one wins; with none, nothing is shown and addressId stays empty.
     */
    private void setAddressData(List<AddressBean.DataBean.ListBean> listBeans) {
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getIsdefault().equals("1")) {
                addressId = listBeans.get(i).getAddress_id() + "";
                tvAddress.setVisibility(View.VISIBLE);
                tvName.setText(listBeans.get(i).getName() + "    " + listBeans.get(i).getPhone());
                tvAddress.setText(listBeans.get(i).getProvince() + listBeans.get(i).getCity() + listBeans.get(i).getRegion() + listBeans.get(i).getDetail());
            }
        }
    }

    @OnClick({R.id.clAddress, R.id.ivWx, R.id.ivZfb, R.id.tvBack, R.id.tvSubmit, R.id.tvWxPay, R.id.tvZfbPay, R.id.tvFriend, R.id.llPay, R.id.tvYuPay, R.id.ivSelect, R.id.ivYou, R.id.ivBalance, R.id.tvAddress, R.id.tvInside, R.id.tvName})
    public void onClick(View view) {
        // The remark is read once before the switch, so both the balance dialog callback and the
        // direct submit send the same trimmed text.
        String s = tvRemark.getText().toString().trim();
        switch (view.getId()) {//选择收货地址
            case R.id.clAddress:
            case R.id.tvAddress:
            case R.id.tvName:
                // Type 2 opens AddressActivity to pick an address; the choice comes back to
                // onActivityResult under 1001.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;
            case R.id.ivBalance://余额
            case R.id.tvYuPay:
                // Each payment case resets all five marks and selects one, so exactly one row
                // appears selected.
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                // Balance leaves product_code unchanged; balance orders go to setBalanceData and
                // never reach the cashier code that reads it.
                payType = 4;
                break;
            case R.id.ivSelect://快捷支付
            case R.id.llPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType = 3;
                // product_code is copied into the cashier payload; with this value cashierPay sets
                // hideDialogAfterPay to false, so onResume hides the waiting dialog after the user
                // returns.
                product_code = "05030001";
                break;
            case R.id.ivWx://微信
            case R.id.tvWxPay:
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
                break;
            case R.id.ivYou:
            case R.id.tvFriend:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                // payType 7 has no branch in getBuyPay's reply handling, so a successful reply
                // only shows the server message.
                payType = 7;
                product_code = "02000002";
                break;
            case R.id.ivZfb://支付宝
            case R.id.tvZfbPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType = 1;
                product_code = "01020004";
                break;
            case R.id.tvBack://返回
                finish();
                break;
            case R.id.tvSubmit://提交订单
                // Both submit paths stop here without an address, since getBuyGroup needs a
                // numeric address id.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.toastForShort(this, "请选择收货地址");
                    return;
                }
                // Balance payment asks for confirmation first; only confirmed == 1 sends the
                // order, and the return skips the direct call below.
                if (payType == 4) {
                    new EaseAlertDialog(this, "提示", "确定使用余额支付？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(int confirmed, Bundle bundle) {
                            if (confirmed == 1) {
                                getBuyPay(s);
                            }
                        }
                    }, true, true, false, true, null).show();
                    return;
                }
                getBuyPay(s);
                break;
            case R.id.tvInside:
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.toastForShort(this, "请选择收货地址");
                    return;
                }
                // tvInside sends type 6 instead of payType and leaves the selected payment row
                // untouched.
                getInsidePay(s, 6);
                break;
        }
    }

    /**
     * Places the group order with the current payType, then routes the reply by payType as read
     * when the reply arrives: 4 goes to setBalanceData; 1, 2 and 3 parse their own pay data and
     * launch the matching payment; anything else only shows the message.
     */
    private void getBuyPay(String s) {
        // The order request goes out before any channel is chosen. For payType 4 the user has
        // already confirmed the balance dialog in onClick before this request is sent.
        GetDataFromServer.getInstance(this).getService().getBuyGroup(storeGoodsId, goodId, "1", skuId, Integer.parseInt(addressId), s, payType, status, pintuan_order_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body ends here silently; no waiting dialog has been shown yet on this
                // path.
                if (response.body() == null) return;
                if (payType == 4) {
                    setBalanceData(response.body().toString());
                } else {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                        if (jsonObject.optInt("code") == 1) {//请求成功
                            if (payType == 3) {//快捷支付
                                // The same body is parsed into a different bean type for each
                                // payType, because each channel's paydata has its own fields.
                                PayDataBean payDataBean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                                cashierPay(payDataBean.getData().getPaydata());
                            } else if (payType == 1) {//支付宝
                                AliPayDataBean aliPayDataBean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                                cashierAliPay(aliPayDataBean.getData().getPaydata());
                            } else if (payType == 2) {//微信
                                WXPayDataBean wxPayDataBean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                                wxPay(wxPayDataBean.getData().getPaydata());
                            } else {
                                ToastUtil.toastForShort(GroupOrderActivity.this, jsonObject.optString("msg"));
                            }
                        } else {
                            ToastUtil.toastForShort(GroupOrderActivity.this, jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A network failure only shows a toast, and the screen stays open for another try.
                ToastUtil.toastForShort(GroupOrderActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Checks that the WeChat app package is installed and that the server sent an appid before
     * building the request; the server-signed fields are copied as given, and the timestamp
     * becomes a string because PayReq holds it as text.
     */
    private void wxPay(WXPayDataBean.DataBean.PaydataBean paydata) {
        if (!CommonUtils.isAppExist("com.tencent.mm")) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(paydata.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, paydata.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = paydata.getAppid();
        request.partnerId = paydata.getPartnerid();
        request.prepayId = paydata.getPrepayid();
        request.nonceStr = paydata.getNoncestr();
        request.timeStamp = paydata.getTimestamp() + "";
        // packageValue is a fixed literal rather than server data, and extData tags this request
        // as orderPay.
        request.packageValue = "Sign=WXPay";
        request.extData = "orderPay";
        request.sign = paydata.getSign();
        iwxapi.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        // Only event type 5 closes this screen; other types are ignored.
        if (event.getType() == 5) {
            finish();
        }
    }

    /**
     * Cashier product code shared by cashierAliPay and cashierPay; its default goes with the
     * default payType 2, and the payment-row clicks overwrite it.
     */
    private String product_code = "02010005";

    /**
     * Builds the payload for PayUtil.HmCashierPay from the server's paydata plus the local
     * product_code and jump_scheme; unlike cashierPay, a failing put does not stop the call, so
     * whatever was added before it is still sent.
     */
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean paydata) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version", paydata.getVersion());
            jsonObject.put("sign_type", paydata.getSign_type());
            jsonObject.put("mer_no", paydata.getMer_no());
            jsonObject.put("mer_key", "");
            jsonObject.put("mer_order_no", paydata.getMer_order_no());
            jsonObject.put("create_time", paydata.getCreate_time());
            jsonObject.put("expire_time", paydata.getExpire_time());
            jsonObject.put("order_amt",paydata.getOrder_amt()); //金额
            jsonObject.put("notify_url", paydata.getNotify_url());
            jsonObject.put("return_url", paydata.getReturn_url());
            jsonObject.put("create_ip", paydata.getCreate_ip());
            jsonObject.put("goods_name", paydata.getGoods_name());
            jsonObject.put("store_id", paydata.getStore_id());
            jsonObject.put("product_code", product_code);
            jsonObject.put("clear_cycle", paydata.getClear_cycle());
            jsonObject.put("accsplit_info", paydata.getAccsplit_info());
            jsonObject.put("pay_extra",paydata.getPay_extra());
            jsonObject.put("jump_scheme", "sandcash://scpay");
            jsonObject.put("sign", paydata.getSign());
        } catch (Exception e) {
            e.getStackTrace();
        }
        PayUtil.HmCashierPay(GroupOrderActivity.this/*当前上下文*/, jsonObject.toString()/*json字符串*/);
    }

    /**
     * Shows the waiting dialog before launching the cashier and records in hideDialogAfterPay
     * which path will hide it: the two listed codes leave it to the success callback or
     * onActivityResult, all others to onResume.
     */
    private void cashierPay(final PayDataBean.DataBean.PaydataBean paydata) {
        dialog.showDialog();
        if ("02010005".equals(product_code) || "02030001".equals(product_code)) {
            //如果是微信或者银联的时候做特殊处理，需要等回调再隐藏等待界面
            hideDialogAfterPay = true;
        } else {
            //其他方式在页面恢复时隐藏
            hideDialogAfterPay = false;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version", paydata.getVersion()); //版本号
            jsonObject.put("sign_type", paydata.getSign_type()); //加密方式
            jsonObject.put("mer_no", paydata.getMer_no()); //商户号
            jsonObject.put("mer_order_no", paydata.getMer_order_no()); //外部订单号
            jsonObject.put("create_time", paydata.getCreate_time()); //交易时间
            jsonObject.put("expire_time", paydata.getExpire_time()); //超时时间
            jsonObject.put("order_amt", paydata.getOrder_amt()+""); //金额
            jsonObject.put("notify_url", paydata.getNotify_url());
            jsonObject.put("return_url", paydata.getReturn_url());
            jsonObject.put("create_ip", paydata.getCreate_ip().replace(".","_"));
            jsonObject.put("goods_name", paydata.getGoods_name());
            jsonObject.put("store_id", paydata.getStore_id());
            jsonObject.put("product_code", product_code); //产品代码
            jsonObject.put("clear_cycle", paydata.getClear_cycle());
            org.json.JSONObject extraObject = new org.json.JSONObject();
            switch (product_code) {
                case "05030001":
                    extraObject.put("userId", userId);
                    break;
                default:
                    break;
            }
            jsonObject.put("pay_extra", paydata.getPay_extra());
            jsonObject.put("extend", paydata.getExtend());
            jsonObject.put("accsplit_flag", paydata.getAccsplit_flag());
            jsonObject.put("jump_scheme", "sandcash://scpay");
            jsonObject.put("sign", paydata.getSign());
        } catch (Exception e) {
            e.getStackTrace();
            return;
        }
        // On success the listener acts only for 02030001; for any other code nothing happens here,
        // and the dialog is left to onResume or onActivityResult.
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(this, jsonObject.toString(), new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                if ("02030001".equals(product_code)) {
                    //银联扫码直接发起传递流水号识别支付
                    startUnionpay(GroupOrderActivity.this, orderInfo.getTradeNo());
                    //拉起银联支付界面后延时一秒隐藏loading界面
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
            public void onError(String Message) {
                // Errors always hide the dialog, whatever hideDialogAfterPay holds.
                ToastUtil.toastForShort(GroupOrderActivity.this, Message);
                dialog.hideDialog();
            }
        });

    }

    /**
     * @param context 当前Activity上下文
     * @param tradeNo 交易流水号
     */
    private void startUnionpay(Context context, String tradeNo) {
        // Only the trade number varies between calls; the other arguments are fixed.
        UPPayAssistEx.startPay(context, null, null, tradeNo, "00");
    }


    /**
     * 余额支付
     */
    private void setBalanceData(String response) {
        // This is reached only after the user confirms the balance dialog in onClick.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
            // Code 1 shows the server message, opens the order list on its first tab and closes
            // this screen; any other code keeps the screen open with the message.
            if (jsonObject.optInt("code") == 1) {//请求成功
                ToastUtil.toastForShort(this, jsonObject.optString("msg"));
                startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
                finish();
            } else {
                ToastUtil.toastForShort(this, jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same order request as getBuyPay, with the given type in place of payType and no
     * payment step; a code 1 reply ends at the order list, as balance payment does.
     */
    private void getInsidePay(String s, int type) {
        GetDataFromServer.getInstance(this).getService().getBuyGroup(storeGoodsId, goodId, "1", skuId, Integer.parseInt(addressId), s, type, status, pintuan_order_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") == 1) {//请求成功
                        ToastUtil.toastForShort(GroupOrderActivity.this, jsonObject.optString("msg"));
                        startActivity(new Intent(GroupOrderActivity.this, OrderListActivity.class).putExtra("selectPosition", 0));
                        finish();
                    } else {
                        ToastUtil.toastForShort(GroupOrderActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GroupOrderActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * 接收快捷跳回的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();//获取scheme携带的参数payCode
        if (null != uri) {
            String payCode = uri.getQueryParameter("payCode");
            // A null payCode is mapped to an empty string so the switch cannot throw; only "2"
            // counts as success, and every other value, including a missing one, shows failure.
            switch (payCode == null ? "" : payCode) {
                case "2":
                    ToastUtil.toastForShort(this, "支付成功");
                    break;
                default:
                    ToastUtil.toastForShort(this, "支付失败");
                    break;
            }
        }
        // The screen closes on every new intent, even one without data.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the address picker; backing out without data keeps the current address.
        if (requestCode == 1001) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            String address = bundle.getString("address");
            String info = bundle.getString("info");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            tvName.setText(info);
            // getInt returns 0 when id is missing, giving "0", which is non-empty and passes the
            // submit check.
            addressId = bundle.getInt("id") + "";
        } else {
            // For other request codes, a result without data means the payment screen closed: the
            // dialog is hidden only when hideDialogAfterPay is set, payType 3 also opens the order
            // list, and the screen closes either way.
            if (data == null) {
                //其他支付完成之后隐藏弹窗
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                if (payType == 3) {
                    startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
                }
                finish();
                return;
            }
            if (resultCode == RESULT_OK) {
                switch (requestCode) {//接收回调参数
                    case UNION_CODE:
                        handleUnionPayResult(data);
                        break;
                    // Request code 100 carries the cashier's OrderInfo; a result without it is
                    // parsed as a UnionPay result instead.
                    case 100:
                        //解析快捷支付返回的订单信息
                        OrderInfo cashierPayBack = (OrderInfo) data.getSerializableExtra("orderInfo");
                        if (null != cashierPayBack) {
                            // Only a non-empty H5 result action closes the screen here.
                            if (!TextUtils.isEmpty(cashierPayBack.getH5PayResAction())) {//获取h5返回地址
                                cashierPayBack.getH5PayResAction();
                                finish();
                            }
                        } else {
                            handleUnionPayResult(data);
                        }
                        break;
                }
            } else {//其他支付完成之后隐藏弹窗
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                //异常返回时提示retMsg
                String retMessage = data.getStringExtra("retMsg");
                if (!TextUtils.isEmpty(retMessage)) {
                    ToastUtil.toastForShort(this, retMessage);
                }
            }
        }
    }

    /**
     * 解析银联支付结果
     *
     * @param data
     */
    private void handleUnionPayResult(Intent data) {
        // 银联返回数据中的key
        String key = "pay_result";
        // 支付成功时返回的value
        String resultSuccess = "success";
        // 支付失败时返回的value
        String resultFail = "fail";
        // 用户取消时返回的value
        String resultCancel = "cancel";
        // Without extras, or without a pay_result value, no dialog is shown.
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String result = bundle.getString(key);
        Log.e("result:", String.valueOf(result));
        if (result != null) {
            String str;
            // Matching ignores case, so SUCCESS also counts; any unknown value is reported as
            // 支付异常.
            if (result.equalsIgnoreCase(resultSuccess)) {
                str = "支付成功";
            } else if (result.equalsIgnoreCase(resultFail)) {
                str = "支付失败";
            } else if (result.equalsIgnoreCase(resultCancel)) {
                str = "用户取消支付";
            } else {
                str = "支付异常";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(str);
            builder.setInverseBackgroundForced(true);
            // The button only dismisses the dialog; no result on this path closes the screen.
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
        // Hides the waiting dialog for paths where hideDialogAfterPay is false once the user is
        // back from the cashier; this also runs on the first resume, when the dialog is not
        // showing.
        if (dialog.isShowing() && !hideDialogAfterPay) {
            dialog.hideDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in intiLayout, so the destroyed screen stops receiving
        // SendFinishEvent.
        EventBus.getDefault().unregister(this);
    }
}
