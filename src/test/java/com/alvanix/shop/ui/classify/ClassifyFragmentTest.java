/*
 * Checks the classify tab inside a fully set up MainActivity. Setup taps the classify entry, takes
 * the second fragment from the fragment manager, and waits for the 5 goods of the first top
 * category. Rows are read by child index of each RecyclerView, so every wait also requires
 * laid-out children and no pending adapter updates, then settles. One test walks the categories,
 * opens a goods detail and search. The other posts a SendToTradeEvent on the default EventBus and
 * checks that the tab returns to its first category and re-marks the selection.
 */
package com.alvanix.shop.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.MainActivity;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The classify tab (tab 1 of MainActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    private MainActivity main;
    private ClassifyFragment classify;

    @Before
    public void setUp() {
        ShopTest.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llClassify).performClick();
        // Relies on the classify fragment being the second entry of the fragment manager's list
        // once its tab has been tapped.
        classify = (ClassifyFragment) main.getSupportFragmentManager().getFragments().get(1);
        waitForGoods(5, "水果生鲜");
    }

    /** Waits until the list holds count goods and shows them. */
    private void waitForGoods(int count, String what) {
        // text() and the clicks use getChildAt, so the adapter count alone is not enough; children
        // must be laid out and no adapter update may still be pending, or stale rows would be
        // read.
        ShopTest.waitFor("the goods of " + what, () -> classify.rvGoods.getAdapter().getItemCount() == count
                && classify.rvGoods.getChildCount() > 0 && !classify.rvGoods.hasPendingAdapterUpdates());
        ShopTest.settle();
    }

    private static String text(RecyclerView list, int position, int id) {
        // getChildAt indexes the children on screen, not adapter positions; the two agree here
        // only because each list is still at its top.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void goodsOfAChosenCategoryOpenTheirDetail() {
        assertEquals("水果生鲜", text(classify.rvTypeTop, 0, R.id.tvType));
        assertEquals("新鲜水果", text(classify.rvTypeLeft, 0, R.id.tvName));
        assertEquals("¥29.90", text(classify.rvGoods, 0, R.id.tvPrice));
        classify.rvTypeLeft.getChildAt(1).performClick();
        waitForGoods(3, "时令蔬菜");
        classify.rvTypeTop.getChildAt(1).performClick();
        waitForGoods(2, "坚果炒货");
        assertEquals("坚果炒货", text(classify.rvTypeLeft, 0, R.id.tvName));
        assertEquals("每日坚果", text(classify.rvGoods, 0, R.id.tvName));

        classify.rvGoods.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // From the tab the detail gets type 1; ClassifyActivity passes 2 for the same goods id 4.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(4, next.getIntExtra("id", 0));
        classify.tvSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradeEventReloadsTheFirstCategoryAndMarksIt() {
        // Leaves the first category on purpose, to the second top and its second child, so the
        // reload after the event is visible.
        classify.rvTypeTop.getChildAt(1).performClick();
        waitForGoods(2, "坚果炒货");
        classify.rvTypeLeft.getChildAt(1).performClick();
        waitForGoods(3, "饼干糕点");
        // a detail screen's cart button
        EventBus.getDefault().post(new SendToTradeEvent(2));
        // The event brings the goods back to the 5 of the first top category, not the 3 that were
        // shown.
        waitForGoods(5, "水果生鲜 again");
        assertEquals("新鲜水果", text(classify.rvTypeLeft, 0, R.id.tvName));
        // Unselected top items hide their marker with INVISIBLE, while unselected left items use
        // GONE; both lists must re-mark the first entry after the reload.
        assertEquals(View.VISIBLE, classify.rvTypeTop.getChildAt(0).findViewById(R.id.viewBack).getVisibility());
        assertEquals(View.INVISIBLE, classify.rvTypeTop.getChildAt(1).findViewById(R.id.viewBack).getVisibility());
        assertEquals(View.VISIBLE, classify.rvTypeLeft.getChildAt(0).findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.GONE, classify.rvTypeLeft.getChildAt(1).findViewById(R.id.viewLine).getVisibility());
    }
}
