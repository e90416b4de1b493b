/*
 * Shows the user's return/refund list as four tabs. Each tab is a ReturnFragment created with its
 * index 0–3 and placed in a NoScrollViewPager that the TabLayout is linked to. The TabLayout gets
 * custom tab views, and updateTabView restyles a tab each time it is selected or unselected.
 * initListener reads the adapter built in initData, so it must run after initData. The activity is
 * registered on EventBus for its whole life and closes itself when a finish event of type 1
 * arrives.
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
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.ui.mine.fragment.ReturnFragment;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的退货/退款页面
 */
public class ReturnActivity extends BaseTabActivity{
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    SimpleFragmentAdapter adapter;
    private TextView tv_tab;
    private ImageView ivLine;

    /**
     * Parallel lists handed together to SimpleFragmentAdapter: index i in tabTitle labels the
     * fragment at index i, so both lists must grow in the same order.
     */
    private List<String> tabTitle=new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();


    @Override
    public int intiLayout() {
        // Registered while the layout id is returned and unregistered in onDestroy, so onEvent can
        // fire at any point while the screen exists.
        EventBus.getDefault().register(this);
        return R.layout.activity_return;
    }

    @Override
    public void initView() {
        titleLeftTwoTv.setText("退货列表");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
    }
    /**
     * EventBus  收到类型为1的结束事件时关闭页面
     * @param sendFinishEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent sendFinishEvent) {
        // Events of any other type are ignored and the page stays open.
        if (sendFinishEvent.getType()==1){
            finish();
        }
    }

    @Override
    public void initData() {

        tabTitle.add("全部");
        tabTitle.add("审核中");
        tabTitle.add("退货中");
        tabTitle.add("已退款");

        // The argument equals the tab position, so 0 pairs with 全部 (all), 1 with 审核中, 2 with 退货中
        // and 3 with 已退款.
        fragments.add(ReturnFragment.newInstance(0));
        fragments.add(ReturnFragment.newInstance(1));
        fragments.add(ReturnFragment.newInstance(2));
        fragments.add(ReturnFragment.newInstance(3));


        initViewPagerAdapter(fragments, tabTitle);

    }

    private void initViewPagerAdapter(List<Fragment> fragments, List<String> tabTitle) {
        adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitle);
        //设置viewpager缓存数量为4  根据实际需求改变页面个数记得修改这里
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        //设置tablayout范围 可左右滑动
        tabLayout.setHorizontalScrollBarEnabled(true);

        //关联tablayout
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setFocusable(true);
    }



    @Override
    public void initListener() {
        // Loops once per page; getTabAt returns a tab for each index because setupWithViewPager
        // created one per adapter page.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
            ImageView iv_Line= (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
            // The selection listener is attached only after this loop, so it never fires for the
            // initial tab; tab 0 is given the selected style by hand (17sp, bold, line visible),
            // matching updateTabView(tab, true).
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tvTabs).setSelected(true);
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_Line.setVisibility(View.VISIBLE);
            }
            // The custom view replaces the default tab label, so the title has to be set on tvTabs
            // explicitly.
            tv_tab.setText(tabTitle.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    //更新tab的选择状态
    private void updateTabView(TabLayout.Tab tab, boolean isSeleted) {
        // Reuses the tv_tab and ivLine fields as scratch, so after each call they point at the
        // views of the last tab updated.
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine= (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
        if (isSeleted) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivLine.setVisibility(View.VISIBLE);
        } else {
            tv_tab.setSelected(false);
            // Unselected style: 14sp, normal weight, underline GONE; the selected branch above
            // uses 17sp, bold and a visible underline.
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription that began in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
