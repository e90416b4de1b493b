/*
 * Exercises the pay screen for staff, buyer and merchant accounts. setUp only resets the server,
 * so each test logs in its own role. open waits until the loaded total is shown, and paySheet
 * waits until the screen knows the account type before opening the pay sheet dialog. Outcomes are
 * read from the started screen, from toasts and dialogs, and from the order's pay_type,
 * pay_status, address and remark as the server reports them. Two tests feed the screen a payment
 * return or a cashier result directly.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    /** The pay screen as the order detail opens it, once the order is shown. */
    private OrderPayActivity open(int id) {
        OrderPayActivity screen = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("id", id)).setup().get();
        // The total only starts with "¥" once the order's answer has been applied.
        ShopTest.waitFor("the order", () -> text(screen, R.id.tvTotalPrice).startsWith("¥"));
        return screen;
    }

    /** Opens the pay sheet once the account's type is known, picks a channel by its label and pays. */
    private Dialog paySheet(OrderPayActivity screen) {
        ShopTest.waitFor("the account type", () -> {
            try {
                // shopType is a private field, so it is read by reflection. The sheet's balance
                // row differs between buyer and merchant, so opening it before the type is known
                // could show the wrong rows. A missing field becomes an AssertionError, so a
                // renamed field fails the test at once instead of letting the wait run out.
                java.lang.reflect.Field f = OrderPayActivity.class.getDeclaredField("shopType");
                f.setAccessible(true);
                return f.get(screen) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(screen.findViewById(R.id.tvSubmit));
        // The sheet is taken as the latest dialog, so no other dialog may be shown between the
        // click and this read.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void staffOrderIsPaidInsideToThePickedAddressWithTheRemark() throws Exception {
        ShopTest.login(ShopTest.STAFF);
        Orders.api().getAddAddress("李员工", "13800000003", 0, "广东省", "深圳市", "南山区", "科技园路2号").execute();
        JSONArray addresses = Orders.api().getAddress().execute().body().getJSONObject("data").getJSONArray("list");
        // The address just added is taken as the last entry of the list, which differs from the
        // first entry that Orders.buy uses.
        int picked = addresses.getJSONObject(addresses.size() - 1).getIntValue("address_id");
        int id = Orders.buy(2, false);
        OrderPayActivity screen = open(id);
        ShopTest.waitFor("the staff order button", () -> screen.findViewById(R.id.tvInside).getVisibility() == View.VISIBLE);

        click(screen.findViewById(R.id.clAddress));
        Intent picker = started(screen, AddressActivity.class);
        // The address picker is opened in mode 2. Its answer is then faked with request code 1001
        // and the extras "address", "info" and "id" that the screen reads back.
        assertEquals(2, picker.getIntExtra("type", 0));
        shadowOf(screen).receiveResult(picker, 1001, new Intent().putExtra("address", "广东省深圳市南山区科技园路2号")
                .putExtra("info", "李员工    13800000003").putExtra("id", picked));
        assertEquals("广东省深圳市南山区科技园路2号", text(screen, R.id.tvAddress));
        ((EditText) screen.findViewById(R.id.tvRemark)).setText("放门口");
        click(screen.findViewById(R.id.tvInside));
        ShopTest.waitFor("the order list", screen::isFinishing);
        // Paying inside finishes the screen and opens the order list on tab 0.
        assertEquals(0, started(screen, OrderListActivity.class).getIntExtra("selectPosition", -1));
        JSONObject order = Orders.order(id);
        // The server records pay_type 6 for this order.
        assertEquals(6, order.getIntValue("pay_type"));
        assertEquals(picked, order.getJSONObject("address").getIntValue("address_id"));
        assertEquals("放门口", order.getString("remark"));
    }

    @Test
    public void buyerHasNoBalanceRowAndTheCashierOrFriendPayLeavesTheOrderUnpaid() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        int id = Orders.buy(2, false);
        OrderPayActivity screen = open(id);
        Dialog sheet = paySheet(screen);
        assertEquals(View.GONE, sheet.findViewById(R.id.llBalance).getVisibility());
        // llPay selects the cashier channel. In this test the cashier answers with a not-paid
        // toast instead of paying.
        sheet.findViewById(R.id.llPay).performClick();
        sheet.findViewById(R.id.tvPay).performClick();
        ShopTest.waitFor("the cashier's answer", () -> "未支付：收银台不可用".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh sheet is opened for the second channel, because the first one cannot be reused
        // for another attempt.
        sheet = paySheet(screen);
        sheet.findViewById(R.id.tvFriend).performClick();
        sheet.findViewById(R.id.tvPay).performClick();
        ShopTest.waitFor("the friend pay answer", () -> "订单已提交，等待好友代付".equals(ShadowToast.getTextOfLatestToast()));
        // pay_status 10 is the value the merchant test sees while no payment has been confirmed,
        // so neither channel paid the order.
        assertEquals(10, Orders.order(id).getIntValue("pay_status"));
    }

    @Test
    public void merchantPaysFromTheStoreBalanceAfterConfirming() throws Exception {
        ShopTest.login(ShopTest.MERCHANT);
        int id = Orders.buy(2, false);
        OrderPayActivity screen = open(id);
        Dialog sheet = paySheet(screen);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llBalance).getVisibility());
        sheet.findViewById(R.id.tvYuPay).performClick();
        sheet.findViewById(R.id.tvPay).performClick();
        // Comparing against the sheet waits for a different dialog, namely the balance
        // confirmation.
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != sheet);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // settle lets any pending work finish, so the unpaid status and the still-open screen are
        // checked after everything the cancel caused.
        ShopTest.settle();
        assertEquals(10, Orders.order(id).getIntValue("pay_status"));
        assertFalse(screen.isFinishing());
        Dialog again = paySheet(screen);
        again.findViewById(R.id.tvYuPay).performClick();
        again.findViewById(R.id.tvPay).performClick();
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != again);
        Orders.confirm();
        ShopTest.waitFor("the order list", screen::isFinishing);
        // A confirmed balance payment records pay_type 4 and pay_status 20.
        assertEquals(4, Orders.order(id).getIntValue("pay_type"));
        assertEquals(20, Orders.order(id).getIntValue("pay_status"));
    }

    @Test
    public void aPaymentReturnWithoutCodeIsReportedAsFailed() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        OrderPayActivity screen = open(Orders.buy(2, false));
        // A payment return URI that carries no result code is treated as a failure. The screen
        // shows the failure toast and closes.
        screen.onNewIntent(new Intent().setData(Uri.parse("sandcash://scpay")));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cashierResultWithoutOrderInfoIsShownOnce() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        OrderPayActivity screen = open(Orders.buy(2, false));
        // Result code 100 with RESULT_OK and a success flag, but with no order info, must produce
        // exactly one alert.
        shadowOf(screen).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        int shown = 0;
        // getShownDialogs keeps dialogs after they are dismissed, so only the ones still showing
        // are counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) shown++;
        }
        assertEquals(1, shown);
    }
}
