/*
 * Follows a buyer's refund from the after-sale list to its progress screen. A refund filed through
 * the API appears in the list as under review. Its row opens the return detail, and that detail
 * opens the refund detail for the same id. Each next screen is built from the intent the previous
 * click started, so it receives exactly the extras that were passed.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReturnActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    @Test
    public void refundUnderReviewIsListedAndItsDetailLeadsToTheProgress() throws Exception {
        int refundId = Orders.refund(Orders.buy(2, true), 10, "买错了");
        ReturnActivity screen = Robolectric.buildActivity(ReturnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class).putExtra("shopType", "10")).setup().get();
        // The fragment is found by the tag format that FragmentPagerAdapter gives its pages
        // ("android:switcher:" + pager id + ":" + position); position 1 holds the list under test.
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1")
                .getView().findViewById(R.id.rvReturn);
        View item = row(list, 0);
        assertEquals("审核中", text(item, R.id.tvOrderType));
        item.performClick();

        // Building the detail from the captured intent means it reads the same extras the list row
        // put in.
        ReturnDetailActivity detail = Robolectric.buildActivity(ReturnDetailActivity.class,
                started(screen, ReturnDetailActivity.class)).setup().get();
        // The reason text arrives with the loaded detail, so waiting on it ensures the status
        // below has been bound too.
        ShopTest.waitFor("the detail", () -> "买错了".equals(text(detail, R.id.tvReason)));
        assertEquals("审核中", text(detail, R.id.tvType));
        click(detail.findViewById(R.id.clReturn));
        assertEquals(refundId, started(detail, RefundDetailActivity.class).getIntExtra("refundId", 0));
    }
}
