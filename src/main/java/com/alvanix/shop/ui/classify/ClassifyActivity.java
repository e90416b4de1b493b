/*
 * Builds a two-level category browser: a horizontal row of top categories, a left list of the
 * selected category's children, and a paged, pull-to-refresh goods list for the selected child.
 * initData sends requests for a background image and for the category tree, and it installs the
 * refresh and load-more listeners. The category response selects the first top category and its
 * first child, then loads page 1 of goods. The fields typeId, categoryId, page, totalPage and
 * isRefresh are changed by click handlers and read by getGoodsData and its callback. An EventBus
 * event of type 1 closes the screen.
 */
package com.alvanix.shop.ui.classify;

import android.content.Intent;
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
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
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

//分类页面
public class ClassifyActivity extends BaseActivity {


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
    @BindView(R.id.tvClassify)
    TextView tvClassify;

    @BindView(R.id.llLeft)
    LinearLayout llLeft;

    /**
     * The three backing lists below are only cleared and refilled in place, never reassigned, and
     * each change is followed by notifyDataSetChanged on the matching adapter.
     */
    private TypeAdapter adapter;

    private CategoryAdapter leftAdapter;

    private List<CategoryBean.DataBean.CategorydataBean> categorydataBeans = new ArrayList<>();

    private List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> listBeans = new ArrayList<>();

    private GoodsAdapter goodsAdapter;

    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();

    /**
     * page is 1-based; totalPage holds last_page from the most recent goods response and stays 0
     * until one arrives.
     */
    private int totalPage, page = 1;

    private int selectPosition, typeId, categoryId;//typeId:一级分类id   categoryId:二级分类id

    /**
     * Tells the goods callback which spinner to stop and whether a failed request rolls page back;
     * only the refresh and load-more listeners set it, so requests started by clicks keep the last
     * value.
     */
    private boolean isRefresh = true;

    private String shopType = "";

    @Override
    public int intiLayout() {
        //注册eventbus
        EventBus.getDefault().register(this);
        return R.layout.activity_classify;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        // Events of any other type are ignored by this screen.
        if (event.getType() == 1) {
            finish();
        }

    }

