/*
 * Checks the collection screen: a collected goods opens its detail, delete without a selection is
 * refused with a toast, and a selected goods is deleted after confirming. The result is checked in
 * the adapter and in the server's collection list.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    @Test
    public void collectedGoodsOpenTheirDetailAndSelectedOnesAreDeletedAfterConfirming() throws Exception {
        // Goods 2 is collected before goods 14, so goods 14 is row 0 and goods 2 is row 1.
        Orders.api().getCollect(2).execute();
        Orders.api().getCollect(14).execute();
        CollectActivity screen = Orders.loadedTwice(CollectActivity.class, new Intent().putExtra("shopType", "10"), R.id.rvCollect);
        RecyclerView list = screen.findViewById(R.id.rvCollect);
        row(list, 1).performClick();
        assertEquals(2, started(screen, GoodsDetailActivity.class).getIntExtra("id", 0));

        click(screen.findViewById(R.id.title_right_two_tv));
        screen.findViewById(R.id.btnDelete).performClick();
        // Delete with nothing selected only shows a toast.
        assertEquals("请选择删除商品", ShadowToast.getTextOfLatestToast());
        // In edit mode a row tap selects the goods rather than opening it.
        row(list, 0).performClick();
        screen.findViewById(R.id.btnDelete).performClick();
        Orders.confirm();
        // Only goods 14 is removed, leaving goods 2 in the adapter and on the server.
        ShopTest.waitFor("the deleted goods gone", () -> list.getAdapter().getItemCount() == 1);
        JSONArray left = Orders.api().getCollectList(1).execute().body().getJSONObject("data").getJSONObject("pagedata").getJSONArray("data");
        assertEquals(1, left.size());
        assertEquals(2, left.getJSONObject(0).getIntValue("manystore_goods_id"));
    }
}
