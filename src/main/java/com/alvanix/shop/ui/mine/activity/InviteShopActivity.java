/*
 * Shows a shop's invite summary (logo, name, shop-type icon, credit rating, invited-shop count,
 * this and last month's order totals) above a paged list of invited shops, split into two tabs
 * that send type 1 or 2 to the server. initView builds the styled tabs and list adapter, initData
 * wires pull-to-refresh and load-more and starts an automatic refresh, and onResume fetches page 1
 * again. Every fetch goes through getInviteData, which sends shopId, type and page and, on a
 * success code, passes the parsed data to setInviteData. The fields type, page, totalPage and
 * isRefresh are shared by the listeners and the request callbacks, and dataBeans is the same list
 * the adapter renders.
 */
package com.alvanix.shop.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.InviteAdapter;
import com.alvanix.shop.ui.mine.bean.InviteListBean;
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
 * 邀请本店面对面
 */
public class InviteShopActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.civTitle)
    CircleImageView civTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStoreType)
    ImageView ivStoreType;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.tvShopNum)
    TextView tvShopNum;
    @BindView(R.id.tvMonthMoney)
    TextView tvMonthMoney;
    @BindView(R.id.tvLaseMoney)
    TextView tvLaseMoney;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvShare)
    TextView tvShare;

    /**
     * Tab order decides position: position 0 maps to type 1 and position 1 to type 2 in
     * onTabSelected.
     */
    private List<String> tabTitle = new ArrayList<>();
    private int selectPosition = 0;
    private TextView tv_tab;
    private ImageView ivLine;
    private InviteAdapter adapter;
    private int type = 1;
    /**
     * Last page number from the latest successful response; load-more compares page against it and
     * it stays 0 until a response arrives.
     */
    private int totalPage;
    private int page = 1;
    /**
     * Picks which indicator a finished request stops: the refresh header when true, the load-more
     * footer when false.
     */
    private boolean isRefresh = true;
    /**
     * The adapter receives this same instance, so it is only ever cleared or appended to in place,
     * then followed by notifyDataSetChanged.
     */
    private List<InviteListBean.DataBean.ChildrenShopListBean.DataBeans> dataBeans = new ArrayList<>();
    private int shopId;

    @Override
    public int intiLayout() {
        return R.layout.activity_invite_shop;
    }

    @Override
    public void initView() {
        // Needs the launching Intent to carry extras; Bundle.getInt returns 0 when the shopId key
        // is absent.
        shopId = getIntent().getExtras().getInt("shopId");
        tabTitle.add("一级推荐");
        tabTitle.add("二级推荐");
        // Posted so it runs after initView returns, when the tabs below exist and the selection
        // listener is attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(selectPosition).select();
            }
        });

        for (String s : tabTitle) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }


        // The first tab is styled as selected by hand here because TabLayout selects it while it
        // is being added, before the listener below exists to call updateTabView.
        for (int i = 0; i < tabTitle.size(); i++) {
            @SuppressLint("InflateParams") TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_item);
            TextView tv = tabAt.getCustomView().findViewById(R.id.tvTabs);
            ImageView imageView = tabAt.getCustomView().findViewById(R.id.ivLine);
            // 第一次进入该界面时对默认选中的标签页做特别处理
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tvTabs).setSelected(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageView.setVisibility(View.VISIBLE);
            }
            tv.setText(tabTitle.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition = tab.getPosition();
                // Positions other than 0 and 1 leave type unchanged.
                switch (selectPosition) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                }
                updateTabView(tab, true);
                // A new tab starts from page 1 with load-more enabled again, so setInviteList
                // replaces the old tab's rows rather than appending to them.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getInviteData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteAdapter(this,dataBeans);
        rvData.setAdapter(adapter);
        adapter.setOnInviteItemClickListener(new InviteAdapter.OnInviteItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes dataBeans, which is the list the adapter shows, so the opened
                // detail matches the tapped row.
                startActivity(new Intent(InviteShopActivity.this,MerchantDetailActivity.class)
                .putExtra("shopId",shopId)
                .putExtra("id",dataBeans.get(position).getId()));
            }
        });
    }


    /**
     * 更新TabLayout每一个item
     */
    private void updateTabView(TabLayout.Tab tab, boolean selected) {
        // Selected tabs get 17sp bold text with the underline shown; unselected ones get 14sp
        // normal text with the underline gone.
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine = tab.getCustomView().findViewById(R.id.ivLine);
        if (selected) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivLine.setVisibility(View.VISIBLE);
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivLine.setVisibility(View.GONE);
        }
    }


    @Override
    public void initListener() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 with isRefresh true makes the response stop the refresh header and
                // replace the list contents.
                page = 1;
                isRefresh = true;
                getInviteData();
                refreshlayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3, page 2 advances to 3 and fetches it, while page 3 marks no
                // more data and stops the footer without a request.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getInviteData();
                } else {
                    refreshlayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(InviteShopActivity.this,"暂无更多数据");
                }
            }
        });
        // Fires the OnRefreshListener above, which performs the first fetch.
        refreshLayout.autoRefresh();
    }


    private void getInviteData() {
        // Values are captured when the request is sent: requestType lets a response for a tab the
        // user has left be dropped, and requestPage lets a failure undo its own page step.
        final int requestType = type;
        final int requestPage = page;
        GetDataFromServer.getInstance(this).getService().getInviteList(shopId,type,page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The indicator is stopped before the early return so it does not keep spinning
                // when the body is null or the tab has changed.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (requestType != type || response.body() == null) {
                    return;
                }
                // The fastjson body is turned back into a string and parsed again with Gson into
                // InviteListBean; code 1 means success, and any other code shows the server
                // message.
                InviteListBean bean = new Gson().fromJson(response.body().toString(), InviteListBean.class);
                if (bean.getCode() == 1) {
                    totalPage = bean.getData().getChildrenShopList().getLast_page();
                    setInviteData(bean.getData());
                } else {
                    ToastUtil.toastForShort(InviteShopActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Undoes the load-more increment only if nothing has moved page since this
                // request, for example a failed page 2 goes back to 1 so the next load-more asks
                // for 2 again; page 1 is never decremented.
                if (requestPage > 1 && page == requestPage) page--;
                ToastUtil.toastForShort(InviteShopActivity.this, "请求失败");
            }
        });
    }

    private void setInviteData(InviteListBean.DataBean bean) {
        // The logo loads only when its URL is non-empty and the activity is not destroyed, as
        // reported by CommonUtils.
        if (!TextUtils.isEmpty(bean.getShopInfo().getLogo()) && !CommonUtils.isDestroy(InviteShopActivity.this)) {
            Glide.with(this).load(bean.getShopInfo().getLogo()).into(civTitle);
        }
        tvName.setText(bean.getShopInfo().getName());//门店名称
        tvStoreClass.setText(bean.getShopInfo().getCredit_score_text());//信用评级
        // Only shop_type "10", "20" and "30" set an icon; any other value keeps whatever image was
        // already there.
        switch (bean.getShopInfo().getShop_type()) {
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
        tvShopNum.setText(bean.getYao_shop_num()+"");//面对面门店数量
        tvMonthMoney.setText(bean.getOrderTongji().getMonth_order_money());//本月面对面订单金额
        tvLaseMoney.setText(bean.getOrderTongji().getLastmonth_order_money());//上月面对面订单金额

        // An empty page hides the list and shows the no-data text; a non-empty page goes to
        // setInviteList.
        if (bean.getChildrenShopList().getData().size() > 0) {
            rvData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            setInviteList(bean.getChildrenShopList().getData());
        } else {
            rvData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setInviteList(List<InviteListBean.DataBean.ChildrenShopListBean.DataBeans> list) {
        // Uses the current page field: page 1 replaces the rows and later pages append.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound to both views by the generated binding class, which also debounces the clicks.
     */
    @OnClick({R.id.tvBack, R.id.tvShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvShare:
                startActivity(new Intent(this, SharePosterActivity.class).putExtra("shopId",shopId));
                break;
        }
    }


    private void finishLoad() {
        // Guards prevent finishing an indicator that is not running, since both callbacks call
        // these whatever way the request was started.
        if (refreshLayout.isLoading())
            refreshLayout.finishLoadMore();
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetches page 1 on every return to the screen, so setInviteList replaces the list;
        // isRefresh keeps whatever value the last refresh or load-more left.
        page = 1;
        getInviteData();
    }
}
