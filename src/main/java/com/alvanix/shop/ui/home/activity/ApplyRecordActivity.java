/*
 * Shows a paged list of application records backed by a pull-to-refresh layout. initData wires the
 * refresh and load-more gestures and then starts a refresh. Each gesture sets page and isRefresh
 * before getRecordData requests that page. The callback stops the matching spinner, parses the
 * reply and hands the items to setRecordData, which either replaces or appends to the list the
 * adapter shares. isRefresh must be set before every request, because the callback reads it to
 * pick the spinner to stop and to decide whether to roll page back.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.adapter.ApplyRecordAdapter;
import com.alvanix.shop.ui.home.bean.ApplyRecordBean;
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

public class ApplyRecordActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView  titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView   titleLeftTwoTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    @BindView(R.id.rvRecord)
    RecyclerView        rvRecord;
    @BindView(R.id.tvNoData)
    TextView            tvNoData;
    private   int                                    page     = 1;
    private   int                                    pageSize = 10;
    /**
     * Last page number reported by the server (last_page). It stays zero until the first non-empty
     * reply, so load-more is refused before then because 1 < 0 is false.
     */
    private   int                                    totalPage;
    private   boolean                                isRefresh = true;
    /**
     * This same list instance is given to the adapter in initView, so it must be changed in place
     * and never reassigned.
     */
    private   List<ApplyRecordBean.DataBean.DataBeans> dataBeans = new ArrayList<>();
    private   ApplyRecordAdapter                       adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_record;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("申请记录");
        adapter = new ApplyRecordAdapter(this, dataBeans);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getRecordData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, successive loads from page 1 request pages 2 and 3. At page 3
                // the check fails, so the footer is marked finished and no request is sent.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getRecordData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(ApplyRecordActivity.this, "暂无更多数据");
                }
            }
        });
        // autoRefresh fires the refresh listener registered above, which performs the first load,
        // so the listeners must be set before this call.
        refreshLayout.autoRefresh();
    }

    private void getRecordData() {
        GetDataFromServer.getInstance(this).getService()
                .getApplyRecord(page)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // The spinner is stopped before the body is checked, so a null body does
                        // not leave it spinning.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // The fastjson object is turned back into text and re-parsed with Gson
                        // into the typed bean. A code of 1 counts as success.
                        ApplyRecordBean bean = new Gson().fromJson(response.body().toString(), ApplyRecordBean.class);
                        if (bean.getCode() == 1) {
                            if (bean.getData().getData().size() != 0) {
                                setRecordData(bean.getData().getData());
                                totalPage = bean.getData().getLast_page();
                                rvRecord.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                rvRecord.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Undoes the increment from onLoadMore so the next pull asks for the
                            // same page again. For example, a rejected request for page 2 puts
                            // page back to 1.
                            if (!isRefresh) {
                                page--;
                            }
                            ToastUtil.toastForShort(ApplyRecordActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                            page--;
                        }
                        ToastUtil.toastForShort(ApplyRecordActivity.this, "网络请求失败");
                    }
                });
    }

    private void setRecordData(List<ApplyRecordBean.DataBean.DataBeans> list) {
        // Page 1 means a refresh, so the old rows are dropped. Later pages append instead: 10
        // existing rows plus a second page of 10 gives 20.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left_one_btn})
    public void onClick() {
        finish();
    }

    private void finishLoad() {
        // Finishing is only requested while the footer is actually loading. finishRefresh applies
        // the same rule to the header.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
