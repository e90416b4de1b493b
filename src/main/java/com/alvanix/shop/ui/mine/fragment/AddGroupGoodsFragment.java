/*
 * Shows one category's goods in a two-column staggered grid with pull-to-refresh and paged
 * loading. Tapping an item opens a preview, and a child click asks for confirmation before adding
 * the item. The category id comes from the fragment arguments. page, totalPage and isRefresh are
 * shared state that every fetch reads; refresh, load-more, a successful add, a SendNameEvent and
 * onResume each reset or advance it. getGoodsData remembers the page it requested and ignores
 * replies whose page no longer matches. EventBus registration in setView is undone in onDestroy.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.event.SendNameEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.PreviewDetailActivity;
import com.alvanix.shop.ui.mine.adapter.AddGroupGoodsAdapter;
import com.alvanix.shop.ui.mine.bean.GoodsLibBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupGoodsFragment extends BaseFragment {
    /**
     * Category id read from the arguments in init and sent as "categoryid"; the first tab passes
     * "-2".
     */
    private String id;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page starts at 1. totalPage stays 0 until a reply succeeds, so a load-more before then takes
     * the "no more data" branch, since 1 < 0 is false.
     */
    private int page = 1, totalPage;
    /**
     * Chooses which spinner a reply closes. Only refresh sets it to true and only load-more sets
     * it to false; onResume, events and adds leave the last value in place.
     */
    private boolean isRefresh = true;
    private List<GoodsLibBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private AddGroupGoodsAdapter goodsAdapter;
    /**
     * Name filter sent with every request; it starts empty and is replaced by each SendNameEvent.
     */
    private String name = "";

    /**
     * Puts the id in the arguments Bundle so init can read it back even if the fragment is rebuilt
     * from its arguments.
     */
    public static AddGroupGoodsFragment newInstance(String id) {
        AddGroupGoodsFragment fragment = new AddGroupGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        // Registers on the default bus here, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_add_goods;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null)
            id = getArguments().getString("id");
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new AddGroupGoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), PreviewDetailActivity.class)
                        .putExtra("id", goodsAdapter.getItem(position).getGoods_id()));
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Confirmation dialog; only a result of 1 leads to the add request.
                new EaseAlertDialog(getActivity(),
                        "提示",
                        "是否添加该商品？",
                        getString(R.string.cancel),
                        getString(R.string.sure),
                        null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int result, Bundle bundle) {
                                if (result == 1) {
                                    // Reads the item at the position captured when the child view
                                    // was tapped.
                                    getGoodsAdd(goodsAdapter.getItem(position).getGoods_id());
                                }
                            }
                        }, true, true, false, true, null).show();
            }
        });
    }

    /**
     * Sends the add request and parses the reply with org.json. On code 1 it reloads from page 1
     * so the grid reflects the change; otherwise it shows the server message.
     */
    private void getGoodsAdd(int id) {
        GetDataFromServer.getInstance(getActivity()).getService().getAddGoods(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null)
                    return;
                try {
                    // Fully qualified because fastjson's JSONObject is imported under the same
                    // simple name.
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // optInt gives 0 for a missing code, so a reply without a code counts as a
                    // failure.
                    if (object.optInt("code") == 1) {
                        ToastUtil.toastForShort(getActivity(), "添加成功");
                        page = 1;
                        getGoodsData();
                    } else {
                        ToastUtil.toastForShort(getActivity(), object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getActivity(), "添加失败");
            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the fetch and view updates it
     * starts can touch views; the list restarts from page 1 with the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendNameEvent event) {
        name = event.getName();
        page = 1;
        getGoodsData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getGoodsData();
                // Clears the no-more-data flag so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 2, this fetches page 3; the next load-more
                // with page 3 takes the else branch.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getGoodsData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        // Fires the refresh listener above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * 获得商品数据
     */
    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryid", id);
        map.put("page", page);
        map.put("types", "normal");
        map.put("name", name);
        map.put("sign", "30");
        // Snapshot of the requested page. Example: a page-3 load is in flight and a refresh sets
        // page to 1; the page-3 reply then has requestPage 3, which is not 1, and is dropped.
        final int requestPage = page;
        GetDataFromServer.getInstance(getActivity()).getService().getLibGoods(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Spinners are closed before the stale check, so they stop even when the reply is
                // ignored.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null || requestPage != page)
                    return;
                GoodsLibBean goodsLibBean = new Gson().fromJson(response.body().toString(), GoodsLibBean.class);
                if (goodsLibBean.getCode() == 1) {
                    // last_page from the reply becomes the bound that load-more compares page
                    // against.
                    totalPage = goodsLibBean.getData().getPagedata().getLast_page();
                    // Any empty page, including a later one, swaps the grid for the no-data text.
                    if (goodsLibBean.getData().getPagedata().getData().size() > 0) {
                        rvGoods.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setGoodsData(goodsLibBean.getData().getPagedata().getData());
                    } else {
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), goodsLibBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // Rolls back a failed load-more so the next attempt asks for the same page
                    // again, unless a newer request has already changed page. Example: page 2
                    // fails, page returns to 1, and the next load-more requests 2.
                    if (requestPage == page) page--;
                }
                ToastUtil.toastForShort(getActivity(), "加载失败");
            }
        });
    }

    private void setGoodsData(List<GoodsLibBean.DataBean.PagedataBean.DataBeans> data) {
        // Page 1 replaces the adapter's data and later pages append. The stale-reply check has
        // already made page equal the requested page by this point.
        if (page == 1) {
            dataBeans.clear();
            goodsAdapter.setNewData(data);
        } else {
            goodsAdapter.addData(data);
        }
    }

    /**
     * 关闭加载更多状态
     */
    private void finishLoad() {
        // Finishes only while a load is running, so calling it when idle does nothing.
        if (refreshLayout.isLoading())
            refreshLayout.finishLoadMore();
    }

    /**
     * 结束刷新效果
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, keeping the current name filter and whatever isRefresh
        // was last set to.
        page = 1;
        getGoodsData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in setView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
