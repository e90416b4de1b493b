/*
 * Shows one refund-and-return request: the refund id arrives in the intent, getRefundDetail
 * fetches the detail, and setDetailData fills the goods, address, logistics and order views and
 * picks which sections are visible from four status codes. Progress entries are kept in two lists:
 * the first three are shown inline, and the full list backs the bottom sheet opened by the "all"
 * link. The detail is requested from initData and again in every onResume, so the screen refreshes
 * when the user comes back from the express-number screen. One onClick switch handles the
 * clickable views: it copies text to the clipboard, opens the express form, or asks for
 * confirmation and sends a cancellation that closes the screen on success.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.RefundPlanAdapter;
import com.alvanix.shop.ui.mine.bean.ReturnDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvInfo)
    RecyclerView rvInfo;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvFillOdd)
    TextView tvFillOdd;
    @BindView(R.id.clStore)
    ConstraintLayout clStore;
    @BindView(R.id.clInfo)
    ConstraintLayout clInfo;
    @BindView(R.id.ivGoods)
    RoundImageView ivGoods;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCopyNum)
    TextView tvCopyNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvRepeal)
    TextView tvRepeal;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.clOdd)
    ConstraintLayout clOdd;
    /**
     * Bound to jinduBeans in initView, so it lists at most the first three progress entries; the
     * dialog builds its own adapter over refundBeans.
     */
    private RefundPlanAdapter planAdapter;
    /**
     * Receiver name, phone and address are joined in setDetailData as "收货人:name  tel", a newline,
     * then the address. The tvCopy click copies this text.
     */
    private String shopInfo;
    // 传过来的退款id
    private int refundId;
    // 页面上显示的退款进度数据集合
    private List<ReturnDetailBean.DataBean.RefundJinduBean> jinduBeans = new ArrayList<>();
    // 完整的退款进度集合，用于全部进度弹窗
    private List<ReturnDetailBean.DataBean.RefundJinduBean> refundBeans = new ArrayList<>();

    /**
     * Reads the refund id from the "refundId" extra and attaches the inline adapter to the
     * still-empty jinduBeans, so the list is ready before getReturnDetail fills it.
     */
    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("退货退款详情");
        refundId = getIntent().getExtras().getInt("refundId");
        planAdapter = new RefundPlanAdapter(RefundDetailActivity.this, jinduBeans);
        rvInfo.setLayoutManager(new LinearLayoutManager(RefundDetailActivity.this));
        rvInfo.setAdapter(planAdapter);
    }

    @Override
    public void initData() {
        getReturnDetail();
    }

    /**
     * 获取退货退款详情
     */
    private void getReturnDetail() {
        // Runs asynchronously. The callback turns the fastjson body back into text with toString
        // and parses it again with Gson into ReturnDetailBean. Only code 1 updates the views; any
        // other code shows the server message, a null body is ignored, and a network failure does
        // nothing.
        GetDataFromServer.getInstance(this).getService().getRefundDetail(refundId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                ReturnDetailBean returnDetailBean = new Gson().fromJson(response.body().toString(), ReturnDetailBean.class);
                if (returnDetailBean.getCode() == 1) {
                    setDetailData(returnDetailBean.getData());
                } else {
                    ToastUtil.toastForShort(RefundDetailActivity.this, returnDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /*
        根据check_status、type、freight_status和receipt_status控制各区域的显示：
        check_status == 10 时显示底部撤销栏
        check_status == 20 且 type == 20 时显示退货地址，已填写回寄单号时隐藏填写入口，
        已收货时再显示物流信息
        type == 10 时隐藏退货地址
    */
    private void setDetailData(ReturnDetailBean.DataBean data) {
        // Each status branch changes only the views it names, and views it skips keep their
        // previous state. For example, checkStatus 20, type 20, freightStatus 20, receiptStatus 10
        // takes the second branch: it shows the return address and hides the fill-in link, while
        // clInfo and line stay as they were. When no branch matches, such as checkStatus 30 with
        // type 20, clStore is left untouched.
        int checkStatus = data.getCheck_status();
        int type = data.getType();
        int receiptStatus = data.getReceipt_status();
        int freightStatus = data.getFreight_status();
        // The cancel bar is shown only at check status 10 and hidden for every other value, so a
        // reload after the status changes removes it.
        if (checkStatus == 10) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        if (checkStatus == 20 && type == 20 && freightStatus == 10) {
            clStore.setVisibility(View.VISIBLE);
        } else if (checkStatus == 20 && type == 20 && freightStatus == 20 && receiptStatus != 20) {
            clStore.setVisibility(View.VISIBLE);
            tvFillOdd.setVisibility(View.GONE);
        } else if (checkStatus == 20 && type == 20 && freightStatus == 20 && receiptStatus == 20) {
            clStore.setVisibility(View.VISIBLE);
            clInfo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvFillOdd.setVisibility(View.GONE);
        } else if (type == 10) {
            clStore.setVisibility(View.GONE);
        }
        // 退货退款详情进度列表显示
        setRefundData(data.getRefund_jindu());
        // shopInfo is built from the same address fields as tvName and tvAddress, so the copied
        // text matches what is shown, with the address on its own line.
        shopInfo = "收货人:" + data.getRefund_address().getRefund_recive_name() + "  " +
                data.getRefund_address().getRefund_recive_tel() + "\n" +
                data.getRefund_address().getRefund_recive_address();
        tvName.setText("收货人:" + data.getRefund_address().getRefund_recive_name() + "  " + data.getRefund_address().getRefund_recive_tel());
        tvAddress.setText( data.getRefund_address().getRefund_recive_address());
        // TextUtils.isEmpty covers both null and "", so a missing express number shows "物流单号:无"
        // rather than an empty suffix.
        if (TextUtils.isEmpty(data.getExpress_no())){
            tvNumber.setText("物流单号:无");
        }else {
            tvNumber.setText("物流单号:" + data.getExpress_no());
        }
        // The response can arrive after the activity is destroyed, and Glide refuses to start a
        // load for a destroyed activity, so the image is skipped in that case.
        if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(data.getOrdergoods().getImage()).into(ivGoods);
        }
        tvGoodsName.setText(data.getOrdergoods().getGoods_name());
        if (TextUtils.isEmpty(data.getOrdergoods().getGoods_attr())) {
            // INVISIBLE rather than GONE keeps the SKU line's space when there is no attribute
            // text, so the rows below do not shift.
            tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            tvSkuName.setVisibility(View.VISIBLE);
        }
        tvSkuName.setText(data.getOrdergoods().getGoods_attr());
        tvGoodsPrice.setText("¥" + data.getOrdergoods().getGoods_price());
        tvNum.setText("X" + data.getOrdergoods().getTotal_num());
        tvMoney.setText("¥" + data.getRefund_price());
        tvOrderNum.setText(data.getOrder().getOrder_no());
        tvTime.setText(data.getCreatetime_text());
        tvReason.setText(data.getRefund_reason());
    }

    /**
     * 退款进度最多显示三条，多于三条时显示“全部”入口
     */
    private void setRefundData(List<ReturnDetailBean.DataBean.RefundJinduBean> refundJindu) {
        // With 5 entries, tvAll is shown, refundBeans receives all 5 and jinduBeans the first 3.
        // With 2 entries, tvAll is hidden and both lists hold the same 2. An empty list hides
        // tvAll and leaves both lists empty.
        int size = refundJindu.size();
        if (size > 3) {
            tvAll.setVisibility(View.VISIBLE);
        } else {
            tvAll.setVisibility(View.GONE);
        }
        // Both lists are cleared before refilling because this runs on every reload, including
        // each onResume; without clearing, repeated loads would append duplicate entries.
        if (jinduBeans != null) {
            jinduBeans.clear();
        }
        if (refundBeans != null) {
            refundBeans.clear();
        }
        refundBeans.addAll(refundJindu);
        for (int i = 0; i < 3 && i < size; i++) {
            jinduBeans.add(refundJindu.get(i));
        }
        // jinduBeans is changed in place, so the existing adapter is told to redraw instead of
        // being replaced.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.title_left_one_btn,R.id.tvAll, R.id.tvCopy, R.id.tvFillOdd,R.id.tvCopyNum,R.id.tvRepeal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvAll:
                // 退款详情全部显示
                showRefundDialog();
                break;
            case R.id.tvCopy:
                // Copies the receiver text assembled in setDetailData as one string, rather than
                // reading the two displayed lines.
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(shopInfo);
                ToastUtil.toastForShort(RefundDetailActivity.this, "复制成功");
                break;
            case R.id.tvCopyNum:
                ClipboardManager copy1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvOrderNum currently shows, trimmed, so it always reflects the
                // last loaded order number.
                copy1.setText(tvOrderNum.getText().toString().trim());
                ToastUtil.toastForShort(RefundDetailActivity.this, "复制成功");
                break;
            case R.id.tvFillOdd:
                // Passes refundId under the same "refundId" key this screen reads; onResume
                // reloads the detail when the user returns.
                startActivity(new Intent(RefundDetailActivity.this, RefundExpressActivity.class).putExtra("refundId",refundId));
                break;
            case R.id.tvRepeal:
                // Only a result of confirmed == 1 sends the cancellation; any other result just
                // closes the dialog.
                new EaseAlertDialog(this, "提示", "是否撤销申请？", this.getString(R.string.cancel), this.getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            getRefundCancel();
                        }

                    }
                }, true, true, false, true, null).show();
                break;
        }
    }

    /**
     * 退货退款撤销
     */
    private void getRefundCancel() {
        // Parses the body text with org.json. Code 1 shows the server message and finishes the
        // screen; other codes show the message and stay. Malformed JSON is only logged, and a
        // network failure shows a retry hint.
        GetDataFromServer.getInstance(this).getService().getRefundCancle(refundId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null){return;}
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code")!=1){
                        ToastUtil.toastForShort(RefundDetailActivity.this, jsonObject.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(RefundDetailActivity.this, jsonObject.optString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(RefundDetailActivity.this, "撤销失败，请检查网络后重试");
            }
        });
    }

    /*
        全部退款详情弹窗
     */
    private void showRefundDialog() {
        // 创建Dialog对象
        final Dialog screenDialog = new Dialog(RefundDetailActivity.this, R.style.CustomDialog);
        // The view is inflated with no parent, so it has no layout params until setContentView
        // attaches it; this is why the width is read and set only after that call.
        View dialogView = LayoutInflater.from(RefundDetailActivity.this).inflate(R.layout.dialog_refund_all_bottom, null);
        // 获取控件
        ImageView close = (ImageView) dialogView.findViewById(R.id.ivClose);
        RecyclerView rvRefund = (RecyclerView) dialogView.findViewById(R.id.rvRefund);
        TextView tvSure = (TextView) dialogView.findViewById(R.id.tvSure);
        // 将布局设置给Dialog
        screenDialog.setContentView(dialogView);
        // 获取Dialog的窗体
        Window dialogWindow = screenDialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获取布局参数
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // 宽度设为屏幕宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // 将参数设置给布局
        dialogView.setLayoutParams(layoutParams);
        // Tapping outside cancels the sheet, and the close icon and confirm button below also just
        // cancel it; none of the three changes any data.
        screenDialog.setCanceledOnTouchOutside(true);
        // 获得窗体对象
        Window window = screenDialog.getWindow();
        // 设置窗口的进出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        // 显示对话框
        screenDialog.show();
        // A fresh adapter over refundBeans shows the full progress list instead of the three-entry
        // inline list. This local variable shadows the field with the same name.
        RefundPlanAdapter planAdapter = new RefundPlanAdapter(this, refundBeans);
        rvRefund.setLayoutManager(new LinearLayoutManager(RefundDetailActivity.this));
        rvRefund.setAdapter(planAdapter);
        planAdapter.notifyDataSetChanged();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.cancel();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.cancel();
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void onResume() {
        // Refetches on every resume, so changes made on other screens, such as a submitted express
        // number, appear when the user returns.
        super.onResume();
        getReturnDetail();
    }
}
