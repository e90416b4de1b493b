/*
 * Checks the notice list and detail screens against the server's three notices. The list's first
 * row opens NoticeDetailActivity with that notice's id, and its content is loaded into a WebView
 * as HTML data. An unknown id shows the server's refusal toast.
 */
package com.alvanix.shop.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void noticeListOpensTheNewestNoticeWithItsContent() {
        NoticeActivity list = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView rvNotice = list.findViewById(R.id.rvNotice);
        ShopTest.waitFor("notices", () -> rvNotice.getChildCount() == 3);
        TextView title = rvNotice.getChildAt(0).findViewById(R.id.tvNotice);
        assertEquals("平台端午节发货安排", title.getText().toString());

        rvNotice.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));

        // The detail is built from the list's own intent, so the id extra is all it gets.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        WebView webView = detail.findViewById(R.id.webView);
        // The content arrives through loadDataWithBaseURL, so the shadow's last such call is
        // polled until it is set.
        ShopTest.waitFor("notice content", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("端午期间正常发货"));
    }

    @Test
    public void unknownNoticeShowsTheServersRefusal() {
        // Id 99 is not among the server's notices, and only the toast is checked.
        Robolectric.buildActivity(NoticeDetailActivity.class, new Intent().putExtra("id", 99)).setup();
        ShopTest.waitFor("refusal", () -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
