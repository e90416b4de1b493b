/*
 * Loads the category list from the server, puts a built-in entry with id "-2" in front of it, and
 * shows one AddSpecialGoodsFragment page per entry in a tabbed pager. Control runs init →
 * getChildClass → (async response) setChildData → initViewPagerAdapter → setAdapterData. The
 * tabTitle, fragments and dataBeans lists are cleared and rebuilt together before the adapter is
 * created. Each tab uses a custom layout whose text and underline image are restyled by
 * updateTabView as the selection changes.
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

public class AddSpecialFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private SimpleFragmentAdapter adapter;
    /**
     * tabTitle and fragments run parallel to dataBeans: index i of each list belongs to the same
     * category.
     */
    private List<String> tabTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<ChildClassBean.DataBean.CategorydataBean> dataBeans = new ArrayList<>();
    /**
     * Hold the views of the tab most recently restyled; they are only written in updateTabView.
     */
    private TextView tv_tab;
    private ImageView ivLine;

    @Override
    protected int setView() {
        return R.layout.fragment_add_special;
    }

    @Override
    protected void init(View view) {
        getChildClass();
    }

    private void getChildClass() {
        // The Retrofit call is asynchronous, so the callback may run after the fragment has left
        // its activity.
        GetDataFromServer.getInstance(getActivity()).getService().getChildClass().enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                // A null body or a detached fragment ends the callback, since setChildData needs
                // getChildFragmentManager and the bound views.
                if (response.body() == null || !isAdded()) return;
                // The fastjson object is turned back into text and parsed with Gson into
                // ChildClassBean.
                ChildClassBean bean = new Gson().fromJson(response.body().toString(), ChildClassBean.class);
                // A code of 1 builds the tabs; any other code only shows the server's msg.
                if (bean.getCode() == 1) {
                    setChildData(bean.getData().getCategorydata());
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            // On a network failure no tabs are built and nothing is shown.
            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * The parameter hides the field of the same name; this.dataBeans is the field. Example: the
     * server returns [A, B], so the field becomes [built-in, A, B], giving three tabs and three
     * pages, with page 0 loading id "-2".
     */
    private void setChildData(List<ChildClassBean.DataBean.CategorydataBean> dataBeans) {
        // Clearing first keeps a repeated call from adding tabs and pages a second time.
        fragments.clear();
        if (tabTitle != null) tabTitle.clear();
        if (this.dataBeans != null) this.dataBeans.clear();
        ChildClassBean.DataBean.CategorydataBean categorydataBean = new ChildClassBean.DataBean.CategorydataBean();
        categorydataBean.setName("全部");
        // This id is passed to the first page and sent by it as its categoryid.
        categorydataBean.setId("-2");
        this.dataBeans.add(categorydataBean);
        this.dataBeans.addAll(dataBeans);
        for (int i = 0; i < this.dataBeans.size(); i++) {
            tabTitle.add(this.dataBeans.get(i).getName());
            fragments.add(AddSpecialGoodsFragment.newInstance(this.dataBeans.get(i).getId()));
        }
        initViewPagerAdapter(fragments, tabTitle);
    }

    private void initViewPagerAdapter(List<Fragment> fragmentList, List<String> titleList) {
        adapter = new SimpleFragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
        // The limit equals the tab count, so every page stays alive once created and is not
        // rebuilt when the user swipes back to it.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setHorizontalScrollBarEnabled(true);
        // This creates one tab per adapter page. It must run before setAdapterData, which reaches
        // the tabs through getTabAt(i).
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setFocusable(true);
        setAdapterData();
    }


    private void setAdapterData() {
        //tabLayout设置标签的标题
        for (int i = 0; i < adapter.getCount(); i++) {
            // getTabAt(i) has a tab for every i below getCount, because the tabs were made from
            // this same adapter.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            TextView tabText = tab.getCustomView().findViewById(R.id.tvTabs);
            ImageView tabLine = tab.getCustomView().findViewById(R.id.ivLine);
            // Tab 0 is selected during setup, before the listener below is added, so its selected
            // style is applied here by hand. The values match the selected branch of
            // updateTabView.
            if (i == 0) {
                tabText.setSelected(true);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabLine.setVisibility(View.VISIBLE);
            }
            // The title is set on the custom layout's own TextView, which takes the place of the
            // tab's default text.
            tabText.setText(tabTitle.get(i));
        }
        // Selecting a tab applies the bold 17sp style with a visible underline, and leaving a tab
        // restores the plain one.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Expects the custom view set in setAdapterData. When selected, the text is 17sp bold with the
     * line visible; otherwise it is 14sp normal with the line GONE, so it takes no space.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        tv_tab = tab.getCustomView().findViewById(R.id.tvTabs);
        ivLine = tab.getCustomView().findViewById(R.id.ivLine);
        if (isSelect) {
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
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
