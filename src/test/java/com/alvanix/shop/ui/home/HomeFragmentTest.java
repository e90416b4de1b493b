/*
 * Exercises the home tab of MainActivity: the banner, the notice marquee, the service, discount
 * and group rows, and the paged goods feed. start() builds the activity through a kept
 * ActivityController, takes fragment 0, and waits until 10 feed items, the group row and the
 * banner pages are laid out. Every tap goes through open(), which settles and then takes the next
 * started intent, so each assertion sees only the screen that tap opened. Other tests cover login
 * prompts before and after ShopTest.login, the merchant price after a role event and a
 * pause/resume, and paging the feed to its end and refreshing it.
 */
package com.alvanix.shop.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.shop.MainActivity;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.ui.classify.ClassifyActivity;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GroupActivity;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.MerchantEnterActivity;
import com.alvanix.shop.ui.home.activity.NoticeActivity;
import com.alvanix.shop.ui.home.activity.SpecialActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.home.gift.activity.MerchantGiftActivity;
import com.alvanix.shop.ui.mine.activity.MessageActivity;
import com.alvanix.shop.ui.mine.activity.PolicyAgreeActivity;
import com.alvanix.shop.ui.search.SearchActivity;
import com.alvanix.shop.weight.dialog.LoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab (tab 0 of MainActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The controller is kept, not just the activity, so a test can drive later lifecycle steps
     * such as pause and resume.
     */
    private ActivityController<MainActivity> main;
    private HomeFragment home;

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    /** Starts the app on its home tab and waits for the first 10 goods of the feed. */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        // The feed is 10 items once its first page is shown; the group row and banner pages are
        // awaited too because the tests tap their children.
        ShopTest.waitFor("home filled", () -> feedSize() == 10 && home.rvGoods.getChildCount() == 10
                && home.rvGroup.getChildCount() > 0 && pages().getChildCount() > 0);
        ShopTest.settle();
    }

    private int feedSize() {
        return home.rvGoods.getAdapter().getItemCount();
    }

    private ViewPager pages() {
        // The banner's first child is taken as its ViewPager, and each page is a child of it.
        return (ViewPager) home.banner.getChildAt(0);
    }

    private String price(int position) {
        return ((TextView) home.rvGoods.getChildAt(position).findViewById(R.id.tvPrice)).getText().toString();
    }

    /** Clicks v and returns the screen it started, or null. */
    private Intent open(View v) {
        v.performClick();
        ShopTest.settle();
        // getNextStartedActivity removes the intent it returns, so each open() sees only what its
        // own tap started, and null when the tap started nothing.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeShowsBannerNoticeServicesRowsAndFeedAndOpensEach() {
        start();
        assertEquals(3, pages().getAdapter().getCount());
        assertEquals("平台端午节发货安排", home.marqueeview.getText().toString());
        assertEquals(4, home.rvService.getAdapter().getItemCount());
        assertEquals(3, home.rvDiscount.getAdapter().getItemCount());
        assertEquals(3, home.rvGroup.getAdapter().getItemCount());
        assertEquals("¥29.90", price(0));
        assertEquals(View.VISIBLE, home.ivShop.getVisibility());

        Intent next = open(home.rvGoods.getChildAt(0));
        assertOpens(GoodsDetailActivity.class, next);
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(1, next.getIntExtra("id", 0));
        next = open(home.rvDiscount.getChildAt(0));
        assertOpens(SpecialDetailActivity.class, next);
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(next.getIntExtra("goodsId", 0) > 0);
        next = open(home.rvGroup.getChildAt(0));
        assertOpens(GroupDetailActivity.class, next);
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(next.getIntExtra("goodsId", 0) > 0);
        assertOpens(ClassifyActivity.class, open(home.tvClassify));
        assertOpens(SearchActivity.class, open(home.tvSearch));
        assertOpens(NoticeActivity.class, open(home.marqueeview));
        assertOpens(SpecialActivity.class, open(home.tvMore));
        assertOpens(GroupActivity.class, open(home.tvPinMore));
    }

    @Test
    public void bannerShopAndMessagesAskALoginThenOpen() {
        start();
        // Before login, each of these three taps starts no screen and shows a LoginDialog;
        // resetting ShadowDialog each time ensures the dialog found came from this tap.
        for (View v : new View[]{pages().getChildAt(0), home.ivShop, home.tvMessage}) {
            ShadowDialog.reset();
            assertNull(open(v));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        }

        ShopTest.login(ShopTest.BUYER);
        assertOpens(MerchantEnterActivity.class, open(home.ivShop));
        assertOpens(MessageActivity.class, open(home.tvMessage));
        // the banner opens the promotion of its urltype: 10 the gift pack, 20 the shop owner's rights
        assertOpens(MerchantGiftActivity.class, open(pages().getChildAt(0)));
        Intent next = open(pages().getChildAt(1));
        assertOpens(PolicyAgreeActivity.class, next);
        assertEquals(4, next.getIntExtra("type", 0));
        // the third page, urltype 0, opens nothing
        pages().setCurrentItem(1, false);
        ShopTest.settle();
        assertNull(open(pages().getChildAt(2)));
    }

    @Test
    public void merchantSeesTheCostPriceAndNoShopEntry() {
        start();
        // LoginActivity over the home tab: it posts the new role, then closes
        ShopTest.login(ShopTest.MERCHANT);
        // With the merchant role, this role event and the pause and resume mirror a login screen
        // that posts the role and then closes over the home tab.
        EventBus.getDefault().post(new SendTypeEvent("20"));
        main.pause().resume();
        // The first feed price changes from ¥29.90 to ¥19.90 only after the reload that follows
        // the role change.
        ShopTest.waitFor("cost prices", () -> home.rvGoods.getChildCount() == 10 && "¥19.90".equals(price(0)));
        ShopTest.settle();
        assertEquals(View.GONE, home.ivShop.getVisibility());
    }

    @Test
    public void feedPagesToItsLastPageThenRefreshesBackToTheFirst() {
        start();
        // The refresh layout's first child is the scroll view holding the feed, and scrolling it
        // to the bottom asks for the next page.
        NestedScrollView scroll = (NestedScrollView) home.refreshLayout.getChildAt(0);
        // Scrolls far past the content to reach the bottom; page 2 brings the feed from 10 to 16
        // items, so it adds 6.
        scroll.scrollTo(0, 100_000);
        ShopTest.waitFor("page 2 appended", () -> feedSize() == 16 && home.rvGoods.getChildCount() == 16);
        // A second scroll to the bottom finds no third page: the latest toast is 暂无更多数据 and the
        // size stays at 16.
        scroll.scrollTo(0, 200_000);
        ShopTest.settle();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(16, feedSize());

        home.refreshLayout.autoRefresh();
        // A refresh replaces the 16 items with page 1 alone, so the count falls back to 10.
        ShopTest.waitFor("page 1 again", () -> feedSize() == 10);
    }
}
