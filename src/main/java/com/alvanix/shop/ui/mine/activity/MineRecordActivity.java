/*
 * Lists the user's own complaint records a page at a time in a RecyclerView backed by dataBeans. A
 * pull, or the initial autoRefresh, resets page to 1 and replaces the list. Load-more appends the
 * next page until page reaches the last_page reported by the server, after which it only reports
 * that there is no more data. Each request's callback finishes whichever indicator isRefresh
 * names, so that flag must be set before getRecordData runs.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.ComplainRecordAdapter;
import com.alvanix.shop.ui.mine.bean.FeedbackBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的投诉记录: the user's own complaints (getMyFeedback), paged like a store's complaint records.
 */
public class MineRecordActivity extends BaseActivity {

    private RecyclerView rvRecord;
    private SmartRefreshLayout refreshLayout;
    private TextView tvNoData;
    /**
     * page counts from 1; totalPage is 0 until the first successful reply sets it.
     */
    private int page = 1, totalPage;
    private boolean isRefresh = true;
    /**
     * Handed to the adapter and only mutated in place, never reassigned, with the adapter notified
     * after each change.
     */
    private List<FeedbackBean.DataBean.DataBeanX> dataBeans = new ArrayList<>();
    private ComplainRecordAdapter recordAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_mine_record;
    }

    @Override
    public void initView() {
        ImageView back = findViewById(R.id.title_left_one_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_left_two_tv)).setText("投诉记录");
        rvRecord = findViewById(R.id.rvRecord);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvNoData = findViewById(R.id.tvNoData);
        recordAdapter = new ComplainRecordAdapter(this, dataBeans);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(recordAdapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            isRefresh = true;
            getRecordData();
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            refreshlayout.setNoMoreData(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // With totalPage 3, load-more fetches page 2 and then page 3, and the next pull-up
            // finds 3 < 3 false and stops. Before any reply totalPage is 0, so load-more stops at
            // once.
            if (page < totalPage) {
                page++;
                isRefresh = false;
                getRecordData();
            } else {
                refreshlayout.setNoMoreData(true);
                refreshLayout.finishLoadMore();
                ToastUtil.toastForShort(this, "暂无更多数据");
            }
        });
        // Fires the refresh listener above, which makes the first request, so the listeners must
        // be set before this line.
        refreshLayout.autoRefresh();
    }

    private void getRecordData() {
        GetDataFromServer.getInstance(this).getService().getMyFeedback(page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The indicator is finished before any checks, so it stops even when the body is
                // null or the code is an error.
                if (isRefresh) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                if (response.body() == null) return;
                // fastjson's JSONObject prints as JSON text, which Gson then maps onto
                // FeedbackBean.
                FeedbackBean recordBean = new Gson().fromJson(response.body().toString(), FeedbackBean.class);
                if (recordBean.getCode() != 1) {
                    ToastUtil.toastForShort(MineRecordActivity.this, recordBean.getMsg());
                    return;
                }
                totalPage = recordBean.getData().getLast_page();
                // Only page 1 clears, so a refresh replaces the rows and later pages append to
                // them.
                if (page == 1) dataBeans.clear();
                dataBeans.addAll(recordBean.getData().getData());
                recordAdapter.notifyDataSetChanged();
                rvRecord.setVisibility(dataBeans.isEmpty() ? View.GONE : View.VISIBLE);
                tvNoData.setVisibility(dataBeans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) refreshLayout.finishRefresh();
                else {
                    // Undoes the increment from the load-more listener, so the next pull-up asks
                    // for the same page again. A failed refresh keeps the old rows.
                    page--;
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.toastForShort(MineRecordActivity.this, "网络请求失败");
            }
        });
    }

    @Override
    public void initListener() {
    }
}
