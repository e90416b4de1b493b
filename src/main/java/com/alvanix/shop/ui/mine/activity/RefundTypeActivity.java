/*
 * Shows the two after-sale options for one ordered item and opens RefundActivity with that item
 * and a type code: 10 for the first option, 20 for the second. The item arrives as a Serializable
 * "data" extra and is forwarded unchanged, and this chooser closes itself after either choice.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;

//选择售后类型
public class RefundTypeActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.llRefund1)
    LinearLayout llRefund1;
    @BindView(R.id.llRefund2)
    LinearLayout llRefund2;

    private int orderId;
    private int id;

    /**
     * The ordered item taken from the launching intent. It is only forwarded, never read here.
     */
    private OrderDetailBean.DataBean.OrderBean.GoodsBean goodsBean;

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("选择售后类型");
        // A missing "data" extra leaves this null, and the null is forwarded as-is.
        goodsBean = (OrderDetailBean.DataBean.OrderBean.GoodsBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_refund_type;
    }


    @OnClick({R.id.title_left_one_btn, R.id.llRefund1, R.id.llRefund2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.llRefund1:
                // finish() right after startActivity takes the chooser off the back stack, so back
                // from RefundActivity skips it.
                startActivity(new Intent(RefundTypeActivity.this, RefundActivity.class)
                        .putExtra("data", goodsBean)
                        .putExtra("type", 10));
                finish();
                break;
            case R.id.llRefund2:
                startActivity(new Intent(RefundTypeActivity.this, RefundActivity.class)
                        .putExtra("data", goodsBean)
                        .putExtra("type", 20));
                finish();
                break;
        }
    }
}
