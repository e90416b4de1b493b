/*
 * Tests the store's after-sale flow after merchant() prepares the session. Each test files its own
 * request against a paid order, opens the review screen with shopId 2 and the refund id, and reads
 * the status from tvType. Results are confirmed on the server through getStoreRefundDetail. For a
 * return, the test switches to the buyer to send the shipment, then back to the merchant, because
 * the store's confirm step only goes through after the buyer has sent the goods.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The store's after-sale list with its remark, and the review of a request: approve, reject, confirm the returned goods. */
@RunWith(RobolectricTestRunner.class)
public class StoreRefundTest {

    @Before
    public void setUp() throws Exception {
        merchant();
    }

    static StoreRefundDetailActivity detail(int refundId) {
        return Robolectric.buildActivity(StoreRefundDetailActivity.class,
                new Intent().putExtra("shopId", 2).putExtra("refundId", refundId)).setup().get();
    }

    /**
     * The status label is what the tests wait on after each action, since the review screen
     * updates asynchronously.
     */
    static String state(StoreRefundDetailActivity a) {
        return ((TextView) a.findViewById(R.id.tvType)).getText().toString();
    }

    static JSONObject storeRefund(int refundId) throws Exception {
        return api().getStoreRefundDetail(refundId).execute().body().getJSONObject("data");
    }

    @Test
    public void afterSaleListTakesTheStoresRemarkAndOpensTheReview() throws Exception {
        // The request is filed with type 10 here; the return test uses 20, where approval leads to
        // returning rather than straight to a refund.
        int refundId = refund(paidOrder(), 10);
        StoreRefundActivity a = Robolectric.buildActivity(StoreRefundActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // rvReturn may not exist until the list's view is created, so the wait checks for null
        // before counting rows.
        ShopTest.waitFor("request listed", () -> a.findViewById(R.id.rvReturn) != null && rows(a, R.id.rvReturn) == 1);
        View row = row(a, R.id.rvReturn, 0);
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tvOrderType)).getText().toString());
        click(row.findViewById(R.id.tvLeft));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etContent)).setText("已联系买家");
        click(remark.findViewById(R.id.tvSure));
        waitToast("备注成功");
        assertEquals("已联系买家", storeRefund(refundId).getString("shop_remark"));
        click(row(a, R.id.rvReturn, 0).findViewById(R.id.tvRight));
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreRefundDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(refundId, review.getIntExtra("refundId", 0));
        assertEquals(2, review.getIntExtra("shopId", 0));
    }

    @Test
    public void approvingARefundOnlyRefundsIt() throws Exception {
        int refundId = refund(paidOrder(), 10);
        StoreRefundDetailActivity a = detail(refundId);
        ShopTest.waitFor("under review", () -> state(a).equals("审核中"));
        click(a, R.id.tvRight);
        ShopTest.waitFor("refunded", () -> state(a).equals("已退款"));
        // On the server, approval sets check_status to 20.
        assertEquals(20, storeRefund(refundId).getIntValue("check_status"));
    }

    @Test
    public void rejectingSendsTheReason() throws Exception {
        int refundId = refund(paidOrder(), 10);
        StoreRefundDetailActivity a = detail(refundId);
        ShopTest.waitFor("under review", () -> state(a).equals("审核中"));
        // The reason is typed before tvLeft is clicked, so it goes out with the rejection and
        // comes back as seller_reply.
        type(a, R.id.etReason, "商品已发出");
        click(a, R.id.tvLeft);
        ShopTest.waitFor("refused", () -> state(a).equals("审核拒绝"));
        assertEquals("商品已发出", storeRefund(refundId).getString("seller_reply"));
    }

    @Test
    public void returnedGoodsAreConfirmedAndRefundedOnceTheBuyerSentThem() throws Exception {
        int orderId = paidOrder();
        // The order is shipped first and must answer code 1; the return is filed only after that.
        assertEquals(1, api().getStoreSend(2, orderId, 4).execute().body().getIntValue("code"));
        int refundId = refund(orderId, 20);
        // The return is approved through the API with status 20 and an empty reply, so the screen
        // opens in the returning state.
        api().getStoreCheck(2, refundId, 20, "").execute();
        StoreRefundDetailActivity a = detail(refundId);
        ShopTest.waitFor("returning", () -> state(a).equals("退货中"));
        TextView confirm = a.findViewById(R.id.tvRight);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("确认收货并退款", confirm.getText().toString());
        click(confirm);
        // Confirming before the buyer has sent the goods only shows a toast and does not refund.
        waitToast("买家尚未寄回商品");

        // The shipment must come from the buyer's session, so the login switches to the buyer and
        // back to the merchant before the same confirm view is clicked again.
        ShopTest.login(ShopTest.BUYER);
        api().getRefundExpress(refundId, "顺丰速运", "SF1234567890", "已寄回", "").execute();
        ShopTest.login(ShopTest.MERCHANT);
        click(confirm);
        ShopTest.waitFor("refunded", () -> state(a).equals("已退款"));
        // The refund reaches the refunded state, and receipt_status on the server is 20.
        assertTrue(storeRefund(refundId).getIntValue("receipt_status") == 20);
    }
}
