/*
 * Shows one category's goods in a two-column staggered grid with pull-to-refresh and paged
 * load-more, and adds an item after the user confirms a dialog. The category id comes from the
 * arguments set in newInstance, and a name filter arrives through an EventBus SendNameEvent. Every
 * load (refresh, load-more, name event, resume, successful add) sets page and calls getGoodsData,
 * whose callback replaces the list on page 1 and appends to it otherwise. page, totalPage and
 * isRefresh are shared by the listeners and the async callbacks. The fragment registers with
 * EventBus in setView and unregisters in onDestroy.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.event.SendNameEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.PreviewDetailActivity;
import com.alvanix.shop.ui.mine.adapter.AddSpecialGoodsAdapter;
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

public class AddSpecialGoodsFragment extends BaseFragment {
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * The category id from the arguments; it stays null without arguments and is sent as
     * categoryid.
     */
    private String id;
    private AddSpecialGoodsAdapter goodsAdapter;
    /**
     * Name filter sent with every load; it stays empty until a SendNameEvent arrives.
     */
    private String name = "";
    /**
     * Page numbers start at 1; page 1 means the list is replaced rather than appended to.
     */
    private int page = 1;
    /**
     * The last_page from the most recent successful response. It is 0 before any response, so
     * load-more then reports no more data.
     */
    private int totalPage;
    /**
     * Tells the response callback which indicator to stop: refresh when true, load-more when
     * false.
     */
    private boolean isRefresh = true;
    private List<GoodsLibBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();

    /**
     * The id goes into the arguments Bundle under "id", where init reads it back.
     */
    public static AddSpecialGoodsFragment newInstance(String id) {
        AddSpecialGoodsFragment fragment = new AddSpecialGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        // Registration happens when the layout is requested; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_add_goods;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new AddSpecialGoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a card opens PreviewDetailActivity with that item's goods id.
                startActivity(new Intent(getActivity(), PreviewDetailActivity.class).putExtra("id", goodsAdapter.getItem(position).getGoods_id()));
            }
        });

        // A click on a child view of a card asks for confirmation; only a result of 1 sends the
        // add request.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new EaseAlertDialog(getActivity(), "提示", "是否添加该商品？",
                        getString(R.string.cancel),
                        getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int result, Bundle bundle) {
                        if (result == 1) {
                            getGoodsAdd(goodsAdapter.getItem(position).getGoods_id());
                        }
                    }
                }, true, true, false, true, null).show();
            }
        });

    }

    /**
     * Sends gid to the add endpoint. On success it reloads page 1, so the list shows the server's
     * state after the add.
     */
    private void getGoodsAdd(int gid) {
        GetDataFromServer.getInstance(getActivity()).getService().getAddGoods(gid).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    // optInt returns 0 when "code" is missing, so such a reply counts as a failure
                    // and shows msg.
                    if (jsonObject.optInt("code") == 1) {
                        ToastUtil.toastForShort(getActivity(), "添加成功");
                        page = 1;
                        getGoodsData();
                    } else {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getActivity(), "添加失败");
            }
        });
    }

    /**
     * The event is delivered on the main thread, so views can be touched. A new name restarts the
     * list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendNameEvent nameEvent) {
        name = nameEvent.getName();
        page = 1;
        getGoodsData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and turns load-more back on in case an earlier
                // pass hit the last page.
                page = 1;
                isRefresh = true;
                getGoodsData();
                refreshLayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 2 moves to 3 and loads it; at page 3 the
                // no-more-data state is set and a message is shown.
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
        // Starts the refresh gesture in code, which calls onRefresh above and loads the first
        // page.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the query from id, page and name, plus the fixed "types" and "sign" values.
     */
    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryid", id);
        map.put("page", page);
        map.put("types", "normal");
        map.put("name", name);
        map.put("sign", "20");
        // Records the page this request asked for. If page has changed by the time the reply
        // arrives, for example reset to 1 while page 3 was loading, the reply is dropped.
        final int requestPage = page;
        GetDataFromServer.getInstance(getActivity()).getService().getLibGoods(map).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                // The indicator is stopped before the stale check, so it also stops when the reply
                // is dropped.
                if (isRefresh) finishRefresh();
                else finishLoad();
                if (requestPage != page) return;
                if (response.body() == null) return;
                GoodsLibBean bean = new Gson().fromJson(response.body().toString(), GoodsLibBean.class);
                if (bean.getCode() == 1) {
                    // totalPage follows the server on every successful response, which keeps the
                    // load-more test current.
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty data list on any page hides the grid and shows tvNoData.
                    if (bean.getData().getPagedata().getData().size() > 0) {
                        rvGoods.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setGoodsData(bean.getData().getPagedata().getData());
                    } else {
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                if (isRefresh) finishRefresh();
                else finishLoad();
                // Undoes the load-more step so the next attempt asks for the same page. Example:
                // page 3 fails and page returns to 2. It is skipped if page has changed since the
                // request or is already 1.
                if (requestPage == page && page > 1) page--;
            }
        });
    }

    private void setGoodsData(List<GoodsLibBean.DataBean.PagedataBean.DataBeans> datas) {
        // Page 1 hands the new list to setNewData; later pages go through addData and add to the
        // end.
        if (page == 1) {
            dataBeans.clear();
            goodsAdapter.setNewData(datas);
        } else {
            goodsAdapter.addData(datas);
        }
    }

    /**
     * Acts only while the indicator is running, so loads not started by a gesture (onResume,
     * events, adds) leave the layout alone.
     */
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
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, for example after coming back from PreviewDetailActivity.
        page = 1;
        getGoodsData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView.
        EventBus.getDefault().unregister(this);
    }
}
