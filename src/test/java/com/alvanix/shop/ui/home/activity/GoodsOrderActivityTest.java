/*
 * Drives GoodsOrderActivity, the checkout, with the extras that the detail and cart screens pass.
 * It waits for the price and the visible address of the preview before any tap. Orders and the
 * cart are then checked through the Retrofit service with synchronous calls, which read pay_status
 * and remark from the order list. The tests cover the WeChat, cashier and friend payment paths for
 * a buyer, the staff order without payment, merchant balance payment behind a confirm dialog, and
 * an address picked by activity result. Closing on each payment result, and refusing an order
 * without address or stock, are covered too. It reuses tap and waitForToast from
 * GoodsDetailActivityTest.
 */
package com.alvanix.shop.ui.home.activity;

import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.tap;
import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;
import com.alvanix.shop.ui.mine.activity.AddressActivity;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    private static GetDataFromServerInterface api() {
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /** Buy now of goods 1, SKU 1, as GoodsDetailActivity starts it. */
    private GoodsOrderActivity buyNow(String number) {
        // Mirrors buy now from the detail: type 1, sign "10", goods 1 with store goods 1, SKU "1"
        // and the quantity as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class).putExtra("type", 1)
                .putExtra("sign", "10").putExtra("store_goods_id", 1).putExtra("goods_id", 1).putExtra("number", number).putExtra("skuId", "1");
        return Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
    }

    private static void waitForPreview(GoodsOrderActivity a) {
        // The preview is in place once a price is shown and the address row is visible.
        ShopTest.waitFor("the order preview and address", () -> a.tvPrice.getText().length() > 0 && a.tvAddress.getVisibility() == View.VISIBLE);
    }

    private JSONArray orders() throws Exception {
        // Reads the order list as a JSON body, using its data.data array.
        return api().getOrderList(1, 0).execute().body().getJSONObject("data").getJSONArray("data");
    }

    @Test
    public void showsThePreviewAndLeavesTheOrderUnpaidWithoutWeChatCashierOrFriend() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        GoodsOrderActivity a = buyNow("2");
        waitForPreview(a);
        // Goods 1 costs 29.90, so 2 pieces give 59.80, shown plain and as the ¥ total.
        assertEquals("59.80", a.tvPrice.getText().toString());
        assertEquals("¥59.80", a.tvTotalPrice.getText().toString());
        assertEquals("王小明    13800000001", a.tvName.getText().toString());
        assertEquals("广东省深圳市南山区科技园路1号", a.tvAddress.getText().toString());
        // A buyer gets no balance option and no staff button.
        ShopTest.waitFor("the user's pay options", () -> a.llBalance.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.tvInside.getVisibility());
        a.tvRemark.setText("请尽快发货");
        // The default WeChat pay fails at once, the cashier path ends unpaid, and the friend path
        // leaves the order waiting; each submit creates an order.
        tap(a.tvSubmit);
        waitForToast("未安装微信");
        tap(a.llPay);
        tap(a.tvSubmit);
        waitForToast("未支付：收银台不可用");
        tap(a.tvFriend);
        tap(a.tvSubmit);
        waitForToast("订单已提交，等待好友代付");
        JSONArray orders = orders();
        // The three submits leave 3 orders; the first holds pay_status 10 and the remark typed
        // before submitting.
        assertEquals(3, orders.size());
        assertEquals(10, orders.getJSONObject(0).getIntValue("pay_status"));
        assertEquals("请尽快发货", orders.getJSONObject(0).getString("remark"));
    }

    @Test
    public void staffOrdersTheCartWithoutPayment() throws Exception {
        ShopTest.login(ShopTest.STAFF);
        // Adds 3 of goods 2 to the staff user's cart and uses the returned cart_id, as the cart
        // does when it opens checkout.
        String cartId = api().getAddCart(2, 2, "3", "").execute().body().getJSONObject("data").getString("cart_id");
        // as the cart opens it for normal goods
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class).putExtra("type", 2).putExtra("cartId", cartId);
        GoodsOrderActivity a = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        waitForPreview(a);
        ShopTest.waitFor("the staff button", () -> a.tvInside.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.llBalance.getVisibility());
        tap(a.tvInside);
        waitForToast("内购下单成功");
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // After a staff order, the order list opens on its first tab and the checkout closes.
        assertEquals(0, list.getIntExtra("selectPosition", -1));
        assertTrue(a.isFinishing());
        // The staff order holds pay_status 20 with no payment step, and the cart's store list is
        // emptied.
        assertEquals(20, orders().getJSONObject(0).getIntValue("pay_status"));
        assertEquals(0, api().getShopCart().execute().body().getJSONObject("data").getJSONArray("store_good_list").size());
    }

    @Test
    public void merchantPaysFromTheStoreBalanceOnceConfirmed() throws Exception {
        ShopTest.login(ShopTest.MERCHANT);
        GoodsOrderActivity a = buyNow("1");
        waitForPreview(a);
        ShopTest.waitFor("the balance option", () -> a.llBalance.getVisibility() == View.VISIBLE);
        // tvYuPay picks the store balance, and submitting asks for confirmation first.
        tap(a.tvYuPay);
        tap(a.tvSubmit);
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        ShopTest.settle();
        // Cancelling the confirmation creates no order and keeps the page open.
        assertEquals(0, orders().size());
        assertFalse(a.isFinishing());
        tap(a.tvSubmit);
        ShopTest.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Confirming pays from the balance, toasts 支付成功, opens the order list and leaves
        // pay_status 20.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitForToast("支付成功");
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20, orders().getJSONObject(0).getIntValue("pay_status"));
    }

    @Test
    public void takesTheAddressPickedInTheAddressList() {
        ShopTest.login(ShopTest.BUYER);
        GoodsOrderActivity a = buyNow("1");
        waitForPreview(a);
        tap(a.clAddress);
        // The address list is started for a result, with type 2.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("type", 0));
        // AddressActivity answers result code 1001 with these extras
        shadowOf(a).receiveResult(pick, 1001, new Intent().putExtra("address", "浙江省杭州市西湖区文三路4号")
                .putExtra("info", "李员工    13800000003").putExtra("id", 3));
        // The returned address and contact are shown at once, without another load.
        assertEquals("浙江省杭州市西湖区文三路4号", a.tvAddress.getText().toString());
        assertEquals("李员工    13800000003", a.tvName.getText().toString());
        // not the buyer's own address: the server refuses it
        tap(a.tvSubmit);
        // The picked address id is refused when submitting, and the toast asks again for an
        // address.
        waitForToast("请选择收货地址");
    }

    @Test
    public void closesOnEveryPaymentResult() {
        ShopTest.login(ShopTest.BUYER);
        GoodsOrderActivity cashier = buyNow("1");
        // A cashier return URI with payCode=2 toasts 支付成功 and closes the page.
        cashier.onNewIntent(new Intent().setData(Uri.parse("sandcash://scpay?payCode=2")));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cashier.isFinishing());
        GoodsOrderActivity unionPay = buyNow("1");
        // A result for request code 100 with pay_result success shows one AlertDialog, and the
        // page closes only after its negative button.
        unionPay.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        // the result stays on screen until the user closes it
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        ShopTest.waitFor("the page to close", unionPay::isFinishing);
        GoodsOrderActivity weChat = buyNow("1");
        // Posting SendFinishEvent(5) closes the page straight away.
        EventBus.getDefault().post(new SendFinishEvent(5));
        assertTrue(weChat.isFinishing());
        // Each page's own preview request is awaited, so none is left running when the test ends.
        for (GoodsOrderActivity a : new GoodsOrderActivity[]{cashier, unionPay, weChat}) waitForPreview(a);
    }

    @Test
    public void refusesAnOrderWithoutAddressOrStock() {
        ShopTest.login("13800000005");
        // A quantity of 1000 is refused with 商品库存不足 as soon as the preview loads.
        GoodsOrderActivity a = buyNow("1000");
        waitForToast("商品库存不足");
        tap(a.tvSubmit);
        // This user has no address, so the submit is refused before any request and the toast is
        // already there.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }
}