    @Override
    public void initView() {
        // Read once and falls back to an empty string; GoodsAdapter receives it as given.
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new TypeAdapter(this, categorydataBeans);
        rvTypeTop.setLayoutManager(manager);
        rvTypeTop.setAdapter(adapter);

        rvTypeLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new CategoryAdapter(this, listBeans);
        rvTypeLeft.setAdapter(leftAdapter);
        goodsAdapter = new GoodsAdapter(this, dataBeans, shopType);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        //商品列表条目点击
        goodsAdapter.setOnGoodsItemClickListener(new GoodsAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(int position) {
                // position indexes dataBeans, so this list must hold exactly what goodsAdapter is
                // showing.
                startActivity(new Intent(ClassifyActivity.this, GoodsDetailActivity.class)
                        .putExtra("type", 2)
                        .putExtra("id", dataBeans.get(position).getManystore_goods_id()));
            }
        });

    }

    @Override
    public void initData() {
        // The two requests finish asynchronously in any order; setRightData only installs
        // listeners, which read typeId, categoryId and page when they fire, not now.
        getCategoryImg();
        getClassifyData();
        setRightData(typeId, categoryId);
    }

    /**
     * 获取分类页广告图
     */
    private void getCategoryImg() {
        GetDataFromServer.getInstance(this).getService().getCategoryImg().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body is dropped silently; code 1 means success, and any other code shows
                // the server's msg.
                if (response.body() == null) return;
                CategoryImgBean bean = new Gson().fromJson(response.body().toString(), CategoryImgBean.class);
                if (bean.getCode() == 1) {
                    // The response can arrive after the screen has closed, so the image load is
                    // skipped when the activity is reported destroyed.
                    if (!CommonUtils.isDestroy(ClassifyActivity.this)) {
                        Glide.with(ClassifyActivity.this).load(bean.getData().getCategory_top_background()).into(ivBg);
                    }

                } else {
                    ToastUtil.toastForShort(ClassifyActivity.this, bean.getMsg());
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * 获取分类地顶部数据
     */
    private void getClassifyData() {
        GetDataFromServer.getInstance(this).getService().getCategory().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                CategoryBean bean = new Gson().fromJson(response.body().toString(), CategoryBean.class);
                if (bean.getCode() == 1) {
                    //设置顶部分类数据
                    setTypeData(bean.getData().getCategorydata());
                    // Defaults to index 0, which matches the initial selectPosition of 0 that
                    // setTypeData passes to the top adapter.
                    typeId = bean.getData().getCategorydata().get(0).getId();
                    if (bean.getData().getCategorydata().get(0).getChildlist().size() > 0) {
                        llLeft.setVisibility(View.VISIBLE);
                        categoryId = bean.getData().getCategorydata().get(0).getChildlist().get(0).getId();
                        //设置左侧分类数据
                        setLeftData(bean.getData().getCategorydata().get(0).getChildlist(), typeId);
                        // Resetting page to 1 makes setGoodsData replace the list instead of
                        // appending.
                        page = 1;
                        getGoodsData();
                    } else {
                        // With no children there is nothing to query, so no goods request is sent
                        // and the empty-state text is shown.
                        llLeft.setVisibility(View.GONE);
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.toastForShort(ClassifyActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * 设置右侧数据
     */
    private void setRightData(final int i, final int id) {
        //SmartRefreshLayout刷新处理
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // setNoMoreData(false) re-enables load-more after an earlier end-of-list state.
                page = 1;
                isRefresh = true;
                getGoodsData();
                refreshlayout.setNoMoreData(false);
            }
        });
        //SmartRefreshLayout加载更多处理
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, page 2 advances to 3 and fetches; at page 3 the
                // end-of-list state is set instead.
                if (page < totalPage) {
                    page += 1;
                    isRefresh = false;
                    getGoodsData();
                } else {
                    refreshlayout.setNoMoreData(true);
                    // No request is sent on this branch, so the load-more spinner has to be
                    // stopped here.
                    finishLoad();
                    ToastUtil.toastForShort(ClassifyActivity.this, "暂无更多数据");
                }
            }
        });
    }

    /**
     * 获取商品数据
     */
    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", typeId);
        map.put("categoryid", categoryId);
        map.put("page", page);
        map.put("types", "normal");
        map.put("sign", "10");
        // Snapshot of the selection at send time, so the callback can tell whether the user
        // switched category while the request was in flight.
        final int reqTypeId = typeId, reqCategoryId = categoryId;
        GetDataFromServer.getInstance(this).getService().getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before any early return, so it never stays running when a
                // response is discarded.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Example: the user taps child 12 while page 1 of child 7 is loading; the late
                // response for 7 is discarded rather than mixed into 12's list.
                if (reqTypeId != typeId || reqCategoryId != categoryId) return;
                if (response.body() == null) return;
                StoreGoodsBean bean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (bean.getCode() == 1) {
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty page hides the list and shows the no-data text.
                    if (bean.getData().getPagedata().getData().size() > 0) {
                        rvGoods.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setGoodsData(bean.getData().getPagedata().getData());
                    } else {
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(ClassifyActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // Rolls back the page advanced by load-more, so the next load-more retries it.
                    // Example: page 3 fails and page returns to 2. This is skipped if the
                    // selection changed or page is already 1.
                    if (reqTypeId == typeId && reqCategoryId == categoryId && page > 1) page -= 1;
                }
            }
        });
    }

    /**
     * 设置商品数据
     */
    private void setGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        // Page 1 replaces the contents; later pages append.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(data);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置左侧分类数据
     */
    private void setLeftData(List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> data, final int key) {
        if (listBeans != null) {
            listBeans.clear();
        }
        listBeans.addAll(data);
        leftAdapter.notifyDataSetChanged();
        // Each call installs a new listener, which replaces the one from the previous top
        // category.
        leftAdapter.setOnLeftItemClickListener(new CategoryAdapter.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position) {
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                // Clears the old child's goods at once so they are not shown under the new
                // selection, then restarts at page 1 with load-more re-enabled.
                dataBeans.clear();
                goodsAdapter.notifyDataSetChanged();
                categoryId = listBeans.get(position).getId();
                page = 1;
                refreshLayout.setNoMoreData(false);
                getGoodsData();
            }
        });
    }

    /**
     * 分类顶部数据处理
     */
    private void setTypeData(List<CategoryBean.DataBean.CategorydataBean> data) {
        if (categorydataBeans != null) {
            categorydataBeans.clear();
        }
        categorydataBeans.addAll(data);
        // Restores the highlighted top item from selectPosition, which is 0 on the first load.
        adapter.selectPosition(selectPosition);
        adapter.notifyDataSetChanged();
        adapter.setOnTypeItemClickListener(new TypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int position) {
                selectPosition = position;
                adapter.selectPosition(selectPosition);
                adapter.notifyDataSetChanged();
                // A new top category always starts on its first child, so the left highlight goes
                // back to 0 and both lower lists are emptied before reloading.
                leftAdapter.setSelectedPosition(0);

                listBeans.clear();
                dataBeans.clear();
                goodsAdapter.notifyDataSetChanged();
                typeId = categorydataBeans.get(selectPosition).getId();
                // Mirrors the first-load logic in getClassifyData: load the first child's goods,
                // or hide the left list and show the empty state when there are no children.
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


    @Override
    public void initListener() {

    }

    @OnClick({R.id.tvSearch, R.id.tvClassify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch: //搜索
                startActivity(new Intent(ClassifyActivity.this, SearchActivity.class));
                break;

            case R.id.tvClassify: //关闭页面
                finish();
                break;
        }
    }

    private void finishLoad() {
        // Stops a spinner only if it is actually running, so these helpers can be called from any
        // callback path.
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
