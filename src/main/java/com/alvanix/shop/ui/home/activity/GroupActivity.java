/*
 * Shows a banner and a paged list of goods, both loaded from the server, with pull-to-refresh and
 * load-more. initView connects the adapter to the shared dataBeans list. initData fetches the
 * banner and installs the refresh and load-more handlers, which set page and isRefresh before
 * calling getGoodsData. Both network callbacks read isRefresh to decide which refresh-layout
 * animation to stop, and setGoodsData replaces the list on page 1 and appends to it otherwise. An
 * EventBus SendFinishEvent of type 2 closes the screen.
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
import com.alvanix.shop.ui.home.adapter.GoodsGroupAdapter;
import com.alvanix.shop.ui.home.bean.BannerBean;
import com.alvanix.shop.ui.home.bean.GroupListBean;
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

public class GroupActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Never null; it is refilled from each banner response and read back only to build the image
     * URL list.
     */
    private List<BannerBean.DataBean.BannerListBean> bannerBeans = new ArrayList<>();

    private GoodsGroupAdapter groupAdapter;

    /**
     * page is the last requested page, starting at 1, and isRefresh tells whether the request in
     * flight came from a pull-to-refresh (true) or a load-more (false); totalPage holds the
     * server's last_page and is 0 until the first successful goods response.
     */
    private int page = 1;
    private boolean isRefresh = true;
    private int totalPage;
    /**
     * The adapter holds this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<GroupListBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();

    @Override
    public int intiLayout() {
        // Registering here keeps the subscription alive from layout setup until onDestroy
        // unregisters it; onEvent below is the subscriber method.
        EventBus.getDefault().register(this);
        return R.layout.activity_group;
    }

    @Override
    public void initView() {
        groupAdapter = new GoodsGroupAdapter(this, dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(groupAdapter);
        groupAdapter.setOnGroupItemClickListener(new GoodsGroupAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position) {
                // Opens the detail screen with extra type 2 and the goods id of the tapped row,
                // read from dataBeans at the adapter position.
                startActivity(new Intent(GroupActivity.this, GroupDetailActivity.class)
                        .putExtra("type", 2)
                        .putExtra("goodsId", dataBeans.get(position).getManystore_goods_id()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        // Only events of type 2 close this screen; other types are ignored.
        if (event.getType() == 2) {
            finish();
        }
    }

    @Override
    public void initData() {
        getBanner();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and clears the no-more-data state, so
                // load-more works again after the list had reached its end.
                page = 1;
                isRefresh = true;
                getGoodsData();

                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 2 and 3 are requested in turn; at page 3 the
                // next load-more marks no more data, stops the footer and shows a short toast
                // without sending a request. Before any goods response totalPage is 0, so
                // load-more stops at once.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getGoodsData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(GroupActivity.this, "暂无更多数据");
                }
            }
        });
        // Fires the refresh listener above, which sends the first goods request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    private void getBanner() {
        GetDataFromServer.getInstance(this).getService()
                .getBanner("30")
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // The banner response also stops whichever animation isRefresh selects, so
                        // the goods response may find it already stopped; finishRefresh and
                        // finishLoad check the state first, so a second call does nothing.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                        }

                        // A response without a body is dropped without any message, and a network
                        // failure is ignored.
                        if (response.body() == null) return;

                        BannerBean bannerBean = new Gson().fromJson(response.body().toString(), BannerBean.class);
                        // Only code 1 counts as success; any other code shows the server's msg as
                        // a toast.
                        if (bannerBean.getCode() == 1) {
                            setBannerData(bannerBean.getData().getBannerList());
                        } else {
                            ToastUtil.toastForShort(GroupActivity.this, bannerBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    private void setBannerData(List<BannerBean.DataBean.BannerListBean> list) {
        // bannerBeans is never null, so this always clears the old entries before the new list is
        // appended.
        if (bannerBeans != null) bannerBeans.clear();
        bannerBeans.addAll(list);

        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            pictures.add(bannerBeans.get(i).getImage());
        }

        // Clips the banner to a rounded rectangle with a 30-pixel corner radius, built from the
        // view's current width and height each time the outline is requested.
        banner.setClipToOutline(true);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = 0, top = 0;
                int right = view.getWidth(), bottom = view.getHeight();
                float radius = 30;
                outline.setRoundRect(left, top, right, bottom, radius);
            }
        });
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(pictures);
        banner.start();
    }

    /**
     * Sets the image URI directly, then loads the same path through Glide only if the activity is
     * not reported destroyed and the call runs on the main thread; context must be an Activity or
     * the cast throws.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setImageURI(Uri.parse((String) path));
            if (!CommonUtils.isDestroy((Activity) context) && Looper.myLooper() == Looper.getMainLooper())
                Glide.with(GroupActivity.this).load(path).into(imageView);
        }
    }

    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        // These request filters are fixed; only page changes between calls.
        map.put("parent_categoryid", 0);
        map.put("categoryid", -2);
        map.put("page", page);
        map.put("types", "normal");
        map.put("sign", "30");
        GetDataFromServer.getInstance(this).getService()
                .getStoreGood(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;

                GroupListBean bean = new Gson().fromJson(response.body().toString(), GroupListBean.class);
                if (bean.getCode() == 1) {
                    // totalPage is updated on every successful response, so a refresh picks up a
                    // changed page count.
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty page skips setGoodsData, leaving dataBeans and the list as they
                    // were.
                    if (bean.getData().getPagedata().getData().size() > 0)
                        setGoodsData(bean.getData().getPagedata().getData());
                } else {
                    ToastUtil.toastForShort(GroupActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // A failed load-more rolls page back so the next attempt asks for the same
                    // page again; for example, page 2 fails, page returns to 1, and the next
                    // load-more requests 2.
                    page--;
                }
            }
        });
    }

    private void setGoodsData(List<GroupListBean.DataBean.PagedataBean.DataBeans> list) {
        // Page 1 replaces the list, and any later page appends to it.
        if (page == 1) dataBeans.clear();
        dataBeans.addAll(list);
        groupAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ivBack})
    public void onClick() {
        finish();
    }

    private void finishLoad() {
        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore();
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts a new refresh, so coming back to this screen reloads from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
