/*
 * Shows goods that match a name, category and shop in a two-column staggered grid, fetched page by
 * page from the server with a sort type and an optional price range. Pull-to-refresh, the refresh
 * on resume, the sort tabs and the filter sheet all lead into getGoodsData, which builds the
 * request from the shared fields page, type, name, id, shopId, minPrice and maxPrice. The response
 * callback ends the refresh or load-more spinner, stores the last page number, and either replaces
 * or appends the grid data depending on page. Load-more compares page against totalPage to decide
 * whether another request is needed.
 */
package com.alvanix.shop.ui.search.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.ui.search.adapter.NewSearchGoodsAdapter;
import com.alvanix.shop.utils.SharedPreferencesUtil;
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

public class SearchGoodsFragment extends BaseFragment {

    @BindView(R.id.tvComposite)
    TextView tvComposite;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private NewSearchGoodsAdapter goodsAdapter;
    private Dialog screenDialog;

    private String name;
    private int id;


    private String shopId;

    /**
     * Current page sent to the server; 1 means a fresh query whose results replace the grid.
     */
    private int page = 1;
    /**
     * Last page number reported by the latest successful response, used to stop load-more.
     */
    private int totalPage;
    /**
     * Tells the response callbacks which spinner to end: true for pull-to-refresh, false for
     * load-more.
     */
    private boolean isRefresh = true;
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * Sort key sent as types: normal, sales, price or price_desc, set by the sort tabs.
     */
    private String type = "normal";
    private boolean isPriceUp = false; //正序 false  倒序 true
    /**
     * The price range kept by the filter sheet; empty means no bound.
     */
    private String minPrice = "", maxPrice = "";
    private String shopType;

    public SearchGoodsFragment() {
    }

    /**
     * Values go into the arguments rather than into fields, so init reads them back and they come
     * back when the fragment is re-created.
     */
    public SearchGoodsFragment(String name, int id, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("id", id);
        bundle.putString("shopId", shopId);
        setArguments(bundle);
    }

    @Override
    protected int setView() {
        return R.layout.fragment_search_goods;
    }

