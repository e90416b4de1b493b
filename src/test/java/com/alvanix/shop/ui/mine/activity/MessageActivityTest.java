/*
 * Tests the conversation list: a signed-in buyer sees two conversations newest first with unread
 * badges, a row opens the chat, a pushed SendNoticeEvent reloads the list, and a signed-out user
 * sees the empty view. Each test resets ShopTest and chooses its own login before open.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.event.SendNoticeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Both set by open; list is the conversation RecyclerView read by row.
     */
    private MessageActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    private void open() {
        // HomeFragment's message button starts it without extras
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = activity.findViewById(R.id.rvMessage);
    }

    private String row(int position, int id) {
        // Reads a text from a laid-out child row by position.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsAreListedAndARowOpensTheChat() {
        ShopTest.login(ShopTest.BUYER);
        open();
        ShopTest.waitFor("two conversations", () -> list.getChildCount() == 2);
        // the latest first: the store's, then the platform's with its unread badge
        assertEquals("小鹿优选专卖店", row(0, R.id.tvStoreName));
        assertEquals("苹果今天能发货吗？", row(0, R.id.tvContent));
        assertEquals("平台客服", row(1, R.id.tvStoreName));
        assertEquals("1", row(1, R.id.tvNoRead));
        list.getChildAt(1).performClick();
        assertEquals(WebChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushedMessageReloadsTheList() {
        ShopTest.login(ShopTest.BUYER);
        open();
        ShopTest.waitFor("two conversations", () -> list.getChildCount() == 2);
        ShopTest.settle();   // it loads twice: at start and in onResume
        // The new message is put on the server first; the event carries only its text, and the
        // reloaded list shows what the server returns.
        ShopTest.server().sendChat(1, 0, "您的订单已发货");
        // what the socket service posts for a new message
        EventBus.getDefault().post(new SendNoticeEvent("您的订单已发货"));
        // The conversation with the new message moves to the top with an unread count of 2.
        ShopTest.waitFor("the new message on top", () -> "您的订单已发货".equals(row(0, R.id.tvContent)));
        assertEquals("2", row(0, R.id.tvNoRead));
    }

    @Test
    public void signedOutShowsNoConversations() {
        // No login is made, so the screen opens signed out after reset.
        open();
        View noData = activity.findViewById(R.id.tvNoData);
        ShopTest.waitFor("no data", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
