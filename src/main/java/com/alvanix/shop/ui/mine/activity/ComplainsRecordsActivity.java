/*
 * Shows a paged list of complaint records for the shop whose "shopId" arrives in the launching
 * Intent, loading each page from the server into a RecyclerView. Pull-to-refresh goes back to page
 * 1 and load-more moves forward until totalPage is reached; both paths call getRecordData. Its
 * callback parses the JSON with Gson, updates totalPage, switches between the list and the
 * empty-state text, and fills dataBeans, the list the adapter reads. The fields page, totalPage
 * and isRefresh are shared by the listeners and the callbacks, and isRefresh decides which
 * indicator a response stops.
 */
package com.alvanix.shop.ui.mine.activity;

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
import com.alvanix.shop.ui.mine.adapter.ComplainRecordAdapter;
import com.alvanix.shop.ui.mine.bean.FeedbackBean;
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

public class ComplainsRecordsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * page starts at 1. totalPage stays 0 until a successful response sets it from last_page, so a
     * load-more before then takes the no-more-data branch.
     */
    private int page = 1,totalPage,shopId;
    /**
     * True when the latest request came from a refresh and false when it came from load-more; the
     * callbacks use it to stop the matching animation.
     */
    private boolean isRefresh=true;

    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll, never
     * replaced, and then notifyDataSetChanged is called.
     */
    private List<FeedbackBean.DataBean.DataBeanX> dataBeans = new ArrayList<>();
    private ComplainRecordAdapter recordAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_complains_records;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("投诉记录");
        // The launching Intent must carry extras; if the "shopId" key is absent, getInt returns 0.
        shopId = getIntent().getExtras().getInt("shopId");

        recordAdapter = new ComplainRecordAdapter(this,dataBeans);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(recordAdapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                getRecordData();
                // Turns load-more back on, because reaching the last page in onLoadMore sets
                // no-more-data to true.
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 2, page becomes 3 and is fetched; on the next
                // pull page is 3, so the else branch ends loading and shows a toast.
                if (page < totalPage){
                    page++;
                    isRefresh = false;
                    getRecordData();
                }else {
                    refreshlayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(ComplainsRecordsActivity.this,"暂无更多数据");
                }
            }
        });
        // Starts the refresh animation and fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();

    }

    private void getRecordData() {
        // Keeps the page this request was sent for, because a later refresh or load-more can
        // change page before this callback runs.
        final int requestPage = page;
        GetDataFromServer.getInstance(this).getService().getStoreFeedback(requestPage,shopId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Stops the indicator before checking the body, so a null body or an error code
                // does not leave it spinning.
                if (isRefresh) finishRefresh();
                else finishLoad();
                // Retrofit gives a null body for unsuccessful HTTP responses; in that case nothing
                // is shown and the indicator is already stopped.
                if (response.body() == null) return;
                FeedbackBean recordBean = new Gson().fromJson(response.body().toString(), FeedbackBean.class);
                if (recordBean.getCode() == 1){
                    totalPage = recordBean.getData().getLast_page();
                    if (recordBean.getData().getData().size() == 0){
                        rvRecord.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        rvRecord.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        // Only a first-page response replaces the old rows; later pages are
                        // appended.
                        if (requestPage == 1) dataBeans.clear();
                        setRecordData(recordBean.getData().getData());
                    }
                }else {
                    ToastUtil.toastForShort(ComplainsRecordsActivity.this,recordBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) finishRefresh();
                else finishLoad();
                // Rolls back a failed load-more. Example: page went from 2 to 3 and page 3 failed,
                // so page returns to 2 and the next pull asks for 3 again. If a refresh has
                // changed page since then, page is left alone.
                if (requestPage > 1 && page == requestPage) page--;
                ToastUtil.toastForShort(ComplainsRecordsActivity.this,"网络异常，请稍后重试");
            }
        });
    }

    private void setRecordData(List<FeedbackBean.DataBean.DataBeanX> list) {
        // This test uses the current page, not the page the request was sent for.
        if (page == 1) dataBeans.clear();
        dataBeans.addAll(list);
        recordAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }

    private void finishLoad(){
        // Each finish call runs only while its animation is active, so calling either helper is
        // harmless when nothing is running.
        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
    }

    private void finishRefresh(){
        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes to the foreground. isRefresh keeps its last
        // value, so the callback stops whichever indicator that value selects.
        page = 1;
        getRecordData();
    }
}
