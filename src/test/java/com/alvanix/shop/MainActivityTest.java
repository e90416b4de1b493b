/*
 * Drives MainActivity against the server: tab switching, a pushed chat message through the socket
 * service, and share codes read from the clipboard. Server answers arrive on the main looper, so
 * each step waits through ShopTest.waitFor or settle rather than asserting at once. assertOpens
 * and assertOn hold the checks the tests share.
 */
package com.alvanix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;
import com.alvanix.shop.socket.HWebSocketClientService;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.login.LoginActivity;
import com.alvanix.shop.ui.mine.activity.MessageActivity;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.weight.dialog.LoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Clears the EventBus default instance, the server data and the login, so that subscribers
        // or a token left by an earlier test cannot change this one.
        ShopTest.reset();
    }

    @Test
    public void tabsSwitchThePagerAndShowWhichIsOn() {
        // setup() takes the activity to resumed, at which point the pager is on page 0.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, a.viewPager.getCurrentItem());
        // The array order matches the pager indices: tapping tab i must move the pager to item i.
        int[] tabs = {R.id.tvHome, R.id.llClassify, R.id.tvShopCart, R.id.llMine};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            // Lets any load started by the tab switch finish before the pager and colours are
            // checked.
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

    @Test
    public void aPushedMessageReachesTheConversationsAndTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The login happens before the activity is built, so MainActivity already sees a token
        // when it starts.
        ShopTest.login(ShopTest.BUYER);
        Robolectric.buildActivity(MainActivity.class).setup();
        // logged in, it keeps the socket's tokens and starts the service, which the host then runs
        ShopTest.waitFor("the socket service started", () -> shadowOf(app).peekNextStartedService() != null);
        // Consumes the recorded start, which Robolectric does not run; the same intent is used to
        // build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HWebSocketClientService.class.getName(), started.getComponent().getClassName());
        assertTrue(((String) SharedPreferencesUtil.get(app, "fastchat_token", "")).startsWith("fc"));
        assertTrue(((String) SharedPreferencesUtil.get(app, "fastchat_tourists_token", "")).startsWith("tourist"));
        ServiceController<HWebSocketClientService> service = Robolectric.buildService(HWebSocketClientService.class, started).create().startCommand(0, 1);
        // Waits until the client is open before opening the conversations, so the later push has a
        // live socket to arrive on.
        ShopTest.waitFor("the socket open", () -> service.get().client != null && service.get().client.isOpen());
        // the home tab's message button opens the conversations
        RecyclerView list = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.rvMessage);
        ShopTest.waitFor("two conversations", () -> list.getChildCount() == 2);
        // the list loads at start and again in onResume: both answers in before the push
        ShopTest.settle();

        // The pushed text must move its conversation to row 0 and also raise a notification.
        ShopTest.server().sendChat(1, 0, "您的订单已发货");
        ShopTest.waitFor("the message on top", () -> "您的订单已发货".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString()));
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ShopTest.waitFor("the notification", () -> notices.size() == 1);
        // Looks the notification up by id 1.
        Notification n = notices.getNotification(1);
        assertEquals("通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已发货", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        service.destroy();
        // Destroying the service must null the client as well as close it.
        assertNull(service.get().client);
    }

    @Test
    public void aCopiedShareCodeOpensItsGoodsAfterLoginOrAtOnce() throws Exception {
        // 复制口令 on a special's and a group goods' detail, by the staff member
        ShopTest.login(ShopTest.STAFF);
        GetDataFromServerInterface api = GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
        // The share code sits under data.kouling. Ids 8 and 12 are the goods that assertOpens
        // later expects to open.
        String special = api.getShareUrl(8).execute().body().getJSONObject("data").getString("kouling");
        String group = api.getShareUrl(12).execute().body().getJSONObject("data").getString("kouling");
        // Clears the in-memory token so the app starts logged out, after the codes were fetched
        // while logged in.
        MyApplication.Authori = "";
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty label marks the code as copied from outside the app.
        clipboard.setPrimaryClip(ClipData.newPlainText("", special));
        // logged out, the app asks for a login, after which the special opens
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShopTest.waitFor("the login prompt", () -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLogin).performClick();
        // The login button only records LoginActivity's start, so the activity is built from that
        // recorded intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cbSelect)).setChecked(true);
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(ShopTest.BUYER);
        ((EditText) login.findViewById(R.id.etLoginWord)).setText(ShopTest.PASSWORD);
        login.findViewById(R.id.tvLogin).performClick();
        // After the login, the code still on the clipboard opens the special with type 2 and
        // goodsId 8.
        assertOpens(login, SpecialDetailActivity.class, 8);
        // back in front, logged in: the same code is not read again, a new one opens its goods
        main.pause().resume();
        ShopTest.settle();
        // Nothing opens, because this code has already been read once.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // a code the app copied itself (labelled "mine") opens nothing, the same code from outside does
        clipboard.setPrimaryClip(ClipData.newPlainText("mine", group));
        main.pause().resume();
        ShopTest.settle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        clipboard.setPrimaryClip(ClipData.newPlainText("", group));
        main.pause().resume();
        // No settle is needed here, since assertOpens waits for the start itself.
        assertOpens(main.get(), GroupDetailActivity.class, 12);
    }

    /**
     * Waits for a recorded start, then consumes it. getIntExtra defaults to 0, so a missing extra
     * fails every check that expects a non-zero value.
     */
    private static void assertOpens(Activity from, Class<?> detail, int goodsId) {
        ShopTest.waitFor(detail.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(goodsId, next.getIntExtra("goodsId", 0));
    }

    /** The tab that is on is red, the others grey. */
    private static void assertOn(MainActivity a, int on) {
        // The order matches the tabs array in the test above. Colours are compared as full ARGB
        // ints, so the alpha must be opaque.
        TextView[] texts = {a.tvHome, a.tvClassify, a.tvShopCart, a.tvMine};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(i == on ? 0xFFF41C2D : 0xFF333333, texts[i].getCurrentTextColor());
        }
    }
}
