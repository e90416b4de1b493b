/*
 * Shows one merchant gift package: once the view is built it fetches the package from the server
 * and fills in the banner image, prices, title and item list. Taps on a list item open
 * GiftDetailActivity with that item's goods id. The buy button needs a non-empty
 * MyApplication.Authori, else a login dialog is shown; otherwise it calls the buy endpoint and
 * opens GiftOrderActivity on code 1. Server replies arrive in Retrofit callbacks, which write the
 * results into the views and the shared list that the adapter shows.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.gift.adapter.GiftAdapter;
import com.alvanix.shop.ui.home.gift.bean.GiftBean;
import com.alvanix.shop.ui.home.gift.bean.GiftImageBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商户礼包
 */
public class MerchantGiftActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tvBuyGift)
    TextView tvBuyGift;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;

    private String giftPrice = "";
    private GiftAdapter adapter;
    /**
     * The list the adapter shows: setGiftList empties and refills this same instance before
     * notifying the adapter, and the item click handler reads from it by adapter position.
     */
    private List<GiftBean.DataBean.ListdataBean> dataBeans = new ArrayList<>();
    /**
     * Code and message of the last buy response, written only in getGiftBuy's callback.
     */
    private int requestCode;
    private String requestMsg = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_merchant_gift;
    }

    @Override
    public void initView() {
        // The adapter is attached while dataBeans is still empty; rows only appear after getGift's
        // reply reaches setGiftList.
        titleLeftOneBtn.setVisibility(View.VISIBLE);

        adapter = new GiftAdapter(this, dataBeans);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);

        adapter.setOnGiftItemClickListener(new GiftAdapter.OnGiftItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter and indexes dataBeans directly, so the list
                // must not change between the bind and the tap; the goods id travels as the "id"
                // extra.
                startActivity(new Intent(MerchantGiftActivity.this, GiftDetailActivity.class)
                        .putExtra("id", dataBeans.get(position).getGoods_id()));
            }
        });
    }

    @Override
    public void initData() {
        getGift();
    }

    @Override
    public void initListener() {

    }

    private void getGiftImage() {
        GetDataFromServer.getInstance(this).getService().getGiftImage()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit gives a null body for a non-2xx reply or an empty one, and that
                        // case ends here silently with no message.
                        if (response.body() == null) {
                            return;
                        }
                        GiftImageBean bean = new Gson().fromJson(response.body().toString(), GiftImageBean.class);
                        if (bean.getCode() == 1) {
                            setGiftImage(bean.getData().getBanner());
                        } else {
                            ToastUtil.toastForShort(MerchantGiftActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    private void setGiftImage(String banner) {
        CommonUtils.isDestroy(this);
    }

    private void getGift() {
        // The fastjson reply is turned back into a string and parsed again with Gson into
        // GiftBean; code 1 is success, and any other code shows the server's msg.
        GetDataFromServer.getInstance(this).getService().getGift()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        GiftBean bean = new Gson().fromJson(response.body().toString(), GiftBean.class);
                        if (bean.getCode() == 1) {
                            setGiftData(bean.getData());
                        } else {
                            ToastUtil.toastForShort(MerchantGiftActivity.this, bean.getMsg());
                        }
                    }

                    // A network or parse failure is dropped silently, so the page stays blank with
                    // no retry.
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    private void setGiftData(GiftBean.DataBean dataBean) {
        // The reply may arrive after the activity has closed, and Glide.with rejects a destroyed
        // activity, so the image is loaded only when CommonUtils.isDestroy returns false.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(dataBean.getGift_images()).into(ivbg);
        }

        tvPrice.setText("原价 ¥" + dataBean.getGift_line_price());

        // Only the digits get the larger size: for a gift price of 99 the text is "¥99", so the
        // span covers indexes 1 to 3 at 30 dp and "¥" keeps the default size.
        String price = "¥" + dataBean.getGift_price();
        SpannableString sp = new SpannableString(price);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(30, true);
        sp.setSpan(span, 1, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBuy.setText(sp);
        // tvBuyGift shows the sale price in plain text, without the larger size used for tvBuy.
        tvBuyGift.setText("购买¥" + dataBean.getGift_price() + "大礼包");
        titleLeftTwoTv.setText(dataBean.getGift_name());

        setGiftList(dataBean.getListdata());
    }

    private void setGiftList(List<GiftBean.DataBean.ListdataBean> listData) {
        // Replaces the contents of the list in place; listData must not be null, because addAll
        // throws on null.
        if (dataBeans != null) {
            dataBeans.clear();
        }

        dataBeans.addAll(listData);
        // notifyDataSetChanged redraws every row, which fits a full replace of the list.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left_one_btn, R.id.tvBuyGift})
    public void onClick(View view) {
        // Back finishes the activity; buy first checks for a login token, where TextUtils.isEmpty
        // counts both null and "" as logged out.
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvBuyGift:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(this);
                    return;
                }
                getGiftBuy();
                break;
        }
    }

    private void getGiftBuy() {
        GetDataFromServer.getInstance(this).getService().getGiftBuy()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // The reply is parsed with org.json here, not Gson: a missing "code" reads
                        // as 0 through optInt, so it counts as failure and shows msg, which
                        // optString turns into "" when it is absent.
                        try {
                            String res = response.body().toString();
                            org.json.JSONObject object = new org.json.JSONObject(res);
                            requestCode = object.optInt("code");
                            requestMsg = object.optString("msg");
                            if (requestCode == 1) {
                                // Success opens GiftOrderActivity with no extras, so the order
                                // page has to load its own data.
                                startActivity(new Intent(MerchantGiftActivity.this,
                                        GiftOrderActivity.class));
                            } else {
                                ToastUtil.toastForShort(MerchantGiftActivity.this, requestMsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the user sees
                            // nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // A transport failure shows a fixed network-error toast, unlike the silent
                        // failure handlers in the two fetch methods.
                        ToastUtil.toastForShort(MerchantGiftActivity.this, "网络异常，请稍后重试");
                    }
                });
    }
}
