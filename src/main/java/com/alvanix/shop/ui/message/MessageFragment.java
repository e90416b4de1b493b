/*
 * Shows a paged list of service messages inside a pull-to-refresh layout, switching between the
 * list and a no-data label. A pull-down, onResume and a non-empty SendNoticeEvent all reset to
 * page one and reload. A pull-up asks for the next page only while page is below the total page
 * count from the last reply. getMessageData reads the shared page and isRefresh fields to decide
 * which spinner to stop. setMessageData replaces the list on page one and appends to it otherwise.
 * The fragment registers with EventBus when its layout is chosen and unregisters in onDestroy.
 */
package com.alvanix.shop.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.event.SendNoticeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.message.bean.ServiceMsgBean;
import com.alvanix.shop.ui.mine.activity.WebChatActivity;
import com.alvanix.shop.ui.mine.adapter.MessageAdapter;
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

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private MessageAdapter adapter;
    /**
     * Page to request, counted from 1. onFailure steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply. It is zero until then, so a load-more before any
     * reply marks no more data.
     */
    private int totalPage;
    /**
     * True while the pending request is a pull-down refresh and false for a load-more. It decides
     * which spinner onResponse stops.
     */
    private boolean isRefresh = true;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter shows updates
     * after notifyDataSetChanged.
     */
    private List<ServiceMsgBean.DataBean.ListBean.DataBeans> dataBeans = new ArrayList<>();

    @Override
    protected int setView() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_message;
    }

    @Override
    protected void init(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMessage.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(getActivity(), dataBeans);
        rvMessage.setAdapter(adapter);
        // Every item opens the same chat screen. The position is not used.
        adapter.setOnMsgItemClickListener(new MessageAdapter.OnMsgItemClickListener() {
            @Override
            public void onMsgItemClick(int position) {
                Intent intent = new Intent(getActivity(), WebChatActivity.class);
                startActivity(intent);
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)  //ThreadMode is optional
    public void onNoticeEvent(SendNoticeEvent event) {
        // TextUtils.isEmpty also covers null, so events with a null or empty message are ignored.
        if (!TextUtils.isEmpty(event.getMsg())) {
            page = 1;
            getMessageData();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle mBundle) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getMessageData();
                // Clears any no-more-data state a previous load-more set, so pull-up works again.
                refreshLayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pull-ups fetch pages 2 and 3. A third pull-up at
                // page 3 marks no more data and shows a toast instead of sending a request.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getMessageData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });

        // Starts the first load through the refresh listener above, which sets page to 1 and
        // isRefresh to true.
        refreshLayout.autoRefresh();
    }

    private void getMessageData() {
        // Records which page this request is for, so the reply can be compared with page when it
        // arrives.
        final int requestPage = page;
        GetDataFromServer.getInstance(getActivity()).getService()
                .getUserService(page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Spinners are stopped before the staleness check, so they end even when the reply
                // is discarded.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }

                // A reply for a page other than the current one is out of date and is skipped.
                if (requestPage != page) {
                    return;
                }

                // Retrofit gives a null body for non-success responses, and that case is shown the
                // same way as an empty list.
                if (response.body() == null) {
                    rvMessage.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    // The fastjson object is turned back into text and parsed again with Gson into
                    // the typed bean.
                    ServiceMsgBean serviceMsgBean = new Gson().fromJson(
                            response.body().toString(), ServiceMsgBean.class);
                    // Code 1 means success. Any other code shows the server's msg and leaves the
                    // list as it was.
                    if (serviceMsgBean.getCode() == 1) {
                        // Updated even when the page has no items, so the next load-more uses the
                        // latest count.
                        totalPage = serviceMsgBean.getData().getTotal_page();
                        if (serviceMsgBean.getData().getList().getData().size() == 0) {
                            rvMessage.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            rvMessage.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            setMessageData(serviceMsgBean.getData().getList().getData());
                        }
                    } else {
                        ToastUtil.toastForShort(getActivity(), serviceMsgBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                finishRefresh();
                finishLoad();
                // Undoes the page++ from a failed load-more so the next pull-up requests the same
                // page. For example, page 3 goes back to 2. The check keeps page from dropping
                // below 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                ToastUtil.toastForShort(getActivity(), "网络请求失败");
            }
        });
    }

    private void setMessageData(List<ServiceMsgBean.DataBean.ListBean.DataBeans> data) {
        // Page one replaces the existing items, and later pages are appended.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        // Does nothing unless a load-more is running, so both response paths can call it.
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
        // Reloads from page one each time the fragment resumes.
        page = 1;
        getMessageData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
