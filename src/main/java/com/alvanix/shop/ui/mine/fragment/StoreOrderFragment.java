/*
 * Shows one shop's orders for a given type as a paged list with pull-to-refresh and load-more, and
 * lets the user open an order, edit its remark or start a payment. initData registers the refresh
 * listeners and calls autoRefresh; each load calls getStoreOrderData, which sends page, shopId and
 * type, and setOrderData then replaces or appends rows in dataBeans, the list the adapter shares.
 * Payment runs in a fixed order: showPayDialog sets payType and product_code, then getStoreSend
 * posts the order, then its reply chooses the balance, cashierPay or cashierAliPay path. The
 * cashier paths keep hideDialogAfterPay, which decides whether the callbacks, onActivityResult or
 * onResume hide the TransitDialog.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.bean.AliPayDataBean;
import com.alvanix.shop.ui.home.bean.PayDataBean;
import com.alvanix.shop.ui.mine.activity.StoreOrderDetailActivity;
import com.alvanix.shop.ui.mine.adapter.StoreOrderAdapter;
import com.alvanix.shop.ui.mine.bean.StoreOrderListBean;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.TransitDialog;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.pay.hmpaytypelibrary.PayUtil;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreOrderFragment extends BaseFragment {
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Order filter from the arguments, passed unchanged to every getStoreOrderList call.
     */
    private int type;
    private int shopId;
    /**
     * One-based page to request next; every full reload sets it back to 1, and setOrderData clears
     * the list only when it is 1.
     */
    private int page = 1;
    /**
     * Last page number from the latest successful response; load-more only moves on while page is
     * below it. For example, with last_page 3 the list stops growing once page reaches 3.
     */
    private int totalPage;
    private StoreOrderAdapter adapter;
    /**
     * Chooses which indicator the list response finishes: true after pull-to-refresh, false after
     * load-more.
     */
    private boolean isRefresh = true;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference, so item click positions index straight into
     * it and changes show after notifyDataSetChanged.
     */
    private List<StoreOrderListBean.DataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * Request code matched in onActivityResult to route the result to handleUnionPayResult.
     */
    public static final int UNION_CODE = 10;
    /**
     * Remark dialog kept in a field so its button listeners can dismiss it.
     */
    private Dialog dialog1;
    /**
     * Payment choice sent to getStoreSend and used there to pick the next step: 4 asks to confirm
     * a balance payment, 3 goes to cashierPay, 1 goes to cashierAliPay.
     */
    private int payType = 2;
    /**
     * Dialog shown while cashierPay runs; the success and error callbacks, onActivityResult or
     * onResume hide it, depending on hideDialogAfterPay.
     */
    private TransitDialog dialog;
    /**
     * Set by the pay dialog rows and written into the cashier JSON as product_code; cashierPay
     * also compares it to choose which payment screen to open.
     */
    private String product_code = "02010005"; //02010005为微信支付，02020004为支付宝支付，02030001为银联支付
    private String userId;
    /**
     * True only when cashierPay starts with code 02010005 or 02030001; then the success delay or
     * onActivityResult hides the dialog, otherwise onResume does.
     */
    private boolean hideDialogAfterPay;

    /**
     * Puts type and shopId in the arguments Bundle, where init reads them back, so they survive
     * the fragment being recreated.
     */
    public static StoreOrderFragment newInstance(int type, int shopId) {
        StoreOrderFragment fragment = new StoreOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_store_order;
    }

    @Override
    protected void init(View view) {
        // Without arguments, type and shopId keep their default 0 and are sent as 0 in later
        // requests.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            shopId = getArguments().getInt("shopId");
        }
        // Stored user id, or empty if none is saved; cashierPay reads it when building its extra
        // fields.
        userId = (String) SharedPreferencesUtil.get(getActivity(), "userId", "");
        dialog = new TransitDialog(getActivity());
        // The adapter is built over dataBeans itself, so later changes to that list reach the
        // screen without a new adapter.
        adapter = new StoreOrderAdapter(getActivity(), dataBeans);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(adapter);

        adapter.setOnStoreItemClickListener(new StoreOrderAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreItemClick(int position) {    //订单详情
                // Passes the row's order id as the "id" extra to the detail screen.
                startActivity(new Intent(getActivity(), StoreOrderDetailActivity.class).putExtra("id", dataBeans.get(position).getId()));
            }

            @Override
            public void onStoreRemarkClick(int position) {  //备注
                // Passes the current remark so the dialog opens with it already filled in.
                showRemarkDialog(dataBeans.get(position).getId(), dataBeans.get(position).getShop_remark());
            }

            @Override
            public void onStoreSendClick(int position) {    //发货
                // Sending goods also opens the detail screen for that order rather than acting
                // here.
                startActivity(new Intent(getActivity(), StoreOrderDetailActivity.class).putExtra("id", dataBeans.get(position).getId()));
            }
        });
    }

    /**
     * Bottom-sheet payment picker: each method has a text row and an icon that do the same thing,
     * marking one icon selected and setting payType and product_code. The type parameter hides the
     * field of the same name and is passed to getStoreSend as the order id. The choice stays in
     * fields, so a later dialog begins with the last selection in effect, not the one its icons
     * show.
     */
    private void showPayDialog(int type, String money) {
        Dialog payDialog = new Dialog(getActivity(), R.style.CustomDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_bottom, null);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tvWxPay = view.findViewById(R.id.tvWxPay);
        TextView tvZfbPay = view.findViewById(R.id.tvZfbPay);
        LinearLayout llPay = view.findViewById(R.id.llPay);
        TextView tvUnion = view.findViewById(R.id.tvUnion);
        TextView tvQuick = view.findViewById(R.id.tvQuick);

        TextView tvYuPay = view.findViewById(R.id.tvYuPay);
        ImageView ivSelect = view.findViewById(R.id.ivSelect);
        ImageView ivWx = view.findViewById(R.id.ivWx);
        ImageView ivZfb = view.findViewById(R.id.ivZfb);
        ImageView ivYou = view.findViewById(R.id.ivYou);
        ImageView ivBalance = view.findViewById(R.id.ivBalance);
        TextView tvFriend = view.findViewById(R.id.tvFriend);
        TextView tvPay = view.findViewById(R.id.tvPay);

        tvMoney.setText("¥" + money);

        payDialog.setContentView(view);
        // The view has layout params only after setContentView attaches it; its width is then set
        // to the screen width so the sheet spans the whole bottom edge.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        payDialog.show();

        tvWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat, as the field comment names this code: one icon marked, code 02010005,
                // payType 2.
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
            }
        });
        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_select);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02010005";
                payType = 2;
            }
        });
        tvZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay, as the field comment names code 02020004; payType 1 leads getStoreSend
                // to cashierAliPay.
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02020004";
                payType = 1;
            }
        });
        ivZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_select);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02020004";
                payType = 1;
            }
        });
        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this row sets payType 3, which makes getStoreSend call cashierPay with
                // code 05030001.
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
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_select);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "05030001";
                payType = 3;
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets payType 7 and code 02000002.
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02000002";
                payType = 7;
            }
        });
        ivYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_select);
                ivBalance.setImageResource(R.drawable.icon_unselect);
                product_code = "02000002";
                payType = 7;
            }
        });
        tvYuPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance payment changes only payType to 4; product_code keeps its previous value
                // because this path sends no cashier JSON.
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                payType = 4;
            }
        });
        ivBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWx.setImageResource(R.drawable.icon_unselect);
                ivZfb.setImageResource(R.drawable.icon_unselect);
                ivSelect.setImageResource(R.drawable.icon_unselect);
                ivYou.setImageResource(R.drawable.icon_unselect);
                ivBalance.setImageResource(R.drawable.icon_select);
                payType = 4;
            }
        });
        //确认支付
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request, so the choice cannot change while
                // getStoreSend is in flight.
                payDialog.dismiss();
                getStoreSend(type);
            }
        });
    }

    /**
     * Posts shopId, the order id and payType, then reads code from the reply with org.json; only
     * code 1 moves on, where the same body is parsed again with Gson into the bean that payType
     * calls for. Any other code shows the server's msg as a toast.
     */
    private void getStoreSend(int id) {
        GetDataFromServer.getInstance(getActivity()).getService().getStoreSend(shopId, id, payType).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and this case ends
                // with no message.
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {    //跳转支付
                        if(payType == 4) {  //余额支付
                            // Balance payment waits for confirmation; setBalanceData then parses
                            // this same body, whose code is already 1, so it shows msg and reloads
                            // page 1.
                            new EaseAlertDialog(getActivity(), "提示", "确定使用余额支付？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                                @Override
                                public void onResult(int confirmed, Bundle bundle) {
                                    if(confirmed == 1) {    //确认
                                        setBalanceData(response.body().toString());
                                    }
                                }
                            }, true, true, false, true, null).show();
                        } else if(payType == 3) {   //快捷支付
                            // The cashier fields sit under data.paydata in the reply.
                            PayDataBean bean = new Gson().fromJson(response.body().toString(), PayDataBean.class);
                            cashierPay(bean.getData().getPaydata());
                        } else if(payType == 1) {   //支付宝支付
                            AliPayDataBean bean = new Gson().fromJson(response.body().toString(), AliPayDataBean.class);
                            cashierAliPay(bean.getData().getPaydata());
                        }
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
     * Copies the Alipay reply fields into a JSON object, adds the current product_code and a fixed
     * jump_scheme, and hands the string to the hmpaytypelibrary cashier.
     */
    private void cashierAliPay(AliPayDataBean.DataBean.PaydataBean bean) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version", bean.getVersion());
            jsonObject.put("sign_type", bean.getSign_type());
            jsonObject.put("mer_no", bean.getMer_no());
            jsonObject.put("mer_key", "");
            jsonObject.put("mer_order_no", bean.getMer_order_no());
            jsonObject.put("create_time", bean.getCreate_time());
            jsonObject.put("expire_time", bean.getExpire_time());
            jsonObject.put("order_amt", bean.getOrder_amt());
            jsonObject.put("notify_url", bean.getNotify_url());
            jsonObject.put("return_url", bean.getReturn_url());
            jsonObject.put("create_ip", bean.getCreate_ip());
            jsonObject.put("goods_name", bean.getGoods_name());
            jsonObject.put("store_id", bean.getStore_id());
            jsonObject.put("product_code", product_code);
            jsonObject.put("clear_cycle", bean.getClear_cycle());
            jsonObject.put("accsplit_info", bean.getAccsplit_info());
            jsonObject.put("pay_extra", bean.getPay_extra());
            jsonObject.put("jump_scheme", "sandcash://scpay");
            jsonObject.put("sign", bean.getSign());
        } catch (Exception e) {
            e.getStackTrace();
        }
        PayUtil.HmCashierPay(getActivity(), jsonObject.toString());
    }

    /**
     * Shows the dialog, decides who will hide it later, builds the cashier JSON from the reply
     * fields with the current product_code, and calls CashierPaySingle; its success callback then
     * opens a payment screen for the chosen code.
     */
    private void cashierPay(PayDataBean.DataBean.PaydataBean pay) {
        dialog.showDialog();
        // Example: with payType 3 the code is 05030001, so the flag is false and the dialog stays
        // up until onResume runs after the user comes back.
        if ("02010005".equals(product_code) || "02030001".equals(product_code)) {
            hideDialogAfterPay = true;
        } else {
            hideDialogAfterPay = false;
        }

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("version", pay.getVersion());
            jsonObject.put("sign_type", pay.getSign_type());
            jsonObject.put("mer_no", pay.getMer_no());
            jsonObject.put("mer_order_no", pay.getMer_order_no());
            jsonObject.put("create_time", pay.getCreate_time());
            jsonObject.put("expire_time", pay.getExpire_time());
            // Concatenating with an empty string sends the amount as text whatever type the getter
            // returns.
            jsonObject.put("order_amt", "" + pay.getOrder_amt());
            jsonObject.put("notify_url", pay.getNotify_url());
            jsonObject.put("return_url", pay.getReturn_url());
            jsonObject.put("create_ip", pay.getCreate_ip().replace(".", "_"));
            jsonObject.put("goods_name", pay.getGoods_name());
            jsonObject.put("store_id", pay.getStore_id());
            jsonObject.put("product_code", product_code);
            jsonObject.put("clear_cycle", pay.getClear_cycle());
            org.json.JSONObject payExtra = new org.json.JSONObject();
            switch (product_code) {
                case "02010005":
                    //注意要传自己的，
                    payExtra.put("wx_app_id", "WX_APP_ID_PLACEHOLDER");
                    payExtra.put("miniProgramType", "0");
                    break;
                case "05030001":
                    payExtra.put("userId", userId);
                    break;
            }
            jsonObject.put("pay_extra", pay.getPay_extra());
            jsonObject.put("extend", pay.getExtend());
            jsonObject.put("accsplit_flag", pay.getAccsplit_flag());
            jsonObject.put("jump_scheme", "sandcash://scpay");
            jsonObject.put("sign", pay.getSign());
        } catch (Exception e) {
            e.getStackTrace();
            return;
        }
        com.pay.paytypelibrary.base.PayUtil.CashierPaySingle(getActivity(), jsonObject.toString(), new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo info) {
                if ("02010005".equals(product_code)) {
                    startWxpay(getActivity(), info);
                    if (hideDialogAfterPay) {
                        // Waits one second after opening the payment screen, then hides the
                        // dialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.hideDialog();
                            }
                        }, 1000);
                    }
                } else if ("02030001".equals(product_code)) {
                    startUnionpay(getActivity(), info.getTradeNo());
                    if (hideDialogAfterPay) {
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
            public void onError(String errorMsg) {
                // Errors hide the dialog without showing errorMsg.
                dialog.hideDialog();
            }
        });
    }

    private void startUnionpay(Context context, String tradeNo) {
        // Starts the UnionPay plugin with the trade number that the cashier returned in OrderInfo.
        UPPayAssistEx.startPay(context, null, null, tradeNo, "00");
    }

    private void startWxpay(Context context, OrderInfo orderInfo) {
    }

    /**
     * Both branches show the server's msg; only code 1 reloads page 1. isRefresh is left
     * unchanged, which causes no harm because finishRefresh and finishLoad do nothing when no
     * indicator is running.
     */
    private void setBalanceData(String body) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(body);
            if(object.optInt("code") != 1) {
                ToastUtil.toastForShort(getActivity(), object.optString("msg"));
            } else {
                ToastUtil.toastForShort(getActivity(), object.optString("msg"));
                page = 1;
                getStoreOrderData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centered remark editor: an empty remark shows a hint, anything else is put in the field for
     * editing. On confirm it sends the trimmed text, which may be empty, and closes at once
     * without waiting for the reply.
     */
    private void showRemarkDialog(int orderId, String shopRemark) {
        dialog1 = new Dialog(getActivity(), R.style.CustomDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_remark_center, null);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        EditText etContent = view.findViewById(R.id.etContent);
        TextView tvSure = view.findViewById(R.id.tvSure);
        if(TextUtils.isEmpty(shopRemark)) {
            etContent.setHint("请输入订单备注内容");
        } else {
            etContent.setText(shopRemark);
        }

        dialog1.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // As in the pay sheet, the width can be set only after setContentView has attached the
        // view.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog1.getWindow().setGravity(Gravity.CENTER);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog1.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = etContent.getText().toString().trim();
                getAddRemark(orderId, remark);
                dialog1.dismiss();
            }
        });
    }

    /**
     * Saves one order's remark; on code 1 it shows msg and reloads from page 1 so the row shows
     * the new remark, and a network failure shows a fixed message.
     */
    private void getAddRemark(int orderId, String remark) {
        GetDataFromServer.getInstance(getActivity()).getService().getStoreRemark(orderId, remark).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {    //刷新
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                        page = 1;
                        getStoreOrderData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getActivity(), "备注保存失败");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Registers both listeners before calling autoRefresh, since autoRefresh triggers onRefresh
     * and through it the first load of page 1.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getStoreOrderData();
                // Clears an earlier no-more state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPage 3: load-more asks for page 2, then page 3; the next pull
                // finds page equal to totalPage and marks no more data.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getStoreOrderData();
                } else {    //暂无更多数据
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the current page for shopId and type. The indicator is finished first, so it stops
     * even when the body is null or the code is not 1.
     */
    private void getStoreOrderData() {
        GetDataFromServer.getInstance(getActivity()).getService().getStoreOrderList(page, shopId, type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                StoreOrderListBean bean = new Gson().fromJson(response.body().toString(), StoreOrderListBean.class);
                if (bean.getCode() == 1) {
                    // last_page is read on every successful response, so the load-more limit
                    // follows the server's latest count.
                    totalPage = bean.getData().getLast_page();
                    // The empty state depends only on this response, whatever the page number.
                    if (bean.getData().getData().size() == 0) {
                        rvOrder.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvOrder.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setOrderData(bean.getData().getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed refresh just stops the indicator; a failed load-more also undoes the
                // page++ from onLoadMore, so page 2 failing sets it back to 1 and the next pull
                // asks for page 2 again.
                if (isRefresh) {
                    finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    page--;
                    finishLoad();
                }
                ToastUtil.toastForShort(getActivity(), "加载失败");
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append, so page must be set before the request this
     * data answers.
     */
    private void setOrderData(List<StoreOrderListBean.DataBean.DataBeans> data) {
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finishes only a load-more that is running, so callers need not check the state first.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Same guard for pull-to-refresh.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Without data the screen hides the dialog when it owns it and reloads page 1. With RESULT_OK
     * it branches on the request code, and any other result hides the dialog and shows retMsg if
     * there is one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            if (dialog.isShowing() && hideDialogAfterPay) {
                dialog.hideDialog();
            }
            page = 1;
            getStoreOrderData();
            return;
        }
        //支付成功
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UNION_CODE:
                    handleUnionPayResult(data);
                    break;
                case 100:
                    // An orderInfo extra with a non-empty H5 action reloads page 1; with no
                    // orderInfo the intent goes to handleUnionPayResult.
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.getH5PayResAction())) {
                            page = 1;
                            getStoreOrderData();
                        }
                    } else {    //银联支付
                        handleUnionPayResult(data);
                    }
                    break;
            }
        } else {    //支付失败
            if (dialog.isShowing() && hideDialogAfterPay) {
                dialog.hideDialog();
            }
            String retMsg = data.getStringExtra("retMsg");
            if (!TextUtils.isEmpty(retMsg)) {
                ToastUtil.toastForShort(getActivity(), retMsg);
            }
        }
    }

    /**
     * Reads pay_result from the extras and turns it, ignoring case, into a message in an alert;
     * unknown values show the generic error text, and with no extras or no key nothing is shown.
     */
    private void handleUnionPayResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String str = bundle.getString("pay_result");
        Log.e("result:", String.valueOf(str));
        if (str != null) {
            String resultStr;
            //得到交易结果
            if (str.equalsIgnoreCase("success")) {
                resultStr = "支付成功";

            } else if (str.equalsIgnoreCase("fail")) {
                resultStr = "支付失败";

            } else if (str.equalsIgnoreCase("cancel")) {
                resultStr = "用户取消支付";

            } else {
                resultStr = "支付异常";

            }
            //弹出显示结果对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(resultStr);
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

    /**
     * Reloads page 1 on every resume, including after the detail screen or a payment app. It hides
     * the dialog here only for flows where hideDialogAfterPay is false, since no other path hides
     * it for them.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
        if (dialog.isShowing() && !hideDialogAfterPay) {
            dialog.hideDialog();
        }
    }
}
