/*
 * Shows a paged list of returns, filtered by the integer type from the fragment arguments, using
 * the same page, totalPage and isRefresh scheme as the order list. Pull-to-refresh resets page to
 * 1, and load-more advances it while page is below the server's total_page. getReturnData fetches
 * that page, and setOrderData replaces the rows on page 1 or appends them otherwise. Tapping a row
 * opens the detail screen with that row's refund id.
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
import com.alvanix.shop.ui.mine.activity.ReturnDetailActivity;
import com.alvanix.shop.ui.mine.adapter.ReturnListAdapter;
import com.alvanix.shop.ui.mine.bean.ReturnListBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退货列表
 */
public class ReturnFragment extends BaseFragment {

    @BindView(R.id.rvReturn)
    RecyclerView rvReturn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Filter sent as the second argument of getRefundList. It stays 0 when no arguments were set.
     */
    private int type;

    /**
     * Total page count taken from total_page. It is 0 until a response arrives, so an early
     * load-more is refused.
     */
    private int totalPage;
    private int page = 1;
    private boolean isRefresh = true;

    private ReturnListAdapter listAdapter;
    /**
     * Rows shown by the adapter. They come from the list nested under data.list.data in the
     * response.
     */
    private List<ReturnListBean.DataBeans.ListBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * 获取实例
     */
    public static ReturnFragment newInstance(int types) {
        ReturnFragment fragment = new ReturnFragment();
        Bundle args = new Bundle();
        args.putInt("type", types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_return;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null)
            type = getArguments().getInt("type");
        rvReturn.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new ReturnListAdapter(getActivity(), dataBeans);
        rvReturn.setAdapter(listAdapter);

        listAdapter.setOnReturnItemClickListener(new ReturnListAdapter.OnReturnItemClickListener() {
            @Override
            public void onReturnItemClick(int position) {
                // The detail screen is keyed by the row's refund id, not by its position.
                startActivity(new Intent(getActivity(), ReturnDetailActivity.class)
                        .putExtra("refundId", dataBeans.get(position).getRefundid()));
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        //下拉刷新与上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                //获取数据
                getReturnData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total_page 2, one load-more fetches page 2, and the next one only
                // marks the end of the list.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    //获取数据
                    getReturnData();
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
    private void getReturnData() {
        GetDataFromServer.getInstance(getActivity())
                .getService().getRefundList(page, type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;
                Gson gson = new Gson();
                // The body is serialised back to text and parsed by Gson into ReturnListBean.
                ReturnListBean returnListBean = gson.fromJson(response.body().toString(), ReturnListBean.class);
                if (returnListBean.getCode() == 1) {
                    totalPage = returnListBean.getData().getTotal_page();
                    // An empty page shows the no-data text but leaves previously loaded rows in
                    // dataBeans.
                    if (returnListBean.getData().getList().getData().size() == 0) {
                        rvReturn.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvReturn.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setOrderData(returnListBean.getData().getList().getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), returnListBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // A failed load-more rolls page back so that the same page is retried; a
                    // failed refresh leaves page at 1.
                    page--;
                }
                // Unlike the order list, every failure here shows a toast, whether it came from a
                // refresh or a load-more.
                ToastUtil.toastForShort(getActivity(), "网络请求失败");
            }
        });
    }

    /**
     * 退货数据
     */
    private void setOrderData(List<ReturnListBean.DataBeans.ListBean.DataBean> dataBeans) {
        // page 1 replaces every row; any later page is appended after the rows already held.
        if (page == 1) this.dataBeans.clear();
        this.dataBeans.addAll(dataBeans);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 结束加载动画
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 结束刷新动画
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a full reload from page 1 through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
    }
}
