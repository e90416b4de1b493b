/*
 * Checks that WXPayEntryActivity turns each WeChat payment response into a toast, finishes itself,
 * and posts a SendFinishEvent on EventBus. A logged-in buyer's GoodsOrderActivity first loads its
 * order preview. The test then registers itself as a subscriber and feeds success, cancel and
 * failure responses with different extData values. onFinish collects the event types, which are
 * checked in order at the end.
 */
package com.alvanix.shop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.ui.home.activity.GoodsOrderActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Event types in the order they were posted, filled by onFinish once the test registers with
     * EventBus.
     */
    private final List<Integer> finished = new ArrayList<>();

    @Subscribe
    public void onFinish(SendFinishEvent event) {
        finished.add(event.getType());
    }

    /** What the WeChat SDK hands to the entry screen after a payment. */
    private static void answer(int errCode, String extData) {
        // A new entry activity is built for each response, because each one finishes after onResp.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        entry.onResp(resp);
        // The entry screen closes itself for each of the three results.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void tellsThePayingScreenThatThePaymentEnded() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class).putExtra("type", 1)
                .putExtra("store_goods_id", 2).putExtra("goods_id", 2).putExtra("number", "1").putExtra("skuId", "");
        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        TextView price = order.findViewById(R.id.tvPrice);
        View address = order.findViewById(R.id.tvAddress);
        ShopTest.waitFor("the order preview", () -> price.getText().length() > 0 && address.getVisibility() == View.VISIBLE);
        EventBus.getDefault().register(this);
        answer(BaseResp.ErrCode.ERR_OK, "orderPay");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A success also finishes the waiting order screen.
        assertTrue(order.isFinishing());
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, "recharge");
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        answer(BaseResp.ErrCode.ERR_COMM, "storePay");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The success, cancel and failure responses posted types 5, 3 and 4, in that order.
        assertEquals(Arrays.asList(5, 3, 4), finished);
    }
}
