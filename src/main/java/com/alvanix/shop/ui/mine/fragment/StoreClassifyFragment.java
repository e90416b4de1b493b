/*
 * Shows a shop's categories as a vertical list that reloads on pull-to-refresh and on every
 * resume. Tapping a child category opens the search results screen. initData registers the refresh
 * listener and calls autoRefresh, which leads to getCategoryData. That method enqueues a Retrofit
 * call and parses the body with Gson. A success with a non-empty list goes to setTypeData, which
 * refills the list the adapter already holds. The category request carries no shop id; shopId is
 * only forwarded in the search intent.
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
import com.alvanix.shop.ui.classify.bean.CategoryBean;
import com.alvanix.shop.ui.mine.adapter.StoreTypeAdapter;
import com.alvanix.shop.ui.search.SearchResultActivity;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreClassifyFragment extends BaseFragment {

    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Set once by the constructor; only read when building the search intent, where it is sent as
     * a string.
     */
    private int shopId;
    private StoreTypeAdapter typeAdapter;
    /**
     * The same list instance is handed to the adapter in init, so it must be changed in place
     * (clear plus addAll); assigning a new list would leave the adapter showing the old one.
     */
    private List<CategoryBean.DataBean.CategorydataBean> dataBeans = new ArrayList<>();

    public StoreClassifyFragment(int shopId) {
        this.shopId = shopId;
    }

    @Override
    protected void init(View v) {
        // setTypeData calls typeAdapter, so the adapter must exist before any category response
        // arrives.
        typeAdapter = new StoreTypeAdapter(getActivity(), dataBeans);
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvType.setAdapter(typeAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_store_classify;
    }

    private void getCategoryData() {

        Call<JSONObject> call = GetDataFromServer.getInstance(getActivity())
                .getService().getCategory();

        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before the null-body check so it ends even when there is
                // no body or the server reports an error.
                finishRefresh();
                if (response.body() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                // The fastjson object is turned back into a string so Gson can map it onto
                // CategoryBean.
                CategoryBean categoryBean = new Gson().fromJson(jsonObject.toString(), CategoryBean.class);
                // Only code 1 counts as success; any other code shows the server's msg and leaves
                // the list and views as they were.
                if (categoryBean.getCode() == 1) {
                    // An empty category list hides the RecyclerView and shows the no-data text;
                    // the old items stay in dataBeans but are not visible.
                    if (categoryBean.getData().getCategorydata().size() > 0) {
                        rvType.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setTypeData(categoryBean.getData().getCategorydata());
                    } else {
                        rvType.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), categoryBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                finishRefresh();
                // On network failure the current list and visibility are left unchanged, and only
                // a fixed toast is shown.
                ToastUtil.toastForShort(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * The parameter shadows the field, so this.dataBeans is the adapter's list and dataBeans is
     * the fresh server data.
     */
    private void setTypeData(List<CategoryBean.DataBean.CategorydataBean> dataBeans) {
        if (this.dataBeans != null) {
            this.dataBeans.clear();
        }
        this.dataBeans.addAll(dataBeans);
        typeAdapter.notifyDataSetChanged();
        // The listener is set again on each load, but it reads the field at click time, so indexes
        // always refer to the latest list. For example, position 1 and childPosition 0 pick the
        // second category's first child for its name and id.
        typeAdapter.setOnTypeItemClickListener(new StoreTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeClick(int position, int childPosition) {
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("shopId", shopId + "")
                        .putExtra("name", StoreClassifyFragment.this.dataBeans.get(position)
                                .getChildlist().get(childPosition).getName())
                        .putExtra("id", StoreClassifyFragment.this.dataBeans.get(position)
                                .getChildlist().get(childPosition).getId()));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCategoryData();
            }
        });
        // autoRefresh starts the refresh animation and fires onRefresh, which performs the first
        // load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one after initData, triggers another full reload.
        refreshLayout.autoRefresh();
    }

    private void finishRefresh() {
        // Only ends the refresh when one is running, so callbacks that arrive after it has already
        // stopped do nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
