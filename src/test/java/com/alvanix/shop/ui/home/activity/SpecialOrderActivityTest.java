/*
 * Drives SpecialOrderActivity for three roles logged in through ShopTest: a buyer buying one
 * special directly, staff ordering specials from a cart, and a merchant paying from the store
 * balance. Each test opens the screen with the extras its calling screen passes and waits until
 * the preview has loaded. It then taps buttons and checks toasts and the next started activity. It
 * also reads carts, orders and balances back through the service that GetDataFromServer hands the
 * app.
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
import com.alvanix.shop.https.GetDataFromServerInterface;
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
public class SpecialOrderActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from ShopTest's reset state rather than from
        // what an earlier test left.
        ShopTest.reset();
    }

    /**
     * Obtained through GetDataFromServer.getInstance, as the app does, so tests can seed and read
     * server data outside the UI.
     */
    private static GetDataFromServerInterface api() {
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /**
     * Builds and sets up the activity with the given extras, then blocks until tvPrice is filled
     * and the address row is visible; asserting or tapping earlier would race the asynchronous
     * preview and address loads.
     */
    private static SpecialOrderActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialOrderActivity.class).putExtras(extras);
        SpecialOrderActivity a = Robolectric.buildActivity(SpecialOrderActivity.class, intent).setup().get();
        ShopTest.waitFor("the order preview and address", () -> a.tvPrice.getText().length() > 0 && a.tvAddress.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void buysTheSpecialNowAndReportsAPaymentWithoutCodeAsFailed() {
        ShopTest.login(ShopTest.BUYER);
        // as SpecialDetailActivity starts it
        SpecialOrderActivity a = open(new Intent().putExtra("type", 1).putExtra("sign", "20").putExtra("store_goods_id", 8)
                .putExtra("goods_id", 8).putExtra("number", "1").putExtra("skuId", ""));
        // One item at 59.00, so the preview total equals the unit price.
        assertEquals("59.00", a.tvPrice.getText().toString());
        // The balance-payment row stays hidden for a buyer; the merchant test expects it visible.
        assertEquals(View.GONE, a.llBalance.getVisibility());
        // Submitting with the default option ends in the missing-WeChat toast, because no WeChat
        // package is installed under Robolectric.
        tap(a.tvSubmit);
        waitForToast("未安装微信");
        // tvFriend switches to payment by a friend, after which submit places the order and waits
        // for the friend to pay.
        tap(a.tvFriend);
        tap(a.tvSubmit);
        waitForToast("订单已提交，等待好友代付");
        // Delivers the return from the payment app as a deep link with no result code; the
        // activity reports that as failed and finishes.
        a.onNewIntent(new Intent().setData(Uri.parse("sandcash://scpay")));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void staffOrdersTheSpecialsOfTheCart() throws Exception {
        ShopTest.login(ShopTest.STAFF);
        // Staff puts two of store goods 8 into the cart; the cart_id from the response is the
        // value the cart screen passes in.
        String cartId = api().getAddCart(8, 8, "2", "").execute().body().getJSONObject("data").getString("cart_id");
        // as the cart opens it for special goods
        SpecialOrderActivity a = open(new Intent().putExtra("type", 2).putExtra("cartId", cartId));
        // Two units at 59.00 each give 118.00.
        assertEquals("118.00", a.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, a.tvInside.getVisibility());
        // tvInside is shown for staff and places the order at once, then moves on to
        // OrderListActivity.
        tap(a.tvInside);
        waitForToast("内购下单成功");
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The ordered cart line is gone, leaving the cart empty, and the first order listed
        // carries both units.
        assertEquals(0, api().getShopCart().execute().body().getJSONObject("data").getJSONArray("store_good_list").size());
        assertEquals(2, api().getOrderList(1, 0).execute().body().getJSONObject("data").getJSONArray("data")
                .getJSONObject(0).getIntValue("goods_number"));
    }

    @Test
    public void merchantPaysTheSpecialFromTheStoreBalanceOnlyOnceConfirmed() throws Exception {
        ShopTest.login(ShopTest.MERCHANT);
        SpecialOrderActivity a = open(new Intent().putExtra("type", 1).putExtra("sign", "20").putExtra("store_goods_id", 8)
                .putExtra("goods_id", 8).putExtra("number", "1").putExtra("skuId", ""));
        assertEquals(View.VISIBLE, a.llBalance.getVisibility());
        // Selects paying from the store balance, which asks for confirmation before charging.
        tap(a.tvYuPay);
        tap(a.tvSubmit);
        // The btn_cancel check makes sure the dialog found is the confirmation and not some other
        // dialog.
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        // Lets pending work finish first, so the unchanged 1000.00 balance and empty order list
        // show that cancelling charged nothing.
        ShopTest.settle();
        assertEquals("1000.00", balance());
        assertEquals(0, api().getOrderList(1, 0).execute().body().getJSONObject("data").getJSONArray("data").size());

        // Second submit, confirmed with btn_ok this time.
        tap(a.tvSubmit);
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitForToast("支付成功");
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 1000.00 minus the 59.00 special leaves 941.00.
        assertEquals("941.00", balance());
    }

    /**
     * Reads shopInfo.balance from the wallet response as a string, so the comparisons include both
     * decimals.
     */
    private static String balance() throws Exception {
        return api().getWallet(2, 1, 0).execute().body().getJSONObject("data").getJSONObject("shopInfo").getString("balance");
    }
}
