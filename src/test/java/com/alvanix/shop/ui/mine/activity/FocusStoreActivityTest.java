/*
 * Checks the followed-stores screen: the followed store's row shows its name and follower count,
 * opens its storefront, and is removed once the unfollow is confirmed, checked on screen and on
 * the server.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusStoreActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    @Test
    public void followedStoreOpensItsStorefrontAndIsUnfollowedAfterConfirming() throws Exception {
        // Follows store 2 on the server before the screen opens, so the list has one row.
        Orders.api().getStoreCollect(2).execute();
        FocusStoreActivity screen = Robolectric.setupActivity(FocusStoreActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvStore);
        View store = row(list, 0);
        assertEquals("小鹿优选专卖店", text(store, R.id.tvStoreName));
        // The follower count reads 1, the follow just made.
        assertEquals("1", text(store, R.id.tvFocusNum));
        store.performClick();
        assertEquals(2, started(screen, MyStoreActivity.class).getIntExtra("shopId", 0));

        // Unfollow asks for confirmation; afterwards the empty list is hidden and the server lists
        // no followed store.
        store.findViewById(R.id.tvFocusCancel).performClick();
        Orders.confirm();
        ShopTest.waitFor("no followed store", () -> list.getVisibility() == View.GONE);
        assertEquals(0, Orders.api().getFocusStore(1).execute().body().getJSONObject("data").getJSONObject("pagedata")
                .getJSONArray("data").size());
    }
}
