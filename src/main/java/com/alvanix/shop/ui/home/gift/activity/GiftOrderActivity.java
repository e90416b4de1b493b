/*
 * Runs a gift checkout screen. On start it loads the user's addresses and the gift's details from
 * the server, then lets the user pick a delivery address and one of three payment options. On
 * submit it requests payment data and hands it to the matching payment SDK. The click handler
 * changes payType and product_code together, and cashierPay sets hideDialogAfterPay, which
 * onSuccess, onActivityResult and onResume read to decide who hides the loading dialog. The screen
 * closes on a SendFinishEvent of type 5, on any onNewIntent, and after most payment results.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.alvanix.shop.ui.home.bean.WXPayDataBean;
import com.alvanix.shop.ui.home.gift.bean.GiftBuyBean;
import com.alvanix.shop.ui.home.gift.bean.GiftPayBean;
import com.alvanix.shop.ui.mine.activity.AddressActivity;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;
import com.alvanix.shop.ui.mine.bean.AddressBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;
import com.alvanix.shop.weight.TransitDialog;
import com.pay.hmpaytypelibrary.PayUtil;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftOrderActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvQuick)
    TextView tvQuick;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivGoods)
    RoundImageView ivGoods;
    @BindView(R.id.tvGiftName)
    TextView tvGiftName;
    @BindView(R.id.tvGiftPrice)
    TextView tvGiftPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.tvRemark)
    EditText tvRemark;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.tvZfbPay)
    TextView tvZfbPay;
    /**
     * Empty until a default address or a picked address fills it; submit is refused while it is
     * empty, and getBuyPay parses it with Integer.parseInt, so it must hold a number string.
     */
    private String addressId = "";
    /**
     * onClick keeps this in step with payType; the starting value is the one the WeChat branch
     * sets, matching the starting payType of 2.
     */
    private String product_code = "02010005";//产品编号，枚举
    private int payType = 2;//1支付宝 2微信 3收银台

    /**
     * Loading dialog shown by cashierPay and hidden by onSuccess, onError, onActivityResult or
     * onResume, depending on hideDialogAfterPay.
     */
    private TransitDialog dialog;
    /**
     * Set only in cashierPay; when true the dialog is hidden by the delayed onSuccess path or by
     * onActivityResult, and when false onResume hides it on return to this screen.
     */
    private boolean hideDialogAfterPay;
    /**
     * Request code that onActivityResult compares against to send a result to
     * handleUnionPayResult.
     */
    public static final int UNION_CODE = 10;

    @Override
    public int intiLayout() {
        // Registers so onEvent can receive SendFinishEvent; onDestroy unregisters to balance this
        // call.
        EventBus.getDefault().register(this);
        return R.layout.activity_gift_order;
    }

    @Override
    public void initView() {
        dialog = new TransitDialog(this);
        // The two requests run at the same time; each callback fills only its own views, so the
        // order of their replies does not matter.
        getAddress();
        getGiftOrder();
    }

    //获取地址列表
    private void getAddress() {
        GetDataFromServer.getInstance(this).getService().getAddress().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for unsuccessful responses, so the address section is
                // left as it was.
                if (response.body() == null) {
                    return;
                }
                // The fastjson body is turned back into text and re-parsed with Gson; code 1 is
                // success, and any other code shows the server's msg.
                AddressBean bean = new Gson().fromJson(response.body().toString(), AddressBean.class);
                if (bean.getCode() == 1) {
                    List<AddressBean.DataBean.ListBean> list = bean.getData().getList();
                    setAddressData(list);
                } else {
                    ToastUtil.toastForShort(GiftOrderActivity.this, bean.getMsg());
                }
            }

            // A network failure is not reported here; addressId stays empty, so submit later asks
            // for an address.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Each entry whose isdefault is "1" overwrites the fields, so if several are marked, the last
     * one wins; if none are, addressId stays empty.
     */
    private void setAddressData(List<AddressBean.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsdefault().equals("1")) {
                addressId = list.get(i).getAddress_id() + "";
                tvAddress.setVisibility(View.VISIBLE);
                // Name and phone share one line, separated by four spaces.
                tvName.setText(list.get(i).getName() + "    " + list.get(i).getPhone());
                // Province, city, region and detail are joined with no separator.
                tvAddress.setText(list.get(i).getProvince() + list.get(i).getCity() +
                        list.get(i).getRegion() + list.get(i).getDetail());
            }
        }
    }

    //获取礼品抢购
    private void getGiftOrder() {
        GetDataFromServer.getInstance(this).getService().getGiftBuy().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                // Same parse-and-check pattern as getAddress: code 1 fills the gift views, and
                // anything else shows msg.
                GiftBuyBean bean = new Gson().fromJson(response.body().toString(), GiftBuyBean.class);
                if (bean.getCode() == 1) {
                    GiftBuyBean.DataBean data = bean.getData();
                    setBuyData(data);

                } else {
                    ToastUtil.toastForShort(GiftOrderActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void setBuyData(GiftBuyBean.DataBean data) {
        // Skips the image load when CommonUtils.isDestroy reports this activity as destroyed,
        // because the reply can arrive after the screen has closed.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(data.getGift_images()).into(ivGoods);
        }
        tvGiftName.setText(data.getGift_name());
        // The same gift_price string fills three views; the total is not multiplied by goods_num,
        // e.g. price "99" and num 2 show "¥99", "X2", "99" and a total of "¥99".
        tvGiftPrice.setText("¥" + data.getGift_price());
        tvNum.setText("X" + data.getGoods_num());
        tvPrice.setText(data.getGift_price());
        tvTotalPrice.setText("¥" + data.getGift_price());
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tvBack, R.id.tvName, R.id.llPay, R.id.ivWx, R.id.ivZfb, R.id.ivSelect, R.id.tvSubmit,
            R.id.tvWxPay, R.id.tvUnion, R.id.tvZfbPay, R.id.clAddress})
    public void onClick(View view) {
        // Read on every click but used only by the submit case; trimming turns a whitespace-only
        // remark into an empty string.
        String remark = tvRemark.getText().toString().trim();
        switch (view.getId()) {
            // Each payment option sets all three check icons so that exactly one shows as
            // selected, and updates payType and product_code as a pair.
            case R.id.ivWx:
            case R.id.tvWxPay:
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
                break;
            case R.id.ivZfb:
            case R.id.tvZfbPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                payType = 1;
                product_code = "01020004";
                break;
            case R.id.ivSelect:
            case R.id.llPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                payType = 3;
                product_code = "05030001";
                break;
            case R.id.tvBack:
                finish();
                break;
            // Opens the address picker with type 2 under request code 1001; the 1001 branch of
            // onActivityResult applies the chosen address.
            case R.id.tvName:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tvSubmit:
                // Stops before any request is sent when no address is known, either from a default
                // or from the picker.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.toastForShort(GiftOrderActivity.this, "请选择收货地址");
                    return;
                }
                getBuyPay(remark);
                break;
        }
    }

    private void getBuyPay(String remark) {
        // Copied into a final local so the anonymous callback can read it.
        final int submittedPayType = payType;
        // The server receives the numeric address id, the remark and the payType code (1, 2 or 3).
        GetDataFromServer.getInstance(this).getService().getGiftPay(Integer.parseInt(addressId),
                remark, payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    // Parsed with org.json only to read code and msg before picking a Gson bean; a
                    // JSONException is printed and the user sees nothing.
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    int code = object.optInt("code");
                    if (code == 1) {
                        // The pay type is taken when submit was pressed, not when the response
                        // arrives, because each option's paydata is parsed into a different bean shape.
                        if (submittedPayType == 3) {
                            GiftPayBean bean = new Gson().fromJson(response.body().toString(), GiftPayBean.class);
                            cashierPay(bean.getData().getPaydata());
                        } else if (submittedPayType == 1) {
                            AliPayDataBean bean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                            cashierAliPay(bean.getData().getPaydata());
                        } else if (submittedPayType == 2) {
                            WXPayDataBean bean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                            wxPay(bean.getData().getPaydata());
                        }

                    } else {
                        ToastUtil.toastForShort(GiftOrderActivity.this, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Only a transport failure shows this toast; a null body returns silently.
                ToastUtil.toastForShort(GiftOrderActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    //微信支付
    private void wxPay(WXPayDataBean.DataBean.PaydataBean payData) {
        // WeChat must be installed, and the server must supply an appid, before any request is
        // built.
        boolean isPaySupported = CommonUtils.isAppExist("com.tencent.mm");
        if (!isPaySupported) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(payData.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        // The API object is created on each call with the server's appid and with signature
        // checking off.
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(this, payData.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = payData.getAppid();
        request.partnerId = payData.getPartnerid();
        request.prepayId = payData.getPrepayid();
        request.nonceStr = payData.getNoncestr();
        // PayReq.timeStamp is a String, so the numeric timestamp is converted.
        request.timeStamp = String.valueOf(payData.getTimestamp());
        // packageValue is the fixed value WeChat app pay expects; extData is echoed back in the
        // SDK's pay response.
        request.packageValue = "Sign=WXPay";
        request.extData = "orderPay";
        request.sign = payData.getSign();
        mIWXAPI.sendReq(request);
    }

    /**
     * Delivered on the main thread; only type 5 closes the screen, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        int type = event.getType();
        if (type == 5) {
            finish();
        }
    }

    //支付宝收银台支付
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean payData) {
        // Copies the server's paydata field by field, except product_code, which comes from the
        // current selection, and jump_scheme, which is a fixed value.
        org.json.JSONObject jsonMap = new org.json.JSONObject();
        try {

            jsonMap.put("version", payData.getVersion());
            jsonMap.put("sign_type", payData.getSign_type());
            jsonMap.put("mer_no", payData.getMer_no());
            jsonMap.put("mer_key", "");
            jsonMap.put("mer_order_no", payData.getMer_order_no());
            jsonMap.put("create_time", payData.getCreate_time());
            jsonMap.put("expire_time", payData.getExpire_time());
            jsonMap.put("order_amt", payData.getOrder_amt());
            jsonMap.put("notify_url", payData.getNotify_url());
            jsonMap.put("return_url", payData.getReturn_url());
            jsonMap.put("create_ip", payData.getCreate_ip());
            jsonMap.put("goods_name", payData.getGoods_name());
            jsonMap.put("store_id", payData.getStore_id());
            jsonMap.put("product_code", product_code);
            jsonMap.put("clear_cycle", payData.getClear_cycle());
            jsonMap.put("accsplit_info", payData.getAccsplit_info());
            jsonMap.put("pay_extra", payData.getPay_extra());
            jsonMap.put("jump_scheme", "sandcash://scpay");
            jsonMap.put("sign", payData.getSign());
        } catch (Exception e) {
            e.getStackTrace();
        }

        // Hands the JSON text to the hmpaytypelibrary cashier; no result listener is passed here.
        PayUtil.HmCashierPay(this, jsonMap.toString());
    }

    //收银台支付
    private void cashierPay(GiftPayBean.DataBean.PaydataBean payData) {
        // The dialog is shown before the request is built. The flag is true only for the two
        // listed product codes; reached through payType 3 chosen in onClick, product_code is
        // "05030001", so the flag is false and onResume hides the dialog.
        dialog.showDialog();
        if ("02010005".equals(product_code) || "02030001".equals(product_code)) {
            hideDialogAfterPay = true;
        } else {
            hideDialogAfterPay = false;
        }
        org.json.JSONObject jsonMap = new org.json.JSONObject();
        try {
            jsonMap.put("version", payData.getVersion());
            jsonMap.put("sign_type", payData.getSign_type());
            jsonMap.put("mer_no", payData.getMer_no());
            jsonMap.put("mer_order_no", payData.getMer_order_no());
            jsonMap.put("create_time", payData.getCreate_time());
            jsonMap.put("expire_time", payData.getExpire_time());
            jsonMap.put("order_amt", payData.getOrder_amt());
            jsonMap.put("notify_url", payData.getNotify_url());
            jsonMap.put("return_url", payData.getReturn_url());
            // Dots in the IP are replaced with underscores, e.g. "a.b.c.d" becomes "a_b_c_d".
            jsonMap.put("create_ip", payData.getCreate_ip().replace(".", "_"));
            jsonMap.put("goods_name", payData.getGoods_name());
            jsonMap.put("store_id", payData.getStore_id());
            jsonMap.put("product_code", product_code);
            jsonMap.put("clear_cycle", payData.getClear_cycle());

            org.json.JSONObject jsonExtra = new org.json.JSONObject();
            switch (product_code) {
                case "05030001":
                    jsonExtra.put("userId", payData.getPay_extra());
                    break;
            }
            jsonMap.put("pay_extra", payData.getPay_extra());
            jsonMap.put("extend", payData.getExtend());
            jsonMap.put("accsplit_flag", payData.getAccsplit_flag());
            jsonMap.put("jump_scheme", "sandcash://scpay");
            jsonMap.put("sign", payData.getSign());
        } catch (Exception e) {
            e.getStackTrace();
            // Returns before the SDK is called, so the dialog stays up until onResume hides it
            // when the flag is false.
            return;
        }
        // onSuccess acts only when product_code is "02030001": it starts UnionPay with the trade
        // number and, if the flag is set, hides the dialog 1000 ms later.
        OnPayResultListener listener = new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                if ("02030001".equals(product_code)) {
                    startUnionpay(GiftOrderActivity.this, orderInfo.getTradeNo());
                    if (hideDialogAfterPay) {
                        //延时关闭loading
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
            public void onError(String msg) {
                ToastUtil.toastForShort(GiftOrderActivity.this, msg);
                dialog.hideDialog();
            }
        };
        // Fully qualified because the other PayUtil, from hmpaytypelibrary, is the imported one.
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(this
                , jsonMap.toString()
                , listener);

    }

    //银联跳转支付
    private void startUnionpay(Context context, String trn) {
        // Launches the UnionPay control with the trade number, passing null for the second and
        // third arguments, then closes this screen right away.
        UPPayAssistEx.startPay(context, null, null, trn, "00");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A payment app can return through a new intent whose data URI carries payCode. "2" shows
        // success, and any other or missing value shows failure. The screen finishes in every
        // case, even when there is no URI.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            switch (payCode == null ? "" : payCode) {
                case "2":
                    ToastUtil.toastForShort(this, "支付成功");
                    break;
                default:
                    ToastUtil.toastForShort(this, "支付失败");
                    break;
            }
        }
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the address picker: extras carry address, info and id, and a null intent
        // leaves the current address in place.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String address = bundle.getString("address");
            String info = bundle.getString("info");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            tvName.setText(info);
            // Bundle.getInt gives 0 when id is absent, so addressId would become "0".
            addressId = bundle.getInt("id") + "";
        } else {
            // Payment results: RESULT_OK with data is routed by request code; other result codes
            // with data show retMsg; no data means the pay flow ended without details.
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case UNION_CODE:
                            handleUnionPayResult(data);
                            break;
                        case 100:
                            // For code 100, an OrderInfo extra leads to finish only when its
                            // H5PayResAction is non-empty; without OrderInfo the intent is read as
                            // a UnionPay result.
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
                    // Hides the dialog only when the flag is true; otherwise onResume has already
                    // handled it.
                    if (dialog.isShowing() && hideDialogAfterPay) {
                        dialog.hideDialog();
                    }

                    String retMsg = data.getStringExtra("retMsg");
                    if (!TextUtils.isEmpty(retMsg)) {
                        ToastUtil.toastForShort(GiftOrderActivity.this, retMsg);
                    }
                }
            } else {
                if (dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                // Uses the current payType, so if option 3 is still selected, the order list opens
                // at position 0 before this screen closes.
                if (payType == 3) {
                    startActivity(new Intent(this, OrderListActivity.class).putExtra("selectPosition", 0));
                }
                finish();
            }
        }
    }

    /**
     * 处理银联的返回值，以方便展示出来
     *
     * @param data
     */
    private void handleUnionPayResult(Intent data) {
        // Reads pay_result without regard to case. "success", "fail" and "cancel" each get their
        // own message, and any other value is reported as an error.
        String msg = "";
        /***************************************************
         * 处理银联手机支付控件返回的支付结果
         ***************************************************/
        Bundle extras = data.getExtras();
        // With no extras it returns without finishing, so the screen stays open.
        if (extras == null) {
            return;
        }
        String str = extras.getString("pay_result");
        // Logged at error level, with "null" printed when the key is missing.
        Log.e("result:", String.valueOf(str));
        if (str != null) {
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败";

            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消支付";
            } else {
                msg = "支付异常";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            // Not cancelable, so back cannot dismiss it; only the button closes it and finishes
            // the screen.
            builder.setCancelable(false);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();
        } else {
            // A missing pay_result closes the screen with no message.
            finish();
        }
    }

    private void startWxpay(Context context, OrderInfo orderInfo) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the flag checks in onActivityResult: when the flag is false, returning to the
        // screen is what hides the dialog.
        if (dialog.isShowing() && !hideDialogAfterPay) {
            dialog.hideDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in intiLayout so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
