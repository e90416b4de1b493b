/*
 * Shows a rounded banner carousel above a two-column grid of goods, with pull-to-refresh and paged
 * load-more, and closes when it receives a SendFinishEvent of type 1. intiLayout registers with
 * EventBus and onDestroy unregisters. initData requests the banner once and sets listeners that
 * set page and isRefresh before calling getGoodsData. The goods callback stores the last page and
 * passes the items to setGoodsData, which replaces the adapter's data on page 1 and appends on
 * later pages. Tapping an item opens SpecialDetailActivity with that item's id and type 2.
 */
package com.alvanix.shop.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.adapter.SpecialAdapter;
import com.alvanix.shop.ui.home.bean.BannerBean;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SpecialAdapter adapter;
    /**
     * 1-based page. onLoadMore raises it before the request, and a failed load-more lowers it
     * again.
     */
    private int page = 1;
    /**
     * Last page from the server. It is 0 until the first successful goods response, so an early
     * load-more shows the no-more-data message.
     */
    private int totalPage;
    /**
     * Chooses which gesture the goods and banner callbacks close, and whether a goods failure
     * rolls page back.
     */
    private boolean isRefresh = true;
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * Holds the latest banner entries; setBannerData refills it on each banner response.
     */
    private List<BannerBean.DataBean.BannerListBean> bannerBeans = new ArrayList<>();

    @Override
    public int intiLayout() {
        // Registered here and unregistered in onDestroy. EventBus needs a @Subscribe method on the
        // class, and onEvent provides it.
        EventBus.getDefault().register(this);
        return R.layout.activity_special;
    }

    @Override
    public void initView() {
        // Two vertical columns. A staggered layout lets cells of different heights pack without
        // aligned rows.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SpecialAdapter();
        rvGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter, which holds exactly what is on screen, so the
                // id matches the tapped cell.
                startActivity(new Intent(SpecialActivity.this, SpecialDetailActivity.class)
                        .putExtra("goodsId", ((StoreGoodsBean.DataBean.PagedataBean.DataBeans) adapter.getItem(position)).getManystore_goods_id())
                        .putExtra("type", 2));
            }
        });
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Event types other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The banner is fetched only here, once per creation. Refreshes and onResume reload only
        // the goods.
        getBanner();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getGoodsData();
                refreshLayout.setNoMoreData(false);//恢复上拉状态  true:没有更多数据了
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2, one pull requests page 2. The next pull finds 2 < 2
                // false and shows the no-more-data message.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getGoodsData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    // The footer is still open because no request was sent.
                    finishLoad();
                    ToastUtil.toastForShort(SpecialActivity.this, "暂无更多数据");
                }
            }
        });
        // Runs the refresh listener, so page 1 loads through the normal path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    private void getBanner() {
        // The banner endpoint is called with a fixed string argument.
        GetDataFromServer.getInstance(this).getService().getBanner("20").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The banner response can also close the refresh header. Whichever of the banner
                // and first goods responses comes first ends it, and the other finds nothing
                // running.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                BannerBean bean = new Gson().fromJson(response.body().toString(), BannerBean.class);
                if (bean.getCode() == 1) {
                    setBannerData(bean.getData().getBannerList());
                } else {
                    ToastUtil.toastForShort(SpecialActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void setBannerData(List<BannerBean.DataBean.BannerListBean> bannerData) {
        if (bannerBeans != null) {
            bannerBeans.clear();
        }
        bannerBeans.addAll(bannerData);

        List<String> images = new ArrayList<>();
        // One image URL per banner entry, kept in server order.
        for (int i = 0; i < bannerBeans.size(); i++) {
            images.add(bannerBeans.get(i).getImage());
        }
        // The outline and clipping together round the banner's corners with a 30-pixel radius, and
        // the outline follows the view's current size.
        banner.setClipToOutline(true);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30f);// 数值为圆角幅度，您可以自己修改
            }
        });
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Called by the Banner once per image to draw it into its ImageView.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The string path is first set directly as a URI. Glide then loads it only if the
            // activity is still alive and this is the main thread, because Glide.with rejects a
            // destroyed activity.
            imageView.setImageURI(Uri.parse((String) path));
            if (!CommonUtils.isDestroy((Activity) context) && Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(SpecialActivity.this).load(path).into(imageView);
            }
        }
    }

    private void getGoodsData() {
        // Query for the goods list. Only page changes between calls; the other entries are fixed
        // values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_categoryid", 0);
        map.put("categoryid", -2);
        map.put("page", page);
        map.put("types", "normal");
        map.put("sign", "20");
        GetDataFromServer.getInstance(this).getService().getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                StoreGoodsBean bean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (bean.getCode() == 1) {
                    // Stored before the empty check, so load-more limits follow the latest
                    // response.
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty later page leaves the current grid as it is; an empty first page clears it.
                    if (bean.getData().getPagedata().getData().size() > 0 || page == 1) {
                        setGoodsData(bean.getData().getPagedata().getData());
                    }
                } else {
                    ToastUtil.toastForShort(SpecialActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // Rolls back the increment from onLoadMore, so the next pull retries the same
                    // page.
                    page--;
                }
                ToastUtil.toastForShort(SpecialActivity.this, "网络异常");
            }
        });
    }

    private void setGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> list) {
        // On page 1 the adapter's items are replaced with the first page. Later pages are appended
        // with addData.
        if (page == 1) {
            dataBeans.clear();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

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
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads the goods from page 1.
        refreshLayout.autoRefresh();
    }

    //取消观察者，防止内存泄漏
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so a finish event can arrive until the activity is
        // torn down.
        EventBus.getDefault().unregister(this);
    }
}
