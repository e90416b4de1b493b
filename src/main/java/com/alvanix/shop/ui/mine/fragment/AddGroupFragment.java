/*
 * Builds a tabbed page of goods categories. On init it fetches child categories from the server,
 * puts a local first entry named "全部" with id "-2" ahead of them, and creates one
 * AddGroupGoodsFragment per entry in a view pager linked to a tab layout. Control runs
 * getChildClass, then setChildData, initViewPagerAdapter and setAdapterData. Each step waits for
 * the one before it, because custom tab views can only be attached once the adapter and tabs
 * exist. A selection listener restyles tabs through updateTabView, while the first tab is styled
 * as selected by hand when the tabs are built.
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

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.ChildClassBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加页
 */

public class AddGroupFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Parallel to fragments and dataBeans: index i in all three refers to the same category.
     */
    private List<String> tabTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private SimpleFragmentAdapter adapter;
    /**
     * Scratch fields overwritten on every updateTabView call; afterwards they point at the views
     * of the last tab touched.
     */
    private TextView tv_tab;
    private ImageView ivLine;
    private List<ChildClassBean.DataBean.CategorydataBean> dataBeans = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.fragment_add_special;
    }

    @Override
    protected void init(View view) {
        // The only trigger for loading; tabs stay empty until the reply arrives, and a failed
        // request leaves them empty with no message.
        getChildClass();

    }

    private void getChildClass() {
        GetDataFromServer.getInstance(getActivity()).getService().getChildClass().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Stops when there is no body or the fragment is no longer attached, since the
                // following steps use the activity and the child fragment manager.
                if (response.body() == null || !isAdded())
                    return;
                // Rebuilds the reply as JSON text and maps it with Gson; a code of 1 counts as
                // success, and any other code shows the server message.
                ChildClassBean classBean = new Gson().fromJson(response.body().toString(), ChildClassBean.class);
                if (classBean.getCode() == 1) {
                    setChildData(classBean.getData().getCategorydata());
                } else {
                    ToastUtil.toastForShort(getActivity(), classBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void setChildData(List<ChildClassBean.DataBean.CategorydataBean> data) {
        // Clearing first means a repeat call replaces the tabs instead of appending to them.
        fragments.clear();
        if (tabTitle != null)
            tabTitle.clear();
        if (dataBeans != null)
            dataBeans.clear();
        // Local first entry that is not part of the server list; its id "-2" is passed to the
        // first page like any other category id.
        ChildClassBean.DataBean.CategorydataBean bean = new ChildClassBean.DataBean.CategorydataBean();
        bean.setName("全部");
        bean.setId("-2");
        dataBeans.add(bean);
        dataBeans.addAll(data);
        // Example: with 3 server categories, dataBeans holds 4 entries, giving 4 titles and 4
        // pages, with "全部" at index 0.
        for (int i = 0; i < dataBeans.size(); i++) {
            tabTitle.add(dataBeans.get(i).getName());
            fragments.add(AddGroupGoodsFragment.newInstance(dataBeans.get(i).getId()));
        }
        initViewPagerAdapter(fragments, tabTitle);
    }

    private void initViewPagerAdapter(List<Fragment> tabsFragment, List<String> tabTitle) {
        //添加页卡标题
        adapter = new SimpleFragmentAdapter(getChildFragmentManager(), tabsFragment, tabTitle);
        // Setting the limit to the tab count keeps every page alive instead of rebuilding pages
        // that scroll out of range.
        viewPager.setOffscreenPageLimit(tabTitle.size());//设置预加载页的数量
        viewPager.setAdapter(adapter);//给ViewPager添加页面动态
        tabLayout.setHorizontalScrollBarEnabled(true);//设置水平滚动条显示
        // Links the tabs to the pager so the tabs come from the adapter's pages and titles; custom
        // views must be set after this, which is why setAdapterData runs last.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来
        tabLayout.setFocusable(true);
        setAdapterData();
    }

    private void setAdapterData() {
        // One tab exists per adapter page after setupWithViewPager, so getTabAt(i) is expected to
        // find a tab for every i in this range.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);//获得每一个tab
            tab.setCustomView(R.layout.tablayout_item); //给每一个tab设置view
            TextView tvTabs = tab.getCustomView().findViewById(R.id.tvTabs);
            ImageView ivLine = tab.getCustomView().findViewById(R.id.ivLine);
            // The selection listener is added only after this loop, so tab 0's selected look has
            // to be applied here directly.
            if (i == 0) {
                tvTabs.setSelected(true);//设置点击选中
                tvTabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17); //文字选中大小
                tvTabs.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置字体加粗
                ivLine.setVisibility(View.VISIBLE);
            }
            tvTabs.setText(tabTitle.get(i));
        }
        //添加点击事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the custom view set in setAdapterData; the sizes and styles in
                // updateTabView must match the i == 0 branch above.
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

    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        tv_tab = tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine = tab.getCustomView().findViewById(R.id.ivLine);
        // Selected tabs get 17sp bold text with the underline shown; unselected tabs get 14sp
        // normal text with the underline gone.
        if (isSelected) {
            tv_tab.setSelected(true);//设置点击选中
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17); //文字选中大小
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置字体加粗
            ivLine.setVisibility(View.VISIBLE);
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivLine.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; all setup starts in init.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
