/*
 * Shows a paged, pull-to-refresh list of refund records for one shop and refund type, and lets the
 * user edit a record's remark. init reads the type and shopId arguments and connects the adapter
 * to the dataBeans list; initData attaches the refresh and load-more listeners and starts a
 * refresh, which calls getReturnData. Each successful response either replaces the rows (page 1)
 * or appends to them in setReturnData, and the server's totalPage bounds further load-more
 * requests. The fields page and isRefresh are shared state: they decide which server page is
 * requested and which spinner a finished call stops.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.StoreRefundDetailActivity;
import com.alvanix.shop.ui.mine.adapter.StoreReturnAdapter;
import com.alvanix.shop.ui.mine.bean.StoreRefundListBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreRefundFragment extends BaseFragment {

    @BindView(R.id.rvReturn)
    RecyclerView rvReturn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private StoreReturnAdapter adapter;
    /**
     * Refund category sent with every list request; it stays 0 when no arguments were set.
     */
    private int type;
    private int shopId;
    /**
     * 1-based page of the current request; it is reset to 1 before any full reload, and
     * setReturnData clears the rows only when it is 1.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It stays 0 until one arrives, so a load-more
     * before then stops at once instead of requesting.
     */
    private int totalPage;
    /**
     * Tells the list callbacks which spinner to stop and whether a failed request should move page
     * back.
     */
    private boolean isRefresh = true;
    /**
     * Row list owned by this fragment and handed to the adapter by reference; click handlers look
     * rows up in it by adapter position.
     */
    private List<StoreRefundListBean.DataBean.ListBean.DataBeans> dataBeans = new ArrayList<>();

    /**
     * Stores type and shopId in the arguments bundle, where init reads them back.
     */
    public static StoreRefundFragment newInstance(int type,int shopId) {
        StoreRefundFragment storeRefundFragment = new StoreRefundFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("shopId",shopId);
        storeRefundFragment.setArguments(bundle);
        return storeRefundFragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_store_refund;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            shopId = getArguments().getInt("shopId");
        }
        adapter = new StoreReturnAdapter(getActivity(), dataBeans);
        rvReturn.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReturn.setAdapter(adapter);

        // The item and its refund button both open the same detail screen, keyed by the row's shop
        // id and refund id; the remark button opens the edit dialog with the row's current remark.
        adapter.setOnStoreRefundItemClickListener(new StoreReturnAdapter.OnStoreRefundItemClickListener() {
            @Override
            public void onOrderItemClick(int position) {
                startActivity(new Intent(getActivity(),StoreRefundDetailActivity.class)
                        .putExtra("shopId",dataBeans.get(position).getShop_id())
                        .putExtra("refundId",dataBeans.get(position).getRefundid()));
            }

            @Override
            public void onRemarkClick(int position) {
                showRemarkDialog(dataBeans.get(position).getRefundid(),dataBeans.get(position).getShop_remark());
            }

            @Override
            public void onRefundClick(int position) {
                startActivity(new Intent(getActivity(),StoreRefundDetailActivity.class)
                        .putExtra("shopId",dataBeans.get(position).getShop_id())
                        .putExtra("refundId",dataBeans.get(position).getRefundid()));
            }
        });
    }

    /**
     * Builds a centred remark dialog, pre-filled with the existing remark or showing a hint when
     * that is empty. Confirming sends the trimmed text, which may be empty, and closes the dialog
     * without waiting for the server.
     */
    private void showRemarkDialog(int refundid, String remark) {
        Dialog remarkCenterDialog = new Dialog(getActivity(), R.style.CustomDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_remark_center, null);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        EditText etContent = inflate.findViewById(R.id.etContent);
        TextView tvSure = inflate.findViewById(R.id.tvSure);

        if (TextUtils.isEmpty(remark)){
            etContent.setHint("请输入订单备注内容");
        }else {
            etContent.setText(remark);
        }

        remarkCenterDialog.setContentView(inflate);
        // The inflated view has layout params only after setContentView has added it, so the width
        // is stretched to the screen width here, after that call.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        inflate.setLayoutParams(layoutParams);
        remarkCenterDialog.getWindow().setGravity(Gravity.CENTER);
        remarkCenterDialog.setCanceledOnTouchOutside(true);
        Window window = remarkCenterDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        remarkCenterDialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remarkCenterDialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etContent.getText().toString().trim();
                getAddRemark(refundid, content);

                remarkCenterDialog.dismiss();
            }
        });
    }

    /**
     * Posts the remark. On code 1 it shows the server message and reloads the list from page 1; on
     * any other code it only shows the message. A null body is ignored and unparsable JSON is only
     * logged.
     */
    private void getAddRemark(int refundid, String content) {
        GetDataFromServer.getInstance(getActivity()).getService().getRefundRemark(refundid, content).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    // The fastjson body is turned back into text and parsed with org.json, whose
                    // optInt gives 0 for a missing code, so such a reply counts as a failure.
                    org.json.JSONObject remarkObject = new org.json.JSONObject(response.body().toString());
                    if (remarkObject.optInt("code") == 1) {
                        ToastUtil.toastForShort(getActivity(), remarkObject.optString("msg"));
                        page = 1;
                        getReturnData();
                    } else {
                        ToastUtil.toastForShort(getActivity(), remarkObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getActivity(), "备注保存失败，请稍后重试");
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A pull-down refresh restarts at page 1 and clears the no-more-data flag, so load-more
        // works again after the list had reached its end.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getReturnData();

                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 2 requests page 3; on page 3 it
                // marks no more data, stops the spinner and shows a toast instead of requesting.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getReturnData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        // autoRefresh fires the refresh listener above, which does the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests the current page for shopId and type. The spinner chosen by isRefresh is stopped
     * before the body is checked, so it also stops when the body is null.
     */
    private void getReturnData() {
        GetDataFromServer.getInstance(getActivity()).getService().getStoreRefund(page,shopId,type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;
                StoreRefundListBean bean = new Gson().fromJson(response.body().toString(),StoreRefundListBean.class);
                if (bean.getCode() == 1) {
                    // totalPage is updated only when the code is 1.
                    totalPage = bean.getData().getTotal_page();
                    // An empty page only swaps the list for the no-data view; dataBeans itself is
                    // not touched in that case.
                    if (bean.getData().getList().getData().size() == 0) {
                        rvReturn.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvReturn.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setReturnData(bean.getData().getList().getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed load-more moves page back so the next attempt asks for the same page
                // again; for example, a failed request for page 3 leaves page at 2.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    page--;
                }
                ToastUtil.toastForShort(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Page 1 replaces the rows, later pages append to them, and the whole adapter is then redrawn.
     */
    private void setReturnData(List<StoreRefundListBean.DataBean.ListBean.DataBeans> list) {
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each finish helper stops its spinner only if that spinner is running, so calling it when
     * none is running does nothing.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each return to this fragment reloads the list from page 1 through the refresh listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }
}
