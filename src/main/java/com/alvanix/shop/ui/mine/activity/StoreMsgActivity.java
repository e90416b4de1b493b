/*
 * Lists the shop's customer-service message threads page by page and opens a chat screen for the
 * tapped thread. initData installs refresh and load-more listeners that set page and isRefresh
 * before calling getMessageData. Its callback updates totalPage, switches between the list and the
 * no-data view, and passes items to setMessageData, which clears on page 1 and appends into the
 * dataBeans list the adapter was built with. A SendNoticeEvent with a non-empty msg reloads page
 * 1, and onResume refreshes each time the screen is shown. EventBus registration runs from
 * intiLayout to onDestroy.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendNoticeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.StoreMsgAdapter;
import com.alvanix.shop.ui.mine.bean.StoreMsgBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreMsgActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * 1-based page number sent to the server; page 1 clears dataBeans before adding.
     */
    private int page = 1;
    /**
     * Tells the response callback whether to stop the refresh header (true) or the load-more
     * footer (false).
     */
    private boolean isRefresh = true;
    /**
     * total_page from the latest successful response; load-more stops once page reaches it.
     */
    private int totalPage;
    private StoreMsgAdapter adapter;
    /**
     * The adapter was built over this same list, so every change to it must be followed by
     * notifyDataSetChanged, as setMessageData does.
     */
    private List<StoreMsgBean.DataBean.ListBean.DataBeans> dataBeans = new ArrayList<>();

    @Override
    public int intiLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_store_msg;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("消息");
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreMsgAdapter(this, dataBeans);
        rvMessage.setAdapter(adapter);
        adapter.setOnMsgItemClickListener(new StoreMsgAdapter.OnMsgItemClickListener() {
            @Override
            public void onMsgItemClick(int position) {
                // position indexes dataBeans, the list the adapter shows; the chat screen gets
                // that thread's csr_id, the receiver's nickname and user_id.
                startActivity(new Intent(StoreMsgActivity.this, StoreServiceActivity.class)
                        .putExtra("csrId", dataBeans.get(position).getCsr_id())
                        .putExtra("name", dataBeans.get(position).getReciver().getNickname())
                        .putExtra("userId", dataBeans.get(position).getUser_id()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(SendNoticeEvent event) {
        // Empty messages are ignored; a non-empty one requests page 1 again and re-enables
        // load-more. isRefresh is left unchanged, and both close helpers do nothing when their
        // indicator is idle.
        if (!TextUtils.isEmpty(event.getMsg())) {
            page = 1;
            refreshLayout.setNoMoreData(false);
            getMessageData();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and re-enables load-more, which an earlier
                // last-page load may have disabled.
                page = 1;
                isRefresh = true;
                getMessageData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2 no request is sent; the footer is marked
                // no-more-data, closed, and a toast is shown.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getMessageData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(StoreMsgActivity.this, "暂无更多数据");
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getMessageData() {
        // Only the page number is sent with this request.
        GetDataFromServer.getInstance(this).getService().getStoreService(page)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // The indicator is stopped before the body is checked, so it closes even
                        // when the body is null or the code is not 1.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                        }
                        if (response.body() == null) {
                            return;
                        }
                        StoreMsgBean bean = new Gson().fromJson(response.body().toString(), StoreMsgBean.class);
                        if (bean.getCode() == 1) {
                            totalPage = bean.getData().getTotal_page();
                            // An empty page of any number hides the list and shows the no-data
                            // view without changing dataBeans.
                            if (bean.getData().getList().getData().size() == 0) {
                                rvMessage.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                rvMessage.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                setMessageData(bean.getData().getList().getData());
                            }
                        } else {
                            ToastUtil.toastForShort(StoreMsgActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // A failed load-more steps page back, e.g. from 2 to 1, so the next
                        // load-more asks for page 2 again.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                            if (page > 1) {
                                page--;
                            }
                        }
                        ToastUtil.toastForShort(StoreMsgActivity.this, "网络请求失败");
                    }
                });
    }

    //设置消息列表数据
    private void setMessageData(List<StoreMsgBean.DataBean.ListBean.DataBeans> data) {
        // Page 1 drops the old threads; any later page appends after them.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(data);
        // Rebinds the whole list, since items were cleared or appended in place.
        adapter.notifyDataSetChanged();
    }

    /**
     * Back button in the title bar closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }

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
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1, so new threads appear without a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
