/*
 * Lists the stores the user follows, a page at a time, and lets them open a store or unfollow it
 * after confirming. Refresh and load-more share page, totalPage and isRefresh with the
 * getStoreData callback, which stores totalPage and refills dataBeans, the list the adapter reads.
 * A confirmed unfollow sends the store id, and on success reloads page 1. The activity subscribes
 * to EventBus while it exists and closes itself when it receives a SendFinishEvent of type 1.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.FocusStoreAdapter;
import com.alvanix.shop.ui.mine.bean.FocusStoreBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FocusStoreActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.title_right_two_tv)
    TextView titleRightTwoTv;
    @BindView(R.id.rvStore)
    RecyclerView rvStore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * totalPage is 0 until the first successful response, so load-more before that ends at once
     * with no more data.
     */
    private int page = 1,totalPage;
    private boolean isRefresh=true;

    /**
     * The adapter shares this instance; it is only cleared and appended to, then the adapter is
     * notified.
     */
    private List<FocusStoreBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private FocusStoreAdapter storeAdapter;

    @Override
    public int intiLayout() {
        // Registering here, as the layout is chosen, pairs with the unregister in onDestroy, so
        // events arrive for the whole life of the activity.
        EventBus.getDefault().register(this);
        return R.layout.activity_focus_store;
    }

    /**
     * Runs on the main thread; only type 1 closes the screen, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("关注店铺");
        titleRightTwoTv.setText("管理");

        storeAdapter = new FocusStoreAdapter(this,dataBeans);
        rvStore.setLayoutManager(new LinearLayoutManager(this));
        rvStore.setAdapter(storeAdapter);
        storeAdapter.setOnStoreItemClickListener(new FocusStoreAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreItemClick(int position) {
                // position indexes dataBeans, so it is valid only while the adapter shows that
                // same list.
                startActivity(new Intent(FocusStoreActivity.this,MyStoreActivity.class)
                        .putExtra("shopId",dataBeans.get(position).getId()));
            }

            @Override
            public void onStoreCancelClick(int position) {
                new EaseAlertDialog(FocusStoreActivity.this, "提示", "是否取消关注？", getString(R.string.cancel), getString(R.string.sure), null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                // The dialog reports 1 when the confirm button is pressed; any
                                // other result leaves the follow in place.
                                if (confirmed == 1) {
                                    // The store id is read when the user confirms, not when the
                                    // dialog opens.
                                    getFocusCancel(dataBeans.get(position).getId());
                                }
                            }
                        }, true, true, false, true, null).show();
            }
        });
    }

    private void getFocusCancel(int id) {
        // The id is sent as its decimal string.
        GetDataFromServer.getInstance(this).getService().getFocusCancel(id + "").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    // Parsed with org.json to read only code and msg, without a bean; a parse
                    // failure is logged and no toast is shown.
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code") != 1){
                        ToastUtil.toastForShort(FocusStoreActivity.this,object.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(FocusStoreActivity.this,"减少成功");
                        // After a successful unfollow, page 1 is reloaded so that the removed
                        // store disappears. isRefresh is not changed here.
                        page = 1;
                        getStoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(FocusStoreActivity.this,"网络异常，请稍后重试");
            }
        });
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
                getStoreData();
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 4 and page 4, the else branch turns off load-more and
                // shows a toast instead of sending a request.
                if (page < totalPage){
                    page++;
                    isRefresh = false;
                    getStoreData();
                }else {
                    refreshlayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(FocusStoreActivity.this,"暂无更多数据");
                }
            }
        });
        // Fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();

    }

    private void getStoreData() {
        // Keeps the page this request was sent for, so a failure can be rolled back without
        // undoing a newer page change.
        final int requestPage = page;
        GetDataFromServer.getInstance(this).getService().getFocusStore(page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Whichever indicator isRefresh selects is stopped before the body is read,
                // including when the body is null or the code is an error.
                if (isRefresh) finishRefresh();
                else finishLoad();
                if (response.body() == null) return;
                FocusStoreBean storeBean = new Gson().fromJson(response.body().toString(),FocusStoreBean.class);
                if (storeBean.getCode() == 1){
                    // last_page drives the load-more limit for later pulls.
                    totalPage = storeBean.getData().getPagedata().getLast_page();
                    if (storeBean.getData().getPagedata().getData().size() == 0){
                        rvStore.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        rvStore.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        // setStoreData clears the list first when page is 1, so a refresh replaces
                        // the rows while later pages are added to the end.
                        setStoreData(storeBean.getData().getPagedata().getData());
                    }
                }else {
                    ToastUtil.toastForShort(FocusStoreActivity.this,storeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) finishRefresh();
                else finishLoad();
                // Example: load-more raised page from 1 to 2 and that request failed, so page goes
                // back to 1 and the next pull asks for 2 again. A failure on page 1 changes
                // nothing.
                if (requestPage > 1 && page == requestPage) page--;
                ToastUtil.toastForShort(FocusStoreActivity.this,"网络异常，请稍后重试");
            }
        });
    }

    private void setStoreData(List<FocusStoreBean.DataBean.PagedataBean.DataBeans> list) {
        if (page == 1) dataBeans.clear();
        dataBeans.addAll(list);
        storeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_two_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    private void finishLoad(){
        // Each finish call is guarded by the current state, so these helpers can be called whether
        // or not an animation is running.
        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
    }

    private void finishRefresh(){
        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground, for example after
        // viewing a store.
        page = 1;
        getStoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
