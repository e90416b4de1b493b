/*
 * Opens GiftDetailActivity for gift goods 101 and waits for the loaded name. It checks that the
 * tags appear joined in tvFormat, then taps it and checks that the tag sheet lists two rows and
 * shows the first tag's detail text.
 */
package com.alvanix.shop.ui.home.gift.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void giftGoodsShowsItsNameAndTagsAndTheTagSheet() {
        GiftDetailActivity activity = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("id", 101)).setup().get();
        TextView tvName = activity.findViewById(R.id.tvName);
        // The goods data arrives asynchronously after setup, so every later check waits on the
        // name.
        ShopTest.waitFor("gift goods", () -> "青瓷茶具套装".equals(tvName.getText().toString()));
        TextView tvFormat = activity.findViewById(R.id.tvFormat);
        // The two tag names are joined by a bullet.
        assertEquals("正品保障•极速发货", tvFormat.getText().toString());

        tvFormat.performClick();
        // The click shows the sheet at once, so the latest dialog is the sheet; its list fills
        // later, hence the wait for two rows.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rvGuarantee = sheet.findViewById(R.id.rvGuarantee);
        ShopTest.waitFor("tag rows", () -> rvGuarantee.getChildCount() == 2);
        TextView detail = rvGuarantee.getChildAt(0).findViewById(R.id.tvDetail);
        assertEquals("平台严选，假一赔十", detail.getText().toString());
    }
}
