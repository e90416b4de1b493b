/*
 * Shows one shop's goods in a two-column staggered grid that loads page by page from the server,
 * with pull-to-refresh, load-more, four sort tabs and a name search that arrives over EventBus.
 * Refresh, load-more, tab clicks, the search event and resume all set the shared page, type, name
 * and id fields and then call getHomeGoodsData. Its callback ends the refresh or load animation
 * and then either hands the page's items to setHomeGoodsData or shows the server's message. Page 1
 * replaces the adapter's list, while later pages are appended after the trailing type-2 "add" tile
 * is dropped, so one such tile stays at the end.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.ui.mine.activity.AddGoodsActivity;
import com.alvanix.shop.ui.mine.adapter.StoreGroupGoodsAdapter;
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

public class StoreHomeGroupFragment extends BaseFragment {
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

    private int shopId;
    private String shopType;
    private StoreGroupGoodsAdapter goodsAdapter;
    /**
     * page is the 1-based page last requested. totalPage is the server's last_page and stays 0
     * until the first success, so a load-more before then takes the no-more-data branch.
     */
    private int page = 1, totalPage;
    /**
     * Chooses which animation the response callback ends: true for pull-to-refresh, false for
     * load-more.
     */
    private boolean isRefresh = true;
    /**
     * Scratch list reused by setHomeGoodsData and also given to the adapter's constructor; it
     * holds only the latest page plus its tile, not the whole grid.
     */
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * Sort key sent as "types"; onClick sets it to normal, sales, price, price_desc or new.
     */
    private String type = "normal";
    /**
     * Price-tab toggle: when false, the next tap on the price tab requests price_desc.
     */
    private boolean isPriceUp = false;
    private String name = "";
    /**
     * Sent as "categoryid"; starts at -2 and becomes -1 once a search name arrives.
     */
    private String id = "-2";

    /**
     * shopId and shopType travel as arguments and are read back in init, so they survive when the
     * system recreates the fragment.
     */
    public static StoreHomeGroupFragment newInstance(int shopId, String shopType) {
        StoreHomeGroupFragment fragment = new StoreHomeGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        bundle.putString("shopType", shopType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        // The subscription made here is removed in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_store_home_normal;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init(View view) {
        // Without arguments, shopId stays 0 and shopType stays null, and that null is passed on to
        // the adapter.
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
            shopType = getArguments().getString("shopType");
        }
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new StoreGroupGoodsAdapter(dataBeans, shopType);
        rvGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the goods detail by its manystore_goods_id, type 2 is the tile
                // appended by setHomeGoodsData and opens AddGoodsActivity, and any other type does
                // nothing.
                switch (goodsAdapter.getItem(position).getType()) {
                    case 1:
                        startActivity(new Intent(getActivity(), GroupDetailActivity.class)
                                .putExtra("type", 1)
                                .putExtra("goodsId", goodsAdapter.getItem(position).getManystore_goods_id()));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AddGoodsActivity.class).putExtra("select", 2));
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendNameEvent event) {
        name = event.getName();
        id = "-1";
        page = 1;
        getHomeGoodsData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getHomeGoodsData();
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: at page 2 with totalPage 3, page becomes 3 and is fetched. At page 3
                // the else branch marks no more data and stops the spinner right away, because no
                // request is made.
                if (page < totalPage) {
                    page += 1;
                    isRefresh = false;
                    getHomeGoodsData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getHomeGoodsData() {
        // A first-page request turns load-more back on, since an earlier sort or search may have
        // left it marked as having no more data.
        if (page == 1) {
            refreshLayout.setNoMoreData(false);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", 0);
        map.put("categoryid", id);
        map.put("page", page);
        map.put("types", type);
        map.put("name", name);
        map.put("shop_id", shopId);
        map.put("sign", "30");
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The animation is ended before the body is checked, so a null body or an error
                // code still stops the spinner.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;
                // The fastjson body is turned back into a string and parsed into StoreGoodsBean
                // with Gson.
                StoreGoodsBean goodsBean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (goodsBean.getCode() == 1) {
                    // last_page sets the upper bound for later load-more requests.
                    totalPage = goodsBean.getData().getPagedata().getLast_page();
                    setHomeGoodsData(goodsBean.getData().getPagedata().getData());
                } else {
                    ToastUtil.toastForShort(getActivity(), goodsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed load-more rolls page back; for example, a failed request for page 3
                // leaves page at 2, so the next pull asks for 3 again. A failed refresh leaves
                // page unchanged.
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
     * Rebuilds the list from this page's items plus one type-2 placeholder at the end. An
     * empty page still yields a single "add" tile.
     */
    private void setHomeGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> list) {
        dataBeans.clear();
        dataBeans.addAll(list);
        StoreGoodsBean.DataBean.PagedataBean.DataBeans bean = new StoreGoodsBean.DataBean.PagedataBean.DataBeans();
        bean.setType(2);
        dataBeans.add(bean);
        // Example: page 1 with items A, B sets [A, B, add]. Page 2 with item C removes that add
        // tile and appends C plus a new tile, giving [A, B, C, add]. The copy passed to setNewData
        // keeps the adapter's list apart from dataBeans, which is cleared on the next call.
        if (page == 1) {
            goodsAdapter.setNewData(new ArrayList<>(dataBeans));
        } else {
            goodsAdapter.remove(goodsAdapter.getData().size() - 1);
            goodsAdapter.addData(dataBeans);
        }
    }

    @OnClick({R.id.llDefault, R.id.llPrice, R.id.tvNews, R.id.tvSales})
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
                // Price alternates on each tap: price_desc with the down icon, then price with the
                // up icon. Other tabs reset the icon but leave isPriceUp, so coming back to price
                // continues the alternation.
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
     * The guard makes this a no-op when no load-more is running, as in the no-more-data branch.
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
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current sort and search each time the fragment resumes,
        // including on return from the detail or add screens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
