/*
 * Shows a shop's goods management screen: a header with the shop's logo, name, type icon and
 * credit, above a four-tab pager of GoodsManageFragment pages. initView builds the fragment list
 * and adapter and ties the TabLayout to the pager. initData then gives each tab a custom view and
 * swaps text size, weight and underline on selection, so it needs the adapter that initView
 * creates. initListener starts an asynchronous user request whose success path fills the header.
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
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.UserShopBean;
import com.alvanix.shop.ui.mine.fragment.GoodsManageFragment;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsManageActivity extends BaseTabActivity  {
  /**
   * Indexes line up with fragments, and initData reads a tab's title by its position.
   */
  private List<String> tabTitle = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Created in initViewPagerAdapter; initData loops over its page count, so it must exist before
   * initData runs.
   */
  SimpleFragmentAdapter adapter;

  /**
   * Overwritten by each updateTabView call, so these hold the views of the last tab touched;
   * initData uses locals of the same names instead.
   */
  private TextView tv_tab;
  private ImageView ivLine;
  @BindView(R.id.tvBack)
  TextView tvBack;
  @BindView(R.id.civStore)
  CircleImageView civStore;
  @BindView(R.id.tvStoreName)
  TextView tvStoreName;
  @BindView(R.id.ivStoreType)
  ImageView ivStoreType;
  @BindView(R.id.tvStoreClass)
  TextView tvStoreClass;
  @BindView(R.id.tvScoreCredit)
  TextView tvScoreCredit;
  @BindView(R.id.tvStoreComplain)
  TextView tvStoreComplain;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  NoScrollViewPager viewPager;



  @Override
  public int intiLayout() {
    return R.layout.activity_goods_manage;
  }

  @Override
  public void initView() {
    tabTitle.add("全部");
    tabTitle.add("在售");
    tabTitle.add("售罄");
    tabTitle.add("回收站");
    // Each page gets its own status code, 0, 10, 20 or 30, in the same order as the titles above.
    fragments.add(GoodsManageFragment.newInstance(0));
    fragments.add(GoodsManageFragment.newInstance(10));
    fragments.add(GoodsManageFragment.newInstance(20));
    fragments.add(GoodsManageFragment.newInstance(30));
    initViewPagerAdapter(fragments,tabTitle);


  }
  //初始化tabLayout+adapter
  private void initViewPagerAdapter(List<Fragment> fragmentList, List<String> titleList) {
    adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
    // A limit of 4 is larger than the 3 other pages, so all four fragments stay alive once created
    // instead of being rebuilt on tab switches.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(adapter);
    tabLayout.setHorizontalScrollBarEnabled(true);

    // Creates one tab per adapter page, titled by the adapter, so tab i matches fragment i and
    // getTabAt in initData is non-null for each index below the count.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setFocusable(true);
  }

  @Override
  public void initData() {
    for (int i = 0; i < adapter.getCount(); i++) {
      TabLayout.Tab tabAt = tabLayout.getTabAt(i);
      // Replaces the default tab view with a layout holding the text and underline views that
      // updateTabView later looks up.
      tabAt.setCustomView(R.layout.tablayout_item);
      TextView tv_tab = (TextView) tabAt.getCustomView().findViewById(R.id.tvTabs);
      ImageView ivLine = (ImageView) tabAt.getCustomView().findViewById(R.id.ivLine);
      //这边初始化第一个tab
      if (i == 0) {
        // Applies the selected style by hand, because tab 0 starts selected and the selection
        // listener is added only after this loop, so no callback would style it.
        tv_tab.setSelected(true);
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivLine.setVisibility(View.VISIBLE);
      }
      tv_tab.setText(tabTitle.get(i));
    }
    // Registered after every tab has a custom view, since updateTabView dereferences getCustomView
    // without a null check.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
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
   * Toggles between two styles: for example, moving from tab 0 to tab 2 sets tab 0 to 14sp normal
   * with the line gone, and tab 2 to 17sp bold with the line visible.
   */
  private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
    tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tvTabs);
    ivLine = (ImageView) tab.getCustomView().findViewById(R.id.ivLine);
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
    getUser_2();
  }


  private void getUser_2() {
    // enqueue runs the request off the main thread, and Retrofit on Android delivers the callbacks
    // on the main thread, so they can touch views directly.
    GetDataFromServer.getInstance(this).getService().getUser().enqueue(new Callback<JSONObject>() {
      @Override
      public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        // A missing body leaves the header as it is, with no message.
        if (response.body() == null) return;
        try {
          // The body is parsed twice: org.json reads the code field, and only when code is 1 does
          // Gson map the same text into UserShopBean; other codes show the server's msg as a
          // toast.
          org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
          if (object.optInt("code") == 1) {
            UserShopBean bean = new Gson().fromJson(response.body().toString(),
                    UserShopBean.class);
            setUserShopData(bean.getData());
          } else {
            ToastUtil.toastForShort(GoodsManageActivity.this, object.optString("msg"));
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
    // Glide refuses to start a load for a destroyed activity, so the logo load is skipped once the
    // screen is gone, while the text fields below are still set.
    if (!CommonUtils.isDestroy(this)) {
      Glide.with(this).load(data.getShop_info().getLogo()).into(civStore);
    }
    // Shop type arrives as a string; "10", "20" and "30" each pick an icon, and any other value
    // leaves the layout's image unchanged.
    switch (data.getShop_info().getShop_type()) {
      case "10":
        ivStoreType.setImageResource(R.drawable.icon_tilte_monopoly);
        break;
      case "20":
        ivStoreType.setImageResource(R.drawable.icon_title_flag);
        break;
      case "30":
        ivStoreType.setImageResource(R.drawable.icon_title_person);
        break;
      default:
        break;
    }
    tvStoreName.setText(data.getShop_info().getName());
    tvStoreClass.setText(data.getShop_info().getCredit_score_text());
    tvScoreCredit.setText("信用分:" + data.getShop_info().getCredit_score());


  }


  /**
   * Both views reach this through the binding class's debounced listeners; tvBack closes the
   * screen, and tvStoreComplain opens AddGoodsActivity with a select extra of 0.
   */
  @OnClick({R.id.tvBack, R.id.tvStoreComplain})
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.tvBack:
          finish();
          break;
        case R.id.tvStoreComplain:
          startActivity(new Intent(this, AddGoodsActivity.class)
                  .putExtra("select", 0));
          break;
      }

  }
}
