/*
 * Lists a shop's refund requests in four tabs, each a StoreRefundFragment built for the shop id
 * passed in the launching intent. initView fills the title bar and reads that id. initData builds
 * the titles and fragments and attaches them to the pager. initListener swaps in custom tab views
 * and restyles them when selection changes. initListener needs the adapter that initData creates,
 * so initData must run first.
 */
package com.alvanix.shop.ui.mine.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.ui.mine.fragment.StoreRefundFragment;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreRefundActivity extends BaseTabActivity {
    private List<String> tabTitle=new ArrayList<>();
    SimpleFragmentAdapter adapter;
    private ImageView ivLine;
    private TextView tv_tab;
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Read from the "shopId" int extra; Bundle.getInt yields 0 when that key is absent.
     */
    private int shopId;

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    public void initView() {
        titleLeftTwoTv.setText("退货列表");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        shopId = getIntent().getExtras().getInt("shopId");
    }

    @Override
    public void initData() {
        tabTitle.add("全部");
        tabTitle.add("审核中");
        tabTitle.add("退货中");
        tabTitle.add("已退款");
        // Fragment i receives i as its first argument, matching tabTitle position i, and all four
        // share the same shopId.
        fragments.add(StoreRefundFragment.newInstance(0,shopId));
        fragments.add(StoreRefundFragment.newInstance(1,shopId));
        fragments.add(StoreRefundFragment.newInstance(2,shopId));
        fragments.add(StoreRefundFragment.newInstance(3,shopId));
        initViewPagerAdapter(fragments, tabTitle);
    }

    private void initViewPagerAdapter(List<Fragment> fragmentList, List<String> titleList) {
        adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // With four pages, a limit of 4 keeps every page within range of any selected one, so none
        // are torn down on tab switches.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setFocusable(true);
    }

    @Override
    protected void initListener() {
        // The first tab is always styled as selected here, matching the pager's starting position
        // 0. It gets 17sp bold text and a visible underline, while tabs 1 to 3 keep the layout's
        // defaults until they are selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_item);
            TextView tvTabs = (TextView) tabAt.getCustomView().findViewById(R.id.tvTabs);
            ImageView ivLine = (ImageView) tabAt.getCustomView().findViewById(R.id.ivLine);
            if(i==0){
                tabAt.getCustomView().findViewById(R.id.tvTabs).setSelected(true);
                tvTabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTabs.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivLine.setVisibility(View.VISIBLE);
            }

            tvTabs.setText(tabTitle.get(i));
        }

        // Selection changes go through updateTabView. It styles the newly selected tab and resets
        // the one it leaves to 14sp normal text with the underline hidden.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Both lookups assume tablayout_item was set on the tab in initListener. The views found are
     * stored in the shared tv_tab and ivLine fields.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine = (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
        if (isSelected) {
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

    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_store_refund;
    }
}
