/*
 * Shows a shop's goods in a paged two-column grid with pull-to-refresh, load-more and four sort
 * tabs. The refresh listener, the load-more listener and the tab clicks share several fields. They
 * set page, isRefresh and type before calling getHomeGoodsData. Its callback finishes the matching
 * spinner, stores the server's last page in totalPage, then replaces the grid for page 1 or
 * appends for later pages. Tapping a product opens its detail screen. Each resume reloads the
 * first page with the current sort.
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
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.adapter.HomeGoodsAdapter;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreHomeFragment extends BaseFragment {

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
    /**
     * 1-based number of the page being requested; refresh and every tab click reset it to 1.
     */
    private int page = 1;
    /**
     * Tells the callback which spinner to finish: true after a refresh, false after a load-more.
     * Tab clicks leave it unchanged.
     */
    private boolean isRefresh = true;
    /**
     * The last_page from the latest successful response. It is 0 before any success, so a
     * load-more before then takes the no-more-data branch.
     */
    private int totalPage;
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private HomeGoodsAdapter goodsAdapter;
    /**
     * Sent as "types"; the tabs set it to normal, sales, price_desc, price or new.
     */
    private String type = "normal";
    /**
     * Flips on each price-tab click. It starts false, so the first click sends price_desc, the
     * second sends price, and so on.
     */
    private boolean isPriceUp = false; //是否是价格降序
    private String shopType;

    public StoreHomeFragment(int shopId, String shopType) {
        this.shopId = shopId;
        this.shopType = shopType;
    }

    @Override
    protected void init(View v) {
        // Two columns that stack vertically with uneven item heights.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new HomeGoodsAdapter(shopType);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with type 2 and the tapped item's manystore_goods_id,
                // read from the adapter at that position.
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class)
                        .putExtra("type", 2)
                        .putExtra("id", goodsAdapter.getItem(position).getManystore_goods_id()));
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_store_home;
    }

    /**
     * 获取商品数据
     */
    private void getHomeGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        // parent_categoryid, categoryid and sign are fixed values; only page, types and shop_id
        // change between requests.
        map.put("parent_categoryid", 0);
        map.put("categoryid", -2);
        map.put("page", page);
        map.put("types", type);
        map.put("shop_id", shopId);
        map.put("sign", "0");
        Call<JSONObject> call = GetDataFromServer.getInstance(getActivity())
                .getService().getStoreGood(map);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is finished before the null-body check so it stops even without a
                // body.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                StoreGoodsBean goodsBean = new Gson().fromJson(jsonObject.toString(), StoreGoodsBean.class);
                if (goodsBean.getCode() == 1) {
                    // totalPage is refreshed on every successful response, so a change on the
                    // server is picked up on the next load.
                    totalPage = goodsBean.getData().getPagedata().getLast_page();
                    // An empty page hides the grid and shows the no-data text. This applies to a
                    // load-more page too.
                    if (goodsBean.getData().getPagedata().getData().size() > 0) {
                        rvGoods.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setHomeGoodsData(goodsBean.getData().getPagedata().getData());
                    } else {
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), goodsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    // A failed load-more steps page back so the next attempt asks for the same
                    // page again. For example, page 3 fails, page returns to 2, and the next
                    // load-more requests 3. A failure shows no message.
                    finishLoad();
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    private void setHomeGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans) {
        // Page 1 replaces all adapter data; any later page is appended after the items already
        // shown.
        if (page == 1) {
            this.dataBeans.clear();
            goodsAdapter.setNewData(dataBeans);
        } else {
            goodsAdapter.addData(dataBeans);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page and isRefresh must be set before the fetch reads them. setNoMoreData(false)
                // re-enables load-more after an earlier end of list.
                page = 1;
                isRefresh = true;
                getHomeGoodsData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3: from page 1 or 2 the next page is fetched. At page 3 the list
                // is marked as complete, the loading spinner stops and a toast is shown.
                if (page < totalPage) {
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
        // autoRefresh fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.llDefault, R.id.tvSales, R.id.llPrice, R.id.tvNews})
    public void onClick(View view) {
        // Any tab change starts a new list, so load-more is enabled again before the fetch.
        refreshLayout.setNoMoreData(false);
        // Each tab sets its sort key and arrow icon and turns its own label red. The other labels
        // go grey, page resets to 1, and the first page is fetched directly without the refresh
        // animation.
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
                // The arrow shows the direction just chosen: down for price_desc, up for price.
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
            default:
                break;
        }
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoad() {
        // Only ends a load-more that is running, so the no-more-data branch and late callbacks can
        // call it freely.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 through the refresh listener, keeping the current type and price
        // direction.
        refreshLayout.autoRefresh();
    }
}
