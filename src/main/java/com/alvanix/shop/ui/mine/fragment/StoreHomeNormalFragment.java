/*
 * Shows a shop's goods in a two-column staggered grid, with pull-to-refresh, paging and four sort
 * tabs. Every reload path sets the shared page, type, name and id fields and then calls
 * getHomeGoodsData: refresh, load-more, a tab click and a SendNameEvent search all work this way.
 * getHomeGoodsData posts those fields to the server and hands the page of goods to
 * setHomeGoodsData. That method keeps one extra type-2 item at the end of the list, which opens
 * AddGoodsActivity when tapped, while type-1 items open GoodsDetailActivity. EventBus registration
 * in setView is paired with unregistration in onDestroy.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.event.SendNameEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.ui.mine.activity.AddGoodsActivity;
import com.alvanix.shop.ui.mine.adapter.StoreGoodsAdapter;
import com.alvanix.shop.utils.ToastUtil;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺首页商品列表
 */
public class StoreHomeNormalFragment extends BaseFragment {

    @BindView(R.id.tvDefault)
    TextView tvDefault;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llDefault)
    LinearLayout llDefault;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private StoreGoodsAdapter goodsAdapter;
    /**
     * Current 1-based page sent to the server. Refresh, tab clicks and search events reset it to
     * 1, load-more advances it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Tells the response callback which indicator to stop: the refresh header when true, the
     * load-more footer when false.
     */
    private boolean isRefresh = true;
    /**
     * Last page number reported by the server, used by load-more to decide whether another page
     * exists.
     */
    private int totalPage;
    /**
     * Holds the latest page plus the trailing add-goods item. The adapter is constructed with this
     * list, but setHomeGoodsData later passes setNewData a new ArrayList copy of it.
     */
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * Sort key sent as types: normal, sales, price_desc, price or new, chosen by the tab clicks.
     */
    private String type = "normal";
    /**
     * Flips on each price-tab click: false makes the next click request price_desc, true makes it
     * request price.
     */
    private boolean isPriceUp = false;//判断当前价格排序状态

    private int shopId;
    private String shopType;

    //商品名称与分类id
    private String name = "";
    /**
     * Category id sent as categoryid; it starts as -2 and becomes -1 once a name search arrives
     * through onEvent, while name starts empty.
     */
    private String id = "-2";

    /**
     * Packs shopId and shopType into the arguments Bundle so init can read them back after the
     * fragment is created.
     */
    public static StoreHomeNormalFragment newInstance(int shopId,String shopType) {
        Bundle args = new Bundle();
        args.putInt("shopId", shopId);
        args.putString("shopType", shopType);
        StoreHomeNormalFragment fragment = new StoreHomeNormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        // Registers with EventBus when the layout is requested, so onEvent can receive search
        // names; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.fragment_store_home_normal;
    }

    @Override
    protected void init(View view) {
        // Without arguments shopId stays 0 and shopType stays null, and the adapter receives that
        // null.
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
            shopType = getArguments().getString("shopType");
        }
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new StoreGoodsAdapter(dataBeans, shopType);
        rvGoods.setAdapter(goodsAdapter);
        // Dispatches on the tapped item's type. Type 1 opens goods detail with type 2 and the
        // item's goods id; type 2 is the trailing add-goods item and opens AddGoodsActivity with
        // select 0; other types do nothing.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int type = goodsAdapter.getItem(position).getType();
                switch (type) {
                    case 1:
                        startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type", 2).
                                putExtra("id", goodsAdapter.getItem(position).getManystore_goods_id()));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AddGoodsActivity.class).putExtra("select",0));
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread when a SendNameEvent is posted: it stores the name as the filter,
     * switches the category id to -1 and reloads page 1 under the current sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendNameEvent event) {
        name = event.getName();
        id = "-1";
        page = 1;
        getHomeGoodsData();
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pull-to-refresh restarts from page 1 and clears the no-more-data flag so load-more works
        // again after the footer was marked finished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据重置成第一页
                page = 1;
                isRefresh = true;
                getHomeGoodsData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //记得判断不能超出总页数
                if (page < totalPage) {
                    // Example: with totalPage 3, pulls at pages 1 and 2 fetch pages 2 and 3; at
                    // page 3 the footer is marked finished and a toast says there is no more data.
                    page++;
                    isRefresh = false;
                    getHomeGoodsData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        // Starts the first load by triggering the refresh listener above.
        refreshLayout.autoRefresh();
    }

    /**
     * 商城商品数据
     */
    private void getHomeGoodsData() {
        // Builds the query from the shared fields: parent category fixed at 0, categoryid from id,
        // the page, the sort type, the name filter, the shop id and a fixed sign of 10.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", 0);//一级分类id
        map.put("categoryid", id);//二级分类id
        map.put("page", page);
        map.put("types", type);
        map.put("name", name);//商品名称
        map.put("shop_id", shopId);//店铺id
        map.put("sign", "10");
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Stops the indicator before any checks, so it also ends when the body is null or
                // the code is not 1.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;
                // The fastjson body is turned back into text and parsed with Gson into
                // StoreGoodsBean.
                StoreGoodsBean storeGoodsBean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                // Code 1 means success: last_page updates totalPage and the page's goods are
                // shown. Any other code shows the server message instead.
                if (storeGoodsBean.getCode() == 1) {
                    totalPage = storeGoodsBean.getData().getPagedata().getLast_page();
                    setHomeGoodsData(storeGoodsBean.getData().getPagedata().getData());
                } else {
                    ToastUtil.toastForShort(getActivity(), storeGoodsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed load-more undoes its page++, so the next pull retries the same page;
                // the check keeps page at 1 or above.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds dataBeans as this page's goods followed by one type-2 add-goods item. On page 1 the
     * adapter gets a fresh copy that replaces everything. On later pages the adapter's last item,
     * the previous add-goods item, is removed and the new goods plus a new add-goods item are
     * appended. Example: page 1 with 10 goods gives 11 items; page 2 with 10 goods removes one and
     * adds 11, giving 21.
     */
    private void setHomeGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        dataBeans.clear();
        dataBeans.addAll(data);

        // 末尾追加一条 type 为 2 的条目，点击后进入添加商品页
        StoreGoodsBean.DataBean.PagedataBean.DataBeans bean = new StoreGoodsBean.DataBean.PagedataBean.DataBeans();
        bean.setType(2);
        dataBeans.add(bean);

        if (page == 1) {
            goodsAdapter.setNewData(new ArrayList<>(dataBeans));
        } else {
            goodsAdapter.remove(goodsAdapter.getData().size() - 1);
            goodsAdapter.addData(dataBeans);
        }
    }

    /**
     * Each tab sets its sort type, colours its own label red and the others grey, and reloads page
     * 1. Only the price tab sets a direction arrow; the other tabs reset it to the neutral icon.
     */
    @OnClick({R.id.llDefault, R.id.tvSales, R.id.llPrice, R.id.tvNews})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDefault:
                type = "normal";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvNews.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                page = 1;
                getHomeGoodsData();
                break;
            case R.id.tvSales:
                type = "sales";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvNews.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                page = 1;
                getHomeGoodsData();
                break;
            case R.id.llPrice:
                // Example: the first click sends price_desc with the down arrow, the second sends
                // price with the up arrow, and the pattern repeats.
                if (!isPriceUp) {
                    type = "price_desc";
                    isPriceUp = true;
                    ivSort.setImageResource(R.drawable.icon_sort_down);
                } else {
                    type = "price";
                    isPriceUp = false;
                    ivSort.setImageResource(R.drawable.icon_sort_up);
                }
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvNews.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                page = 1;
                getHomeGoodsData();
                break;
            case R.id.tvNews:
                type = "new";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvNews.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                page = 1;
                getHomeGoodsData();
                break;
        }
    }

    /**
     * Stops the footer only while it is loading, so calls from the no-more-data branch or a
     * callback do nothing otherwise.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops the header only while it is refreshing, mirroring finishLoad.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener on every resume, so returning from another screen such as
        // AddGoodsActivity fetches page 1 again.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
