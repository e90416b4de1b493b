/*
 * Checks the browse history screen: each viewed goods opens the detail screen of its kind, and
 * edit mode deletes everything once the confirm dialog is accepted. Views are recorded by
 * requesting goods details before the screen opens, and the deletion is checked both on screen and
 * on the server.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    @Test
    public void viewedGoodsOpenByTheirKindAndAllAreDeletedAfterConfirming() throws Exception {
        // Each detail request records a view; goods 8 is requested later and appears first in the
        // list.
        Orders.api().getStoreGoodDetail(2).execute();
        Orders.api().getStoreGoodDetail(8).execute();
        BrowseHistoryActivity screen = Orders.loadedTwice(BrowseHistoryActivity.class, new Intent().putExtra("shopType", "10"), R.id.rvBrowse);
        RecyclerView list = screen.findViewById(R.id.rvBrowse);
        row(list, 0).performClick();
        // Goods 8 opens SpecialDetailActivity with goodsId while goods 2 opens GoodsDetailActivity
        // with id, so the goods' kind picks both the screen and the extra name.
        assertEquals(8, started(screen, SpecialDetailActivity.class).getIntExtra("goodsId", 0));
        row(list, 1).performClick();
        assertEquals(2, started(screen, GoodsDetailActivity.class).getIntExtra("id", 0));

        // The title's second right button turns on the edit mode in which select-all and delete
        // are used.
        click(screen.findViewById(R.id.title_right_two_tv));
        screen.findViewById(R.id.cbAll).performClick();
        screen.findViewById(R.id.btnDelete).performClick();
        Orders.confirm();
        // An emptied history hides the list; the server's page of views is then read back to
        // confirm it is empty.
        ShopTest.waitFor("the emptied history", () -> list.getVisibility() == View.GONE);
        assertEquals(0, Orders.api().getBrowseList(1).execute().body().getJSONObject("data").getJSONObject("pagedata")
                .getJSONArray("data").size());
    }
}