    @Override
    protected void init(View view) {
        // getArguments must be non-null here, so the fragment has to be built with the
        // three-argument constructor or be given arguments in some other way.
        name = getArguments().getString("name");
        id = getArguments().getInt("id");
        shopId = getArguments().getString("shopId");
        // Shop type read from shared preferences, an empty string when unset, and handed to the
        // adapter.
        shopType = (String) SharedPreferencesUtil.get(getActivity(), "shopType", "");
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new NewSearchGoodsAdapter(shopType);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with type 2 and the id from getManystore_goods_id of the
                // tapped item.
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class)
                        .putExtra("type", 2)
                        .putExtra("id", goodsAdapter.getItem(position).getManystore_goods_id()));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSearchResultData();
    }

    @Override
    protected void initListener() {


    }

    private void getSearchResultData() {
        // The listeners are installed here rather than in initListener, and each upData call
        // installs them again, replacing the previous ones.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so the response replaces the grid.
                page = 1;
                isRefresh = true;
                getGoodsData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 3 and totalPage 3 no request is sent; the footer shows no
                // more data and a toast explains why.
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
        // autoRefresh triggers onRefresh above, which performs the first fetch.
        refreshLayout.autoRefresh();
    }

    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", 0);
        map.put("categoryid", id);
        map.put("page", page);
        // Captured so that onFailure can undo this request's page increment, but only while page
        // has not moved since.
        final int requestPage = page;
        // A new query starts at page 1, so load-more may run again after an earlier end of data.
        if (page == 1) refreshLayout.setNoMoreData(false);
        map.put("types", type);
        map.put("name", name); //搜索商品名称
        map.put("sign", "0"); //全部默认传0
        map.put("shop_id", shopId); //商家id
        map.put("min_price", minPrice); //最低价
        map.put("max_price", maxPrice); //最高价

        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // isRefresh was set by whichever listener sent the last request, and it picks the
                // spinner to end.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // A null body still ends the spinner above but changes no data.
                if (response.body() == null) {
                    return;
                }
                // The fastjson body is turned into text and parsed again with Gson into
                // StoreGoodsBean.
                StoreGoodsBean goodsBean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                int code = goodsBean.getCode();
                switch (code) {
                    case 1:
                        // last_page is stored before the emptiness check, so the load-more limit
                        // stays current even for an empty result.
                        totalPage = goodsBean.getData().getPagedata().getLast_page();
                        if (goodsBean.getData().getPagedata().getData().size() > 0) {
                            {
                                rvGoods.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                setGoodsData(goodsBean.getData().getPagedata().getData());
                            }
                        } else {
                            // An empty page hides the grid and shows the no-data text.
                            rvGoods.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Any code other than 1 shows the server message and leaves the grid as it
                    // was.
                    default:
                        ToastUtil.toastForShort(getActivity(), goodsBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Example: load-more raises page from 2 to 3 and the call fails; page drops back
                // to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
                if (requestPage > 1 && page == requestPage) page--;
                ToastUtil.toastForShort(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    private void setGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> goods) {
        // On page 1 the adapter data is replaced; on later pages the new goods are appended after
        // the existing ones.
        if (page == 1) {
            dataBeans.clear();
            goodsAdapter.setNewData(goods);
        } else {
            goodsAdapter.addData(goods);
        }
    }

    /**
     * Switches the query to a new name, category and shop, writes them into the arguments so a
     * later init reads the same values, and restarts from page 1 through the auto-refresh in
     * getSearchResultData.
     */
    public void upData(String name, int id, String shopId) {
        this.name = name;
        this.id = id;
        this.shopId = shopId;
        getArguments().putString("name", name);
        getArguments().putInt("id", id);
        getArguments().putString("shopId", shopId);
        getSearchResultData();
    }

    @OnClick({R.id.tvComposite, R.id.tvSales, R.id.tvPrice, R.id.tvScreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComposite:
                type = "normal";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvComposite.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                // Each sort tab resets to page 1, so the new order replaces the grid.
                page = 1;
                getGoodsData();
                break;
            case R.id.tvSales:
                //销量
                type = "sales";
                ivSort.setImageResource(R.drawable.icon_sort_normal);
                tvComposite.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                page = 1;
                getGoodsData();
                break;
            case R.id.tvPrice:
                // The price tab toggles: the first tap sorts by price_desc with the down icon, the
                // next by price with the up icon, and so on.
                if (!isPriceUp) {
                    type = "price_desc";
                    isPriceUp = true;
                    ivSort.setImageResource(R.drawable.icon_sort_down);
                } else {
                    type = "price";
                    isPriceUp = false;
                    ivSort.setImageResource(R.drawable.icon_sort_up);
                }
                tvComposite.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                page = 1;
                getGoodsData();
                break;
            case R.id.tvScreen:
                showScreenDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bottom sheet prefilled with the current price range; a new one is built each time
     * the sheet opens.
     */
    private void showScreenDialog() {
        screenDialog = new Dialog(getActivity(), R.style.CustomDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_good_screen_bottom, null);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        EditText etStart = view.findViewById(R.id.etStart);
        EditText etEnd = view.findViewById(R.id.etEnd);
        TextView tvReset = view.findViewById(R.id.tvReset);
        TextView tvSure = view.findViewById(R.id.tvSure);
        etStart.setText(minPrice);
        etEnd.setText(maxPrice);
        screenDialog.setContentView(view);
        // The inflated view has no parent, so its layout params are read only after setContentView
        // attaches it, and its width is then set to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        screenDialog.getWindow().setGravity(Gravity.BOTTOM);
        screenDialog.setCanceledOnTouchOutside(true);
        screenDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        screenDialog.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.cancel();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both bounds and reloads from page 1 before closing.
                minPrice = "";
                maxPrice = "";
                page = 1;
                getGoodsData();
                screenDialog.cancel();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text from both fields becomes the new range, then the list reloads from
                // page 1.
                minPrice = etStart.getText().toString().trim();
                maxPrice = etEnd.getText().toString().trim();
                page = 1;
                getGoodsData();
                screenDialog.cancel();
            }
        });
    }

    private void finishLoad() {
        // Ends load-more only when it is running, so callers need not track which spinner is
        // active.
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
        // Every resume reloads the list from page 1 through the refresh listener installed in
        // getSearchResultData.
        refreshLayout.autoRefresh();
    }
}
