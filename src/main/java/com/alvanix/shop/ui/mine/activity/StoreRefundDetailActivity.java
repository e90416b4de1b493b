/*
 * Shows one shop refund request and lets the shop act on it. initView reads the refund and shop
 * ids from the launch extras, initData fetches the detail, and setDetailData fills the views and
 * picks which bottom action applies. A tap on tvRight or tvLeft posts either a review decision or
 * a receipt confirmation. Each successful post fetches the detail again, so the screen redraws
 * from the server's new state. bottomType is the state that setDetailData and onClick share.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.StoreRefundDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreRefundDetailActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvShopRemark)
    TextView tvShopRemark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;

    @BindView(R.id.ivGoods)
    RoundImageView ivGoods;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.llReason)
    LinearLayout llReason;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;

    /**
     * Both ids come from the launch extras. Bundle.getInt yields 0 for a missing key, and that
     * value is used in every request.
     */
    private int shopId;
    private int refundId;
    /**
     * setDetailData sets this to 1 or 2, and it decides what tvRight does. It stays 0 until a
     * detail has loaded, so tvRight does nothing until then. It keeps its old value when a later
     * status matches neither of those branches.
     */
    private int bottomType;

    @Override
    public void initView() {
        // getExtras is dereferenced directly, so the activity must be started with an extras
        // bundle.
        refundId = getIntent().getExtras().getInt("refundId");
        shopId = getIntent().getExtras().getInt("shopId");
    }

    @Override
    public void initData() {
        getReturnDetail();
    }

    private void getReturnDetail() {
        // A failure shows a toast, and a null body returns early. In both cases the screen keeps
        // whatever it last showed.
        GetDataFromServer.getInstance(this).getService().getStoreRefundDetail(refundId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                // Gson parses the re-serialized body into the bean. Only code 1 counts as success;
                // any other code shows the server's msg.
                StoreRefundDetailBean detailBean = new Gson().fromJson(response.body().toString(), StoreRefundDetailBean.class);
                if (detailBean.getCode() == 1) {
                    setDetailData(detailBean.getData());
                } else {
                    ToastUtil.toastForShort(StoreRefundDetailActivity.this, detailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(StoreRefundDetailActivity.this, "网络请求失败");
            }
        });
    }

    private void setDetailData(StoreRefundDetailBean.DataBean data) {
        int check_status = data.getCheck_status();
        int type = data.getType();
        // Both order getters are dereferenced here, so the detail must carry an order. Further
        // down it must also carry an ordergoods object.
        int receipt_status = data.getOrder().getReceipt_status();
        int freight_status = data.getOrder().getFreight_status();

        // The branches are tried in order and the first match wins. A combination that matches
        // none leaves the label, bottom bar and bottomType as they were. For example, check_status
        // 20 with type 20, receipt_status 20 and freight_status 10 matches no branch.
        if (check_status == 10) {
            tvType.setText("审核中");
            clBottom.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            bottomType = 1;
        } else if (check_status == 20 && type == 20 && receipt_status != 20) {
            tvType.setText("退货中");
            clBottom.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.GONE);
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("确认收货并退款");
            bottomType = 2;
        } else if (check_status == 20 && (type == 10 || (type == 20 && freight_status == 20 && receipt_status == 20))) {
            tvType.setText("已退款");
            clBottom.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        } else if (check_status == 30) {
            tvType.setText("审核拒绝");
            clBottom.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        }

        // An empty shop remark sets only the hint, so any text the view already holds is left in
        // place.
        if (TextUtils.isEmpty(data.getShop_remark())) {
            tvShopRemark.setHint("备注内容");
        } else {
            tvShopRemark.setText(data.getShop_remark());
        }
        if (TextUtils.isEmpty(data.getRemark())) {
            tvRemark.setText("无");
        } else {
            tvRemark.setText(data.getRemark());
        }
        // The image load is skipped when CommonUtils.isDestroy returns true, because the response
        // can arrive after the screen has closed.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(data.getOrdergoods().getImage()).into(ivGoods);
        }
        tvName.setText(data.getOrdergoods().getGoods_name());
        // INVISIBLE rather than GONE keeps the row's space when there is no attribute text.
        if (TextUtils.isEmpty(data.getOrdergoods().getGoods_attr())) {
            tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            tvSkuName.setVisibility(View.VISIBLE);
        }
        tvSkuName.setText(data.getOrdergoods().getGoods_attr());
        // Prices are shown as received, with the currency sign in front and no formatting or
        // rounding.
        tvGoodsPrice.setText("¥" + data.getOrdergoods().getGoods_price());
        tvNum.setText("X" + data.getOrdergoods().getTotal_num());
        tvMoney.setText("¥" + data.getRefund_price());
        tvOrderNum.setText(data.getOrder().getOrder_no());
        tvDate.setText(data.getCreatetime_text());
        tvTime.setText(data.getCreatetime_text());
        tvReason.setText(data.getRefund_reason());
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tvBack, R.id.tvCopy, R.id.tvLeft, R.id.tvRight})
    public void onClick(View v) {
        // The remark is read on every click, but only the tvLeft branch sends it.
        String remark = etReason.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvCopy:
                // Copies the order number as it is shown in tvOrderNum, not a value taken from the
                // bean.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvOrderNum.getText().toString().trim());
                ToastUtil.toastForShort(StoreRefundDetailActivity.this, "复制成功");
                break;
            case R.id.tvRight:
                // With bottomType 1, tvRight sends decision 20 with an empty remark. With
                // bottomType 2, it confirms receipt instead.
                if (bottomType == 1) {
                    getStoreCheck("", 20);
                } else if (bottomType == 2) {
                    getReceipt();
                }
                break;
            case R.id.tvLeft:
                // tvLeft sends decision 30 with the trimmed text of etReason, which may be empty.
                getStoreCheck(remark, 30);
                break;
        }
    }

    /**
     * Posts the receipt confirmation for this shop and refund. On code 1 it shows the server's
     * message and reloads the detail; otherwise it only shows the message.
     */
    private void getReceipt() {
        GetDataFromServer.getInstance(this).getService().getReceipt(shopId, refundId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(StoreRefundDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(StoreRefundDetailActivity.this, jsonObject.optString("msg"));
                        getReturnDetail();
                    }
                } catch (JSONException e1) {
                    // A body that is not valid JSON is only logged, and no toast is shown.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(StoreRefundDetailActivity.this, "网络请求失败");
            }
        });
    }


    /**
     * type is the decision code that is passed straight to getStoreCheck: onClick sends 20 from
     * tvRight and 30 from tvLeft. The response is handled the same way as in getReceipt.
     */
    private void getStoreCheck(String remark, int type) {
        GetDataFromServer.getInstance(this).getService().getStoreCheck(shopId, refundId, type, remark).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(StoreRefundDetailActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(StoreRefundDetailActivity.this, jsonObject.optString("msg"));
                        getReturnDetail();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(StoreRefundDetailActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_store_refund_detail;
    }
}
