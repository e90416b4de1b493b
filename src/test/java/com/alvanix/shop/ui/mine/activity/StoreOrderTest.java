/*
 * Tests the merchant's order screens against a paid order that setUp creates for each test. The
 * statistics screen counts that order and opens the order, after-sale and complaint lists. The
 * order list takes a shop remark and opens the detail, and its rows must rebind fully when a
 * cancelled order moves them down. The detail pays the cost price through a bottom sheet: the
 * store balance pays and ships the order, while the cashier and WeChat channels leave the cost
 * unpaid. order() reads the order back from the server after each step.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.weight.SimpleFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store's order statistics, its orders by status with the remark, and paying an order's cost price. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderTest {

    /**
     * Set in setUp by paidOrder(), so each test works on a fresh paid order.
     */
    private int orderId;

    @Before
    public void setUp() throws Exception {
        merchant();
        orderId = paidOrder();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call fetches the order again from the store API, so checks see the server's current
     * state rather than a cached copy.
     */
    JSONObject order() throws Exception {
        return api().getStoreOrderDetail(orderId).execute().body().getJSONObject("data").getJSONObject("order");
    }

    /**
     * The detail is ready once its status reads 待发货, which is the state of the paid order from
     * setUp.
     */
    StoreOrderDetailActivity detail() {
        StoreOrderDetailActivity a = Robolectric.buildActivity(StoreOrderDetailActivity.class,
                new Intent().putExtra("id", orderId)).setup().get();
        ShopTest.waitFor("detail", () -> text(a, R.id.tvOrderType).equals("待发货"));
        return a;
    }

    /** Opens the pay sheet, picks the channel (a view id of dialog_pay_bottom) and pays. */
    static void pay(StoreOrderDetailActivity a, int channel) {
        // tvRight opens the pay sheet, which is taken as the latest dialog. The channel view is
        // clicked before tvPay so the chosen channel is the one paid with.
        click(a, R.id.tvRight);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(channel));
        click(sheet.findViewById(R.id.tvPay));
    }

    @Test
    public void statisticsCountTheOrdersAndOpenEachList() {
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class, new Intent().putExtra("shopId", 2)).setup().get();
        // The single paid order gives an order count of 1 and one order to process; the complaint
        // count of 1 and the 7 rows in rvData come from the test data.
        ShopTest.waitFor("figures", () -> text(a, R.id.tvOrder).equals("订单(1)"));
        assertEquals("1", text(a, R.id.tvProcessNum));
        assertEquals("投诉(1)", text(a, R.id.tvComplain));
        assertEquals(7, rows(a, R.id.rvData));
        click(a, R.id.llProcess);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreOrderActivity.class.getName(), list.getComponent().getClassName());
        // llProcess opens the order list with type 2, the same index the next test uses for the
        // to-ship page.
        assertEquals(2, list.getIntExtra("type", 0));
        click(a, R.id.llAfterSale);
        assertEquals(StoreRefundActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.tvComplain);
        assertEquals(ComplainsRecordsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersToShipTakeTheRemarkAndOpenTheDetail() throws Exception {
        // The shop id is stored in preferences as a string, next to the shopId extra, before the
        // list screen is built.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "shop_id", "2");
        StoreOrderActivity a = Robolectric.buildActivity(StoreOrderActivity.class,
                new Intent().putExtra("shopId", 2).putExtra("type", 2)).setup().get();
        layout(a);
        ViewPager pager = a.findViewById(R.id.viewPager);
        RecyclerView toShip = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rvOrder);
        ShopTest.waitFor("order to ship", () -> toShip.getAdapter().getItemCount() == 1);
        View row = row(toShip, 0);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tvOrderType)).getText().toString());
        click(row.findViewById(R.id.tvLeft));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etContent)).setText("周末前发货");
        click(remark.findViewById(R.id.tvSure));
        waitToast("备注成功");
        // The remark is saved on the server as shop_remark, not only shown in the row.
        assertEquals("周末前发货", order().getString("shop_remark"));
        click(row(toShip, 0).findViewById(R.id.tvRight));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getIntExtra("id", 0));
    }

    @Test
    public void aCancelledOrderDoesNotKeepTheStatusOfTheRowItsViewShowedBefore() throws Exception {
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "shop_id", "2");
        StoreOrderActivity a = Robolectric.buildActivity(StoreOrderActivity.class,
                new Intent().putExtra("shopId", 2).putExtra("type", 0)).setup().get();
        layout(a);
        ViewPager pager = a.findViewById(R.id.viewPager);
        View page = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView all = page.findViewById(R.id.rvOrder);
        ShopTest.waitFor("the order to ship", () -> all.getAdapter().getItemCount() == 1);
        assertEquals("待发货", ((TextView) row(all, 0).findViewById(R.id.tvOrderType)).getText().toString());

        // The order is placed and cancelled as the buyer. The merchant login is then restored so
        // that the refresh lists the store's orders.
        ShopTest.login(ShopTest.BUYER);
        int cancelled = api().getBuyPay(15, 2, "1", "0", 1, "", 3).execute().body().getJSONObject("data").getIntValue("order_id");
        api().getOrderCancel(cancelled).execute();
        ShopTest.login(ShopTest.MERCHANT);
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        // Two rows: the new cancelled order at the top, and the paid order moved to position 1.
        ShopTest.waitFor("the cancelled order on top", () -> all.getAdapter().getItemCount() == 2);
        View row = row(all, 0);
        // An empty status and a hidden llBottom on the top row show that a bound view does not
        // keep the status and buttons of the to-ship row it displayed before.
        assertEquals("", ((TextView) row.findViewById(R.id.tvOrderType)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.llBottom).getVisibility());
        assertEquals("待发货", ((TextView) row(all, 1).findViewById(R.id.tvOrderType)).getText().toString());
    }

    @Test
    public void costPriceIsPaidFromTheStoreBalanceAndTheOrderShips() throws Exception {
        StoreOrderDetailActivity a = detail();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvRight).getVisibility());
        pay(a, R.id.tvYuPay);
        ShopTest.waitFor("confirm", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        // Cancelling at the confirm step must change nothing: cost_pay_status stays 10, the
        // balance stays 1000.00, and the screen stays open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        ShopTest.settle();
        assertEquals(10, order().getIntValue("cost_pay_status"));
        assertEquals("1000.00", StoreWalletTest.balance());
        assertFalse(a.isFinishing());
        pay(a, R.id.tvYuPay);
        ShopTest.waitFor("confirm", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Confirming pays from the balance. The screen closes, freight_status becomes 20 and the
        // balance drops from 1000.00 to 988.00, so the cost paid is 12.00.
        confirm();
        waitToast("支付成功");
        assertTrue(a.isFinishing());
        assertEquals(20, order().getIntValue("freight_status"));
        assertEquals("988.00", StoreWalletTest.balance());
    }

    @Test
    public void cashierAndWeChatPaymentsLeaveTheCostUnpaid() throws Exception {
        StoreOrderDetailActivity a = detail();
        pay(a, R.id.llPay);
        // Under Robolectric the cashier reports itself unavailable and WeChat is not installed, so
        // neither channel pays and the figures keep their unpaid values.
        waitToast("未支付：收银台不可用");
        pay(a, R.id.tvWxPay);
        waitToast("未安装微信");
        assertEquals(10, order().getIntValue("cost_pay_status"));
        assertEquals("1000.00", StoreWalletTest.balance());
    }

    @Test
    public void aPaymentReturnWithoutCodeIsReportedAsFailed() throws Exception {
        StoreOrderDetailActivity a = detail();
        a.onNewIntent(new Intent().setData(Uri.parse("sandstorecash://storepay")));
        assertEquals("支付失败", toast());
        assertTrue(a.isFinishing());
    }
}
