/*
 * Exercises the buyer's refund detail screen under Robolectric, against test data that ShopTest
 * resets before each test, with the buyer logged in. Each test first creates its refund through
 * the API, then opens the screen with that id as the "refundId" extra and waits for the order
 * number before checking anything. One test copies the order number and withdraws a request that
 * is still under review. The other walks an approved return through its steps, the full-history
 * dialog and the shipping form, then checks that the steps are current after a resume.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    /**
     * The detail loads asynchronously, so the helper waits until tvOrderNum is non-empty;
     * assertions made before that would read blank views.
     */
    private static ActivityController<RefundDetailActivity> open(int refundId) {
        ActivityController<RefundDetailActivity> c = Robolectric.buildActivity(RefundDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class).putExtra("refundId", refundId)).setup();
        ShopTest.waitFor("the refund", () -> !text(c.get(), R.id.tvOrderNum).isEmpty());
        return c;
    }

    @Test
    public void requestUnderReviewCopiesItsOrderNumberAndIsWithdrawnAfterConfirming() throws Exception {
        // Only the returned order id is used afterwards, to file the refund and to look up
        // order_no for the clipboard check.
        int order = Orders.buy(2, true);
        RefundDetailActivity screen = open(Orders.refund(order, 10, "买错了")).get();
        click(screen.findViewById(R.id.tvCopyNum));
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Orders.order(order).getString("order_no"), cm.getText().toString());

        // llBottom holds the withdraw button, so it must be visible before tvRepeal can be
        // clicked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llBottom).getVisibility());
        click(screen.findViewById(R.id.tvRepeal));
        Orders.confirm();
        // The screen finishing after the confirm is the sign that the withdrawal went through; the
        // server's refund list must then be empty.
        ShopTest.waitFor("the withdrawn request to close", screen::isFinishing);
        assertEquals(0, Orders.api().getRefundList(1, 0).execute().body().getJSONObject("data").getJSONObject("list")
                .getJSONArray("data").size());
    }

    @Test
    public void approvedReturnShowsThreeStepsAllInTheDialogAndKeepsTheListCurrent() throws Exception {
        int refundId = Orders.approvedReturn();
        ActivityController<RefundDetailActivity> c = open(refundId);
        RefundDetailActivity screen = c.get();
        RecyclerView steps = screen.findViewById(R.id.rvInfo);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clStore).getVisibility());
        // The screen shows three steps in rvInfo, while the dialog opened from tvAll lists five,
        // so only part of the history is shown inline.
        assertEquals(3, steps.getAdapter().getItemCount());
        click(screen.findViewById(R.id.tvAll));
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.rvRefund);
        assertEquals(5, all.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();

        click(screen.findViewById(R.id.tvFillOdd));
        assertEquals(refundId, started(screen, RefundExpressActivity.class).getIntExtra("refundId", 0));
        Orders.api().getRefundExpress(refundId, "顺丰", "SF1001", "已寄回", "").execute();
        // The screen is paused and resumed rather than rebuilt, so the third step can only fill in
        // if the screen reloads on resume after the shipment was sent through the API.
        c.pause().resume();
        ShopTest.waitFor("the return step on the screen", () -> !text(row(steps, 2), R.id.tvContent).isEmpty());
        assertTrue(text(row(steps, 2), R.id.tvType).contains("退货"));
    }
}
