/*
 * Shows one ordered goods item and lets the user submit a refund request for it. initView reads a
 * type code and the goods item from the launching intent. initData then fills in the item's image,
 * name, attributes, unit price, quantity and total. The commit click sends the trimmed reason,
 * together with the item's order id, item id and type, to the server. A reply with code 1 shows
 * its message and closes the screen; any other code shows the message and keeps the screen open.
 */
package com.alvanix.shop.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvRefund)
    RecyclerView rvRefund;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.ivGoods)
    RoundImageView ivGoods;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    /**
     * Set in initView from the intent's data extra. initData and getOrderRefund both dereference
     * it, so the screen must be started with this extra present.
     */
    private OrderDetailBean.DataBean.OrderBean.GoodsBean goodsBean;
    private int type;
    private int orderId;
    private int id;

    @Override
    public int intiLayout() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("申请退款");
        // getExtras() is dereferenced directly, so the intent must carry extras. getInt returns 0
        // when the type key is absent.
        type = getIntent().getExtras().getInt("type");
        goodsBean = (OrderDetailBean.DataBean.OrderBean.GoodsBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {
        // Glide is asked to load only when CommonUtils.isDestroy reports false for this activity.
        // The text fields below are filled either way.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(goodsBean.getImage()).into(ivGoods);
        }
        tvName.setText(goodsBean.getGoods_name());
        tvSkuName.setText(goodsBean.getGoods_attr());
        // Values are shown as supplied with a prefix added: a goods price of 12.50 becomes ¥12.50
        // and a total_num of 3 becomes X3. Nothing is formatted or recalculated here.
        tvGoodsPrice.setText("¥" + goodsBean.getGoods_price());
        tvNum.setText("X" + goodsBean.getTotal_num());
        tvMoney.setText("¥" + goodsBean.getTotal_price());


    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_left_one_btn, R.id.tvCommit})
    public void onClick(View view) {
        // Read on every click, including back, but only the commit branch uses it. Trimming makes
        // an all-space reason count as empty.
        String content = etReason.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvCommit:
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastForShort(this, "请输入退货原因");
                    return;
                }
                getOrderRefund(content);
                break;
            default:
                break;
        }
    }

    private void getOrderRefund(String content) {
        Call<JSONObject> jsonObjectCall = GetDataFromServer.getInstance(this).getService().getOrderRefund(goodsBean.getOrder_id(), goodsBean.getId(), type, content);
        jsonObjectCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx replies. This returns without a toast, so
                // the user sees no feedback and the screen stays open.
                if (response.body() == null) {
                    return;
                }
                org.json.JSONObject jsonObject = null;
                try {
                    // The fastjson body is reparsed as org.json through its text. A parse failure
                    // is only printed, and the screen stays open.
                    jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(RefundActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(RefundActivity.this, jsonObject.optString("msg"));
                        RefundActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A transport failure shows a fixed message and keeps the screen open so the user
                // can submit again.
                ToastUtil.toastForShort(RefundActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }
}
