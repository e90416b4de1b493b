/*
 * The first test follows the intent started by MerchantGiftActivity into a fresh GiftOrderActivity
 * and waits for the default address and the 399.00 total. It then checks the address picker
 * intent, enters a remark, and pays through the option behind llPay. The cashier reports it is
 * unavailable, and the server must then hold an unpaid order with the gift name and the remark.
 * The second test checks that an account without an address is refused, and that the default
 * payment fails without WeChat.
 */
package com.alvanix.shop.ui.home.gift.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.AddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying the gift pack: MerchantGiftActivity's buy button into GiftOrderActivity. */
@RunWith(RobolectricTestRunner.class)
public class GiftOrderActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void buyingTheGiftPackPlacesAnUnpaidOrderThroughTheCashier() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        MerchantGiftActivity gift = Robolectric.buildActivity(MerchantGiftActivity.class).setup().get();
        gift.findViewById(R.id.tvBuyGift).performClick();
        // The start happens after an asynchronous step, so it waits with peek and only then
        // consumes the intent with getNextStartedActivity.
        ShopTest.waitFor("order screen", () -> shadowOf(gift).peekNextStartedActivity() != null);
        Intent next = shadowOf(gift).getNextStartedActivity();
        assertEquals(GiftOrderActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent keeps whatever extras MerchantGiftActivity set.
        GiftOrderActivity order = Robolectric.buildActivity(GiftOrderActivity.class, next).setup().get();
        TextView tvName = order.findViewById(R.id.tvName);
        TextView tvTotalPrice = order.findViewById(R.id.tvTotalPrice);
        ShopTest.waitFor("address and gift", () -> tvName.getText().toString().startsWith("王小明")
                && "¥399.00".equals(tvTotalPrice.getText().toString()));
        // Tapping the address row starts AddressActivity with type 2; no result is delivered back,
        // so the default address stays.
        order.findViewById(R.id.tvName).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("type", 0));
        ((EditText) order.findViewById(R.id.tvRemark)).setText("工作日送达");
        // The always-true condition still goes through ShopTest.waitFor, which its label ties to
        // clicks being enabled again before the next tap.
        ShopTest.waitFor("click enabled", () -> true);
        // llPay moves payment off the default option onto the cashier path.
        order.findViewById(R.id.llPay).performClick();
        ShopTest.waitFor("click enabled", () -> true);
        order.findViewById(R.id.tvSubmit).performClick();
        // The cashier cannot run here, so the order is left unpaid.
        ShopTest.waitFor("cashier answer", () -> "未支付：收银台不可用".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the order list straight from the server to confirm the order kept the gift name
        // and the remark typed above.
        JSONObject unpaid = GetDataFromServer.getInstance(order).getService().getOrderList(1, 1).execute().body()
                .getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("商家入驻礼包", unpaid.getString("gift_name"));
        assertEquals("工作日送达", unpaid.getString("remark"));
    }

    @Test
    public void giftOrderNeedsAnAddressAndWeChatNeedsItsApp() {
        // This account has no saved address, so submit is refused with the address prompt straight
        // away.
        ShopTest.login("13800000004");
        GiftOrderActivity order = Robolectric.buildActivity(GiftOrderActivity.class).setup().get();
        TextView tvTotalPrice = order.findViewById(R.id.tvTotalPrice);
        ShopTest.waitFor("gift", () -> "¥399.00".equals(tvTotalPrice.getText().toString()));
        order.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // Reset again so the buyer login below starts clean.
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        GiftOrderActivity withAddress = Robolectric.buildActivity(GiftOrderActivity.class).setup().get();
        TextView tvName = withAddress.findViewById(R.id.tvName);
        ShopTest.waitFor("address", () -> tvName.getText().toString().startsWith("王小明"));
        // Without touching llPay the default option is used, and it fails because no WeChat app is
        // installed.
        withAddress.findViewById(R.id.tvSubmit).performClick();
        ShopTest.waitFor("no WeChat", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }
}
