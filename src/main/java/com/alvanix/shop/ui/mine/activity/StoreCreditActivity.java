/*
 * Shows a shop's credit header and a paged list of its credit records. Pull-to-refresh resets page
 * to 1, and load-more advances it while it is below totalPage. Both then call getRecordCredit,
 * which requests (page, shopId), fills the header from shopInfo and hands the records to
 * setCreditData. setCreditData clears the shared list on page 1 and appends for later pages.
 * isRefresh records which gesture started the request, so the callback knows which spinner to
 * stop. onResume also reloads page 1 each time the screen becomes visible.
 */
package com.alvanix.shop.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.CreditAdapter;
import com.alvanix.shop.ui.mine.bean.StoreCreditBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家信誉度
 */
public class StoreCreditActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.civStore)
    CircleImageView civStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvScoreCredit)
    TextView tvScoreCredit;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private int shopId;
    /**
     * 1-based number of the page last requested; a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * last_page from the most recent successful reply. It is 0 until then, so a load-more before
     * any reply takes the no-more-data branch because 1 < 0 is false.
     */
    private int totalPage;
    /**
     * True for a pull-to-refresh, false for a load-more. It decides which spinner the callback
     * stops and whether page rolls back on failure.
     */
    private boolean isRefresh = true;
    private CreditAdapter adapter;
    /**
     * This same list instance is passed to the adapter and changed in place, so assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<StoreCreditBean.DataBeans.PagedataBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    public void initView() {
        // getExtras() must be non-null; if "shopId" is absent, the request uses 0.
        shopId = getIntent().getExtras().getInt("shopId");
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreditAdapter(this, dataBeans);
        rvData.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes setCreditData clear the list instead of appending to it.
                page = 1;
                isRefresh = true;
                getRecordCredit();
                // Turns load-more back on after an earlier "no more data" state.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 2 and 3 are fetched; at page 3 no request is
                // made, the footer switches to no-more-data and finishLoad stops the spinner the
                // gesture started.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getRecordCredit();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(StoreCreditActivity.this, "暂无更多数据");
                }
            }
        });
        // autoRefresh runs the refresh listener above, so the first load goes through onRefresh.
        refreshLayout.autoRefresh();
    }

    private void setStoreData(StoreCreditBean.DataBeans.ShopInfoBean bean) {
        // An empty or null logo shows the bundled icon; otherwise Glide loads it only while the
        // activity is not destroyed.
        if (TextUtils.isEmpty(bean.getLogo())) {
            civStore.setImageResource(R.mipmap.icon);
        } else if (!CommonUtils.isDestroy(this)) {
            Glide.with(this).load(bean.getLogo()).into(civStore);
        }
        tvStoreName.setText(bean.getName());
        // shop_type arrives as a string; only "10", "20" and "30" choose a badge, and any other
        // value keeps the image already shown.
        switch (bean.getShop_type()) {
            case "10":
                ivStoreType.setImageResource(R.drawable.icon_tilte_monopoly);
                break;
            case "20":
                ivStoreType.setImageResource(R.drawable.icon_title_flag);
                break;
            case "30":
                ivStoreType.setImageResource(R.drawable.icon_title_person);
                break;
        }
        tvStoreClass.setText(bean.getCredit_score_text());
        tvScoreCredit.setText("信用分:" + bean.getCredit_score());
    }

    /**
     * 获取商家信誉度记录
     */
    private void getRecordCredit() {
        GetDataFromServer.getInstance(this).getService().getStoreCredit(page, shopId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before any other check, so it also stops on a null body
                // or an error code.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // On a null body the header, list and totalPage all keep their previous values.
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                StoreCreditBean bean = gson.fromJson(response.body().toString(), StoreCreditBean.class);
                if (bean.getCode() == 1) {
                    setStoreData(bean.getData().getShopInfo());
                    // totalPage is refreshed on every successful reply, so the load-more limit
                    // follows the server's latest count.
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // Any empty page, not only the first, hides the list and shows tvNoData.
                    if (bean.getData().getPagedata().getData().size() > 0) {
                        rvData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setCreditData(bean.getData().getPagedata().getData());
                    } else {
                        rvData.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toastForShort(StoreCreditActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // Undoes the page++ from onLoadMore. For example, if page 2 fails, page goes
                    // back to 1 and the next load-more asks for page 2 again; the guard keeps page
                    // at 1 or above.
                    if (page > 1) {
                        page--;
                    }
                }
                ToastUtil.toastForShort(StoreCreditActivity.this, "请求失败,请检查网络");
            }
        });
    }

    private void setCreditData(List<StoreCreditBean.DataBeans.PagedataBean.DataBean> list) {
        // Page 1 replaces the contents and later pages append, e.g. page 2's records follow page
        // 1's.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        // A full redraw is used, so the adapter must read from dataBeans, the list it shares with
        // this activity.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_store_credit;
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tvBack)
    public void onClick() {
        finish();
    }

    private void finishLoad() {
        // The isLoading check makes this a no-op when no load-more is running; the isRefreshing
        // check in finishRefresh does the same for refresh.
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
        // This runs on every return to the screen, including the first start, and fetches page 1,
        // which replaces the list (the current page would be appended again after a load-more).
        page = 1;
        // Load-more is enabled again here; isRefresh is left as it was, so the callback still
        // stops whichever spinner the last gesture set.
        refreshLayout.setNoMoreData(false);
        getRecordCredit();
    }
}
