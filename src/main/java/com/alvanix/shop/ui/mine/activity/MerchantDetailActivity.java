/*
 * Shows details and order statistics for a merchant. initView reads shopId and id from the intent,
 * then attaches an adapter to the shared listBeans list. initData calls the server asynchronously
 * through Retrofit; the JSON body is parsed with Gson, and a code of 1 fills in the header, four
 * figures and the list. setOrderData depends on the adapter that initView creates.
 */
package com.alvanix.shop.ui.mine.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.alvanix.shop.ui.mine.adapter.MerchantAdapter;
import com.alvanix.shop.ui.mine.bean.MerchantBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantDetailActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.civTitle)
    CircleImageView civTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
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
    private int shopId;
    private int id;
    /**
     * The adapter holds this same list object, so setOrderData changes it in place instead of
     * replacing it.
     */
    private List<MerchantBean.DataBean.StatisticListBean> listBeans=new ArrayList<>();
    private MerchantAdapter adapter;
    @Override
    public void initView() {
        // Bundle.getInt returns 0 when a key is absent, so a missing shopId or id is sent to the
        // server as 0.
        shopId = getIntent().getExtras().getInt("shopId");
        id = getIntent().getExtras().getInt("id");
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MerchantAdapter(this, listBeans);
        rvData.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getMerchantData();
    }

    private void getMerchantData() {
        GetDataFromServer.getInstance(this).getService().getInviteDetail(shopId, id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body is ignored silently; a network failure in onFailure shows a toast. Code 1
                // means success; any other code shows the server's message.
                if (response.body() == null) return;
                // The fastjson object is converted to a string and parsed again by Gson into the
                // typed bean.
                MerchantBean merchantBean = new Gson().fromJson(response.body().toString(), MerchantBean.class);
                if (merchantBean.getCode() == 1) {
                    setMerchantData(merchantBean.getData());
                } else {
                    ToastUtil.toastForShort(MerchantDetailActivity.this, merchantBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(MerchantDetailActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }

    private void setMerchantData(MerchantBean.DataBean data) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)//图片加载出来前，显示的图片
                .fallback(R.mipmap.icon) //url为空的时候,显示的图片
                .error(R.drawable.icon_error);//图片加载失败后，显示的图片
        // The logo is loaded only when CommonUtils.isDestroy reports that the activity is still
        // alive.
        if(!CommonUtils.isDestroy(this)) {
            Glide.with(this)
                    .load(data.getShopInfo().getLogo())//链接
                    .apply(requestOptions)//图片加载的一些配置文件
                    .into(civTitle);//显示的ID
        }
        tvName.setText(data.getShopInfo().getName());
        tvStoreClass.setText(data.getShopInfo().getCredit_score_text());
        // Shop types "10", "20" and "30" each select an icon. Any other value leaves the ImageView
        // unchanged.
        switch (data.getShopInfo().getShop_type()) {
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

        // The number is shown in bold and its unit in 12dp. For example, "128.50" becomes
        // "128.50元", which is 7 characters long. The size span covers index 6 to 7 (the unit), and
        // the bold span covers 0 to 6 (the number).
        SpannableString spannableString = new SpannableString(data.getOrderTongji().getToday_order_money() + "元");
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), data.getOrderTongji().getToday_order_money().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getOrderTongji().getToday_order_money().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMoneyDay.setText(spannableString);

        SpannableString spannableString1 = new SpannableString(data.getOrderTongji().getMonth_order_money() + "元");
        spannableString1.setSpan(new AbsoluteSizeSpan(12, true), data.getOrderTongji().getMonth_order_money().length(), spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getOrderTongji().getMonth_order_money().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMoneyMonth.setText(spannableString1);

        // Order counts use the same split with the unit "单". For example, "15" becomes "15单", with
        // bold on 0 to 2 and 12dp on 2 to 3.
        SpannableString spannableString2 = new SpannableString(data.getOrderTongji().getToday_order_num() + "单");
        spannableString2.setSpan(new AbsoluteSizeSpan(12, true), data.getOrderTongji().getToday_order_num().length(), spannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getOrderTongji().getToday_order_num().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrderDay.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(data.getOrderTongji().getMonth_order_num() + "单");
        spannableString3.setSpan(new AbsoluteSizeSpan(12, true), data.getOrderTongji().getMonth_order_num().length(), spannableString3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getOrderTongji().getMonth_order_num().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrderMonth.setText(spannableString3);
        setOrderData(data.getStatisticList());
    }

    /**
     * Replaces the contents of the shared list and tells the adapter to redraw everything.
     */
    private void setOrderData(List<MerchantBean.DataBean.StatisticListBean> jsonArray) {
        if(listBeans!=null){
            listBeans.clear();
        }
        listBeans.addAll(jsonArray);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tvBack)
    public void onClick(View view) {
        // Only the back text is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.tvBack) {
            finish();
        }
    }
}
