/*
 * Starts the policy page once for each type from 1 to 4. For each one it waits for the server's
 * page to load into the WebView, then checks the page title and one phrase from that page's HTML.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyAgreeActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void eachTypeShowsItsPageFromTheServer() {
        // Indexed by type minus one: the expected title first, then a phrase the page must
        // contain.
        String[][] pages = {{"隐私政策", "不会向第三方出售"}, {"用户协议", "欢迎使用本平台"}, {"入驻协议", "来源合法"}, {"店主权益", "进价拿货"}};
        for (int type = 1; type <= 4; type++) {
            PolicyAgreeActivity activity = Robolectric.buildActivity(PolicyAgreeActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            // The page is loaded with loadDataWithBaseURL only after the server answers, so the
            // shadow records nothing until then.
            ShopTest.waitFor("page " + type, () -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
            assertEquals(pages[type - 1][0], activity.titleLeftTwoTv.getText().toString());
            assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains(pages[type - 1][1]));
        }
    }
}
