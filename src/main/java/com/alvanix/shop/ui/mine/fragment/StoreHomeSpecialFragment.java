/*
 * Shows one shop's goods as a two-column staggered grid that pages in from the server, with an
 * add-goods tile after the loaded items. newInstance puts the shop id and type into the arguments,
 * and init reads them back. initData then wires pull-to-refresh and load-more. Those listeners,
 * the sort tabs, search events and onResume all lead into getHomeGoodsData, which builds its
 * request from the shared fields page, type, name and id. Its response sets totalPage and passes
 * the page to setHomeGoodsData, while isRefresh tells the callbacks which indicator to stop.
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
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.ui.mine.activity.AddGoodsActivity;
import com.alvanix.shop.ui.mine.adapter.StoreSpecialGoodsAdapter;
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
 * Function:店铺首页-商品
 */
public class StoreHomeSpecialFragment extends BaseFragment {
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

    /**
     * Read from the arguments in init and sent as shop_id; it stays 0 when no arguments were set.
     */
    private int shopId;
    /**
     * Passed unchanged to the adapter; it is null when arguments are absent.
     */
    private String shopType;
    /**
     * A 1-based page to request. Refresh, the sort tabs and search reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Tells the response callbacks whether to stop the refresh indicator or the load-more
     * indicator. Only the refresh and load-more listeners set it.
     */
    private boolean isRefresh = true;
    /**
     * The last page number the server reported. Load-more asks for another page only while page is
     * below this value, and it stays 0 until the first successful response.
     */
    private int totalPage;
    private StoreSpecialGoodsAdapter goodsAdapter;
    /**
     * A scratch list that is rebuilt for each response with only that page's items plus one
     * trailing tile. The adapter either takes a copy of it or appends from it.
     */
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * The values used are normal, sales, price, price_desc and new, all set by onClick and sent as
     * types.
     */
    private String type = "normal";//排序类型
    /**
     * Flips on each tap of the price tab; while it is false, the next tap requests price_desc.
     */
    private boolean isPriceUp = false;
    /**
     * The search text, sent as name; it stays empty until a SendNameEvent arrives.
     */
    private String name = "";
    /**
     * Sent as categoryid; it starts as -2 and becomes -1 once a search event is received.
     */
    private String id = "-2";

    public static StoreHomeSpecialFragment newInstance(int shopId, String shopType) {
        StoreHomeSpecialFragment fragment = new StoreHomeSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        bundle.putString("shopType", shopType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        // Registration happens when the layout id is requested and is undone in onDestroy, so
        // search events reach this fragment only between those two points.
        EventBus.getDefault().register(this);
        return R.layout.fragment_store_home_special;
    }

    @Override
    protected void init(View rootView) {
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
            shopType = getArguments().getString("shopType");
        }
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new StoreSpecialGoodsAdapter(dataBeans, shopType);
        rvGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreGoodsBean.DataBean.PagedataBean.DataBeans data = goodsAdapter.getItem(position);
                // Type 1 is a goods entry and opens its detail page with the goods id. Type 2 is
                // the tile appended by setHomeGoodsData and opens AddGoodsActivity. Any other type
                // does nothing.
                switch (data.getType()) {
                    case 1:
                        startActivity(new Intent(getActivity(), SpecialDetailActivity.class)
                                .putExtra("type", 1)
                                .putExtra("goodsId", goodsAdapter.getItem(position).getManystore_goods_id()));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AddGoodsActivity.class)
                                .putExtra("select", 1));
                        break;
                }
            }
        });
    }

    /**
     * 收到EventBus发送过来的事件
     *
     * @param event 搜索内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendNameEvent event) {
        // A new search restarts at page 1 with categoryid -1 and keeps the current sort type.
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 and clears the no-more-data flag, so load-more
                // works again after the list had reached its end.
                page = 1;
                isRefresh = true;
                getHomeGoodsData();
                refreshlayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 and totalPage 3, the next request asks for page 3. At page
                // 3 the else branch marks the end, stops the indicator and shows a toast without
                // sending a request.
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

        // Fires the refresh listener above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取首页数据
     */
    private void getHomeGoodsData() {
        HashMap<String, Object> param = new HashMap<>();
        // parent_categoryid and sign are fixed values; every other parameter is read from the
        // fields at the moment of the call.
        param.put("parent_categoryid", 0);
        param.put("categoryid", id);
        param.put("page", page);
        param.put("types", type);
        param.put("name", name);
        param.put("shop_id", shopId);
        param.put("sign", "20");

        Call<JSONObject> call = GetDataFromServer.getInstance(getActivity())
                .getService().getStoreGood(param);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The indicator is stopped before the body is checked, so a null body does not
                // leave it spinning.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }

                if (response.body() == null) {
                    return;
                }
                // The fastjson object is turned back into JSON text and parsed again with Gson
                // into StoreGoodsBean.
                StoreGoodsBean data = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                // A code of 1 counts as success. Any other code shows the server's message and
                // leaves the list unchanged.
                if (data.getCode() == 1) {
                    totalPage = data.getData().getPagedata().getLast_page();
                    setHomeGoodsData(data.getData().getPagedata().getData());
                } else {
                    ToastUtil.toastForShort(getActivity(), data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // Undoing the increment from onLoadMore makes the next load-more ask for the
                    // same page again. For example, a failed request for page 3 leaves page at 2.
                    if (page > 1) {
                        page--;
                    }
                }
                ToastUtil.toastForShort(getActivity(), "网络请求失败");
            }
        });
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    private void setHomeGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        // Example: page 1 with 10 items gives the adapter 11 entries, the last being the type-2
        // tile. Page 2 with 10 items then removes that tile and appends 10 items plus a new tile,
        // for 21 entries.
        dataBeans.clear();
        dataBeans.addAll(data);
        StoreGoodsBean.DataBean.PagedataBean.DataBeans add = new StoreGoodsBean.DataBean.PagedataBean.DataBeans();
        // Only the type is set on this entry; the click handler in init uses type 2 to open the
        // add-goods screen.
        add.setType(2);
        dataBeans.add(add);
        // Page 1 replaces the adapter contents. Later pages drop the previous placeholder and
        // append the rebuilt list.
        if (page == 1) {
            goodsAdapter.setNewData(new ArrayList<>(dataBeans));
        } else {
            goodsAdapter.remove(goodsAdapter.getData().size() - 1);
            goodsAdapter.addData(dataBeans);
        }
    }

    @OnClick({R.id.llDefault, R.id.tvSales, R.id.llPrice, R.id.tvNews})
    public void onClick(View v) {
        // Each tab sets type, colours its own label red and the others dark gray, and reloads from
        // page 1.
        switch (v.getId()) {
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
                // Tapping price switches between price_desc with the down icon and price with the
                // up icon. The other tabs reset the icon but leave isPriceUp unchanged.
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

    /**
     * 停止加载
     */
    private void finishLoad() {
        // Finishes load-more only while it is running, for example when the end of the list is
        // reached during a load.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, in addition to the first autoRefresh
        // in initData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
