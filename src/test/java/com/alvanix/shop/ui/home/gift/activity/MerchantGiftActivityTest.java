/*
 * Opens MerchantGiftActivity while logged out and checks that the gift pack shows two goods, the
 * title and the buy label. A goods row must open GiftDetailActivity with its id, and buying must
 * ask for a login instead of opening the order screen.
 */
package com.alvanix.shop.ui.home.gift.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.weight.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MerchantGiftActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void giftPackShowsItsGoodsOpensOneAndAsksALoginToBuy() {
        MerchantGiftActivity activity = Robolectric.buildActivity(MerchantGiftActivity.class).setup().get();
        RecyclerView rvData = activity.findViewById(R.id.rvData);
        // Rows exist only after the pack request answers, so this wait gates every later check.
        ShopTest.waitFor("gift goods", () -> rvData.getChildCount() == 2);
        assertEquals("商家入驻礼包", ((TextView) activity.findViewById(R.id.title_left_two_tv)).getText().toString());
        assertEquals("购买¥399.00大礼包", ((TextView) activity.findViewById(R.id.tvBuyGift)).getText().toString());

        rvData.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row is gift goods 101, the id GiftDetailActivityTest opens.
        assertEquals(101, next.getIntExtra("id", 0));

        // No login was made after the reset, so the buy tap shows LoginDialog; the null next
        // activity shows GiftOrderActivity was not started as well.
        activity.findViewById(R.id.tvBuyGift).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
