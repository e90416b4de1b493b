/*
 * Exercises the merchant side of goods management against the store's test data, after merchant()
 * prepares the session. GoodsManageActivity's tabs are reached through the pager's
 * SimpleFragmentAdapter, and rows are picked by product name rather than by position.
 * AddGoodsActivity's special-goods page is used to add products from the library, and storeGoods()
 * counts the store's goods through the API to confirm an add. One test tears the add screen down
 * while the server is held, and another checks the preview's tags and freight dialogs.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.mine.fragment.AddSpecialGoodsFragment;
import com.alvanix.shop.weight.SimpleFragmentAdapter;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The store's goods: the tabs, recommend, shelf up and down, preview; adding goods from the platform's library. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsManageTest {

    @Before
    public void setUp() throws Exception {
        merchant();
    }

    /** The list of the goods tab at index (0 all, 1 on sale, 2 sold out, 3 recycle bin). */
    static RecyclerView tab(GoodsManageActivity a, int index) {
        // The fragment views are read straight after getItem, so the activity is laid out first.
        layout(a);
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((SimpleFragmentAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rvGoods);
    }

    /** The row whose tvName reads name. */
    static View rowNamed(RecyclerView rv, String name) {
        // Scans adapter positions in order and returns the first row whose name matches, so with
        // duplicate names the earliest row wins.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (((TextView) row.findViewById(R.id.tvName)).getText().toString().equals(name)) {
                return row;
            }
        }
        // A missing product fails the test with its name in the message, instead of a null view
        // causing an error later.
        throw new AssertionError("no row " + name);
    }

    /**
     * Asks the management API for type 0 and returns the size of the data array under pagedata.
     * After one successful library add, the library test expects this count to be 10, up from 9.
     */
    static int storeGoods() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        return api().getManageGoods(map).execute().body().getJSONObject("data").getJSONObject("pagedata").getJSONArray("data").size();
    }

    @Test
    public void goodsAreRecommendedShelvedAfterConfirmingAndPreviewed() {
        GoodsManageActivity a = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        ShopTest.waitFor("header", () -> ((TextView) a.findViewById(R.id.tvStoreName)).getText().toString().equals("小鹿优选专卖店"));
        RecyclerView all = tab(a, 0);
        // Nine goods in the all tab match the other test's tabs: 8 on sale plus 1 in the recycle
        // bin.
        ShopTest.waitFor("goods", () -> all.getAdapter().getItemCount() == 9);
        click(rowNamed(all, "红富士苹果").findViewById(R.id.tvRecommend));
        // The first tap on tvRecommend gives the cancel-pin message, so this product starts
        // pinned.
        waitToast("取消置顶成功");
        TextView shelf = rowNamed(all, "红富士苹果").findViewById(R.id.tvRight);
        assertEquals("下架", shelf.getText().toString());
        // Taking a product off the shelf goes through a confirm dialog; the row's label then
        // switches from 下架 to 上架 once the list has refreshed.
        click(shelf);
        confirm();
        waitToast("下架成功");
        ShopTest.waitFor("off the shelf", () -> ((TextView) rowNamed(all, "红富士苹果").findViewById(R.id.tvRight))
                .getText().toString().equals("上架"));

        click(rowNamed(all, "红富士苹果"));
        // Tapping the row itself opens the preview for product id 1, not an edit screen.
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("id", 0));
        click(a, R.id.tvStoreComplain);
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), add.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, add.getIntExtra("select", -1));
    }

    @Test
    public void tabsListOnSaleAndRecycleBinGoods() {
        GoodsManageActivity a = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        RecyclerView onSale = tab(a, 1);
        RecyclerView bin = tab(a, 3);
        ShopTest.waitFor("on sale", () -> onSale.getAdapter().getItemCount() == 8);
        ShopTest.waitFor("recycle bin", () -> bin.getAdapter().getItemCount() == 1);
        assertEquals("上架", ((TextView) rowNamed(bin, "薰衣草洗衣液").findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void libraryGoodsAreSearchedPreviewedAndAddedAfterConfirming() throws Exception {
        AddGoodsActivity a = Robolectric.buildActivity(AddGoodsActivity.class, new Intent().putExtra("select", 1)).setup().get();
        // Layout is redone and the fragment looked up again on each check, because the
        // special-goods page may not exist yet when the wait starts; the check passes once three
        // goods are listed.
        ShopTest.waitFor("categories", () -> {
            layout(a);
            View page = fragmentView(a.getSupportFragmentManager(), AddSpecialGoodsFragment.class);
            return page != null && ((RecyclerView) page.findViewById(R.id.rvGoods)).getAdapter().getItemCount() == 3;
        });
        RecyclerView special = fragmentView(a.getSupportFragmentManager(), AddSpecialGoodsFragment.class).findViewById(R.id.rvGoods);
        click(rowNamed(special, "特价车厘子").findViewById(R.id.tvAdd));
        confirm();
        // A product already in the store is reported as such, and the store count does not change.
        waitToast("该商品已在店铺中");
        click(rowNamed(special, "特价碧根果").findViewById(R.id.tvAdd));
        confirm();
        waitToast("添加成功");
        // Only the second add counts, taking the store from 9 goods to 10.
        assertEquals(10, storeGoods());

        click(a, R.id.tvSearch);
        assertEquals("请输入搜索名称", toast());
        type(a, R.id.etName, "厨房纸");
        click(a, R.id.tvSearch);
        // The search replaces the list contents, leaving the single match at position 0.
        ShopTest.waitFor("found", () -> special.getAdapter().getItemCount() == 1);
        click(row(special, 0));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewDetailActivity.class.getName(), preview.getComponent().getClassName());
        // The matched library product opens the preview with its own id, 10.
        assertEquals(10, preview.getIntExtra("id", 0));
    }

    @Test
    public void leavingBeforeTheCategoriesArriveClosesCleanly() {
        ActivityController<AddGoodsActivity> screen = Robolectric.buildActivity(AddGoodsActivity.class, new Intent().putExtra("select", 1));
        // the server answers no call until the screen is gone
        synchronized (ShopTest.server()) {
            layout(screen.setup().get());
            screen.pause().stop().destroy();
        }
        ShopTest.settle();
    }

    @Test
    public void previewShowsTheGoodsItsTagsAndFreight() {
        PreviewDetailActivity a = Robolectric.buildActivity(PreviewDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        ShopTest.waitFor("detail", () -> ((TextView) a.findViewById(R.id.tvName)).getText().toString().equals("红富士苹果"));
        // The preview shows stock from the product's data, 180 for product 1.
        assertEquals("库存：180", ((TextView) a.findViewById(R.id.tvStoreStock)).getText().toString());
        click(a, R.id.tvFormat);
        Dialog tags = ShadowDialog.getLatestDialog();
        RecyclerView rv = tags.findViewById(R.id.rvGuarantee);
        // The tags dialog lists two guarantee entries, and the first reads the platform's
        // guarantee text.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("平台严选，假一赔十", ((TextView) row(rv, 0).findViewById(R.id.tvDetail)).getText().toString());
        click(a, R.id.tvFreight);
        assertEquals("按件数计费", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvExplain)).getText().toString());
    }
}
