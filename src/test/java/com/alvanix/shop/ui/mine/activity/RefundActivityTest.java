/*
 * Applies for an after-sale return the way the app does it. A paid goods line is converted into
 * the bean the detail passes on, handed to RefundTypeActivity, and the RefundActivity it starts is
 * built from that exact intent. Results are checked in the server's refund list. The tests also
 * cover the empty-reason toast and the refusal of a second application for the same line.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    /**
     * This is the same API service that Orders.api returns, fetched in setUp after logging in the
     * buyer.
     */
    private GetDataFromServerInterface service;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        service = GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /** A goods line of a paid order of the platform's own store (shipped at once), as the order detail hands it on. */
    static OrderDetailBean.DataBean.OrderBean.GoodsBean paidGoods(GetDataFromServerInterface service) throws Exception {
        JSONObject pay = service.getBuyPay(2, 2, "1", "0", 1, "", 3).execute().body().getJSONObject("data");
        // Paying through the notice with the returned pay_no puts the order into a state where a
        // refund can be requested.
        ShopTest.server().payNotify(pay.getString("pay_no"));
        JSONObject detail = service.getOrderDetail(pay.getIntValue("order_id")).execute().body();
        // The whole fastjson body is reserialised and parsed by Gson, so the goods bean is filled
        // in as the app's own parsing would fill it.
        return new Gson().fromJson(detail.toString(), OrderDetailBean.class).getData().getOrder().getGoods().get(0);
    }

    private RefundActivity refundScreen(OrderDetailBean.DataBean.OrderBean.GoodsBean goods) {
        RefundTypeActivity types = Robolectric.buildActivity(RefundTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundTypeActivity.class).putExtra("data", goods)).setup().get();
        // llRefund2 selects the return-and-refund option. The next screen is built from the very
        // intent the type screen started, so its extras are exactly what the type screen passed
        // on.
        Orders.click(types.findViewById(R.id.llRefund2));
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RefundActivity.class, next).setup().get();
    }

    @Test
    public void returnAndRefundIsAppliedWithItsReason() throws Exception {
        RefundActivity refund = refundScreen(paidGoods(service));
        ((EditText) refund.findViewById(R.id.etReason)).setText("苹果有磕碰");
        Orders.click(refund.findViewById(R.id.tvCommit));
        ShopTest.waitFor("the application", refund::isFinishing);

        JSONObject row = service.getRefundList(1, 1).execute().body().getJSONObject("data")
                .getJSONObject("list").getJSONArray("data").getJSONObject(0);
        // A return-and-refund application is recorded with type 20 and the reason entered.
        assertEquals(20, row.getIntValue("type"));
        assertEquals("苹果有磕碰", row.getString("refund_reason"));
    }

    @Test
    public void noReasonSendsNothingAndASecondApplicationIsRefused() throws Exception {
        OrderDetailBean.DataBean.OrderBean.GoodsBean goods = paidGoods(service);
        RefundActivity first = refundScreen(goods);
        Orders.click(first.findViewById(R.id.tvCommit));
        assertEquals("请输入退货原因", ShadowToast.getTextOfLatestToast());
        // With an empty reason, only a toast appears and nothing reaches the server: the buyer's
        // refund list stays empty.
        assertEquals(0, service.getRefundList(1, 0).execute().body().getJSONObject("data").getJSONObject("list").getJSONArray("data").size());

        ((EditText) first.findViewById(R.id.etReason)).setText("不想要了");
        Orders.click(first.findViewById(R.id.tvCommit));
        ShopTest.waitFor("the first application", first::isFinishing);
        // The second screen gets the same goods bean, so it applies for the same order line again.
        RefundActivity second = refundScreen(goods);
        ((EditText) second.findViewById(R.id.etReason)).setText("再次申请");
        Orders.click(second.findViewById(R.id.tvCommit));
        ShopTest.waitFor("the refusal", () -> "该商品已申请售后".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes from the server as a toast, and the screen stays open.
        assertFalse(second.isFinishing());
    }
}
