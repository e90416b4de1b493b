/*
 * Checks SpecialDetailActivity for special goods 8, opened as SpecialActivity opens it with a
 * buyer logged in. Buying now and adding to the cart both go through the quantity sheet. The tests
 * check the SpecialOrderActivity extras, the cart count, the share command copied to the
 * clipboard, a delisted special whose buttons start nothing, and the shared cleared-quantity
 * check.
 */
package com.alvanix.shop.ui.home.activity;

import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.assertAClearedQuantityStepsFromNothing;
import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.tap;
import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpecialDetailActivityTest {

    private SpecialDetailActivity a;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        // as SpecialActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("goodsId", 8).putExtra("type", 2);
        a = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        // Waiting on the name holds each test until the detail answer has filled the views.
        ShopTest.waitFor("the special detail", () -> a.tvName.getText().length() > 0);
    }

    @Test
    public void showsTheSpecialAndBuysItNow() {
        assertEquals("特价车厘子", a.tvName.getText().toString());
        assertEquals("¥59.00", a.tvPrice.getText().toString());
        assertEquals("¥99.00", a.tvOldPrice.getText().toString());
        tap(a.tvBuy);
        // tvNormBuy confirms the sheet at its default quantity, which reaches the order as the
        // string "1".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvNormBuy));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order gets type 1, although the detail was opened with type 2.
        assertEquals(1, order.getIntExtra("type", 0));
        assertEquals(8, order.getIntExtra("store_goods_id", 0));
        assertEquals(8, order.getIntExtra("goods_id", 0));
        assertEquals("1", order.getStringExtra("number"));
        assertEquals("", order.getStringExtra("skuId"));
    }

    @Test
    public void addsTheSpecialToTheCart() {
        tap(a.tvAddCart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One step up from the default 1 makes 2, the count the cart badge must then show.
        tap(sheet.findViewById(R.id.tvNumAdd));
        tap(sheet.findViewById(R.id.tvNormAdd));
        waitForToast("加入购物车成功");
        ShopTest.waitFor("the cart count", () -> "2".equals(a.tvCartNum.getText().toString()));
    }

    @Test
    public void fetchesTheShareCodeOnTap() {
        tap(a.tvShare);
        // The sheet appears after the share code is fetched, so the wait checks for its command
        // button rather than for any dialog.
        ShopTest.waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.llCommand) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llCommand));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("【特价车厘子】"));
    }

    @Test
    public void aDelistedSpecialShowsTheRefusalAndItsButtonsOpenNothing() throws Exception {
        // the merchant takes its special (store goods 21) off the shelf; the buyer opens it, e.g. from the browse history
        ShopTest.login(ShopTest.MERCHANT);
        // The buyer opens the special only after this delisting, so the detail answer already
        // carries the delisted state.
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getUpDown(21, 20).execute();
        ShopTest.login(ShopTest.BUYER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("goodsId", 21).putExtra("type", 2);
        SpecialDetailActivity b = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        waitForToast("商品已下架");
        tap(b.tvAddCart);
        tap(b.tvBuy);
        tap(b.tvEnter);
        // None of the three buttons may start an activity; a dialog from one of them is not
        // checked here.
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void aClearedQuantityStepsFromNothing() {
        tap(a.tvAddCart);
        // The cart button's quantity sheet gets the same check as the goods detail tests.
        assertAClearedQuantityStepsFromNothing(ShadowDialog.getLatestDialog());
    }
}
