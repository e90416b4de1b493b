/*
 * Shows a paged list of orders, filtered by the integer type taken from the fragment arguments, in
 * a pull-to-refresh RecyclerView. initData connects refresh and load-more to getOrderData.
 * getOrderData fetches the page held in the page field and hands the rows to setOrderData, where
 * page 1 replaces the shared dataBeans list and later pages append to it. The adapter's row
 * callbacks read rows from that same list by position. Confirming receipt or cancelling an order
 * sends a request and, on success, resets page to 1 and reloads.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.gift.activity.GiftOrderDetailActivity;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.mine.activity.OrderDetailActivity;
import com.alvanix.shop.ui.mine.activity.OrderPayActivity;
import com.alvanix.shop.ui.mine.adapter.OrderListAdapter;
import com.alvanix.shop.ui.mine.bean.OrderListBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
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

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment {

    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Filter value sent as the second argument of every getOrderList request. It is read once in
     * init and stays 0 when no arguments were set.
     */
    private int type;

    /**
     * Last page number from the server's last_page. It is 0 until the first successful response,
     * so any load-more before then is refused because 1 < 0 is false.
     */
    private int totalPage;
    /**
     * One-based page to request next. onLoadMore increments it before requesting, and onFailure
     * decrements it again so the same page is asked for on the next attempt.
     */
    private int page = 1;
    /**
     * Tells the shared response callback which animation to stop: true after pull-to-refresh,
     * false after load-more.
     */
    private boolean isRefresh = true;

    private OrderListAdapter listAdapter;
    /**
     * Backing list given to the adapter in init and changed in place by setOrderData. Every click
     * callback reads its row from it by adapter position.
     */
    private List<OrderListBean.DataBean.DataBeans> dataBeans = new ArrayList<>();

    /**
     * 获取实例
     */
    public static OrderListFragment newInstance(int types) {
        // The filter goes into the arguments Bundle rather than a field so that it is restored
        // with the fragment. init reads it back under the same "type" key.
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init(View view) {
        // Bundle.getInt returns 0 when the key is absent, so a missing filter and missing
        // arguments both leave type at 0.
        if (getArguments() != null)
            type = getArguments().getInt("type");
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new OrderListAdapter(getActivity(), dataBeans);
        rvOrder.setAdapter(listAdapter);

        // Each callback below looks up dataBeans.get(position), which relies on the adapter's
        // positions indexing this same list.
        listAdapter.setOnOrderItemClickListener(new OrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void onStoreItemClick(int position) {
                startActivity(new Intent(getActivity(), MyStoreActivity.class)
                        .putExtra("shopId", dataBeans.get(position).getShop_id()));
            }

            @Override
            public void onGiftItemClick(int position, String status) {
                startActivity(new Intent(getActivity(), GiftOrderDetailActivity.class)
                        .putExtra("id", dataBeans.get(position).getId())
                        .putExtra("types", status));
            }

            @Override
            public void onGiftReceivedClick(int position, String status) {
                // Only the pending-payment ("待付款") and pending-receipt ("待收货") statuses act here.
                // Any other status does nothing, whereas onPayItemClick sends other statuses to
                // the order detail screen.
                switch (status) {
                    case "待付款":
                        startActivity(new Intent(getActivity(), GiftOrderDetailActivity.class)
                                .putExtra("id", dataBeans.get(position).getId())
                                .putExtra("types", status));
                        break;
                    case "待收货":
                        //确定收到商品
                        new EaseAlertDialog(getActivity(), "提示", "确定已收到商品？", getString(R.string.cancel),
                                getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                // The receipt request is sent only when the dialog reports
                                // confirmed == 1. A cancelled dialog changes nothing.
                                if (confirmed == 1) {
                                    getFinish(dataBeans.get(position).getId());
                                }
                            }
                        }, true, true, false, true, null).show();
                        break;
                }
            }

            @Override
            public void onPayItemClick(int position, String status) {
                // Pending payment opens the payment screen with the order id, and pending receipt
                // asks for confirmation first. Every other status goes to the order detail screen.
                switch (status) {
                    case "待付款":
                        startActivity(new Intent(getActivity(), OrderPayActivity.class)
                                .putExtra("id", dataBeans.get(position).getId()));
                        break;
                    case "待收货":
                        //确定收到商品
                        new EaseAlertDialog(getActivity(), "提示", "确定已收到商品？", getString(R.string.cancel),
                                getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                if (confirmed == 1) {
                                    // Same confirm-then-getFinish path as onGiftReceivedClick, so
                                    // a confirmed receipt reloads the list from page 1.
                                    getFinish(dataBeans.get(position).getId());
                                }
                            }
                        }, true, true, false, true, null).show();
                        break;
                    default:
                        // 邀请好友拼团: the invitation is made from the order detail
                        onOrderItemClick(position, status);
                        break;
                }
            }

            // The order is cancelled only after the user confirms; a successful cancel reloads the
            // list from page 1.
            @Override
            public void onCancelItemClick(int position) {
                //取消订单
                new EaseAlertDialog(getActivity(), "提示", "确定取消该订单？", getString(R.string.cancel),
                        getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            getOrderCancel(dataBeans.get(position).getId());
                        }
                    }
                }, true, true, false, true, null).show();
            }

            @Override
            public void onOrderItemClick(int position, String orderType) {
                // When reached from the default branch of onPayItemClick, orderType carries the
                // row's status string into the "orderTypes" extra.
                startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                        .putExtra("id", dataBeans.get(position).getId())
                        .putExtra("orderTypes", orderType));
            }
        });
    }

    /**
     * 收货
     */
    private void getFinish(int orderId) {
        // Sends the confirm-receipt request for orderId and re-parses the body's string form with
        // org.json. A code of 1 means success; any other code shows the server's msg.
        GetDataFromServer.getInstance(getActivity())
                .getService().getFinish(orderId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body().toString());
                    // optInt returns 0 for a missing code, so a response without one is treated as
                    // a failure and shows msg, which is an empty string if msg is also absent.
                    if (json.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), json.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(getActivity(), "收货成功");
                        // Setting page to 1 makes setOrderData clear dataBeans, so the reloaded
                        // first page replaces every row instead of being appended.
                        page = 1;
                        //获取数据
                        getOrderData();
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the user sees no message and the list is
                    // not reloaded.
                    e.printStackTrace();
                }
            }

            // A network failure produces no toast and no reload.
            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * 取消订单
     */
    private void getOrderCancel(int orderId) {
        // Same request, parse and reload flow as getFinish, sent to the cancel endpoint for
        // orderId.
        GetDataFromServer.getInstance(getActivity())
                .getService().getOrderCancel(orderId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body().toString());
                    if (json.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), json.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(getActivity(), "取消成功");
                        page = 1;
                        //获取数据
                        getOrderData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Both listeners are registered before autoRefresh, which fires onRefresh and so loads the
     * first page.
     */
    @Override
    protected void initData(Bundle bundle) {
        //下拉刷新与上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                //获取数据
                getOrderData();
                // Re-enables load-more if an earlier end of list disabled it. This runs as soon as
                // the request is queued, not when the response returns.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two load-mores request pages 2 and 3. At page 3 the
                // else branch marks the list as having no more data and stops the spinner without
                // sending a request.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    //获取数据
                    getOrderData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * 获取数据
     */
    private void getOrderData() {
        // Requests the current page and type. The spinner is stopped before any checks, so a null
        // body or an error code never leaves an animation running.
        GetDataFromServer.getInstance(getActivity())
                .getService().getOrderList(page, type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Retrofit gives a null body for an unsuccessful HTTP response. In that case
                // nothing is shown and the list is left unchanged.
                if (response.body() == null) return;
                Gson gson = new Gson();
                // The fastjson body is turned back into text and parsed again by Gson into
                // OrderListBean.
                OrderListBean orderListBean = gson.fromJson(response.body().toString(), OrderListBean.class);
                if (orderListBean.getCode() == 1) {
                    // totalPage is updated on every successful response, so load-more always
                    // compares against the latest count.
                    totalPage = orderListBean.getData().getLast_page();
                    // An empty page swaps the list for the no-data text but leaves dataBeans as it
                    // was.
                    if (orderListBean.getData().getData().size() == 0) {
                        rvOrder.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvOrder.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setOrderData(orderListBean.getData().getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), orderListBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    page--;
                    finishLoad();
                }
            }
        });
    }

    /**
     * 订单数据
     */
    private void setOrderData(List<OrderListBean.DataBean.DataBeans> dataBeans) {
        // page still holds the page just loaded. A value of 1 means replace the rows; any higher
        // value means append them.
        if (page == 1) this.dataBeans.clear();
        this.dataBeans.addAll(dataBeans);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 结束加载动画
     */
    private void finishLoad() {
        // The isLoading guard makes this a no-op when no load-more is running, for example when
        // onLoadMore has no next page to fetch.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 结束刷新动画
     */
    private void finishRefresh() {
        // The isRefreshing guard makes this a no-op unless a pull-to-refresh is actually running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is fetched again after returning from
        // any of the activities started above.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
    }
}
