/*
 * Shows the user's orders as five tabs. Each tab is an OrderListFragment made from its tab index,
 * paged by a NoScrollViewPager and labelled through a TabLayout. The page shown first comes from
 * the starting intent.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.ui.mine.fragment.OrderListFragment;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: one OrderListFragment tab per order state, its index being the type sent to the order
 * list (0 all, 1 to pay, 2 to ship, 3 to receive, 4 done). Opens on the tab "selectPosition".
 */
public class OrderListActivity extends BaseTabActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        ImageView back = findViewById(R.id.title_left_one_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_left_two_tv)).setText("我的订单");
    }

    @Override
    public void initData() {
        // The order of this list fixes each tab's index, and that index is what newInstance
        // receives.
        List<String> titles = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderListFragment.newInstance(i));
        }
        NoScrollViewPager viewPager = findViewById(R.id.viewPager);
        // A limit equal to the page count keeps every tab's fragment alive once it is loaded, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // Without the extra, the first tab opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("selectPosition", 0));
    }

    @Override
    protected void initListener() {
    }
}
