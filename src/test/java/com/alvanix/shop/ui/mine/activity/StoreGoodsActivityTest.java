/*
 * Checks a store's goods screen for store 2: sorting by sales and by price, searching by the typed
 * name, opening a product, and the empty state when a search finds nothing. Each test starts from
 * open(), which lets pending work settle and requires all eight goods to be listed. Any later
 * count of one or zero can therefore only come from the search. setUp only resets the data and
 * logs no user in.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** StoreGoodsActivity (nothing opens it yet; registered with its extras name, shopId, shopType): a store's goods sorted, searched, opened. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    /** The goods of store 2, once its eight goods are listed. */
    private static StoreGoodsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreGoodsActivity.class)
                .putExtra("name", "").putExtra("shopId", 2).putExtra("shopType", "10");
        StoreGoodsActivity screen = Robolectric.buildActivity(StoreGoodsActivity.class, intent).setup().get();
        // The goods load asynchronously; settling first makes the count of eight reflect the
        // finished load rather than an empty adapter.
        ShopTest.settle();
        assertEquals(8, screen.rvGoods.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void theStoresGoodsAreSortedSearchedByTheTypedNameAndOpened() {
        StoreGoodsActivity screen = open();
        RecyclerView list = screen.rvGoods;
        // In the default order this product is at the top, before any sort is tapped.
        assertEquals("红富士苹果", text(row(list, 0), R.id.tvName));
        click(screen.tvSales);
        ShopTest.waitFor("the best seller first", () -> "已售200".equals(text(row(list, 0), R.id.tvSales)));
        // The first tap on llPrice puts the dearest item (¥59.00) first, and the second tap puts
        // the cheapest (¥9.90) first, so each tap flips the price order.
        click(screen.llPrice);
        ShopTest.waitFor("the dearest first", () -> "¥59.00".equals(text(row(list, 0), R.id.tvPrice)));
        click(screen.llPrice);
        ShopTest.waitFor("the cheapest first", () -> "¥9.90".equals(text(row(list, 0), R.id.tvPrice)));

        click(screen.tvSearch);
        // An empty name field gives a prompt instead of a search.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        screen.etName.setText("香蕉");
        click(screen.tvSearch);
        ShopTest.waitFor("the goods of 香蕉", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent next = started(screen, GoodsDetailActivity.class);
        // Both extras are pinned: the goods detail is opened with type 2 and the matched product's
        // id 15.
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(15, next.getIntExtra("id", 0));
    }

    @Test
    public void aSearchWithoutMatchesEmptiesTheListAndShowsNoData() {
        StoreGoodsActivity screen = open();
        RecyclerView list = screen.rvGoods;
        screen.etName.setText("榴莲");
        click(screen.tvSearch);
        ShopTest.settle();
        // A search that matches nothing must clear the adapter to zero rows and show tvNoData,
        // rather than keep the previous eight.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.tvNoData.getVisibility());
    }
}
