/*
 * Drives ClassifyActivity under Robolectric. Each test starts from ShopTest.reset, builds the
 * activity and waits until its goods list is filled and its first row is bound. It then reads rows
 * through adapter-position view holders of the top, left and goods lists and clicks them. After
 * each click the main looper is idled, so the lists and any started intent reflect that click. The
 * merchant test logs in before the activity is built, so the very first load already carries that
 * role.
 */
package com.alvanix.shop.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ClassifyActivity as home opens it: top category, child, goods and their detail; the role price. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    private static void click(View v) {
        v.performClick();
        // Runs what the click posted to the main looper, so the next wait, read or started intent
        // sees the click's effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not bound, so callers
        // first wait for the holder at position 0.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static ClassifyActivity open(int goods) {
        ClassifyActivity a = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        // A matching count alone is not enough, because the holder can still be unbound; both
        // conditions must hold before text() reads row 0.
        ShopTest.waitFor(goods + " goods of the first child", () -> a.rvGoods.getAdapter().getItemCount() == goods
                && a.rvGoods.findViewHolderForAdapterPosition(0) != null);
        return a;
    }

    @Test
    public void goodsOfAChosenCategoryOpenTheirDetail() {
        ClassifyActivity a = open(5);
        assertEquals("水果生鲜", text(a.rvTypeTop, 0, R.id.tvType));
        assertEquals("新鲜水果", text(a.rvTypeLeft, 0, R.id.tvName));
        assertEquals("¥29.90", text(a.rvGoods, 0, R.id.tvPrice));
        click(a.rvTypeLeft.findViewHolderForAdapterPosition(1).itemView);
        // The second child of the first top category swaps the list from 5 goods to 3.
        ShopTest.waitFor("the goods of 时令蔬菜", () -> a.rvGoods.getAdapter().getItemCount() == 3);
        click(a.rvTypeTop.findViewHolderForAdapterPosition(1).itemView);
        ShopTest.waitFor("the goods of 坚果炒货", () -> a.rvGoods.getAdapter().getItemCount() == 2
                && a.rvGoods.findViewHolderForAdapterPosition(0) != null);
        assertEquals("坚果炒货", text(a.rvTypeLeft, 0, R.id.tvName));
        assertEquals("每日坚果", text(a.rvGoods, 0, R.id.tvName));
        click(a.rvGoods.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opened from this activity, the detail gets type 2, while the classify tab passes 1 for
        // the same goods id 4.
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(4, next.getIntExtra("id", 0));
        click(a.tvSearch);
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.tvClassify);
        // The classify button on this screen closes it rather than starting anything.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aMerchantSeesTheCostPriceOfNormalGoods() {
        ShopTest.login(ShopTest.MERCHANT);
        ClassifyActivity a = open(5);
        // Same first goods as the buyer test, but the merchant role sees ¥19.90 instead of ¥29.90.
        assertEquals("¥19.90", text(a.rvGoods, 0, R.id.tvPrice));
    }
}
