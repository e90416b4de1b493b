/*
 * Shows one store's order dashboard. It reads the shopId extra, fetches that store's statistics
 * record from the server, and fills the store header (logo, name, type badge, credit text), the
 * order-state counters, four money figures and a list. initView must run before initData, because
 * the request uses shopId and the list refresh uses the adapter created in initView. Clicks on the
 * header and the counters open other screens, and each of them is given the same shopId; the order
 * screens also get a type number.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.ManageDataAdapter;
import com.alvanix.shop.ui.mine.bean.OrderManageBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单统计
 */
public class OrderManageActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvComplain)
    TextView tvComplain;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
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
    @BindView(R.id.tvNocheckNum)
    TextView tvNocheckNum;
    @BindView(R.id.tvPendNum)
    TextView tvPendNum;
    @BindView(R.id.tvProcessNum)
    TextView tvProcessNum;
    @BindView(R.id.tvReceivedNum)
    TextView tvReceivedNum;
    @BindView(R.id.tvAssessNum)
    TextView tvAssessNum;
    @BindView(R.id.tvAfterNum)
    TextView tvAfterNum;
    @BindView(R.id.tvMoneyDay)
    TextView tvMoneyDay;
    @BindView(R.id.tvMoneyMonth)
    TextView tvMoneyMonth;
    @BindView(R.id.tvOrderDay)
    TextView tvOrderDay;
    @BindView(R.id.tvOrderMonth)
    TextView tvOrderMonth;
    @BindView(R.id.rvData)
    RecyclerView rvData;

    /**
     * Store id read from the launching Intent. It is sent with the statistics request and passed
     * on to every screen opened from here.
     */
    private int shopId;
    /**
     * Backing list shared by reference with dataAdapter. It is refilled in place rather than
     * replaced, so the adapter always sees the current rows.
     */
    private List<OrderManageBean.DataBean.StatisticListBean> listBeans=new ArrayList<>();
    private ManageDataAdapter dataAdapter;

    @Override
    public void initView() {
        // Reads the store id from the Intent extras; if the key is missing, Bundle.getInt returns
        // 0.
        shopId=getIntent().getExtras().getInt("shopId");
        // The adapter is given this same list object, which setOrderData later clears and refills.
        dataAdapter=new ManageDataAdapter(this,listBeans);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(dataAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Depends on shopId and dataAdapter, both of which are set in initView.
        getOrderManage();   //订单统计
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_manage;
    }

    /**
     * 订单统计
     * */
    private void getOrderManage(){
        // Requests the statistics for shopId. enqueue runs the call in the background, and
        // Retrofit on Android delivers the callbacks on the main thread, so the views can be
        // updated directly.
        Call<JSONObject> call=GetDataFromServer.getInstance(this).getService().getOrderManage(shopId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, for example from a non-2xx reply, leaves the screen unchanged.
                if (response.body()==null){
                    return;
                }
                Gson gson=new Gson();
                // The fastjson object is turned back into JSON text, and Gson parses that text
                // into the typed bean.
                OrderManageBean manageBean=gson.fromJson(response.body().toString(), OrderManageBean.class);
                // Code 1 means success. Any other code shows the server's msg in a short toast and
                // leaves the views as they were.
                if (manageBean.getCode()==1){
                    setManageData(manageBean.getData());
                }else {
                    ToastUtil.toastForShort(OrderManageActivity.this, manageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Copies one statistics record into the views in a fixed order: complaints label, store
     * header, order counters, pending-review badge, the four money figures, and last the list.
     */
    private void setManageData(OrderManageBean.DataBean manageBean){
        tvComplain.setText("投诉("+manageBean.getFeedback_num()+")");   //投诉数量
        //设置店铺信息
        RequestOptions options=new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.drawable.icon_group_null)
                .error(R.drawable.icon_error);
        // While loading, Glide shows icon_default; it shows icon_group_null when the logo value is
        // null and icon_error when the load fails. The load is skipped whenever
        // CommonUtils.isDestroy reports this activity as destroyed.
        if(!CommonUtils.isDestroy(this)){
            Glide.with(this).load(manageBean.getShopInfo().getLogo()).apply(options).into(civStore);
        }
        tvStoreName.setText(manageBean.getShopInfo().getName());    //店铺名称
        //设置店铺身份
        switch (manageBean.getShopInfo().getShop_type()){
            // Shop types "10", "20" and "30" each pick a badge image. Any other value leaves
            // ivStoreType with whatever image it already had.
            case "10":
                ivStoreType.setImageResource(R.drawable.icon_tilte_monopoly);
                break;
            case "20":
                ivStoreType.setImageResource(R.drawable.icon_title_flag);
                break;
            case "30":
                ivStoreType.setImageResource(R.drawable.icon_title_person);
                break;
        }
        tvStoreClass.setText(manageBean.getShopInfo().getCredit_score_text());    //店铺信用等级
        //设置订单信息
        tvOrder.setText("订单("+manageBean.getOrderInfo().getTotal_num()+")"); //订单
        // The empty-string prefix turns each count into text before setText. An int passed on its
        // own to setText would be taken as a string resource id.
        tvPendNum.setText(""+manageBean.getOrderInfo().getPay_num());   //待付款
        tvProcessNum.setText(""+manageBean.getOrderInfo().getFreight_num());   //待发货
        tvReceivedNum.setText(""+manageBean.getOrderInfo().getReceipt_num());   //待收货
        tvAssessNum.setText(""+manageBean.getOrderInfo().getSuccess_num());   //待评价
        tvAfterNum.setText(""+manageBean.getOrderInfo().getRefund_num());   //售后
        //判断审核数是否为0
        if (manageBean.getOrderInfo().getNocheck_refund_num()==0){
            tvNocheckNum.setVisibility(View.GONE);  //数量为0，不显示审核字样
        }else {
            tvNocheckNum.setVisibility(View.VISIBLE);   //显示审核字样
        }
        // The count is written in both cases; when it is 0 the view stays GONE, so the text is not
        // seen.
        tvNocheckNum.setText(""+manageBean.getOrderInfo().getNocheck_refund_num());   //待审核
        //设置订单统计
        SpannableString strDayMoney=new SpannableString(manageBean.getOrderTongji().getToday_order_money()+"元");
        // Worked example: a money string "128.50" becomes "128.50元", 7 characters long. The 12dp
        // size span covers 6..7, which is only the 元, and the bold span covers 0..6, which is only
        // the figure. The true argument makes 12 a dp value rather than pixels.
        strDayMoney.setSpan(new AbsoluteSizeSpan(12,true),manageBean.getOrderTongji().getToday_order_money().length(),strDayMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strDayMoney.setSpan(new StyleSpan(Typeface.BOLD),0,manageBean.getOrderTongji().getToday_order_money().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMoneyDay.setText(strDayMoney); //今日成交金额

        // Same split for the month total: the figure is bold and the 元 suffix is drawn at 12dp.
        SpannableString strMoth=new SpannableString(manageBean.getOrderTongji().getMonth_order_money()+"元");
        strMoth.setSpan(new AbsoluteSizeSpan(12,true),manageBean.getOrderTongji().getMonth_order_money().length(),strMoth.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strMoth.setSpan(new StyleSpan(Typeface.BOLD),0,manageBean.getOrderTongji().getMonth_order_money().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMoneyMonth.setText(strMoth); //本月成交金额

        // Profit figures use the same layout; an empty string would give a bold span of zero
        // length and a small 元 on its own.
        SpannableString strProfitDay=new SpannableString(manageBean.getOrderTongji().getToday_order_lirun()+"元");
        strProfitDay.setSpan(new AbsoluteSizeSpan(12,true),manageBean.getOrderTongji().getToday_order_lirun().length(),strProfitDay.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strProfitDay.setSpan(new StyleSpan(Typeface.BOLD),0,manageBean.getOrderTongji().getToday_order_lirun().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrderDay.setText(strProfitDay); //今日利润

        SpannableString strProfitMonth=new SpannableString(manageBean.getOrderTongji().getMonth_order_lirun()+"元");
        strProfitMonth.setSpan(new AbsoluteSizeSpan(12,true),manageBean.getOrderTongji().getMonth_order_lirun().length(),strProfitMonth.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strProfitMonth.setSpan(new StyleSpan(Typeface.BOLD),0,manageBean.getOrderTongji().getMonth_order_lirun().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrderMonth.setText(strProfitMonth); //本月利润

        //订单统计列表
        setOrderData(manageBean.getStatisticList());
    }

    /**
     * Clears and refills the shared list in place, then tells the adapter that everything changed.
     * After each response the list holds only that response's rows; nothing accumulates across
     * calls.
     */
    private void setOrderData(List<OrderManageBean.DataBean.StatisticListBean> statisticListBeans){
        if (listBeans!=null){
            listBeans.clear();
        }
        listBeans.addAll(statisticListBeans);
        // A full refresh is needed because rows may have been removed as well as added.
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Every id listed here gets a listener that routes into this method; the binding class wires
     * the same eight ids.
     */
    @OnClick({R.id.tvBack, R.id.tvOrder, R.id.llAfterSale, R.id.llAssess, R.id.llReceive, R.id.llPendPay, R.id.llProcess, R.id.tvComplain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvComplain:
                // Opens the complaint records for the same store.
                startActivity(new Intent(this,ComplainsRecordsActivity.class).putExtra("shopId",shopId));
                break;
            case R.id.tvOrder:  //全部订单
                // Order list types: 0 for all orders and 1 to 4 for the four pending-state rows.
                // After-sale does not use a type; it opens a separate refund screen.
                jumpStoreOrder(0);
                break;
            case R.id.llPendPay:    //待付款
                jumpStoreOrder(1);
                break;
            case R.id.llProcess:    //待发货
                jumpStoreOrder(2);
                break;
            case R.id.llReceive:    //待收货
                jumpStoreOrder(3);
                break;
            case R.id.llAssess: //待评价
                jumpStoreOrder(4);
                break;
            case R.id.llAfterSale:   //售后
                startActivity(new Intent(this, StoreRefundActivity.class).putExtra("shopId", shopId));
                break;
        }
    }

    /**
     * 跳转店铺订单
     * type    订单类型
     * */
    private void jumpStoreOrder(int type){
        // Passes the store id and the order type under the keys shopId and type.
        startActivity(new Intent(this,StoreOrderActivity.class).putExtra("shopId",shopId).putExtra("type",type));
    }

}
