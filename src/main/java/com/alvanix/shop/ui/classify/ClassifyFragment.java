/*
 * Shows a shopping category screen: a horizontal strip of top-level categories, a vertical list of
 * the chosen category's subcategories, and a paged, pull-to-refresh goods list. When data first
 * loads, it fetches a background image and the category tree. The category reply selects the first
 * top category and its first subcategory, stores their ids in typeId and categoryId, and requests
 * page 1 of goods. Taps in either category list reset page to 1 and request goods again, while the
 * refresh layout's listeners move page forward or back to 1. A goods reply is applied only if
 * typeId, categoryId and page still match the values they had when the request was sent.
 */
package com.alvanix.shop.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.classify.adapter.CategoryAdapter;
import com.alvanix.shop.ui.classify.adapter.GoodsAdapter;
import com.alvanix.shop.ui.classify.adapter.TypeAdapter;
import com.alvanix.shop.ui.classify.bean.CategoryBean;
import com.alvanix.shop.ui.classify.bean.CategoryImgBean;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.ui.search.SearchActivity;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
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

public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rvTypeTop)
    RecyclerView rvTypeTop;
    @BindView(R.id.rvTypeLeft)
    RecyclerView rvTypeLeft;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;

    private CategoryAdapter leftAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Top-level categories, passed to TypeAdapter when it is built and later cleared and refilled
     * in place, followed by notifyDataSetChanged.
     */
    private List<CategoryBean.DataBean.CategorydataBean> categorydataBeans = new ArrayList<>();
    /**
     * Subcategories of the selected top category, passed to CategoryAdapter and refilled in the
     * same way.
     */
    private List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> listBeans = new ArrayList<>();

    /**
     * Goods from every loaded page, passed to each GoodsAdapter built here; click handlers look
     * items up in it by adapter position.
     */
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private TypeAdapter adapter;
    /**
     * 1-based page of goods last requested; totalPage holds the server's last_page and bounds
     * load-more.
     */
    private int page = 1;
    private int totalPage;
    /**
     * Tells a goods reply whether to end the refresh or the load-more animation; only the refresh
     * layout's listeners change it.
     */
    private boolean isRefresh = true;
    private String shopType = "";
    /**
     * Index of the highlighted top category; it is reset to 0 whenever the categories reload.
     */
    private int selectPosition;

    private int typeId;//父分类id
    private int categoryId;//默认第一个颗粒的id

    @Override
    protected int setView() {
        // Paired with the unregister call in onDestroy, so events reach this fragment for its
        // whole life.
        EventBus.getDefault().register(this);
        return R.layout.fragment_classify;
    }

    @Override
    protected void init(View view) {
        // Falls back to "" when nothing is stored; it is used only for the first GoodsAdapter, and
        // a SendTypeEvent later replaces that adapter.
        shopType = (String) SharedPreferencesUtil.get(getActivity(), "shopType", "");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapters are built over the field lists while those lists are still empty; data
        // arrives later by changing the lists and notifying.
        adapter = new TypeAdapter(getActivity(), categorydataBeans);
        rvTypeTop.setLayoutManager(manager);
        rvTypeTop.setAdapter(adapter);

        rvTypeLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftAdapter = new CategoryAdapter(getActivity(), listBeans);
        rvTypeLeft.setAdapter(leftAdapter);
        goodsAdapter = new GoodsAdapter(getActivity(), dataBeans, shopType);
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setAdapter(goodsAdapter);

    }

    //重新获取分类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendToTradeEvent event) {
        // Reloading resets the selection to the first top category and first subcategory, so the
        // current choice is lost.
        getClassifyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendTypeEvent event) {
        // The new adapter takes the event's type but keeps the same dataBeans, so goods already
        // loaded stay; the click listener has to be set on this new adapter.
        goodsAdapter = new GoodsAdapter(getActivity(), dataBeans, event.getType());
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnGoodsItemClickListener(new GoodsAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(int position) {
                // The id is read from dataBeans when the click happens, not when the row was
                // bound.
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type", 1).putExtra("id", dataBeans.get(position).getManystore_goods_id()));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both requests run asynchronously, so typeId and categoryId are still 0 when setRightData
        // runs; that does not matter, because setRightData only installs listeners that read the
        // fields when they fire.
        getCategoryImg();
        getClassifyData();
        setRightData(typeId, categoryId);
    }

    @Override
    protected void initListener() {

    }

    //获取背景图片
    private void getCategoryImg() {
        GetDataFromServer.getInstance(getActivity()).getService().getCategoryImg().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body is ignored without a message, and so is a network failure in
                // onFailure.
                if (response.body() == null) {
                    return;
                }
                // The fastjson object is turned into a string and parsed again with Gson into the
                // bean.
                CategoryImgBean bean = new Gson().fromJson(response.body().toString(), CategoryImgBean.class);
                if (bean.getCode() == 1) {
                    // Skips Glide when the host activity has already gone, since Glide refuses to
                    // start a load for a destroyed activity.
                    if (!CommonUtils.isDestroy(getActivity()))
                        Glide.with(getActivity()).load(bean.getData().getCategory_top_background()).into(ivBg);
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //获取分类
    private void getClassifyData() {
        GetDataFromServer.getInstance(getActivity()).getService().getCategory().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                CategoryBean bean = new Gson().fromJson(response.body().toString(), CategoryBean.class);
                if (bean.getCode() == 1) {
                    // Only code 1 counts as success; any other code shows the server's msg as a
                    // toast.
                    selectPosition = 0;
                    setTypeData(bean.getData().getCategorydata());
                    // Requires a non-empty category list, because get(0) is read with no size
                    // check.
                    typeId = bean.getData().getCategorydata().get(0).getId();

                    // If the first top category has subcategories, the first one is selected and
                    // page 1 of its goods is requested; if not, the left column and goods list are
                    // hidden, the empty text is shown, and no goods request is made.
                    if (bean.getData().getCategorydata().get(0).getChildlist().size() > 0) {
                        llLeft.setVisibility(View.VISIBLE);
                        categoryId = bean.getData().getCategorydata().get(0).getChildlist().get(0).getId();
                        leftAdapter.setSelectedPosition(0);
                        setLeftData(bean.getData().getCategorydata().get(0).getChildlist(), typeId);
                        page = 1;
                        // Clears the no-more-data flag so load-more works again for the new
                        // selection.
                        refreshLayout.setNoMoreData(false);
                        getGoodsData();
                    } else {
                        llLeft.setVisibility(View.GONE);
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //商品列表的刷新和加载更多
    private void setRightData(int typeId, int categoryId) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                getGoodsData();
                // The flag is reset right after the request is queued, before any reply comes
                // back.
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more from page 1 or 2 fetches page 2 or 3; at
                // page 3 the layout is marked as having no more data, the footer is closed and a
                // toast is shown.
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
    }

    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", typeId);
        map.put("categoryid", categoryId);
        map.put("page", page);
        // These two values are sent unchanged on every goods request.
        map.put("types", "normal");
        map.put("sign", "10");
        // Captures the request's keys so a late reply for an earlier category or page can be
        // recognised and dropped.
        final int reqTypeId = typeId;
        final int reqCategoryId = categoryId;
        final int reqPage = page;
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The animation is stopped before the staleness check, so even a dropped reply
                // ends the spinner.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Example: page 2 of category 5 is in flight, then the user taps category 7;
                // categoryId becomes 7 and page 1, so the reply for category 5 returns here
                // unused.
                if (reqTypeId != typeId || reqCategoryId != categoryId || reqPage != page) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                StoreGoodsBean bean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (bean.getCode() == 1) {
                    // totalPage is refreshed from every accepted reply, so load-more uses the
                    // latest last_page.
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty page hides the list and shows the no-data text; this check does not
                    // look at the page number.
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
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Steps page back so the next load-more asks for the same page again, but only if
                // the request is still current and page is above 1. Example: page 3 fails, page
                // becomes 2, and the next pull requests 3 again.
                if (reqTypeId == typeId && reqCategoryId == categoryId && reqPage == page && page > 1) {
                    page--;
                }
            }
        });
    }

    private void setGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> list) {
        // Page 1 replaces the list; any later page is appended to it.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        goodsAdapter.notifyDataSetChanged();

        goodsAdapter.setOnGoodsItemClickListener(new GoodsAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(int position) {
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type", 1).putExtra("id", dataBeans.get(position).getManystore_goods_id()));
            }
        });

    }

    //左群列表
    private void setLeftData(List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> list, int typeId) {
        if (listBeans != null) {
            listBeans.clear();
        }
        // The same list object was handed to leftAdapter when it was built, so it is refilled here
        // rather than replaced.
        listBeans.addAll(list);
        leftAdapter.notifyDataSetChanged();
        leftAdapter.setOnLeftItemClickListener(new CategoryAdapter.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position) {
                // A subcategory tap clears the goods at once, then requests page 1 for the new
                // categoryId under the current typeId.
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                dataBeans.clear();
                goodsAdapter.notifyDataSetChanged();
                categoryId = listBeans.get(position).getId();
                page = 1;
                refreshLayout.setNoMoreData(false);
                getGoodsData();
            }
        });
    }

    //分类
    private void setTypeData(List<CategoryBean.DataBean.CategorydataBean> list) {
        if (categorydataBeans != null) {
            categorydataBeans.clear();
        }
        categorydataBeans.addAll(list);
        adapter.selectPosition(selectPosition);
        adapter.notifyDataSetChanged();
        adapter.setOnTypeItemClickListener(new TypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int position) {
                // A top-category tap resets the subcategory highlight to 0 and empties both lower
                // lists. It then repeats the selection the category reply makes: the first
                // subcategory and page 1, or the empty state when there are no subcategories.
                selectPosition = position;
                adapter.selectPosition(selectPosition);
                adapter.notifyDataSetChanged();
                leftAdapter.setSelectedPosition(0);
                // leftAdapter is only notified inside setLeftData; when there are no
                // subcategories, the left column is hidden instead.
                listBeans.clear();
                dataBeans.clear();
                goodsAdapter.notifyDataSetChanged();
                typeId = categorydataBeans.get(selectPosition).getId();
                if (categorydataBeans.get(selectPosition).getChildlist().size() > 0) {
                    llLeft.setVisibility(View.VISIBLE);
                    categoryId = categorydataBeans.get(selectPosition).getChildlist().get(0).getId();
                    setLeftData(categorydataBeans.get(selectPosition).getChildlist(), typeId);
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    getGoodsData();
                } else {
                    llLeft.setVisibility(View.GONE);
                    rvGoods.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick(R.id.tvSearch)
    public void onClick() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }


    private void finishLoad() {
        // Each goods reply calls one of these two methods; the state checks make a call harmless
        // when no animation is running.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, category-reload and type events no longer reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
