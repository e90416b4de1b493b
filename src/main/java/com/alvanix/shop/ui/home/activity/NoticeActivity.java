/*
 * Shows a paged list of notices from the server, with pull-to-refresh and load-more. initView
 * connects the RecyclerView to an adapter built over the dataBean list. initData installs the
 * refresh and load-more listeners and starts a refresh. Each listener sets page and isRefresh
 * before calling getNoticeData, whose callback closes the running gesture, stores the page count,
 * and either shows the no-data text or hands the items to setNoticeData. setNoticeData clears
 * dataBean on page 1 and appends on later pages; onResume starts another refresh whenever the
 * screen comes back.
 */
package com.alvanix.shop.ui.home.activity;

import android.content.Intent;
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
import com.alvanix.shop.ui.home.adapter.NoticeAdapter;
import com.alvanix.shop.ui.home.bean.NoticeBean;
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

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * The click handler indexes dataBean by adapter position, so the list given to the adapter and
     * dataBean have to stay in step.
     */
    private NoticeAdapter adapter;
    /**
     * 1-based page number. onLoadMore raises it before sending the request, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * Last page number reported by the server. It stays 0 until the first successful response, so
     * a load-more before then (1 < 0 is false) takes the no-more-data branch.
     */
    private int totalPage;
    /**
     * Tells the one shared callback whether to close the refresh header or the load-more footer,
     * and whether a failure should roll page back.
     */
    private boolean isRefresh = true;
    private List<NoticeBean.DataBean.DataBeanX> dataBean = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("公告");
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(this, dataBean);
        rvNotice.setAdapter(adapter);
        adapter.setOnNoticeItemClickListener(new NoticeAdapter.OnNoticeItemClickListener() {
            @Override
            public void onNoticeItemClick(int position) {
                // The notice id travels under the "id" key, which NoticeDetailActivity reads with
                // getInt.
                startActivity(new Intent(NoticeActivity.this, NoticeDetailActivity.class).putExtra("id", dataBean.get(position).getId()));
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes setNoticeData drop the old items before it adds the
                // new ones.
                page = 1;
                isRefresh = true;
                getNoticeData();
                // Turns load-more back on in case an earlier pull at the last page switched it
                // off.
                refreshLayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pulls from page 1 and page 2 request pages 2 and 3. A
                // pull while on page 3 shows the no-more-data message and sends nothing.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getNoticeData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    // No request was sent, so the footer that the pull opened has to be closed
                    // here.
                    finishLoad();
                    ToastUtil.toastForShort(NoticeActivity.this, "暂无更多数据");
                }
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    private void getNoticeData() {
        GetDataFromServer.getInstance(this).getService().getNotice(page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The gesture is closed before the null check, so the spinner stops even when the
                // method returns early.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                NoticeBean bean = new Gson().fromJson(response.body().toString(), NoticeBean.class);
                if (bean.getCode() == 1) {
                    totalPage = bean.getData().getLast_page();
                    // For an empty result setNoticeData is skipped, so dataBean keeps whatever it
                    // already held while the no-data text is shown.
                    if (bean.getData().getData().size() == 0) {
                        rvNotice.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvNotice.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setNoticeData(bean.getData().getData());
                    }
                } else {
                    ToastUtil.toastForShort(NoticeActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore, so the next pull asks for the same
                    // page again.
                    page--;
                    finishLoad();
                }
                ToastUtil.toastForShort(NoticeActivity.this, "网络请求失败");
            }
        });
    }

    private void setNoticeData(List<NoticeBean.DataBean.DataBeanX> list) {
        // Page 1 comes only from a refresh, which replaces the items. Any later page appends.
        if (page == 1) {
            dataBean.clear();
        }
        dataBean.addAll(list);
        // A full notify is used because dataBean was changed in place, not item by item.
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the list reloads from page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Ends the footer only while it is loading, so callers can use it on every path without
     * checking first.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Same guard for the refresh header.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
