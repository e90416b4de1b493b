/*
 * Builds a tabbed pager of goods lists. On init it fetches categories from the server, puts a
 * fixed all-items entry with id -2 ahead of them, and creates one goods fragment per category
 * keyed by its id. The pager's offscreen limit is set to the tab count so pages are kept rather
 * than recreated, and the tab strip is linked to the pager. Each tab gets a custom view whose text
 * size, weight and underline show selection. Order matters: categories must arrive before the
 * adapter exists, and tabs exist only after setupWithViewPager, so the custom-view styling runs
 * last.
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

public class AddNormalFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private SimpleFragmentAdapter adapter;
    private TextView tv_tab;
    private ImageView ivLine;
    private List<String> tabTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<ChildClassBean.DataBean.CategorydataBean> dataBeans = new ArrayList<>();

    private String name;

    @Override
    protected int setView() {
        return R.layout.fragment_add_normal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(View rootView) {
        getChildClass();
    }

    /**
     * 【分类接口】
     */
    private void getChildClass() {
        // The body's string form is parsed into ChildClassBean with Gson. Code 1 means success;
        // any other code shows the server's msg as a toast. Failures are ignored, which leaves the
        // pager empty.
        GetDataFromServer.getInstance(getActivity()).getService().getChildClass().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The isAdded check avoids building child fragments or calling getActivity after
                // the fragment was detached while the request was in flight.
                if (response.body() == null || !isAdded()) {
                    return;
                }
                ChildClassBean childClassBean = new Gson().fromJson(response.body().toString(), ChildClassBean.class);
                if (childClassBean.getCode() == 1) {
                    setChildData(childClassBean.getData().getCategorydata());
                } else {
                    ToastUtil.toastForShort(getActivity(), childClassBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * 【分类】
     *
     * @param data
     */
    private void setChildData(List<ChildClassBean.DataBean.CategorydataBean> data) {
        // All three lists are cleared before rebuilding, so a repeated response replaces the tabs
        // instead of appending duplicates. Titles and fragments stay index-aligned with dataBeans.
        fragments.clear();
        if (tabTitle != null) {
            tabTitle.clear();
        }
        if (dataBeans != null) {
            dataBeans.clear();
        }
        // The synthetic first entry makes tab 0 the all-items tab. For example, server categories
        // A and B give tabs [全部, A, B] with ids -2, A's id and B's id.
        ChildClassBean.DataBean.CategorydataBean categorydataBean = new ChildClassBean.DataBean.CategorydataBean();
        categorydataBean.setName("全部");
        categorydataBean.setId("-2");
        dataBeans.add(categorydataBean);
        dataBeans.addAll(data);
        for (int i = 0; i < dataBeans.size(); i++) {
            tabTitle.add(dataBeans.get(i).getName());
            fragments.add(AddNormalGoodsFragment.newInstance(dataBeans.get(i).getId()));
        }
        initViewPagerAdapter(fragments, tabTitle);
    }

    /**
     * 【设置viewpager适配器】
     */
    private void initViewPagerAdapter(List<Fragment> listFrag, List<String> tabTitles) {
        adapter = new SimpleFragmentAdapter(getChildFragmentManager(), listFrag, tabTitles);
        //【ViewPager初始化adapter之前调用】
        viewPager.setOffscreenPageLimit(tabTitles.size());//允许最多缓存几个Fragment
        viewPager.setAdapter(adapter);
        tabLayout.setHorizontalScrollBarEnabled(true);
        //【必须在viewpager设置adapter 之后】
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setFocusable(true);
        setAdapterData();
    }

    /**
     * @Decription: 【设置adapter数据】
     */
    private void setAdapterData() {
        // Tabs exist only after setupWithViewPager, so this loop depends on the call order in
        // initViewPagerAdapter. Tab 0 is styled as selected by hand because the listener below is
        // attached after it is already selected and so never styles it.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            TextView tv_item = tab.getCustomView().findViewById(R.id.tvTabs);
            ImageView ivLine = tab.getCustomView().findViewById(R.id.ivLine);

            if (i == 0) {//选中
                tv_item.setSelected(true);
                tv_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivLine.setVisibility(View.VISIBLE);
            }
            tv_item.setText(tabTitle.get(i));
        }

        //Tab切换的监听器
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

    /**
     * Shared by the select and unselect callbacks. The selected style (17sp, bold, visible
     * underline) and the unselected style (14sp, normal, hidden underline) must match the initial
     * styling in setAdapterData.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        //获取自定义的tab上的TextView
        tv_tab = tab.getCustomView().findViewById(R.id.tvTabs);
        //获取自定义的tab上的ImageView
        ivLine = tab.getCustomView().findViewById(R.id.ivLine);
        if (isSelected) {
            //tab被选择了
            tv_tab.setSelected(true);
            //设置字体大小sp
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            //设置字体为加粗
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivLine.setVisibility(View.VISIBLE);
        } else {
            //tab取消选择了
            tv_tab.setSelected(false);
            //设置字体大小sp
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            //设置字体为默认字体
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
