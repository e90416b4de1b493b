/*
 * Shows three product lists for one shop under a tab bar, each a child fragment given the shop id
 * and shop type from this fragment's arguments. init builds the titles and fragments in matching
 * order and attaches them to the pager through the adapter. initListener then gives each tab a
 * custom view and keeps its text size, weight and underline in step with the selection. It needs
 * init to have run first, since it reads the adapter and the tabs that setupWithViewPager creates.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商铺管理
 */
public class NewStoreHomeFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Read from the arguments in init and passed unchanged to every child fragment.
     */
    private int shopId;
    private String shopType;

    /**
     * Reassigned by updateTabView on every tab change, so they hold only the last tab's views.
     */
    private TextView tvTabs;
    private ImageView ivLine;
    SimpleFragmentAdapter adapter;

    /**
     * Titles and fragments are paired by index; both lists must keep the same order and size.
     */
    private List<String> tabTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public static NewStoreHomeFragment newInstance(int id, String shopType) {
        NewStoreHomeFragment fragment = new NewStoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", id);
        bundle.putString("shopType", shopType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_new_store_home;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
            shopType = getArguments().getString("shopType");
        }
        tabTitle.add("普通商品");
        tabTitle.add("特价商品");
        tabTitle.add("拼团商品");
        fragments.add(StoreHomeNormalFragment.newInstance(shopId, shopType));//普通商品
        fragments.add(StoreHomeSpecialFragment.newInstance(shopId, shopType));//特价商品
        fragments.add(StoreHomeGroupFragment.newInstance(shopId, shopType));//拼团商品
        initViewPagerAdapter(fragments, tabTitle);
    }

    private void initViewPagerAdapter(List<Fragment> fragments, List<String> tabTitle) {
        adapter = new SimpleFragmentAdapter(getChildFragmentManager(), fragments, tabTitle);
        // With three pages, a limit of 3 keeps every page in memory, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3); //设置viewpager最大可缓存界面
        viewPager.setAdapter(adapter);
        tabLayout.setHorizontalScrollBarEnabled(true);// 设置可显示水平滚动条
        // Creates one tab per adapter page with the adapter's titles, which initListener then
        // replaces with custom views.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setFocusable(true);
    }

    @Override
    protected void initListener() {
        //为每个Tab设置自定义视图,默认选中第一个
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_fg);
            TextView mTitle = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
            ImageView mLine = (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
            // Tab 0 is styled as selected here; the listener added below only reacts to later
            // selection changes.
            if (i == 0) {
                mTitle.setSelected(true);
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLine.setVisibility(View.VISIBLE);
            }
            // Titles come from tabTitle by index, matching the order the adapter was given.
            mTitle.setText(tabTitle.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView();
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Selected tabs get 17sp bold text with the underline shown, the others 14sp normal text with
     * it gone; the 17sp bold style matches what initListener gives tab 0.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        tvTabs = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine = (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
        if (isSelected) {
            tvTabs.setSelected(true);
            tvTabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvTabs.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivLine.setVisibility(View.VISIBLE);
        } else {
            tvTabs.setSelected(false);
            tvTabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTabs.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivLine.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
