/*
 * Shows one shop's goods in a two-column grid, loaded page by page from the server and filtered by
 * a search name and a sort type. initView reads the shop id, name and shop type from the Intent
 * extras and sets up the adapter. initData installs the refresh and load-more listeners; each sets
 * page and isRefresh and then calls getGoodsData, whose callback replaces or appends items through
 * setGoodsData according to page. The sort tabs and the search button change the shared name and
 * type fields, reset page to 1 and request again. EventBus registration runs from intiLayout to
 * onDestroy, so a SendFinishEvent of type 1 closes the screen.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreGoodsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvComposite)
    TextView tvComposite;
    @BindView(R.id.llComposite)
    LinearLayout llComposite;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.llScreen)
    LinearLayout llScreen;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * 1-based page number sent to the server; page 1 replaces the shown items and higher pages
     * append to them.
     */
    private int page = 1;
    /**
     * Last page number from the latest successful response; it starts at 0, so a load-more before
     * any response takes the no-more-data branch.
     */
    private int totalPage;
    /**
     * Tells the response callback which indicator to stop: the refresh header when true, the
     * load-more footer when false.
     */
    private boolean isRefresh = true;
    private int shopId;
    /**
     * Sort key sent as "types"; the tab handlers set it to "normal", "sales", "price" or
     * "price_desc".
     */
    private String type = "normal";
    /**
     * Each tap on the price tab flips this flag, so the sort alternates between "price_desc" and
     * "price".
     */
    private boolean isPriceUp = false;
    /**
     * Search keyword sent to the server; it starts as the Intent's "name" extra and is replaced by
     * the typed keyword on search.
     */
    private String name;

    @Override
    public int intiLayout() {
        // Registering while the layout is requested puts the subscription in place before the
        // views are built; onDestroy removes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_store_goods;
    }

    private HomeGoodsAdapter goodsAdapters;
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private String shopType = "";

    @Override
    public void initView() {
        // The launching Intent must carry extras with "name", "shopId" and "shopType"; a missing
        // int extra reads as 0.
        name = getIntent().getExtras().getString("name");
        shopId = getIntent().getExtras().getInt("shopId");
        shopType = getIntent().getExtras().getString("shopType");

        // Two vertical columns stagger items of different heights instead of forcing aligned rows.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapters = new HomeGoodsAdapter(shopType);
        rvGoods.setAdapter(goodsAdapters);

        /**
         * Item点击事件监听
         */
        goodsAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with type 2 and the tapped item's manystore_goods_id,
                // read from the adapter's own items.
                startActivity(new Intent(StoreGoodsActivity.this, GoodsDetailActivity.class)
                        .putExtra("type", 2)
                        .putExtra("id", goodsAdapters.getItem(position).getManystore_goods_id()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SendFinishEvent event) {
        // Only type 1 closes this screen; events of any other type are ignored.
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 网络请求获取数据
     */
    @Override
    public void initData() {
        // Pull-to-refresh restarts at page 1 and re-enables load-more, which an earlier last-page
        // load may have disabled.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getGoodsData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 no request is sent; the footer is marked
                // no-more-data, closed, and a toast is shown.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getGoodsData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(StoreGoodsActivity.this, "暂无更多数据");
                }
            }
        });
        // Fires the refresh listener at once, so the first page loads without the user pulling.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取店铺商品数据
     */
    private void getGoodsData() {
        // Category ids and sign are fixed; page, name, types and shop_id come from the fields the
        // listeners and tabs update.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", 0);
        map.put("categoryid", -1);
        map.put("page", page);
        map.put("name", name);
        map.put("types", type);
        map.put("shop_id", shopId);
        map.put("sign", "0");
        // Loading a first page clears any earlier no-more-data state so load-more works again.
        if (page == 1) {
            refreshLayout.setNoMoreData(false);
        }
        GetDataFromServer.getInstance(this).getService().getStoreGood(map)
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
                        // The fastjson body is turned back into JSON text and parsed with Gson
                        // into StoreGoodsBean.
                        StoreGoodsBean bean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                        // Code 1 means success; any other code shows the server's msg and leaves
                        // the list as it is.
                        if (bean.getCode() == 1) {
                            // last_page becomes the upper bound that the load-more listener
                            // compares page against.
                            totalPage = bean.getData().getPagedata().getLast_page();
                            // An empty first page clears the list and shows the no-data view.
                            setGoodsData(bean.getData().getPagedata().getData());
                            if (page == 1) {
                                tvNoData.setVisibility(bean.getData().getPagedata().getData().size() > 0 ? View.GONE : View.VISIBLE);
                            }
                        } else {
                            ToastUtil.toastForShort(StoreGoodsActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // A failed load-more steps page back, e.g. from 3 to 2, so the next
                        // load-more asks for page 3 again; a failed refresh has nothing to undo.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                            if (page > 1) {
                                page--;
                            }
                        }
                        ToastUtil.toastForShort(StoreGoodsActivity.this, "加载失败");
                    }
                });

    }

    /**
     * @param data 设置店铺商品数据
     */
    private void setGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        // Page 1 replaces the adapter's items with the new list; any later page appends after the
        // existing ones.
        if (page == 1) {
            dataBeans.clear();
            goodsAdapters.setNewData(data);
        } else {
            goodsAdapters.addData(data);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.llComposite, R.id.tvSales, R.id.llPrice, R.id.llScreen})
    public void onClick(View view) {
        // The keyword is read on every click but used only by the search case.
        String keyword = etName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:   //返回
                finish();
                break;
            case R.id.tvSearch: //搜索
                // An empty or whitespace-only keyword shows a toast and sends no request.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.toastForShort(this, "请输入商品名称");
                    return;
                }
                // Sends the typed keyword and restarts at page 1 so the result replaces the list.
                name = keyword;
                page = 1;
                getGoodsData();
                break;
            // Composite tab: neutral sort icon, composite text highlighted, the other two tabs
            // reset to the plain color.
            case R.id.llComposite:  //综合
                type = "normal";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvComposite.setTextColor(ContextCompat.getColor(this, R.color.text_F41C2D));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                page = 1;
                getGoodsData();
                break;
            // Sales tab: neutral sort icon, sales text highlighted, the other two tabs reset to
            // the plain color.
            case R.id.tvSales: //销量
                type = "sales";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvComposite.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.text_F41C2D));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                page = 1;
                getGoodsData();
                break;
            case R.id.llPrice:  //价格
                // First tap sorts by "price_desc" with the down icon, the next by "price" with the
                // up icon, and so on alternately.
                if (!isPriceUp) {
                    type = "price_desc";
                    isPriceUp = true;
                    ivSort.setImageResource(R.drawable.icon_sort_down);
                } else {
                    type = "price";
                    isPriceUp = false;
                    ivSort.setImageResource(R.drawable.icon_sort_up);
                }
                tvComposite.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_F41C2D));
                page = 1;
                getGoodsData();
                break;
            case R.id.llScreen:  //筛选
                break;
        }
    }

    /**
     * Stops the footer only while it is loading, so calling this when idle does nothing.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops the header only while it is refreshing, so calling this when idle does nothing.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1 with the current name and sort type.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
