/*
 * Drives a shop home screen: a rounded image banner, a one-line notice, a three-column service
 * grid, three-item previews of two product lists, and a two-column staggered product feed with
 * pull-to-refresh and paging. Each section is loaded by its own Retrofit call; the fastjson body
 * is turned back into a string, parsed with Gson or org.json, and written into a list that was
 * handed to that section's adapter, followed by a notify call. The fields page, totalPage and
 * isRefresh are shared by the refresh listener, the load-more listener, the SendTypeEvent handler
 * and the feed callback. EventBus registration in setView is paired with unregistration in
 * onDestroy. Several actions first check MyApplication.Authori and show a login dialog when it is
 * empty.
 */
package com.alvanix.shop.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.classify.ClassifyActivity;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GroupActivity;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.MerchantEnterActivity;
import com.alvanix.shop.ui.home.activity.NoticeActivity;
import com.alvanix.shop.ui.home.activity.SpecialActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.home.adapter.GroupHomeAdapter;
import com.alvanix.shop.ui.home.adapter.HomeGoodsAdapter;
import com.alvanix.shop.ui.home.adapter.HomeServiceAdapter;
import com.alvanix.shop.ui.home.adapter.SpecialGoodAdapter;
import com.alvanix.shop.ui.home.bean.HomeBean;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.ui.home.gift.activity.MerchantGiftActivity;
import com.alvanix.shop.ui.login.LoginActivity;
import com.alvanix.shop.ui.mine.activity.MessageActivity;
import com.alvanix.shop.ui.mine.activity.PolicyAgreeActivity;
import com.alvanix.shop.ui.search.SearchActivity;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.LoginDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.marqueeview)
    TextView marqueeview;
    @BindView(R.id.rvService)
    RecyclerView rvService;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.rvDiscount)
    RecyclerView rvDiscount;
    @BindView(R.id.llSpecial)
    LinearLayout llSpecial;
    @BindView(R.id.tvPinMore)
    TextView tvPinMore;
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.clGroup)
    ConstraintLayout clGroup;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    /**
     * The next four lists are passed to or filled for the adapters; the set methods clear and
     * refill them in place rather than replacing them.
     */
    private List<HomeBean.DataBean.BannerListBean> bannerBeans = new ArrayList<>();
    private List<HomeBean.DataBean.ServiceListBean> listBeans = new ArrayList<>();
    private HomeServiceAdapter serviceAdapter;
    private HomeGoodsAdapter goodsAdapters;
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> specialBean = new ArrayList<>();
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> groupBean = new ArrayList<>();
    /**
     * Feed page currently requested; 1 means the adapter's data is replaced rather than appended
     * to.
     */
    private int page = 1;
    /**
     * Set from last_page in each successful feed response; load-more compares page against it.
     */
    private int totalPage;
    /**
     * Tells the feed callback whether to end the refresh animation or the load-more animation.
     */
    private boolean isRefresh = true;
    private String shop_id;
    private String shopType = "";
    private SpecialGoodAdapter specialAdapter;
    private GroupHomeAdapter groupAdapter;
    /**
     * Written only by getGift's response handler, together with requestMsg.
     */
    private int requestCode;
    private String requestMsg = "";

    @Override
    protected int setView() {
        // Registering here, when the layout id is requested, pairs with the unregister in
        // onDestroy; SendTypeEvent can be delivered between the two.
        EventBus.getDefault().register(this);
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View view) {
        // The stored shop type decides how HomeGoodsAdapter is built; an empty string is used when
        // nothing is stored.
        shopType = (String) SharedPreferencesUtil.get(getActivity(), "shopType", "");
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapters = new HomeGoodsAdapter(shopType);
        rvGoods.setAdapter(goodsAdapters);

        goodsAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up through goodsAdapters at click time, so after onEvent swaps
                // the adapter the id still comes from the adapter currently attached.
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type",1).putExtra("id",goodsAdapters.getItem(position).getManystore_goods_id()));
            }
        });
        serviceAdapter = new HomeServiceAdapter(getActivity(), listBeans);
        rvService.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvService.setAdapter(serviceAdapter);

        rvDiscount.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        specialAdapter = new SpecialGoodAdapter(getActivity(), specialBean);
        rvDiscount.setAdapter(specialAdapter);
        specialAdapter.setOnSpecialItemClickListener(new SpecialGoodAdapter.OnSpecialItemClickListener() {
            @Override
            public void onSpecialItemClick(int position) {
                // The position is used to index specialBean directly, so it has to match the order
                // setSpecialData wrote the list in.
                startActivity(new Intent(getActivity(), SpecialDetailActivity.class).putExtra("type",1).putExtra("goodsId",specialBean.get(position).getManystore_goods_id()));
            }
        });
        rvGroup.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        groupAdapter = new GroupHomeAdapter(getActivity(), groupBean);
        rvGroup.setAdapter(groupAdapter);
        groupAdapter.setOnGroupHomeItemClickListener(new GroupHomeAdapter.OnGroupHomeItemClickListener() {
            @Override
            public void onGroupHomeClick(int position) {
                startActivity(new Intent(getActivity(), GroupDetailActivity.class).putExtra("type",1).putExtra("goodsId",groupBean.get(position).getManystore_goods_id()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendTypeEvent event) {
        // A new layout manager and adapter are built for the new type, so the feed starts out
        // empty until the page-1 request below fills it.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapters = new HomeGoodsAdapter(event.getType());
        rvGoods.setAdapter(goodsAdapters);

        goodsAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type",1).putExtra("id",goodsAdapters.getItem(position).getManystore_goods_id()));
            }
        });
        // Paging restarts at page 1 and the no-more-data flag is cleared so load-more works again;
        // isRefresh is left as it was, which only decides which animation the response ends.
        page = 1;
        refreshLayout.setNoMoreData(false);
        getHomeGoodsData();
    }

    /**
     * Called from both pull-to-refresh and onResume; on code 1 it fills banner, notice and
     * services, otherwise it shows the server message.
     */
    private void getHomeData() {
        GetDataFromServer.getInstance(getActivity()).getService().getHomeData().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The refresh animation is ended before the null-body check, so an empty response
                // still stops the spinner.
                finishRefresh();
                if (response.body() == null) {
                    return;
                }
                String s = response.body().toString();
                HomeBean homeBean = new Gson().fromJson(s, HomeBean.class);
                if (homeBean.getCode() == 1) {
                    setHomeData(homeBean.getData());
                } else {
                    ToastUtil.toastForShort(getActivity(), homeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                ToastUtil.toastForShort(getActivity(), throwable.getMessage());
            }
        });
    }

    /**
     * Records the server's code and message into requestCode and requestMsg; a null body, a parse
     * error or a network failure leaves both fields unchanged.
     */
    private void getGift() {
        GetDataFromServer.getInstance(getActivity()).getService().getGift().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                String s = response.body().toString();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    requestCode = jsonObject.optInt("code");
                    requestMsg = jsonObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {

            }
        });
    }

    /**
     * Sections are filled in the order banner, notice, services; an exception in one stops the
     * ones after it.
     */
    private void setHomeData(HomeBean.DataBean data) {
        setBannerData(data.getBannerList());
        setNoticeData(data.getNotice());
        setServiceData(data.getServiceList());
    }

    private void setServiceData(List<HomeBean.DataBean.ServiceListBean> serviceList) {
        if (listBeans != null) {
            listBeans.clear();
        }
        // The list is cleared and refilled in place, then the adapter built around listBeans in
        // init is told to redraw.
        listBeans.addAll(serviceList);
        serviceAdapter.notifyDataSetChanged();
    }

    private void setNoticeData(HomeBean.DataBean.NoticeBean notice) {
        marqueeview.setText(notice.getTitle());
    }

    /**
     * The banner is rebuilt on every call: the bean list is replaced, one image URL per bean is
     * collected in the same order, and the loader, images and click listener are set again before
     * start.
     */
    private void setBannerData(List<HomeBean.DataBean.BannerListBean> bannerList) {
        if (bannerBeans != null) {
            bannerBeans.clear();
        }
        bannerBeans.addAll(bannerList);
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            imageList.add(bannerBeans.get(i).getImage());
        }
        banner.setClipToOutline(true);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clips the banner to a rectangle with 30-pixel rounded corners covering the
                // view's current width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // An empty token is treated as logged out, so any banner tap then shows the login
                // dialog and opens nothing.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                } else {
                    // The tapped index is looked up in the bannerList argument captured by this
                    // listener; "10" opens the gift page, "20" opens the policy page with type 4,
                    // and any other urltype does nothing.
                    switch (bannerList.get(i).getUrltype()) {
                        case "10":
                            startActivity(new Intent(getActivity(), MerchantGiftActivity.class));
                            break;
                        case "20":
                            startActivity(new Intent(getActivity(), PolicyAgreeActivity.class).putExtra("type",4));
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A pull reloads home data, the special and group previews and page 1 of the feed; all
        // four callbacks end the refresh animation, so whichever finishes first stops it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeData();
                getSpecialData();
                getGroupData();
                page = 1;
                isRefresh = true;
                getHomeGoodsData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 2, page becomes 3 and is requested; with page
                // 3 the layout is marked as having no more data and a short toast says so.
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
        // Starting an automatic refresh runs the refresh listener above, so the first load of
        // every section goes through it.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests the first page of the list marked with sign "30" and shows at most three of its
     * items in the group section.
     */
    private void getGroupData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("parent_categoryid", 0);
        hashMap.put("categoryid", -2);
        hashMap.put("page", 1);
        hashMap.put("types", "normal");
        hashMap.put("sign", "30");
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(hashMap).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                finishRefresh();
                if (response.body() == null) {
                    return;
                }
                StoreGoodsBean storeGoodsBean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (storeGoodsBean.getCode() == 1) {
                    // An empty result hides the whole group block instead of leaving an empty grid
                    // on screen.
                    if (storeGoodsBean.getData().getPagedata().getData().size() > 0) {
                        setGroupData(storeGoodsBean.getData().getPagedata().getData());
                        clGroup.setVisibility(View.VISIBLE);
                    } else {
                        clGroup.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), storeGoodsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {

            }
        });
    }

    /**
     * Caps the preview at three items: five items from the server keep the first three, two items
     * keep both.
     */
    private void setGroupData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        if (groupBean != null) {
            groupBean.clear();
        }
        if (data.size() > 3) {
            for (int i = 0; i < 3; i++) {
                groupBean.add(data.get(i));
            }
        } else {
            groupBean.addAll(data);
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same request as getGroupData except for sign "20"; the result fills the special
     * section.
     */
    private void getSpecialData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("parent_categoryid", 0);
        hashMap.put("categoryid", -2);
        hashMap.put("page", 1);
        hashMap.put("types", "normal");
        hashMap.put("sign", "20");
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(hashMap).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                finishRefresh();
                if (response.body() == null) {
                    return;
                }
                StoreGoodsBean storeGoodsBean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (storeGoodsBean.getCode() == 1) {
                    // With no items the special block is hidden; with a code other than 1 the
                    // visibility is left as it was and the message is toasted.
                    if (storeGoodsBean.getData().getPagedata().getData().size() > 0) {
                        setSpecialData(storeGoodsBean.getData().getPagedata().getData());
                        llSpecial.setVisibility(View.VISIBLE);
                    } else {
                        llSpecial.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), storeGoodsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {

            }
        });
    }

    private void setSpecialData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        if (specialBean != null) {
            specialBean.clear();
        }
        if (data.size() > 3) {
            for (int i = 0; i < 3; i++) {
                specialBean.add(data.get(i));
            }
        } else {
            specialBean.addAll(data);
        }
        specialAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the feed page held in page with sign "10"; the caller sets page and isRefresh
     * before calling.
     */
    private void getHomeGoodsData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("parent_categoryid", 0);
        hashMap.put("categoryid", -2);
        hashMap.put("page", page);
        hashMap.put("types", "normal");
        hashMap.put("sign", "10");
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGood(hashMap).enqueue(new Callback<JSONObject>() {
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
                StoreGoodsBean storeGoodsBean = new Gson().fromJson(response.body().toString(), StoreGoodsBean.class);
                if (storeGoodsBean.getCode() == 1) {
                    // totalPage is updated even when the page comes back empty, and an empty page
                    // leaves the adapter's data untouched.
                    totalPage = storeGoodsBean.getData().getPagedata().getLast_page();
                    if (storeGoodsBean.getData().getPagedata().getData().size() > 0) {
                        setHomeGoodsData(storeGoodsBean.getData().getPagedata().getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), storeGoodsBean.getMsg());
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // A failed load-more puts page back, so the next load-more asks for the same
                    // page again: page 2 becomes 3, the call fails, page returns to 2, and the
                    // next attempt requests 3 again.
                    page--;
                }
            }
        });
    }

    /**
     * Page 1 replaces the adapter's data through setNewData; any later page is appended through
     * addData.
     */
    private void setHomeGoodsData(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data) {
        if (page == 1) {
            dataBeans.clear();
            goodsAdapters.setNewData(data);
        } else {
            goodsAdapters.addData(data);
        }
    }

    /**
     * Used by the banner to draw each image; path is cast to String and context to Activity, so it
     * expects URL strings and an Activity context.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {


            // The URI is set directly first; Glide then loads the same path into the view when the
            // conditions below hold.
            imageView.setImageURI(Uri.parse((String) path));

            // Glide loads only while the activity is not destroyed and only on the main thread;
            // otherwise the view keeps the direct URI set above.
            if (!CommonUtils.isDestroy((Activity) context)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.with(getActivity()).load(path).into(imageView);
                }
            }

        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * Of these targets, ivShop and tvMessage need a non-empty Authori and otherwise show the login
     * dialog; the rest open their screens straight away.
     */
    @OnClick({R.id.tvSearch,R.id.marqueeview, R.id.ivShop, R.id.tvMessage, R.id.tvMore, R.id.tvPinMore,R.id.tvClassify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShop:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MerchantEnterActivity.class));
                }
                break;
            case R.id.marqueeview:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.tvMessage:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.tvMore:
                startActivity(new Intent(getActivity(), SpecialActivity.class));
                break;
            case R.id.tvPinMore:
                startActivity(new Intent(getActivity(), GroupActivity.class));
                break;
            case R.id.tvSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tvClassify:
                startActivity(new Intent(getActivity(), ClassifyActivity.class));
                break;
        }
    }

    /**
     * Login opens LoginActivity and cancel does nothing; the banner and click handlers use
     * CommonUtils.showLoginDialog instead.
     */
    private void showLoginDialog() {
        new LoginDialog(getActivity(), new LoginDialog.onLoginClickListener() {
            @Override
            public void onLoginClick() {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

            @Override
            public void onCancelClick() {

            }
        }).show();
    }

    /**
     * Ends the load-more animation only while the layout reports it is loading, so calling it when
     * no load is running does nothing.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Several callbacks can reach this during one pull-to-refresh; the isRefreshing check skips
     * the call once the layout is no longer refreshing.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Each return to the fragment reloads home data and the user info, so the notice and the shop
     * button follow changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHomeData();
        getUserData();
    }

    private void getUserData() {
        GetDataFromServer.getInstance(getActivity()).getService().getUser().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // With no body the shop button is shown, the same as for any account whose type is
                // not "20".
                if (response.body() == null) {
                    ivShop.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") == 1) {
                        // Expects data.userInfo in the response; a code other than 1 shows the
                        // server message and leaves the button as it was.
                        org.json.JSONObject data = jsonObject.optJSONObject("data").optJSONObject("userInfo");
                        String type = data.optString("type");
                        // merchant accounts (type "20") don't get the shop-entry button
                        if (type.equals("20")) {
                            ivShop.setVisibility(View.GONE);
                        } else {
                            ivShop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A network failure leaves the shop button in whatever state it already had.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops SendTypeEvent delivery, matching the registration made in setView.
        EventBus.getDefault().unregister(this);
    }
}
