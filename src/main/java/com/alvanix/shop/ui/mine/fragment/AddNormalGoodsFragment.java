/*
 * Shows a paged, two-column list of goods for a category id passed in the arguments, and lets the
 * user preview an item or, after a confirm dialog, add it. Every load goes through getGoodsData,
 * which sends the shared id, page and name state. Pull-to-refresh, load-more, onResume, a
 * successful add and a name event each reset or advance page before calling it. Page 1 responses
 * replace the list and later pages append, while totalPage from the last response decides whether
 * load-more may continue. The fragment registers with EventBus when its view is set and
 * unregisters in onDestroy.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.event.SendNameEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.PreviewDetailActivity;
import com.alvanix.shop.ui.mine.adapter.AddNormalGoodsAdapter;
import com.alvanix.shop.ui.mine.bean.GoodsLibBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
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
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNormalGoodsFragment extends BaseFragment {
    /**
     * Category id read from the arguments; it is replaced with -1 when a name event arrives.
     */
    private String id;
    private String name = "";
    /**
     * Current page, starting at 1. All loaders share it, so a response is used only if page still
     * equals the page that response asked for.
     */
    private int page = 1;
    private int totalPage;
    /**
     * Tells the callbacks which refresh-layout animation to stop: true for pull-to-refresh, false
     * for load-more.
     */
    private boolean isRefresh = true;
    private AddNormalGoodsAdapter goodsAdapter;
    private List<GoodsLibBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();

    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * 【根据分类id获取数据】
     *
     * @param id
     * @return
     */
    public static AddNormalGoodsFragment newInstance(String id) {
        AddNormalGoodsFragment fragment = new AddNormalGoodsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        // Registering here, while the layout is chosen, is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_add_goods;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(View rootView) {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new AddNormalGoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);

        //【点击事件】
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //预览
                startActivity(new Intent(getActivity(), PreviewDetailActivity.class).putExtra("id", goodsAdapter.getItem(position).getGoods_id()));
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click, unlike a row click, asks for confirmation first. Only a confirmed
                // value of 1 adds the goods; any other result does nothing.
                new EaseAlertDialog(getActivity(), "提示", "是否添加该商品？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            //【添加商品】
                            getGoodsAdd(goodsAdapter.getItem(position).getGoods_id());
                        }
                    }
                }, true, true, false, true, null).show();
            }
        });
    }

    /**
     * 【添加商品】
     *
     * @param goods_id
     */
    private void getGoodsAdd(int goods_id) {
        GetDataFromServer.getInstance(getActivity()).getService().getAddGoods(goods_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    // Only code and msg are read here, through org.json. After a successful add,
                    // the list reloads from page 1.
                    if (jsonObject.optInt("code") == 1) {
                        ToastUtil.toastForShort(getActivity(), "添加成功");
                        page = 1;
                        getGoodsData();//【更新数据】
                    } else {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendNameEvent event) {
        // The event replaces id with -1, so later loads send the name with that id instead of this
        // tab's category until the fragment is recreated.
        name = event.getName();
        id = "-1";
        page = 1;
        getGoodsData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getGoodsData();
                // Clears the no-more-data flag that load-more sets, so paging can resume after a
                // refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pages 1 and 2 allow another load. On page 3, load-more is
                // stopped and marked exhausted instead of requesting page 4.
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
        // autoRefresh fires the refresh listener above, so the first load goes through the same
        // page-1 path.
        refreshLayout.autoRefresh();//首次加载
    }

    /**
     * 【商品】
     */
    private void getGoodsData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryid", id);
        map.put("page", page);
        map.put("types", "normal");
        map.put("name", name);
        map.put("sign", "10");
        // Captured so that a late response for an older page is dropped. For example, a page 2
        // reply that arrives after a refresh reset page to 1 is ignored.
        final int requestPage = page;
        GetDataFromServer.getInstance(getActivity()).getService().getLibGoods(map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The animation is stopped before the empty-body and stale checks, so the
                // indicator does not stay spinning when a response is dropped.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null || requestPage != page) {
                    return;
                }
                GoodsLibBean goodsLibBean = new Gson().fromJson(response.body().toString(), GoodsLibBean.class);
                if (goodsLibBean.getCode() == 1) {
                    // last_page becomes the upper bound that load-more compares page against.
                    totalPage = goodsLibBean.getData().getPagedata().getLast_page();
                    // An empty data array hides the list and shows the no-data label, whatever the
                    // page number.
                    if (goodsLibBean.getData().getPagedata().getData().size() > 0) {
                        rvGoods.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setGoodsData(goodsLibBean.getData().getPagedata().getData());
                    } else {
                        rvGoods.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), goodsLibBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // A failed load-more rolls page back so the next attempt asks for the same
                    // page again. For example, failing on page 3 leaves page at 2.
                    if (page > 1) {
                        page--;
                    }
                }
                ToastUtil.toastForShort(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 【商品数据】
     *
     * @param data
     */
    private void setGoodsData(List<GoodsLibBean.DataBean.PagedataBean.DataBeans> data) {
        // Page 1 replaces the adapter's contents and later pages append. This relies on page still
        // holding this response's page, which the requestPage check ensures.
        if (page == 1) {
            dataBeans.clear();
            goodsAdapter.setNewData(data);
        } else {
            goodsAdapter.addData(data);
        }
    }

    /**
     * 【停止加载】
     */
    private void finishLoad() {
        // Both finish helpers check the layout's state first, so any callback can call them
        // without affecting an idle layout.
        if (refreshLayout.isLoading()) {//判断是否正在加载
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 【停止刷新】
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {//判断刷新是否是打开状态
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1, which replaces the list.
        page = 1;
        getGoodsData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
