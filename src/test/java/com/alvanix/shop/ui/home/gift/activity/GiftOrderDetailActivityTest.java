/*
 * Exercises GiftOrderDetailActivity on gift orders created straight through the service. setUp
 * logs in the buyer. Each test then places an unpaid order with getGiftPay and opens the screen
 * with its order_id and a status label passed as "types". The bottom button's text and action
 * follow that label. The tests pay through the pay sheet, copy the order number, cancel or confirm
 * receipt through the confirm helper, and feed a pay result to onActivityResult.
 */
package com.alvanix.shop.ui.home.gift.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftOrderDetailActivityTest {

    /**
     * Set in setUp after the reset and login, and used by placeGiftOrder.
     */
    private GetDataFromServerInterface service;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        service = GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /** A gift order placed through the cashier, left unpaid; its pay data. */
    private JSONObject placeGiftOrder() throws Exception {
        // Returns the data object, which the tests read for order_id, order_no and pay_no.
        return service.getGiftPay(1, "", 3).execute().body().getJSONObject("data");
    }

    /**
     * Opens the detail screen and waits until the order number shows, meaning the detail request
     * has answered.
     */
    private GiftOrderDetailActivity open(int id, String types) {
        GiftOrderDetailActivity activity = Robolectric.buildActivity(GiftOrderDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("types", types)).setup().get();
        TextView tvOrderNum = activity.findViewById(R.id.tvOrderNum);
        ShopTest.waitFor("order", () -> tvOrderNum.getText().length() > 0);
        return activity;
    }

    /**
     * Clicks OK on the latest dialog, the confirmation opened by the preceding tap; the wait first
     * lets clicks be enabled again.
     */
    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopTest.waitFor("click enabled", () -> true);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void unpaidGiftOrderIsPaidThroughTheCashierCopiedAndCancelled() throws Exception {
        JSONObject order = placeGiftOrder();
        // The label matches the order's unpaid state, so the screen shows it and offers 立即支付.
        GiftOrderDetailActivity activity = open(order.getIntValue("order_id"), "待付款");
        assertEquals("待付款", ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
        TextView tvBottom = activity.findViewById(R.id.tvBottom);
        assertEquals("立即支付", tvBottom.getText().toString());

        tvBottom.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the gift price 399.00 from the order.
        assertEquals("¥399.00", ((TextView) sheet.findViewById(R.id.tvMoney)).getText().toString());
        // llPay selects the cashier option; tvPay then pays through it, which cannot complete
        // here.
        sheet.findViewById(R.id.llPay).performClick();
        sheet.findViewById(R.id.tvPay).performClick();
        ShopTest.waitFor("cashier answer", () -> "未支付：收银台不可用".equals(ShadowToast.getTextOfLatestToast()));

        ShopTest.waitFor("click enabled", () -> true);
        activity.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the order_no returned when the order was placed onto the
        // clipboard.
        assertEquals(order.getString("order_no"), clipboard.getText().toString());

        ShopTest.waitFor("click enabled", () -> true);
        activity.findViewById(R.id.tvCancel).performClick();
        confirm();
        // Cancelling finishes the screen once the server answers.
        ShopTest.waitFor("cancelled", activity::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReopenedPaySheetPaysThroughTheOptionItShowsSelected() throws Exception {
        GiftOrderDetailActivity activity = open(placeGiftOrder().getIntValue("order_id"), "待付款");
        TextView tvBottom = activity.findViewById(R.id.tvBottom);
        tvBottom.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.llPay).performClick();
        // Picking llPay and then cancelling the sheet must not carry over: the reopened sheet pays
        // with the option it shows selected, and the WeChat toast proves which one that was.
        sheet.cancel();

        ShopTest.waitFor("click enabled", () -> true);
        tvBottom.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tvPay).performClick();
        ShopTest.waitFor("WeChat answer", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shippedGiftOrderIsReceived() throws Exception {
        JSONObject order = placeGiftOrder();
        // Notifying payment by pay_no moves the order on, so the screen opened as 待收货 offers 确认收货.
        ShopTest.server().payNotify(order.getString("pay_no"));
        GiftOrderDetailActivity activity = open(order.getIntValue("order_id"), "待收货");
        TextView tvBottom = activity.findViewById(R.id.tvBottom);
        assertEquals("确认收货", tvBottom.getText().toString());
        tvBottom.performClick();
        confirm();
        ShopTest.waitFor("received", activity::isFinishing);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unionPayResultComingBackFromTheCashierShowsOneDialog() throws Exception {
        GiftOrderDetailActivity activity = open(placeGiftOrder().getIntValue("order_id"), "待付款");
        int before = ShadowDialog.getShownDialogs().size();
        // Request code 100 with a success pay_result; exactly one more dialog must appear, and the
        // screen stays open.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(false, activity.isFinishing());
    }
}
