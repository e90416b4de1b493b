/*
 * Shows a shop's wallet: the balance, income and protected-funds figures, plus a paged list of
 * money records filtered by a row of five tabs. initView builds the tabs and the list, and maps
 * each tab position to the type code sent to the server. initData wires pull-to-refresh and
 * load-more and starts a refresh; onResume also reloads page 1. getWalletData sends shopId, page
 * and type, and drops any reply whose page or type no longer matches the fields. A kept reply
 * updates totalPage, fills the header figures, then replaces or appends records in dataBeans, the
 * list the adapter displays.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.WalletAdapter;
import com.alvanix.shop.ui.mine.bean.WalletBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName MyWalletActivity
 * @Description 我的钱包
 */
public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvProtect)
    TextView tvProtect;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rvMoney)
    RecyclerView rvMoney;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Tab order here fixes the positions that the type switch in onTabSelected maps to server type
     * codes.
     */
    private List<String> tabTitle = new ArrayList<String>();
    private WalletAdapter adapter;
    /**
     * Read once from the intent and forwarded to every wallet request and to the withdraw screen.
     */
    private int shopId;
    /**
     * Pages are 1-based; page 1 makes setWalletRecord clear the list instead of appending.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful reply; load-more only advances while page
     * is below it.
     */
    private int totalPage;
    /**
     * Chooses which indicator the reply closes. Only the refresh and load-more listeners set it,
     * so tab switches and onResume reuse the last value.
     */
    private boolean isRefresh = true;
    private int type = 0;
    private int selectPosition = 0;
    /**
     * Owned here and handed to the adapter, so it is only mutated in place and never reassigned.
     */
    private List<WalletBean.DataBean.ShopMoneyLogListBean.DataBeans> dataBeans = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {

        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("我的钱包");

        // getExtras() must be non-null here; an absent "shopId" key gives 0.
        shopId = getIntent().getExtras().getInt("shopId");

        tabTitle.add("全部");
        tabTitle.add("消费");
        tabTitle.add("充值");
        tabTitle.add("回款");
        tabTitle.add("利润分成");

        // The posted runnable runs after initView returns, by which time the loop below has added
        // all tabs, so getTabAt does not return null.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //默认选中
                tabLayout.getTabAt(selectPosition).select();
            }
        });
        //添加tab选项卡
        for (String tab : tabTitle) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // The first tab is styled by hand because the selection listener is registered only after
        // this loop.
        for (int i = 0; i < tabTitle.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            tab.setCustomView(R.layout.tablayout_item);

            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
            ImageView ivLine = (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
            //默认选中第一个
            if (i == 0) {
                //选中加粗
                tab.getCustomView().findViewById(R.id.tvTabs).setSelected(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivLine.setVisibility(View.VISIBLE);
            }
            tv.setText(tabTitle.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // For example, position 1 ("消费") gives type 3 and position 2 ("充值") gives type 1.
                selectPosition = tab.getPosition();
                updateTabView(tab, true);
                // tab position -> record type expected by the wallet API
                switch (selectPosition) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 3;
                        break;
                    case 2:
                        type = 1;
                        break;
                    case 3:
                        type = 2;
                        break;
                    case 4:
                        type = 4;
                        break;
                }
                // Restarting at page 1 makes the reply replace the list, and clearing the
                // no-more-data flag re-enables load-more for the new filter.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getWalletData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter = new WalletAdapter(this, dataBeans);
        rvMoney.setLayoutManager(new LinearLayoutManager(this));
        rvMoney.setAdapter(adapter);
    }

    private TextView tv_tab;
    private ImageView ivLine;

    //tab选中or未选中
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {

        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine = (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
        if (isSelect) {
            //选中加粗
            tv_tab.setSelected(true);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivLine.setVisibility(View.VISIBLE);
        } else {
            //取消加粗
            tv_tab.setSelected(false);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                getWalletData();
                // Clears a no-more-data state left by earlier paging, so load-more works again
                // after a refresh.
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, page 2 advances to 3; at page 3 the list is marked complete
                // and no request is sent.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getWalletData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(MyWalletActivity.this, "暂无更多数据");
                }
            }
        });

        // This triggers the refresh listener above. onResume also requests page 1, but page-1
        // replies replace the list, so rows are not duplicated.
        refreshLayout.autoRefresh();
    }

    private void getWalletData() {

        // Captured at send time so the callback can tell whether the user has since switched tab
        // or page.
        final int requestPage = page;
        final int requestType = type;
        GetDataFromServer.getInstance(MyWalletActivity.this).getService().getWallet(shopId, page, type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }

                // The indicator is closed before these early returns, so an empty or stale reply
                // never leaves it spinning.
                if (response.body() == null) {
                    return;
                }
                // For example, a type-3 page-1 request answered after the user switched to the
                // "充值" tab (type 1) is dropped.
                if (requestType != type || requestPage != page) {
                    return;
                }
                // Parsed with Gson from the JSON text of the body; code 1 means success, and any
                // other code shows the server's message.
                WalletBean walletBean = new Gson().fromJson(response.body().toString(), WalletBean.class);

                if (walletBean.getCode() == 1) {
                    totalPage = walletBean.getData().getShopMoneyLogList().getLast_page();

                    setWalletData(walletBean.getData());
                } else {
                    ToastUtil.toastForShort(MyWalletActivity.this, walletBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                finishRefresh();
                finishLoad();
                // Undoes the page++ from load-more, so the next load-more asks for the same page
                // again. For example, 3 falls back to 2, but only if page was not changed
                // meanwhile.
                if (requestPage > 1 && page == requestPage) page--;
            }
        });
    }

    /**
     * Expects getShopInfo() and getShopMoneyLogList() to be non-null on a successful reply.
     */
    private void setWalletData(WalletBean.DataBean dataBean) {

        tvBalance.setText("¥" + dataBean.getShopInfo().getBalance());
        tvIncome.setText("商户收入:" + "¥" + dataBean.getShop_total_shouru());
        tvProtect.setText("保护资金:" + "¥" + dataBean.getShopInfo().getBaohu_balance());

        setWalletRecord(dataBean.getShopMoneyLogList().getData());
    }

    private void setWalletRecord(List<WalletBean.DataBean.ShopMoneyLogListBean.DataBeans> recordList) {
        // page equals the request's page here, because mismatched replies were dropped earlier.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(recordList);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    /**
     * The withdraw screen gets this wallet's shopId; the recharge screen is started without
     * extras.
     */
    @OnClick({R.id.title_left_one_btn, R.id.tvWithdraw, R.id.tvRecharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;

            case R.id.tvWithdraw:
                //提现
                startActivity(new Intent(MyWalletActivity.this, WithdrawActivity.class).putExtra("shopId", shopId));
                break;

            case R.id.tvRecharge:
                startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
                break;
        }
    }

    /**
     * Guarded so only an active load-more animation is finished.
     */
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
    public void onResume() {
        super.onResume();
        // Reloads the first page for the currently selected type each time the screen returns to
        // the foreground.
        page = 1;
        getWalletData();
    }
}
