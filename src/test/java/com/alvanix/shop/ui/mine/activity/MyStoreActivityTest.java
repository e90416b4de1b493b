/*
 * Tests a store page as the buyer sees it: following, searching inside the store, complaining, the
 * goods tabs of the store's home page and its category page. setUp opens store 2 and waits until
 * its name is shown, so every test starts with the store loaded. Pages of the view pagers are
 * looked up by the fragment tag that FragmentPagerAdapter gives each page.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStoreActivityTest {

    private MyStoreActivity screen;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        screen = Robolectric.buildActivity(MyStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyStoreActivity.class).putExtra("shopId", 2)).setup().get();
        // Every test starts only after the store's name has loaded.
        ShopTest.waitFor("the store", () -> "小鹿优选专卖店".equals(text(screen, R.id.tvStoreName)));
    }

    private static Fragment page(FragmentManager fm, int position) {
        // "android:switcher:" + pager id + ":" + position is the tag FragmentPagerAdapter gives a
        // page, so this only finds pages the adapter has already created.
        return fm.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The goods list of a tab of the store's home page. */
    private RecyclerView goods(int tab) {
        // Page 0 of the outer pager holds an inner pager whose pages are the goods tabs; the list
        // is taken from the tab fragment's view.
        return page(page(screen.getSupportFragmentManager(), 0).getChildFragmentManager(), tab).getView().findViewById(R.id.rvGoods);
    }

    @Test
    public void storeIsFollowedSearchedAndComplainedAbout() throws Exception {
        // The complain button is visible to the buyer.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvStoreComplain).getVisibility());
        // Following turns the label to 已关注 and adds store 2 to the buyer's followed stores on the
        // server.
        click(screen.findViewById(R.id.tvStoreFocus));
        ShopTest.waitFor("followed", () -> "已关注".equals(text(screen, R.id.tvStoreFocus)));
        assertEquals(1, Orders.api().getFocusStore(1).execute().body().getJSONObject("data").getJSONObject("pagedata")
                .getJSONArray("data").size());

        click(screen.findViewById(R.id.tvSearch));
        // Searching with an empty name is refused with a toast.
        assertEquals("请输入搜索名称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etName)).setText("苹果");
        click(screen.findViewById(R.id.tvSearch));
        Intent search = started(screen, SearchResultActivity.class);
        // The in-store search carries the shop id as a String and id -1, unlike the category
        // search below, which passes category id 11.
        assertEquals("2", search.getStringExtra("shopId"));
        assertEquals("苹果", search.getStringExtra("name"));
        assertEquals(-1, search.getIntExtra("id", 0));

        click(screen.findViewById(R.id.tvStoreComplain));
        Intent complain = started(screen, ComplainActivity.class);
        // The complaint starts with type 2, the store-complaint mode that ComplainActivityTest
        // covers.
        assertEquals(2, complain.getIntExtra("shopId", 0));
        assertEquals(2, complain.getIntExtra("type", 0));
    }

    @Test
    public void goodsTabsSortAndOpenTheirGoodsAndCategoriesSearchTheStore() {
        RecyclerView normal = goods(0);
        ShopTest.waitFor("six goods and the add tile", () -> normal.getAdapter().getItemCount() == 7);
        // Six goods plus the trailing add tile make 7 items; count addresses the last row as count
        // - 1 = 6.
        int count = 7;
        assertEquals("添加商品", text(row(normal, count - 1), R.id.tvName));
        Fragment normalPage = page(page(screen.getSupportFragmentManager(), 0).getChildFragmentManager(), 0);
        // Tapping the price header sorts so the dearest goods comes first.
        click(normalPage.getView().findViewById(R.id.llPrice));
        ShopTest.waitFor("the dearest first", () -> "每日坚果".equals(text(row(normal, 0), R.id.tvName)));
        row(normal, 0).performClick();
        // The dearest goods is id 17.
        assertEquals(17, started(screen, GoodsDetailActivity.class).getIntExtra("id", 0));
        row(normal, count - 1).performClick();
        // The add tile starts AddGoodsActivity with select 0; the default -1 tells a missing extra
        // apart from 0.
        assertEquals(0, started(screen, AddGoodsActivity.class).getIntExtra("select", -1));

        // Tab 1 holds special goods, which open SpecialDetailActivity with goodsId.
        RecyclerView special = goods(1);
        row(special, 0).performClick();
        assertEquals(21, started(screen, SpecialDetailActivity.class).getIntExtra("goodsId", 0));

        // The category page lists groups, each with its children in a nested list; the first child
        // of the first group is tapped.
        click(screen.findViewById(R.id.tvClassify));
        RecyclerView types = page(screen.getSupportFragmentManager(), 1).getView().findViewById(R.id.rvType);
        row(row(types, 0).findViewById(R.id.rvChild), 0).performClick();
        Intent search = started(screen, SearchResultActivity.class);
        assertEquals("新鲜水果", search.getStringExtra("name"));
        assertEquals(11, search.getIntExtra("id", 0));
    }
}
