/*
 * Runs a recharge screen: preset amounts in a grid fill the amount field, three channel controls
 * each set payType and product_code, and the pay button posts the amount and payType to the
 * server. A successful reply is parsed into the bean for the payType captured at send time and
 * passed to the WeChat SDK or one of two cashier libraries. Results return through onNewIntent,
 * onActivityResult or a SendFinishEvent, each of which can finish the screen. hideDialogAfterPay,
 * set in cashierPay, decides whether onResume or the result paths hide the waiting dialog.
 */
package com.alvanix.shop.ui.mine.activity;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.bean.AliPayDataBean;
import com.alvanix.shop.ui.home.bean.PayDataBean;
import com.alvanix.shop.ui.home.bean.WXPayDataBean;
import com.alvanix.shop.ui.mine.adapter.RechargeMoneyAdapter;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.TransitDialog;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity {
    /**
     * Request code 10, matched against the UnionPay result in onActivityResult.
     */
    public static final int UNION_CODE = 0x0a;
    /**
     * Preset amounts for the grid, filled once in initView; the adapter and the item-click handler
     * index this same list.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Refreshed from the amount field on every click in onClick, so getRecharge always sends the
     * text as it was at the pay click.
     */
    private String money = "";

    private RechargeMoneyAdapter moneyAdapter;

    /**
     * 1 for the tvZfb channel, 2 for tvWx, 3 for llPay or ivSelect; the default 2 pairs with the
     * default product_code below.
     */
    private int payType = 2;
    private TransitDialog dialog;
    /**
     * True only for two product_code values in cashierPay; when true the dialog is left to
     * onActivityResult or the delayed hide after a pay success, and when false onResume hides it.
     */
    private boolean hideDialogAfterPay;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.rvMoney)
    RecyclerView rvMoney;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvZfb)
    TextView tvZfb;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Sent as product_code to the cashier libraries and changed together with payType in onClick.
     */
    private String product_code = "01010005";


    @Override
    public int intiLayout() {
        // Registers here and unregisters in onDestroy; EventBus rejects a second registration of
        // the same object, so this has to run once per instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("充值");
        dialog = new TransitDialog(RechargeActivity.this);
        list.add("100");
        list.add("200");
        list.add("500");
        list.add("1000");
        list.add("2000");
        list.add("3000");
    }

    @Override
    public void initData() {
        moneyAdapter = new RechargeMoneyAdapter(RechargeActivity.this, list);
        // Three columns, so the six amounts show as two rows.
        rvMoney.setLayoutManager(new GridLayoutManager(RechargeActivity.this, 3));
        rvMoney.setAdapter(moneyAdapter);
        moneyAdapter.notifyDataSetChanged();
        moneyAdapter.setOnMoneyItemClickListener(position -> {
            // Writes the tapped amount into the field rather than straight into money; it is read
            // back at the next click. Tapping position 2 fills in 500.
            etMoney.setText(list.get(position));
            moneyAdapter.selectPosition(position);
        });

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.title_left_one_btn, R.id.tvPay, R.id.tvWx, R.id.tvZfb, R.id.llPay, R.id.ivSelect})
    public void onClick(View view) {
        // Read before the switch, so even channel taps refresh money; only the tvPay branch uses
        // it.
        this.money = etMoney.getText().toString().trim();
        switch (view.getId()) {
            // Both the row and its check icon choose channel 3 and clear the other two marks.
            case R.id.ivSelect:
            case R.id.llPay: {
                tvWx.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_uncheck), null);
                tvZfb.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_uncheck), null);
                ivSelect.setImageResource(R.drawable.icon_checked);
                this.payType = 3;
                product_code = "05030001";
            }
            break;
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvPay:
                // Only emptiness is checked here; any non-empty text, numeric or not, is sent to
                // the server as typed.
                if (TextUtils.isEmpty(this.money)) {
                    ToastUtil.toastForShort(RechargeActivity.this, "充值金额不能为空");
                } else {
                    getRecharge();
                }
                break;
            case R.id.tvWx:
                tvWx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx_shan), null, getResources().getDrawable(R.drawable.icon_checked), null);
                tvZfb.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb_shan), null, getResources().getDrawable(R.drawable.icon_uncheck), null);
                ivSelect.setImageResource(R.drawable.icon_uncheck);
                product_code = "01010005";
                this.payType = 2;
                break;
            case R.id.tvZfb:
                tvWx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx_shan), null, getResources().getDrawable(R.drawable.icon_uncheck), null);
                tvZfb.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb_shan), null, getResources().getDrawable(R.drawable.icon_checked), null);
                ivSelect.setImageResource(R.drawable.icon_uncheck);
                this.payType = 1;
                product_code = "01020004";
                break;
        }

    }

    private void getRecharge() {
        final int requestPayType = this.payType;
        // The empty second argument is passed as is; the reply arrives as a fastjson object and is
        // re-read below through its string form.
        GetDataFromServer.getInstance(this).getService().getRecharge(money, "", this.payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body ends silently, with no message and no dialog shown yet.
                if (response.body() == null) {
                    return;
                }
                try {
                    // The body is turned into a string twice: once here to read code and msg, then
                    // again for Gson to fill the channel's bean.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());

                    // Only code 1 counts as success; any other code shows the server's msg, which
                    // is empty text if the field is absent.
                    if (jsonObject.optInt("code") == 1) {
                        // payType is captured when the request is sent. Switching channel while the
                        // request is in flight does not change which branch runs.
                        if (requestPayType == 3) {
                            PayDataBean payDataBean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                            cashierPay(payDataBean.getData().getPaydata());
                        } else if (requestPayType == 1) {
                            AliPayDataBean aliPayDataBean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                            cashierAliPay(aliPayDataBean.getData().getPaydata());
                        } else if (requestPayType == 2) {
                            WXPayDataBean wxPayDataBean = new Gson().fromJson(response.body().toString(), WXPayDataBean.class);
                            wxPay(wxPayDataBean.getData().getPaydata());
                        }
                    } else {
                        ToastUtil.toastForShort(RechargeActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the user sees no message.
                    e.printStackTrace();
                }
            }

            // A transport failure shows a fixed network error toast; no waiting dialog has been
            // shown at this point.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(RechargeActivity.this, "网络异常，请稍后重试");
            }
        });

    }

    private void wxPay(WXPayDataBean.DataBean.PaydataBean paydata) {
        // Checks for the WeChat package and a non-empty appid before building the request, and
        // each failure ends with a toast.
        if (!CommonUtils.isAppExist("com.tencent.mm")) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(paydata.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, paydata.getAppid(), false);
        PayReq req = new PayReq();
        req.appId = paydata.getAppid();
        req.partnerId = paydata.getPartnerid();
        req.prepayId = paydata.getPrepayid();
        req.nonceStr = paydata.getNoncestr();
        // The SDK takes the timestamp as a string.
        req.timeStamp = String.valueOf(paydata.getTimestamp());
        // Fixed package value expected by the WeChat pay request.
        req.packageValue = "Sign=WXPay";
        // extData is carried back in the SDK's pay response.
        req.extData = "recharge";
        req.sign = paydata.getSign();
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        // Only type 3 finishes this screen; the subscriber runs on the main thread, so finish is
        // called there.
        if (event.getType() == 3) {
            finish();
        }
    }

    private void cashierPay(PayDataBean.DataBean.PaydataBean paydata) {
        // The dialog is shown before the payload is built, so the early return on a build error
        // leaves it showing.
        dialog.showDialog();
        // With product_code 02030001 the flag is true and the delayed hide in onSuccess closes the
        // dialog; with 05030001, the llPay choice, it is false and onResume closes it on return.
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
            json.put("order_amt", paydata.getOrder_amt());
            json.put("notify_url", paydata.getNotify_url());
            json.put("return_url", paydata.getReturn_url());
            json.put("create_ip", paydata.getCreate_ip().replace(".", "_"));
            json.put("goods_name", paydata.getGoods_name());
            json.put("store_id", paydata.getStore_id());
            json.put("product_code", product_code);
            json.put("clear_cycle", paydata.getClear_cycle());
            org.json.JSONObject ji = new org.json.JSONObject();
            if ("05030001".equals(product_code)) {
                ji.put("userId", paydata.getPay_extra());
            }
            json.put("pay_extra", paydata.getPay_extra());
            json.put("extend", paydata.getExtend());
            json.put("accsplit_flag", paydata.getAccsplit_flag());
            // Return address handed to the cashier; onNewIntent reads a payCode query parameter
            // from any URI that comes back in a new intent.
            json.put("jump_scheme", "recharge://scpay");
            json.put("sign", paydata.getSign());
        } catch (Exception e) {
            e.getStackTrace();
            return;
        }

        // Launches the cashier with the JSON string; the listener below reports the outcome.
        PayUtil.CashierPaySingle(RechargeActivity.this, json.toString(), new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                // onSuccess acts only for product_code 02030001; for other codes it does nothing
                // and the dialog is left to onResume or onActivityResult.
                if ("02030001".equals(product_code)) {
                    //银联支付
                    startUnionpay(RechargeActivity.this, orderInfo.getTradeNo());
                    if (hideDialogAfterPay) {
                        // Hides the dialog 1000 ms later rather than at once.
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
            public void onError(String errorCode) {
                ToastUtil.toastForShort(RechargeActivity.this, errorCode);
                // An error shows the raw error code and hides the dialog whatever the flag.
                dialog.hideDialog();
            }
        });
    }

    private void startUnionpay(Context context, String tn) {
        // Starts UnionPay with trade number tn and finishes this screen right after the call
        // returns.
        UPPayAssistEx.startPay(context, null, null, tn, "00");
        finish();
    }

    /**
     * Builds a payload like cashierPay but with an empty mer_key, the address unchanged and
     * accsplit_info in place of extend and accsplit_flag; it shows no dialog and passes no result
     * callback, so this screen learns nothing from the call itself.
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
            json.put("jump_scheme", "recharge://scpay");
            json.put("sign", paydata.getSign());
        } catch (Exception e) {
            e.getStackTrace();
        }

        com.pay.hmpaytypelibrary.PayUtil.HmCashierPay(RechargeActivity.this, json.toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A URI with payCode=2 shows success; any other value, or no payCode, shows failure, and
        // an intent without data shows nothing. The screen finishes in every case.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            switch (payCode == null ? "" : payCode) {
                case "2":
                    //支付成功
                    ToastUtil.toastForShort(RechargeActivity.this, "支付成功");
                    break;
                default:
                    //支付失败
                    ToastUtil.toastForShort(RechargeActivity.this, "支付失败");
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data the dialog is hidden if hideDialogAfterPay is set, then the screen
        // finishes without a message.
        if (data == null) {
            if(dialog.isShowing()){
                if(hideDialogAfterPay){
                    dialog.hideDialog();
                }
            }
            finish();
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UNION_CODE:
                    handleUnionPayResult(data);
                    return;
                // Code 100 carries an orderInfo extra. When it is present, a non-empty H5 pay
                // action finishes the screen and an empty one leaves it open; when it is absent,
                // the extras are read as a UnionPay result.
                case 100: {
                    OrderInfo info = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (info != null) {
                        if (!TextUtils.isEmpty(info.getH5PayResAction())) {
                            info.getH5PayResAction();
                            finish();
                        }
                    } else {
                        handleUnionPayResult(data);
                    }
                }
                return;
                // Other request codes with RESULT_OK are ignored.
                default:
                    return;
            }
        } else {
            if(dialog.isShowing()){
                if(hideDialogAfterPay){
                    dialog.hideDialog();
                }
            }
            // Any non-OK result shows retMsg when the intent carries one and leaves the screen
            // open.
            String msg = data.getStringExtra("retMsg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.toastForShort(RechargeActivity.this, msg);
            }
        }
    }

    /**
     * Maps pay_result case-insensitively. Unknown values show a generic error, and a null result
     * shows no dialog. The screen finishes once the dialog is dismissed, or at once if none is shown.
     */
    private void handleUnionPayResult(Intent data) {
        Bundle bundle = data.getExtras();
        // Without extras it returns at once, and the screen stays open.
        if (bundle == null) return;
        String result = bundle.getString("pay_result");
        String msg = "";
        Log.e("result:", String.valueOf(result));
        if (result != null) {
            // Matching ignores case, so SUCCESS and success both give the success message.
            if (result.equalsIgnoreCase("success")) {
                msg = "支付成功";
            } else if (result.equalsIgnoreCase("fail")) {
                msg = "支付失败";
            } else if (result.equalsIgnoreCase("cancel")) {
                msg = "用户取消支付";
            } else {
                msg = "支付异常";
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this);
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            // Finishing on dismiss covers the button and any other way the dialog is dismissed.
            builder.setOnDismissListener(d -> finish());
            builder.create().show();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from an external pay app with the flag false closes the dialog that cashierPay
        // left open.
        if(dialog.isShowing()){
            if(!hideDialogAfterPay){
                dialog.hideDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in intiLayout, so no further events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);

    }
}
