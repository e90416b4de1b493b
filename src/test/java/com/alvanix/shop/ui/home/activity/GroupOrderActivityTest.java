/*
 * Checks GroupOrderActivity on a group start for goods 11. setUp logs in as staff, opens the order
 * with the extras GroupDetailActivity sends for starting a group (status 2, empty group id) and
 * waits for the price preview and the address. The tests cover the staff purchase, friend pay,
 * cancelling a balance payment, and a payment return without a code.
 */
package com.alvanix.shop.ui.home.activity;

import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.tap;
import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupOrderActivityTest {

    private GroupOrderActivity a;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.STAFF);
        // a group of the kiwis started from GroupDetailActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOrderActivity.class).putExtra("status", 2)
                .putExtra("pintuan_order_id", "").putExtra("store_goods_id", 11).putExtra("goods_id", 11).putExtra("skuId", "");
        a = Robolectric.buildActivity(GroupOrderActivity.class, intent).setup().get();
        // The preview and the address come back separately, so the wait needs both before any test
        // taps.
        ShopTest.waitFor("the order preview and address", () -> a.tvPrice.getText().length() > 0 && a.tvAddress.getVisibility() == View.VISIBLE);
    }

    @Test
    public void staffStartsTheGroup() throws Exception {
        assertEquals("29.90", a.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, a.tvInside.getVisibility());
        tap(a.tvInside);
        waitForToast("内购下单成功");
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After the staff order, the new group on goods 11 still needs one more member, as read
        // from the server's goods detail.
        assertEquals(1, GetDataFromServer.getInstance(a).getService().getStoreGoodDetail(11).execute().body()
                .getJSONObject("data").getJSONArray("pintuanList").getJSONObject(0).getIntValue("need_user_num"));
    }

    @Test
    public void friendPayShowsTheServersAnswer() {
        tap(a.tvFriend);
        tap(a.tvSubmit);
        waitForToast("订单已提交，等待好友代付");
    }

    @Test
    public void cancellingTheBalanceConfirmationOrdersNothing() throws Exception {
        ShopTest.login(ShopTest.MERCHANT);
        // A merchant opens the same order from the setUp intent, so only the login differs from
        // the staff case.
        GroupOrderActivity m = Robolectric.buildActivity(GroupOrderActivity.class, a.getIntent()).setup().get();
        ShopTest.waitFor("the order preview and address", () -> m.tvPrice.getText().length() > 0 && m.tvAddress.getVisibility() == View.VISIBLE);
        tap(m.tvYuPay);
        tap(m.tvSubmit);
        // The wait requires the cancel button, not just any latest dialog, so it holds until the
        // confirmation itself is up.
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        ShopTest.settle();
        // Cancelling must leave the merchant with no orders at all in the list the server returns.
        assertEquals(0, GetDataFromServer.getInstance(m).getService().getOrderList(1, 0).execute().body()
                .getJSONObject("data").getJSONArray("data").size());
    }

    @Test
    public void reportsAPaymentWithoutCodeAsFailed() {
        // A return link with no query values is a payment without a code; the activity must toast
        // the failure and finish.
        a.onNewIntent(new Intent().setData(Uri.parse("sandcash://scpay")));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
