/*
 * Shows one gift order, lets the user pay for it, confirm receipt or cancel it, and reacts to the
 * payment result. The intent extras "id" and "types" choose which detail request runs. The
 * response fills the views through setDetailData and sets status, addressId and totalPrice, which
 * the bottom button and the pay request read later. Paying opens a bottom sheet that sets payType
 * and product_code; getBuyPay then asks the server for pay data and passes it to WeChat, a cashier
 * library or a hosted cashier, depending on payType. Results come back through the pay listener,
 * onActivityResult, onNewIntent or an EventBus event, and each of these can close the screen.
 */
package com.alvanix.shop.ui.home.gift.activity;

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
import com.alvanix.shop.ui.home.gift.adapter.GiftOrderDetailAdapter;
import com.alvanix.shop.ui.home.gift.bean.GiftOrderDetailBean;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivGift)
    RoundImageView ivGift;
    @BindView(R.id.tvGiftName)
    TextView tvGiftName;
    @BindView(R.id.tvGiftPrice)
    TextView tvGiftPrice;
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
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvRemark)
    EditText tvRemark;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvBottom)
    TextView tvBottom;

    /**
     * Rows shown by detailAdapter. The list is passed to the adapter in initView, and setGiftGoods
     * refills this same list and then notifies the adapter, so the field is never reassigned.
     */
    private List<GiftOrderDetailBean.DataBeans.OrderBean.GoodsBeans> goodsBeans = new ArrayList<>();
    private GiftOrderDetailAdapter detailAdapter;
    /**
     * Order id from the "id" extra. Every server call here uses it: both detail requests, confirm
     * receipt, cancel and pay. Bundle.getInt gives 0 when the extra is missing.
     */
    private int id;
    /**
     * Stays 0 until a detail response arrives. setDetailData sets 1 for an unpaid order and 2 for
     * an order awaiting receipt, and the tvBottom click switches on it. Any other value makes that
     * button do nothing, and the other order states leave it unchanged.
     */
    private int status;
    /**
     * Address id of the loaded order. It is sent with the pay request so the server knows where to
     * deliver.
     */
    private int addressId;
    /**
     * The "types" extra. Only the exact value "待付款" selects the gift detail request, and any other
     * string selects the ordinary one. The value must not be null, because a switch on a null
     * String throws a NullPointerException.
     */
    private String giftTypes;

    /**
     * pay_money from the detail response, kept as text. The pay sheet shows it after a "¥" prefix.
     */
    private String totalPrice;
    /**
     * Besides being sent to the server, this value picks the bean that getBuyPay parses the reply
     * into. onActivityResult also checks it: value 3 opens the order list when no result data
     * comes back.
     */
    private int payType = 2; //1 支付宝  2 微信  3 收银台
    /**
     * Passed as product_code to both cashier calls. The sheet always changes it together with
     * payType, and cashierPay and the pay listener compare it against fixed codes.
     */
    private String product_code = "02010005";// 产品编码  微信：02010005
    /**
     * Read only by cashierPay, and only when product_code is "05030001".
     */
    private String userId;

    @Override
    public int intiLayout() {
        // Registered here and unregistered in onDestroy, so onEvent can close this screen for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        return R.layout.activity_gift_order_detail;
    }

    @Override
    public void initView() {
        id = getIntent().getExtras().getInt("id");
        giftTypes = getIntent().getExtras().getString("types");
        // A single progress dialog shared by cashierPay, the pay listener, onActivityResult and
        // onResume. It must exist before any of them runs, because each one calls isShowing or
        // hideDialog on it without a null check.
        dialog = new TransitDialog(GiftOrderDetailActivity.this);

        detailAdapter = new GiftOrderDetailAdapter(this, goodsBeans);
        rvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rvOrderGoods.setAdapter(detailAdapter);
    }

    @Override
    public void initData() {
        // Both branches end in setDetailData, so the screen is filled the same way whichever
        // endpoint answers.
        switch (giftTypes) {
            case "待付款":
                getOrderGiftDetail();
                break;
            default:
                getOrderDetail();
                break;
        }
    }

    /**
     * 礼包订单详情
     */
    private void getOrderGiftDetail() {
        // The reply comes back as a fastjson object. It is turned into text and mapped onto
        // GiftOrderDetailBean with Gson; code 1 fills the screen and any other code shows the
        // server's msg. A null body or a network failure does nothing, so the views keep their
        // layout defaults and status stays 0.
        GetDataFromServer.getInstance(this).getService().getGiftOrderDetail(id)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        GiftOrderDetailBean bean = new Gson().fromJson(response.body().toString(), GiftOrderDetailBean.class);
                        if (bean.getCode() == 1) {
                            setDetailData(bean.getData().getOrder());
                        } else {
                            ToastUtil.toastForShort(GiftOrderDetailActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    /**
     * 普通订单详情
     */
    private void getOrderDetail() {
        // Same flow as getOrderGiftDetail against the ordinary order endpoint. Both read the
        // response as GiftOrderDetailBean.
        GetDataFromServer.getInstance(this).getService().getOrderDetail(id)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        GiftOrderDetailBean bean = new Gson().fromJson(response.body().toString(), GiftOrderDetailBean.class);
                        if (bean.getCode() == 1) {
                            setDetailData(bean.getData().getOrder());
                        } else {
                            ToastUtil.toastForShort(GiftOrderDetailActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    /**
     * Maps five status codes onto one of four display states, then fills the address, gift, price,
     * order number and remark views. Example: pay 20, order 10, freight 20, receipt 10 gives
     * "待收货", so the bottom bar is shown with cancel hidden and status becomes 2. The four branches
     * never overlap. A combination that matches none, such as pay 20, order 10, freight 10,
     * pintuan 20, leaves the header views and status untouched.
     */
    private void setDetailData(GiftOrderDetailBean.DataBeans.OrderBean orderBean) {
        int payStatus = orderBean.getPay_status();
        int orderStatus = orderBean.getOrder_status();
        int freightStatus = orderBean.getFreight_status();
        int pintuanStatus = orderBean.getPintuan_status();
        int receiptStatus = orderBean.getReceipt_status();

        // Only this state keeps the cancel button visible in the bottom bar. Setting status to 1
        // makes tvBottom open the pay sheet.
        if (payStatus == 10 && orderStatus == 10) {//待付款
            tvOrderType.setText("待付款");
            tvStatus.setText("待付款");
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_unpaid),
                    null, null, null);
            llBottom.setVisibility(View.VISIBLE);//1 立即付款 2 确认收货
            tvBottom.setText("立即支付");
            status = 1;
        } else if (payStatus == 20 && orderStatus == 10 && freightStatus == 10 &&
                (pintuanStatus == 0 || pintuanStatus == 30)) {//待发货  普通     拼单成功
            // Paid but not shipped. pintuan_status must be 0 or 30; any other value falls through
            // to no branch. The bottom bar is hidden, so no action is offered.
            tvOrderType.setText("待发货");
            tvStatus.setText("待发货");
            llBottom.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_freight),
                    null, null, null);
        } else if (payStatus == 20 && orderStatus == 10 && freightStatus == 20 && receiptStatus == 10) {//待收货
            tvOrderType.setText("待收货");
            tvStatus.setText("待收货");
            llBottom.setVisibility(View.VISIBLE);
            // Cancel is hidden so the only action is confirming receipt. Status 2 routes tvBottom
            // to the confirmation dialog that calls getFinish.
            tvCancel.setVisibility(View.GONE);
            tvBottom.setText("确认收货");
            status = 2;
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_receipt),
                    null, null, null);
        } else if (orderStatus == 30) {//已完成
            // Completion depends only on order_status 30, whatever the pay, freight and receipt
            // values are. The bottom bar is hidden, so no action remains.
            tvOrderType.setText("已完成");
            tvStatus.setText("已完成");
            llBottom.setVisibility(View.GONE);
            tvOrderType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_order_finish),
                    null, null, null);
        }
        // Name and phone are joined by two spaces. The province, city, region and detail parts are
        // joined with no separator. The address object must be present, since its getters are
        // called directly.
        tvInfo.setText(orderBean.getAddress().getName() + "  " + orderBean.getAddress().getPhone());
        tvAddress.setText(orderBean.getAddress().getProvince() + orderBean.getAddress().getCity() + orderBean.getAddress().getRegion()
                + orderBean.getAddress().getDetail());

        // The response can arrive after the screen has closed. The check stops Glide from starting
        // a load against a destroyed activity, while the plain setText calls below still run.
        if (!CommonUtils.isDestroy(GiftOrderDetailActivity.this)) {
            Glide.with(GiftOrderDetailActivity.this).load(orderBean.getGift_image())
                    .into(ivGift);
        }
        tvGiftName.setText(orderBean.getGift_name());
        // Both amounts are server strings shown as they are after a "¥" prefix, with no number
        // formatting.
        tvGiftPrice.setText("¥" + orderBean.getGift_price());
        tvMoney.setText("¥" + orderBean.getPay_money());
        tvOrderNum.setText(orderBean.getOrder_no());
        tvTime.setText(orderBean.getCreattime_text());
        // onClick reads tvRemark back as the remark sent with payment. So when the order had no
        // remark and the user did not edit the field, the placeholder "无" is what gets sent.
        if (TextUtils.isEmpty(orderBean.getRemark())) {
            tvRemark.setText("无");
        } else {
            tvRemark.setText(orderBean.getRemark());
        }

        setGiftGoods(orderBean.getGoods());
        // Both values are only used after status has become 1 in this same call, so the pay sheet
        // can never open before they are set.
        addressId = orderBean.getAddress().getAddress_id();
        totalPrice = orderBean.getPay_money();
    }

    private void setGiftGoods(List<GiftOrderDetailBean.DataBeans.OrderBean.GoodsBeans> goodBean) {

        // Clearing before adding makes a repeated detail load replace the rows instead of
        // appending to them. addAll needs a non-null goods list from the response.
        if (goodsBeans != null) goodsBeans.clear();
        goodsBeans.addAll(goodBean);
        detailAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvBack, R.id.tvBottom, R.id.tvCancel, R.id.tvCopy})
    public void onClick(View v) {
        // Read on every click but used only by the pay path. It is captured here, when tvBottom is
        // pressed, not when the pay button in the sheet is pressed.
        String remark = tvRemark.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvBottom:
                // A status of 0, for a detail that has not loaded, or for a state with no action,
                // matches no case, so the click is ignored.
                switch (status) {
                    case 1://立即付款
                        showPayDialogBottom(remark);
                        break;
                    case 2://确认收货
                        new EaseAlertDialog(this, "提示", "确定已收到商品？", getString(R.string.cancel),
                                getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                // The dialog reports 1 for the confirm button. Any other result,
                                // including dismissal, leaves the order untouched.
                                if (confirmed == 1) {
                                    getFinish();
                                }
                            }
                        }, true, true, false, true, null).show();
                        break;
                }
                break;
            case R.id.tvCancel:
                new EaseAlertDialog(this, "提示", "确定取消该订单？", getString(R.string.cancel),
                        getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            getOrderCancel();
                        }
                    }
                }, true, true, false, true, null).show();
                break;
            case R.id.tvCopy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvOrderNum currently shows, which is an empty string if the
                // detail has not loaded yet.
                cm.setText(tvOrderNum.getText().toString().trim());
                ToastUtil.toastForShort(this, "复制成功");
                break;

        }
    }

    /**
     * Confirms receipt of order id. Only code 1 closes the screen, after a success toast; other
     * codes show the server's msg and keep the screen open. A null body or a network failure gives
     * no feedback.
     */
    private void getFinish() {
        GetDataFromServer.getInstance(this).getService().getFinish(id)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            // Only code and msg are needed, so plain org.json is used here instead
                            // of a bean. optInt returns 0 when code is missing, and that counts as
                            // failure.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                            int code = jsonObject.optInt("code");
                            if (code != 1) {
                                String msg = jsonObject.optString("msg");
                                ToastUtil.toastForShort(GiftOrderDetailActivity.this, msg);
                            } else {
                                ToastUtil.toastForShort(GiftOrderDetailActivity.this, "收货成功");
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

    private void getOrderCancel() {
        // Same reply handling as getFinish against the cancel endpoint. The screen closes only on
        // code 1.
        GetDataFromServer.getInstance(this).getService().getOrderCancel(id)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                            int code = jsonObject.optInt("code");
                            if (code != 1) {
                                String msg = jsonObject.optString("msg");
                                ToastUtil.toastForShort(GiftOrderDetailActivity.this, msg);
                            } else {
                                ToastUtil.toastForShort(GiftOrderDetailActivity.this, "取消成功");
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
     * 立即付款弹窗
     */
    private void showPayDialogBottom(String remark) {
        // The sheet opens with the default option selected, so the fields go back to that option.
        product_code = "02010005";
        payType = 2;
        // This local Dialog is the sheet itself. Inside this method and its listeners it hides the
        // TransitDialog field of the same name.
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_bottom, null);
        // The sheet's own amount view, which hides the activity's tvMoney field within this
        // method.
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        TextView tvWxPay = contentView.findViewById(R.id.tvWxPay);
        TextView tvZfbPay = contentView.findViewById(R.id.tvZfbPay);//支付宝
        LinearLayout llPay = contentView.findViewById(R.id.llPay);
        TextView tvUnion = contentView.findViewById(R.id.tvUnion);
        TextView tvQuick = contentView.findViewById(R.id.tvQuick);
        TextView tvYuPay = contentView.findViewById(R.id.tvYuPay);
        ImageView ivSelect = contentView.findViewById(R.id.ivSelect);
        ImageView ivWx = contentView.findViewById(R.id.ivWx);
        ImageView ivZfb = contentView.findViewById(R.id.ivZfb);
        ImageView ivYou = contentView.findViewById(R.id.ivYou);
        ImageView ivBalance = contentView.findViewById(R.id.ivBalance);
        TextView tvFriend = contentView.findViewById(R.id.tvFriend);
        TextView tvPay = contentView.findViewById(R.id.tvPay);

        LinearLayout llBalance = contentView.findViewById(R.id.llBalance);

        tvMoney.setText("¥" + totalPrice);
        // The balance row is hidden. Only the WeChat row, the payType 1 row and the llPay row have
        // click handlers, so those three are the only choices.
        llBalance.setVisibility(View.GONE);

        dialog.setContentView(contentView);
        // Read after setContentView, because the view inflated with a null parent has no layout
        // params until the dialog's window attaches them. Widening them to the screen width makes
        // the sheet span the full width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        // Every option handler resets all five icons and then marks one, so exactly one option
        // looks selected and it always matches payType and product_code. This handler is shared by
        // the WeChat row and its icon.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
            }
        };
        tvWxPay.setOnClickListener(onClickListener);
        ivWx.setOnClickListener(onClickListener);
        // The row and its icon get identical handlers that pick payType 1 with product code
        // "01020004".
        tvZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "01020004";
                payType = 1;
            }
        });

        // The llPay row and ivSelect both pick payType 3 with product code "05030001", which later
        // sends getBuyPay down the cashierPay path.
        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "05030001";
                payType = 3;
            }
        });

        // The sheet is dismissed before the request starts. The remark sent is the one captured
        // when tvBottom was clicked, so edits made to it while the sheet is open are not sent.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getBuyPay(remark);
            }
        });
    }

    /*支付*/
    private void getBuyPay(String remark) {
        // Sends order id, addressId, remark and payType. On code 1 the whole body is parsed a
        // second time with the bean class for the current payType: 3 goes to cashierPay, 1 goes to
        // cashierAliPay and 2 goes to wxPay. Example: the default choice, payType 2, parses
        // WXPayDataBean and starts WeChat. Other codes show the server's msg.
        GetDataFromServer.getInstance(this).getService().getGiftOrderPay(id, addressId, remark, payType)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                            int code = jsonObject.optInt("code");
                            if (code == 1) {

                                if (payType == 3) {
                                    Gson gson = new Gson();
                                    PayDataBean dataBean = gson.fromJson(response.body().toString(), PayDataBean.class);
                                    cashierPay(dataBean.getData().getPaydata());
                                } else if (payType == 1) {
                                    Gson gson = new Gson();
                                    AliPayDataBean dataBean = gson.fromJson(response.body().toString(), AliPayDataBean.class);
                                    cashierAliPay(dataBean.getData().getPaydata());
                                } else if (payType == 2) {
                                    Gson gson = new Gson();
                                    WXPayDataBean dataBean = gson.fromJson(response.body().toString(), WXPayDataBean.class);
                                    wxPay(dataBean.getData().getPaydata());
                                }

                            } else {
                                String msg = jsonObject.optString("msg");
                                ToastUtil.toastForShort(GiftOrderDetailActivity.this, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    //微信支付
    private void wxPay(WXPayDataBean.DataBean.PaydataBean paydata) {
        // The WeChat package must be installed. An empty appid in the pay data stops here with a
        // toast instead of sending a request that could not succeed.
        if (!CommonUtils.isAppExist("com.tencent.mm")) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(paydata.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        // Fields are copied one by one from the server's pay data. timestamp is converted to a
        // string because PayReq holds text. The package value is the fixed "Sign=WXPay" the SDK
        // uses for app payments, and extData comes back in the SDK's pay response.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, paydata.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = paydata.getAppid();
        request.partnerId = paydata.getPartnerid();
        request.prepayId = paydata.getPrepayid();
        request.nonceStr = paydata.getNoncestr();
        request.timeStamp = String.valueOf(paydata.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.extData = "orderPay";
        request.sign = paydata.getSign();
        msgApi.sendReq(request);
    }


    /**
     * Delivered on the main thread. Only event type 5 closes the screen, and every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//主线程接收
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 5) {
            finish();
        }
    }

    /**
     * Callback given to the cashier library by cashierPay. On success it acts only when
     * product_code is "02030001": it starts UnionPay with the returned trade number and, if
     * hideDialogAfterPay is set, hides the progress dialog 1000 ms later. On error it always shows
     * the message and hides the dialog, whatever the flag.
     */
    private OnPayResultListener onPayResultListener = new OnPayResultListener() {

        @Override
        public void onSuccess(OrderInfo orderInfo) {
            // 02030001 需要再拉起银联支付
            if ("02030001".equals(product_code)) {
                startUnionpay(GiftOrderDetailActivity.this, orderInfo.getTradeNo());
                if (hideDialogAfterPay) new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.hideDialog();
                    }
                }, 1000);
            }

        }

        @Override
        public void onError(String errorInfo) {
            ToastUtil.toastForShort(GiftOrderDetailActivity.this, errorInfo);
            dialog.hideDialog();
        }
    };

    private void startWxpay(Context context, OrderInfo orderInfo) {

    }

    /**
     * Progress dialog created in initView. The code uses it through showDialog, hideDialog and
     * isShowing.
     */
    private TransitDialog dialog;

    /**
     * Copies the payType 1 pay data into a JSON object, adds the current product_code and a fixed
     * jump scheme, and passes the text to HmCashierPay. Unlike cashierPay, it shows no progress
     * dialog and leaves hideDialogAfterPay unchanged.
     */
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean paydataBean) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version", paydataBean.getVersion());
            jsonObject.put("sign_type", paydataBean.getSign_type());
            jsonObject.put("mer_no", paydataBean.getMer_no());
            jsonObject.put("mer_key", "");
            jsonObject.put("mer_order_no", paydataBean.getMer_order_no());//订单号
            jsonObject.put("create_time", paydataBean.getCreate_time());
            jsonObject.put("expire_time", paydataBean.getExpire_time());
            jsonObject.put("order_amt", paydataBean.getOrder_amt());//支付金额
            jsonObject.put("notify_url", paydataBean.getNotify_url());//异步通知地址
            jsonObject.put("return_url", paydataBean.getReturn_url());//前端跳转地址
            jsonObject.put("create_ip", paydataBean.getCreate_ip());//终端IP
            jsonObject.put("goods_name", paydataBean.getGoods_name());//商品名称
            jsonObject.put("store_id", paydataBean.getStore_id());//门店id
            jsonObject.put("product_code", product_code);//产品编码
            jsonObject.put("clear_cycle", paydataBean.getClear_cycle());//清算模式
            jsonObject.put("accsplit_info", paydataBean.getAccsplit_info());
            jsonObject.put("pay_extra", paydataBean.getPay_extra());//支付附加消息
            jsonObject.put("jump_scheme", "sandcash://scpay");//钱包Scheme
            jsonObject.put("sign", paydataBean.getSign());

        } catch (Exception e) {
            e.getStackTrace();
        }
        PayUtil.HmCashierPay(this, jsonObject.toString());
    }

    /**
     * Chooses who hides the progress dialog. When it is true, the pay listener and
     * onActivityResult hide it; when it is false, onResume does. cashierPay sets it true only for
     * product codes "02010005" and "02030001".
     */
    private boolean hideDialogAfterPay;

    /**
     * Shows progress, sets hideDialogAfterPay, builds the cashier JSON and calls CashierPaySingle
     * with onPayResultListener. It runs only for payType 3, whose code from the sheet is
     * "05030001", so the flag ends up false. Example: the user returns from the cashier, the flag
     * is false, and onResume hides the dialog.
     */
    private void cashierPay(PayDataBean.DataBean.PaydataBean paydataBean) {
        dialog.showDialog();
        if ("02010005".equals(product_code) || "02030001".equals(product_code)) {
            hideDialogAfterPay = true;
        } else {
            hideDialogAfterPay = false;
        }

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version", paydataBean.getVersion());
            jsonObject.put("sign_type", paydataBean.getSign_type());
            jsonObject.put("mer_no", paydataBean.getMer_no());
            jsonObject.put("mer_order_no", paydataBean.getMer_order_no());
            jsonObject.put("create_time", paydataBean.getCreate_time());
            jsonObject.put("expire_time", paydataBean.getExpire_time());
            // Example: an amount of 12.5 is sent as the text "12.5".
            jsonObject.put("order_amt", paydataBean.getOrder_amt() + "");//金额 字符类型
            jsonObject.put("notify_url", paydataBean.getNotify_url());
            jsonObject.put("return_url", paydataBean.getReturn_url());
            // Every dot in the IP becomes an underscore, so "a.b.c.d" is sent as "a_b_c_d".
            jsonObject.put("create_ip", paydataBean.getCreate_ip().replace(".", "_"));
            jsonObject.put("goods_name", paydataBean.getGoods_name());
            jsonObject.put("store_id", paydataBean.getStore_id());
            jsonObject.put("product_code", product_code);
            jsonObject.put("clear_cycle", paydataBean.getClear_cycle());
            org.json.JSONObject jsonObjectMy = new org.json.JSONObject();
            switch (product_code) {
                case "05030001":
                    jsonObjectMy.put("userId", userId);
                    break;
                default:
                    break;
            }
            jsonObject.put("pay_extra", paydataBean.getPay_extra());
            jsonObject.put("extend", paydataBean.getExtend());
            jsonObject.put("accsplit_flag", paydataBean.getAccsplit_flag());
            jsonObject.put("jump_scheme", "sandcash://scpay");
            jsonObject.put("sign", paydataBean.getSign());

        } catch (Exception e) {
            e.getStackTrace();
            // Here a failure while building the JSON ends the method before the cashier starts,
            // unlike cashierAliPay, which still calls the library.
            return;
        }
        // 订单数据作为参数传入调用收银台
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(this, jsonObject.toString(), onPayResultListener);
    }


    private void startUnionpay(Context context, String tn) {
        // Starts UnionPay with the trade number from the cashier's OrderInfo, passing null for the
        // two middle arguments and the fixed mode string.
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    /**
     * A new intent that brings this screen back is read as a payment result. The query parameter
     * payCode equal to "2" shows success, and any other value or a missing one shows failure. The
     * screen closes in every case, even when the intent carries no data.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String payData = uri.getQueryParameter("payCode");
            if ("2".equals(payData)) {
                ToastUtil.toastForShort(this, "支付成功");
            } else {
                ToastUtil.toastForShort(this, "支付失败");
            }
        }
        finish();
    }

    /**
     * With no data, the dialog is hidden only if the flag allows it. payType 3 then opens
     * OrderListActivity at selectPosition 0, and the screen closes. Example: the cashier returns
     * with null data, so the flag is false and no hide happens here, the order list opens, and
     * onResume runs only if the screen is still alive.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            if (dialog.isShowing() && hideDialogAfterPay) dialog.hideDialog();
            if (payType == 3) {
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("selectPosition", 0);
                startActivity(intent);
            }
            finish();
            return;
        }

        // For request 100, an OrderInfo with a non-empty H5 result action finishes the screen.
        // Either way, execution continues into handleUnionPayResult. Only request codes other than
        // 100 and UNION_CODE stop here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getH5PayResAction())) {
                        finish();
                    }
                }
            } else if (requestCode != UNION_CODE) {
                return;
            }
            //银联支付结果
            handleUnionPayResult(data);
        } else {
            // For a non-OK result, the dialog is hidden only if the flag allows it. retMsg is
            // shown only when present and non-empty.
            if (dialog.isShowing() && hideDialogAfterPay) dialog.hideDialog();
            String str = data.getStringExtra("retMsg");
            if (!TextUtils.isEmpty(str)) {
                ToastUtil.toastForShort(this, str);
            }
        }
    }

    /**
     * Reads pay_result from the extras and compares it, ignoring case, with "success", "fail" and
     * "cancel". Any other value shows the generic error text. A missing bundle or a null result
     * shows nothing at all; otherwise a one-button alert shows the message.
     */
    private void handleUnionPayResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }

        String result = bundle.getString("pay_result");

        Log.e("result:", String.valueOf(result));
        if (result != null) {
            String str;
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

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when the flag is false. In that case onActivityResult never hides the dialog, so
        // coming back to the screen is what removes it.
        if (dialog.isShowing() && !hideDialogAfterPay) dialog.hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in intiLayout. Without it, EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Request code that onActivityResult treats as a UnionPay result, alongside 100.
     */
    public static final int UNION_CODE = 10;
}
