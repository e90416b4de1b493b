package com.alvanix.shop;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alvanix.shop.event.SendToTradeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void tabsSwitchThePagerAndShowWhichIsOn() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, a.viewPager.getCurrentItem());
        int[] tabs = {R.id.tvHome, R.id.llClassify, R.id.tvShopCart, R.id.llMine};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            ShopTest.settle();
            assertEquals(i, a.viewPager.getCurrentItem());
            assertOn(a, i);
        }
        // the detail screens' cart icon
        EventBus.getDefault().post(new SendToTradeEvent(2));
        ShopTest.settle();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertOn(a, 2);
    }

    /** The tab that is on is red, the others grey. */
    private static void assertOn(MainActivity a, int on) {
        TextView[] texts = {a.tvHome, a.tvClassify, a.tvShopCart, a.tvMine};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(i == on ? 0xFFF41C2D : 0xFF333333, texts[i].getCurrentTextColor());
        }
    }
}
