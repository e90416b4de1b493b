/*
 * Shows search results for one query on two pages, goods at index 0 and stores at index 1, inside
 * a NoScrollViewPager. The query text, an id and a shopId arrive as intent extras and are passed
 * to both page fragments when they are built. Tapping the search button sends the edited text to
 * both fragments. Tapping the two tab layouts switches the page, the indicator icon and the input
 * hint. The screen registers with EventBus when its layout is requested and unregisters in
 * onDestroy, and it closes when a SendFinishEvent of type 1 arrives.
 */
package com.alvanix.shop.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.ui.search.fragment.SearchGoodsFragment;
import com.alvanix.shop.ui.search.fragment.SearchStoreFragment;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果类
 */
public class SearchResultActivity extends BaseTabActivity {
    /**
     * These views are filled in by SearchResultActivity_ViewBinding. The four views that also take
     * clicks are routed to onClick.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.llStore)
    LinearLayout llStore;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private PagerAdapter pagerAdapter;
    /**
     * Holds the pages in adapter order: the goods fragment first, then the store fragment. onClick
     * relies on that order through setCurrentItem(0) and setCurrentItem(1).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String name;
    private int id;
    private SearchGoodsFragment goodsFragment;
    private SearchStoreFragment storeFragment;
    /**
     * shopType is read from SharedPreferences in initView with an empty-string default. shopId
     * comes from the intent and is passed to every goods search.
     */
    private String shopType = "", shopId = "";

    /**
     * Registering here puts the subscriber in place before the views are set up. onDestroy removes
     * the same registration.
     */
    @Override
    public int intiLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        shopId = getIntent().getExtras().getString("shopId");
        name = getIntent().getExtras().getString("name");
        // getInt yields 0 when the "id" extra is absent. The value is used only for the first
        // goods fragment; later searches pass -1 instead.
        id = getIntent().getExtras().getInt("id");
        etName.setText(name);
        shopType = (String) SharedPreferencesUtil.get(this, "shopType", "");
        // New fragments are built first and then replaced by any instances the fragment manager
        // already holds. So after recreation, getSearchData reaches the fragments that are
        // actually shown.
        goodsFragment = new SearchGoodsFragment(name, id, shopId);
        storeFragment = new SearchStoreFragment(name);
        // A recreated screen gets its fragments back from the fragment manager; the pager shows those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchGoodsFragment) goodsFragment = (SearchGoodsFragment) fragment;
            if (fragment instanceof SearchStoreFragment) storeFragment = (SearchStoreFragment) fragment;
        }
        fragments.add(goodsFragment);
        fragments.add(storeFragment);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive. Both stay attached, so
        // getSearchData can update the page that is not on screen.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread. Events of any type other
     * than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 1) {
            finish();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.llGoods, R.id.llStore})
    public void onClick(View view) {
        // The text is read and trimmed on every click, but only the search branch uses it.
        String searchName = etName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                // A query of only spaces trims to "", shows the toast and returns without touching
                // either fragment.
                if (TextUtils.isEmpty(searchName)) {
                    ToastUtil.toastForShort(this, "请输入搜索名字");
                    return;
                }
                getSearchData(searchName, -1);
                break;
            // Switches to the goods page. The left indicator shows and the right one hides, and
            // the hint changes to ask for a goods name.
            case R.id.llGoods:
                viewPager.setCurrentItem(0);
                ivLeft.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                etName.setHint("输入商品名称");
                break;
            case R.id.llStore:
                viewPager.setCurrentItem(1);
                ivLeft.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                etName.setHint("输入店铺名称或店铺ID");
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the store list first and then the goods list, with the same text. The goods call
     * always gets the shopId taken from the intent.
     */
    private void getSearchData(String name, int id) {
        storeFragment.upData(name);
        goodsFragment.upData(name, id, shopId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in intiLayout.
        EventBus.getDefault().unregister(this);
    }
}
