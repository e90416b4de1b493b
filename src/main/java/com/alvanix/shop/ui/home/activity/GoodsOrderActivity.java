/*
 * Shows an order confirmation screen for either one item bought at once or a set of cart items,
 * then submits the order and hands the server's payment data to the chosen payment path. The
 * launching intent's type decides which endpoints load the preview and submit the order. initData
 * starts the user info, default address and order preview requests together, and each callback
 * fills its own views when it arrives. onClick keeps the chosen payType and product_code in
 * fields, and submitPay routes to getBuyPay or getCartPay, whose responses go to cashierPay,
 * cashierAliPay, wxPay or setBalanceData by pay type. Results come back through onActivityResult,
 * onNewIntent, a SendFinishEvent or handleUnionPayResult's dialog, and several of these finish the
 * activity.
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
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.security.PrivateKey;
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
 * 商品下单页
 */
public class GoodsOrderActivity extends BaseActivity {

    @BindView(R.id.rvStoreGoods) RecyclerView rvStoreGoods;
    @BindView(R.id.tvAddress) TextView tvAddress;
    @BindView(R.id.tvTotalPrice) TextView tvTotalPrice;
    @BindView(R.id.tvRemark) TextView tvRemark;
    @BindView(R.id.tvSubmit) TextView tvSubmit;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvInside) TextView tvInside;
    @BindView(R.id.ivSelect) ImageView ivSelect;
    @BindView(R.id.textPrice) TextView textPrice;
    @BindView(R.id.tvPrice) TextView tvPrice;
    /**
     * The balance row stays hidden or visible according to the user type returned by getUserInfo,
     * and ivBalance is its selection mark.
     */
    @BindView(R.id.ivBalance) ImageView ivBalance;@BindView(R.id.llBalance) LinearLayout llBalance;
    @BindView(R.id.llPay) LinearLayout llPay;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;



    private ConfirmOrderAdapter orderAdapter;
    /**
     * This list instance is owned by orderAdapter, so setOrderGoods refills it in place rather
     * than replacing it; a new list would not be seen by the adapter.
     */
    private List<GoodsOrderBean.DataBean.StoreGoodListBean> goodListBeans=new ArrayList<>();
    /**
     * addressId starts empty, and submit refuses to send until a default address or a picked
     * address fills it; it is later parsed with Integer.parseInt.
     */
    private String cartId,number,skuId,addressId="",userId,balance,sign,shopType="";
    /**
     * type is 1 for buy-now and 2 for cart, as the branch comments in initView mark. payType holds
     * the last selection from onClick and starts at 2, the value the tvWxPay/ivWx branch sets.
     */
    private int type,storeGoodsId,goodId,payType=2,shop;
    /**
     * Request code checked in onActivityResult to route a result to handleUnionPayResult.
     */
    public static final int UNION_CODE = 10;
    private PrivateKey privateKey;
    /**
     * product_code is sent as the cashier's product_code field. Only the tvZfbPay, tvFriend and
     * llPay selections overwrite it, so picking WeChat or balance keeps whatever code was last
     * set.
     */
    private String totalPrice,product_code="01010005",password = "YOUR_PASSWORD";
    @BindView(R.id.tvWxPay)TextView tvWxPay;
    @BindView(R.id.ivWx)ImageView ivWx;
    @BindView(R.id.tvZfbPay)TextView tvZfbPay;
    @BindView(R.id.ivZfb)ImageView ivZfb;
    @BindView(R.id.tvYuPay)TextView tvYuPay;
    @BindView(R.id.ivYou)ImageView ivYou;
    @BindView(R.id.tvFriend)TextView tvFriend;
    @BindView(R.id.tvBack)TextView tvBack;
    @BindView(R.id.tvType)TextView tvType;
    @BindView(R.id.tvCost)TextView tvCost;
    /**
     * Transit dialog shown while cashierPay hands off to the cashier; onResume, onActivityResult
     * and the cashier callbacks hide it.
     */
    private TransitDialog dialog;



    /**
     * Registers for EventBus here so onEvent can receive SendFinishEvent; onDestroy holds the
     * matching unregister.
     */
    @Override
    public int intiLayout() {
        //订阅EventBus
        EventBus.getDefault().register(this);
        return R.layout.activity_goods_order;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Both values come from shared preferences with an empty-string default. shopType is
        // passed to the adapter and userId to cashierPay.
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");

        // Requires the launching intent to carry extras with an int "type"; any value other than 1
        // or 2 loads no order data and submits nothing.
        type=getIntent().getExtras().getInt("type");
        dialog = new TransitDialog(this);
        if (type==1){//立即下单
            storeGoodsId=getIntent().getExtras().getInt("store_goods_id");
            goodId=getIntent().getExtras().getInt("goods_id");
            number=getIntent().getExtras().getString("number");
            skuId=getIntent().getExtras().getString("skuId");
        }else if (type==2){//购物车
            cartId=getIntent().getExtras().getString("cartId");
        }
        rvStoreGoods.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter=new ConfirmOrderAdapter(this,goodListBeans,shopType);
        rvStoreGoods.setAdapter(orderAdapter);

        // The string "合计:¥" has four characters, so the span from 3 to length (4) sizes only the
        // "¥" sign at 16 dp.
        SpannableString spannableString = new SpannableString("合计:¥");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(sizeSpan, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textPrice.setText(spannableString);

    }

    @Override
    public void initData() {
        // The three requests run in parallel with no ordering between them; each callback writes
        // only its own fields and views.
        getUserInfo();
        getAddress();
        if (type==1){
            getBuyOrderData();
        }else if (type==2){//购物车
            getCartOrderData();
        }

    }

    /**
     * Reads the user's type to decide which extra payment controls appear. Example: type "30"
     * shows the staff submit button tvInside and hides balance pay; "10" only hides balance pay;
     * any other value stores shop_info.balance and shows the balance row.
     */
    private void getUserInfo(){
        GetDataFromServer.getInstance(this).getService().getUser().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, a failed call or a non-1 code leaves the controls as the layout set
                // them.
                if (response.body()==null)return;
                try {
                    org.json.JSONObject object=new org.json.JSONObject(response.body().toString());
                    org.json.JSONObject obj=object.optJSONObject("data");
                    if (object.optInt("code")==1){
                        int index = -1;
                        String type = obj.optJSONObject("userInfo").optString("type");
                        switch (type) {
                            case "10":
                                index = 0;
                                break;
                            case "30":
                                index = 1;
                                break;
                            default:
                                index = 2;
                                break;
                        }
                        switch (index) {
                            case 0:
                                llBalance.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvInside.setVisibility(View.VISIBLE);
                                llBalance.setVisibility(View.GONE);
                                break;
                            default:
                                balance=obj.optJSONObject("shop_info").optString("balance");
                                llBalance.setVisibility(View.VISIBLE);
                                break;
                        }
                    }else {
                        ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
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

    //获取立即下单数据
    private void getBuyOrderData() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("manystore_goods_id",storeGoodsId);
        map.put("goods_id",goodId);
        map.put("goods_num",number);
        map.put("goods_sku_id",skuId);
        GetDataFromServer.getInstance(this).getService().getBuyOrder(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                // The whole JSON body is re-serialized and parsed again with Gson into
                // GoodsOrderBean; code 1 means success, anything else shows the server's msg.
                GoodsOrderBean goodsOrderBean=new Gson().fromJson(response.body().toString(),GoodsOrderBean.class);
                if (goodsOrderBean.getCode()==1){
                    setOrderData(goodsOrderBean.getData());
                }else {
                    ToastUtil.toastForShort(GoodsOrderActivity.this,goodsOrderBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //获取购物车确认页数据
    private void getCartOrderData(){
        GetDataFromServer.getInstance(this).getService().getCartOrder(cartId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                GoodsOrderBean goodsOrderBean=new Gson().fromJson(response.body().toString(),GoodsOrderBean.class);
                if (goodsOrderBean.getCode()==1){
                    setOrderData(goodsOrderBean.getData());
                }else {
                    ToastUtil.toastForShort(GoodsOrderActivity.this,goodsOrderBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //设置订单商品数据
    private void setOrderData(GoodsOrderBean.DataBean dataBean) {
        setOrderGoods(dataBean.getStore_good_list());
        tvTotalPrice.setText("¥"+dataBean.getOrder_pay_money());
        totalPrice=dataBean.getOrder_total_price();
        tvPrice.setText(dataBean.getOrder_total_price());
    }

    /**
     * Replaces the adapter's rows with the new store groups and redraws the whole list.
     */
    private void setOrderGoods(List<GoodsOrderBean.DataBean.StoreGoodListBean> data) {
        if (goodListBeans!=null){
            goodListBeans.clear();
        }
        goodListBeans.addAll(data);
        orderAdapter.notifyDataSetChanged();
    }

    //获取收货地址
    private void getAddress() {
        GetDataFromServer.getInstance(this).getService().getAddress().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                AddressBean addressBean=new Gson().fromJson(response.body().toString(),AddressBean.class);
                if (addressBean.getCode()==1){
                    setAddressData(addressBean.getData().getList());
                }else {
                    ToastUtil.toastForShort(GoodsOrderActivity.this,addressBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //设置地址数据
    private void setAddressData(List<AddressBean.DataBean.ListBean> list) {
        for (int i=0;i<list.size();i++){
            if (list.get(i).getIsdefault().equals("1")){
                addressId=""+list.get(i).getAddress_id();
                tvAddress.setVisibility(View.VISIBLE);
                tvName.setText(list.get(i).getName()+"    "+list.get(i).getPhone());
                tvAddress.setText(list.get(i).getProvince()+list.get(i).getCity()+list.get(i).getRegion()+list.get(i).getDetail());

            }
        }

    }

    /**
     * One handler for submit, staff submit, address picking, back, and the five payment choices;
     * each payment branch marks one icon selected and clears the other four.
     */
    @OnClick({R.id.tvSubmit,R.id.tvInside,R.id.tvName,R.id.tvAddress,R.id.ivBalance,R.id.tvYuPay,R.id.ivWx,R.id.tvWxPay,R.id.tvZfbPay,R.id.ivZfb,R.id.tvFriend,R.id.ivYou,R.id.tvBack,R.id.llPay,R.id.clAddress,R.id.ivSelect})
    public void onClick(View v){
        // Read once before the switch so the balance confirmation callback submits the remark as
        // it was when the button was tapped.
        String remark=tvRemark.getText().toString().trim();
        switch (v.getId()){
            case R.id.tvSubmit://提交订单
                if (TextUtils.isEmpty(addressId)){
                    ToastUtil.toastForShort(GoodsOrderActivity.this,"请选择收货地址");
                    return;
                }
                // Balance payment (4) asks for confirmation first, and submitPay only runs if the
                // dialog reports result code 1.
                if (payType==4){
                    new EaseAlertDialog(GoodsOrderActivity.this, "提示", "确定使用余额支付？", getString(R.string.cancel), getString(R.string.sure),
                            null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(int requestCode, Bundle data) {
                            if(requestCode == 1) {
                                submitPay(remark);
                            }
                        }
                    }, true, true,false, true,null).show();
                    return;
                }
                submitPay(remark);
                break;
            // Staff orders always submit with pay type 6 and skip the selected payType and any
            // payment screen.
            case R.id.tvInside://提交订单内部员工
                if (TextUtils.isEmpty(addressId)){
                    ToastUtil.toastForShort(GoodsOrderActivity.this,"请选择收货地址");
                    return;
                }
                if (type==1){
                    getInsideBuyPay(remark,6);
                }else if (type==2){
                    getInsideCartPay(remark,6);
                }
                break;
            case R.id.clAddress:
            case R.id.tvName:
            case R.id.tvAddress:
                // AddressActivity is opened with type 2, and its choice returns under request code
                // 1001 to onActivityResult.
                Intent intent=new Intent(GoodsOrderActivity.this, AddressActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent,1001);
                break;
            case R.id.ivBalance:
            case R.id.tvYuPay:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                payType=4;
                break;
            case R.id.tvWxPay:
            case R.id.ivWx:
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType=2;
                break;
            case R.id.tvZfbPay:
            case R.id.ivZfb:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType=1;
                product_code="01020004";
                break;
            case R.id.tvFriend:
            case R.id.ivYou:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType=7;
                product_code="02000002";
                break;
            case R.id.llPay:
            case R.id.ivSelect:
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                payType=3;
                product_code="05030001";
                break;
            case R.id.tvBack:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Set by cashierPay per product code; when true, onResume leaves the transit dialog up, and
     * onActivityResult or the success callback hides it instead.
     */
    private boolean hideDialogAfterPay;

    // 收银台支付
    private void cashierPay(PayDataBean.DataBean.PaydataBean bean) {
        dialog.showDialog();
        // Example: a product_code of "02030001" sets the flag true; the codes onClick assigns, or
        // the starting "01010005", set it false.
        if("02010005".equals(product_code) || "02030001".equals(product_code)) {
            hideDialogAfterPay = true;
        } else {
            hideDialogAfterPay = false;
        }

        String jsonString = "";
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version",bean.getVersion());
            jsonObject.put("sign_type",bean.getSign_type());
            jsonObject.put("mer_no",bean.getMer_no());
            jsonObject.put("mer_order_no",bean.getMer_order_no());
            jsonObject.put("create_time",bean.getCreate_time());
            jsonObject.put("expire_time",bean.getExpire_time());
            jsonObject.put("order_amt",bean.getOrder_amt());
            jsonObject.put("notify_url",bean.getNotify_url());
            jsonObject.put("return_url",bean.getReturn_url());
            jsonObject.put("create_ip",bean.getCreate_ip());
            jsonObject.put("goods_name",bean.getGoods_name());
            jsonObject.put("store_id",bean.getStore_id());
            jsonObject.put("product_code",product_code);
            jsonObject.put("clear_cycle",bean.getClear_cycle());
            if("05030001".equals(product_code)) {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("userId",userId);
                jsonObject.put("pay_extra", bean.getPay_extra());
            }else {
                jsonObject.put("pay_extra", bean.getPay_extra());
            }
            jsonObject.put("extend", bean.getExtend());
            jsonObject.put("accsplit_flag", bean.getAccsplit_flag());
            jsonObject.put("jump_scheme","sandcash://scpay");
            jsonObject.put("sign",bean.getSign());
            jsonString = jsonObject.toString();

        }catch (Exception e){
            e.getStackTrace();
            return;
        }


        PayUtil.CashierPaySingle(this, jsonString, new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                // On success, only product code "02030001" starts startUnionpay with the returned
                // trade number, and the dialog is hidden one second later if the flag is set.
                if("02030001".equals(product_code)) {
                    startUnionpay(GoodsOrderActivity.this, orderInfo.getTradeNo());
                    if(hideDialogAfterPay) {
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
            public void onError(String errMsg) {
                // The error message comes from the library and is shown as is before the dialog is
                // dropped.
                ToastUtil.toastForShort(GoodsOrderActivity.this, errMsg);
                dialog.hideDialog();
            }
        });
    }

    /**
     * Starts the payment app with the trade number and the given mode, then finishes this screen
     * at once.
     */
    private void startUnionpay(Context context, String tn) {
        String mode = "00";
        UPPayAssistEx.startPay(context, null, null, tn, mode);
        finish();
    }

    //内部员工提交订单（购物车）
    private void getInsideCartPay(String remark, int payType) {
        // Integer.parseInt relies on onClick having checked that addressId is not empty, and will
        // throw if it is not numeric.
        GetDataFromServer.getInstance(this).getService().getCartPay(cartId,Integer.parseInt(addressId),remark,payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                try {
                    org.json.JSONObject object=new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code")!=1){
                        ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                        startActivity(new Intent(GoodsOrderActivity.this, OrderListActivity.class).putExtra("selectPosition",0));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GoodsOrderActivity.this,"网络异常，请稍后重试");
            }
        });
    }

    /**
     * Buy-now version of getInsideCartPay, sending the single item's ids, quantity and sku instead
     * of the cart ids.
     */
    private void getInsideBuyPay(String remark,int payType) {
        GetDataFromServer.getInstance(this).getService().getBuyPay(storeGoodsId,goodId,number,skuId,Integer.parseInt(addressId),remark,payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                try {
                    org.json.JSONObject object=new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code")!=1){
                        ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                        startActivity(new Intent(GoodsOrderActivity.this, OrderListActivity.class).putExtra("selectPosition",0));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GoodsOrderActivity.this,"网络异常，请稍后重试");
            }
        });
    }

    /**
     * Routes to the buy-now or cart submit by type, passing the current payType field as a
     * parameter.
     */
    private void submitPay(String remark) {
        if (type==1){
            getBuyPay(remark,payType,product_code);
        }else if (type==2){
            getCartPay(remark, payType);
        }
    }

    /**
     * 立即购买-提交订单
     */
    private void getBuyPay(String remark, int payType,String productCode) {
        GetDataFromServer.getInstance(this).getService().getBuyPay(storeGoodsId,goodId,number,skuId,Integer.parseInt(addressId),remark,payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                // Balance payment is confirmed before the order request is sent, so the
                // response is shown directly.
                if (payType==4){
                    setBalanceData(response.body().toString());
                }else {
                    try {
                        org.json.JSONObject object=new org.json.JSONObject(response.body().toString());
                        if (object.optInt("code")==1){
                            // Pay types 3, 1 and 2 start a payment screen. Friend pay (7) only
                            // shows the server's message.
                            if (payType==3){
                                PayDataBean payDataBean=new Gson().fromJson(response.body().toString(),PayDataBean.class);
                                cashierPay(payDataBean.getData().getPaydata());
                            }else if (payType==1){//支付宝
                                AliPayDataBean aliPayDataBean=new Gson().fromJson(response.body().toString(),AliPayDataBean.class);
                                cashierAliPay(aliPayDataBean.getData().getPaydata());
                            }else if (payType==2){
                                WXPayDataBean wxPayDataBean=new Gson().fromJson(response.body().toString(),WXPayDataBean.class);
                                wxPay(wxPayDataBean.getData().getPaydata());
                            }else {
                                ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                            }
                        }else {
                            ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GoodsOrderActivity.this,"网络异常，请稍后重试");
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(WXPayDataBean.DataBean.PaydataBean paydataBean) {
        if (!CommonUtils.isAppExist("com.tencent.mm")){
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(paydataBean.getAppid())){
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, paydataBean.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = paydataBean.getAppid();
        request.partnerId = paydataBean.getPartnerid();
        request.prepayId= paydataBean.getPrepayid();
        request.nonceStr=paydataBean.getNoncestr();
        request.timeStamp=String.valueOf(paydataBean.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.extData = "orderPay"; // optional
        request.sign = paydataBean.getSign();
        api.sendReq(request);
    }

    /**
     * Runs on the main thread and closes the screen only for event type 5; other types are ignored
     * here.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 5) {
            finish();
        }
    }

    /**
     * 收银台支付（支付宝）
     */
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean bean) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version",bean.getVersion());
            jsonObject.put("sign_type",bean.getSign_type());
            jsonObject.put("mer_no",bean.getMer_no());
            jsonObject.put("mer_key","");
            jsonObject.put("mer_order_no",bean.getMer_order_no());
            jsonObject.put("create_time",bean.getCreate_time());
            jsonObject.put("expire_time",bean.getExpire_time());
            jsonObject.put("order_amt",bean.getOrder_amt());
            jsonObject.put("notify_url",bean.getNotify_url());
            jsonObject.put("return_url",bean.getReturn_url());
            jsonObject.put("create_ip",bean.getCreate_ip());
            jsonObject.put("goods_name",bean.getGoods_name());
            jsonObject.put("store_id",bean.getStore_id());
            jsonObject.put("product_code",product_code);
            jsonObject.put("clear_cycle",bean.getClear_cycle());
            jsonObject.put("accsplit_info",bean.getAccsplit_info());
            jsonObject.put("pay_extra",bean.getPay_extra());
            jsonObject.put("jump_scheme","sandcash://scpay");
            jsonObject.put("sign",bean.getSign());
        }catch (Exception e){
            e.getStackTrace();
        }
        com.pay.hmpaytypelibrary.PayUtil.HmCashierPay(this, jsonObject.toString());
    }

    /**
     * Handles a balance-pay submit response: a non-1 code only shows msg; code 1 shows msg, opens
     * OrderListActivity on tab 0 and finishes.
     */
    private void setBalanceData(String msg){
        try {
            org.json.JSONObject object=new org.json.JSONObject(msg.toString());
            if (object.optInt("code")!=1){
                ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
            }else {
                ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                startActivity(new Intent(GoodsOrderActivity.this, OrderListActivity.class).putExtra("selectPosition",0));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Cart version of getBuyPay: same dispatch by the captured payType, but the order is
     * identified by cartId.
     */
    private void getCartPay(String remark, int payType) {
        GetDataFromServer.getInstance(this).getService().getCartPay(cartId,Integer.parseInt(addressId),remark,payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null)return;
                if (payType==4){
                    setBalanceData(response.body().toString());
                }else {
                    try {
                        org.json.JSONObject object=new org.json.JSONObject(response.body().toString());
                        if (object.optInt("code")==1){
                            if (payType==3){
                                PayDataBean payDataBean=new Gson().fromJson(response.body().toString(),PayDataBean.class);
                                cashierPay(payDataBean.getData().getPaydata());
                            }else if (payType==1){//支付宝
                                AliPayDataBean aliPayDataBean=new Gson().fromJson(response.body().toString(),AliPayDataBean.class);
                                cashierAliPay(aliPayDataBean.getData().getPaydata());
                            }else if (payType==2){
                                WXPayDataBean wxPayDataBean=new Gson().fromJson(response.body().toString(),WXPayDataBean.class);
                                wxPay(wxPayDataBean.getData().getPaydata());
                            }else {
                                ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                            }
                        }else {
                            ToastUtil.toastForShort(GoodsOrderActivity.this,object.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(GoodsOrderActivity.this,"网络异常，请稍后重试");
            }
        });
    }

    /*支付回调*/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            String payCode = data.getQueryParameter("payCode");
            // A null payCode is mapped to "" because switching on a null String throws
            // NullPointerException.
            switch (payCode == null ? "" : payCode){
                case "2":
                    ToastUtil.toastForShort(this,"支付成功");
                    break;
                default:
                    ToastUtil.toastForShort(this,"支付失败");
                    break;
            }
        }
        finish();
    }

    /**
     * Returning from a payment app usually resumes this screen, so the transit dialog is dropped
     * here unless hideDialogAfterPay defers it to another handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dialog.isShowing() && !hideDialogAfterPay) {
            dialog.hideDialog();
        }
    }


    /**
     * Request 1001 carries the picked address. Any other request is treated as a payment result:
     * no data means the payment screen closed without a result, RESULT_OK is routed by request
     * code, and any other result shows retMsg if present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // The address picker can return without data, for example when backed out, and then
            // the current address is kept.
            if (data == null){
                return;
            }
            Bundle bundle=data.getExtras();
            String address=bundle.getString("address");
            String name=bundle.getString("info");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            tvName.setText(name);
            addressId=""+bundle.getInt("id");

        } else {
            if (data == null) {
                if(dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                // With no result data, cashier pay (3) still opens the order list, presumably so
                // the user can see the order's state; every pay type finishes here.
                if (payType==3){
                    startActivity(new Intent(GoodsOrderActivity.this, OrderListActivity.class).putExtra("selectPosition",0));
                }
                finish();
                return;
            }
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case UNION_CODE: {
                        handleUnionPayResult(data);
                        break;
                    }
                    case 100: {
                        // For request 100, a missing OrderInfo falls back to reading pay_result as
                        // in handleUnionPayResult; an OrderInfo with a non-empty H5 result action
                        // just finishes.
                        OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                        if(null == orderInfo) {
                            handleUnionPayResult(data);
                        } else if(!TextUtils.isEmpty(orderInfo.getH5PayResAction())) {
                            String resultAction = orderInfo.getH5PayResAction();
                            finish();
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                if(dialog.isShowing() && hideDialogAfterPay) {
                    dialog.hideDialog();
                }
                String retMsg = data.getStringExtra("retMsg");
                if (!TextUtils.isEmpty(retMsg)) {
                    ToastUtil.toastForShort(this,retMsg);
                }
            }
        }
    }

    // 银联
    private void handleUnionPayResult(Intent data){

        String msg = "";
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String str = bundle.getString("pay_result");
        Log.e("result:",String.valueOf(str));
        if (str != null) {
            if (str.equalsIgnoreCase("success")) {
                msg="支付成功";
            }else if (str.equalsIgnoreCase("fail")) {
                msg="支付失败";
            }else if (str.equalsIgnoreCase("cancel")) {
                msg="用户取消支付";
            }else {
                msg="支付异常";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);

            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            alertDialog.show();
            return;

        }
        finish();
    }

    /**
     * Balances the register done in intiLayout, so the bus no longer holds this destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
