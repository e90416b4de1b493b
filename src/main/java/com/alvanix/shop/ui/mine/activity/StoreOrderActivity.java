/*
 * Shows a shop's orders split into five tabs, each backed by a StoreOrderFragment built for the
 * shop id read from shared preferences. initView sets up the title bar and loads that id. initData
 * picks the starting tab from the launching intent, builds the fragments and binds them to the
 * pager. initListener then gives every tab a custom view whose text size, weight and underline
 * follow selection. initData must run before initListener, because the loop there reads the
 * adapter that initData creates.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.UserShopBean;
import com.alvanix.shop.ui.mine.fragment.StoreOrderFragment;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreOrderActivity extends BaseTabActivity {

    private List<String> tabTitle=new ArrayList<>();
    SimpleFragmentAdapter adapter;
    private ImageView ivLine;
    private TextView tv_tab;
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Assigned only by setUserShopData, from the user request in getUser_2.
     */
    private int shopId;
    /**
     * Index of the tab to open with: 0 for ACTION_VIEW launches, otherwise the "type" extra. It is
     * used directly as a tab position, so it must fall in 0 to 4.
     */
    private int type;
    private String shop_id;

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
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("订单列表");
        shop_id = (String) SharedPreferencesUtil.get(this,"shop_id","");
    }

    /**
     * Fetches the current user. A body whose code field is 1 is mapped through Gson into
     * UserShopBean and its shop id is stored; any other code shows the body's msg as a short
     * toast. A null body and network failures are dropped without any message.
     */
    private void getUser_2() {
        Call<JSONObject> call= GetDataFromServer.getInstance(this).getService().getUser();
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if(response.body() == null)return;
                try {
                    // The body is re-parsed from its text form with org.json only to read code and
                    // msg before the full Gson mapping.
                    org.json.JSONObject jo=new org.json.JSONObject(response.body().toString());
                    if (jo.optInt("code") == 1) {
                        UserShopBean userShopBean = new Gson().fromJson(response.body().toString(), UserShopBean.class);
                        setUserShopData(userShopBean.getData());
                    }else{
                        ToastUtil.toastForShort(StoreOrderActivity.this,jo.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void setUserShopData(UserShopBean.DataBean data) {
        shopId= data.getShop_info().getId();//    店铺id
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            intent.getData();
            type=0;
        } else {
            type = getIntent().getExtras().getInt("type");
        }
        tabTitle.add("全部");
        tabTitle.add("待付款");
        tabTitle.add("待发货");
        tabTitle.add("待收货");
        tabTitle.add("已完成");
        // Selection is posted rather than done now because the tabs do not exist until
        // setupWithViewPager in initViewPagerAdapter below fills them from the adapter. Until then
        // getTabAt would return null.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(type).select();
            }
        });
        // Fragment i receives i as its first argument, lining up with tabTitle position i. shop_id
        // must hold decimal integer text, since parseInt throws NumberFormatException otherwise.
        fragments.add(StoreOrderFragment.newInstance(0,Integer.parseInt(shop_id)));
        fragments.add(StoreOrderFragment.newInstance(1,Integer.parseInt(shop_id)));
        fragments.add(StoreOrderFragment.newInstance(2,Integer.parseInt(shop_id)));
        fragments.add(StoreOrderFragment.newInstance(3,Integer.parseInt(shop_id)));
        fragments.add(StoreOrderFragment.newInstance(4,Integer.parseInt(shop_id)));
        initViewPagerAdapter(fragments, tabTitle);
    }

    private void initViewPagerAdapter(List<Fragment> fragmentList, List<String> titleList) {
        adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
            // A limit of 5 with five pages keeps every fragment within range of any selected page,
            // so switching tabs does not tear them down.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setAdapter(adapter);
            tabLayout.setHorizontalScrollBarEnabled(true);
            tabLayout.setupWithViewPager(viewPager);

        tabLayout.setFocusable(true);
    }

    @Override
    protected void initListener() {
        // Replaces each tab's default view with tablayout_item and fills in its title. Only the
        // tab at index type starts styled as selected: for example, type 2 gives the third tab
        // 17sp bold text and a visible underline, while the others keep the layout's defaults.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_item);
            TextView tvTabs = (TextView) tabAt.getCustomView().findViewById(R.id.tvTabs);
            ImageView ivLine = (ImageView) tabAt.getCustomView().findViewById(R.id.ivLine);
            if(i==type){
                tabAt.getCustomView().findViewById(R.id.tvTabs).setSelected(true);
                tvTabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTabs.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivLine.setVisibility(View.VISIBLE);
            }

            tvTabs.setText(tabTitle.get(i));
        }

        // Later selection changes restyle tabs through updateTabView. The new tab gets the
        // selected look, and the one it leaves goes back to 14sp normal text with the underline
        // gone.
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
     * The tab must already carry the tablayout_item custom view set in initListener, since both
     * lookups read from it. Results go into the shared fields tv_tab and ivLine; the local ivLine
     * in initListener shadows that field.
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
        return R.layout.activity_store_order;
    }
}
