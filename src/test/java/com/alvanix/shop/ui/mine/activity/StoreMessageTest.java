/*
 * Tests the merchant's customer-service screens against store 2's test conversation. buyerWrites
 * posts a message as the buyer straight to the server's stub chat endpoint, and lastMessage reads
 * the conversation's latest text back through the store API. The list screen reloads when a
 * SendNoticeEvent is posted, and a row opens the chat with the customer's ids and name. The chat
 * test stores a fastchat_token before building the screen, then checks that a sent reply and an
 * incoming buyer message both appear.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendNoticeEvent;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's conversations with its customers and one conversation over the chat socket. */
@RunWith(RobolectricTestRunner.class)
public class StoreMessageTest {

    @Before
    public void setUp() throws Exception {
        merchant();
    }

    /** The buyer writes to store 2, as the buyer's side of the chat would. */
    static void buyerWrites(String text) throws Exception {
        // A fresh OkHttpClient goes to the stub endpoint directly instead of through api(); the
        // "from" value marks the sender side, and the response is closed so its connection is
        // released.
        new OkHttpClient().newCall(new Request.Builder().url(ShopTest.server().baseUrl() + "stub/chat/send")
                .post(new FormBody.Builder().add("user", ShopTest.BUYER).add("shop_id", "2").add("from", "user").add("text", text).build())
                .build()).execute().close();
    }

    /**
     * Reads last_message of the first conversation on page 1 of the store's service list.
     */
    static String lastMessage() throws Exception {
        return api().getStoreService(1).execute().body().getJSONObject("data").getJSONObject("list")
                .getJSONArray("data").getJSONObject(0).getString("last_message");
    }

    @Test
    public void conversationsAreListedReloadedOnANoticeAndOpened() throws Exception {
        StoreMsgActivity a = Robolectric.buildActivity(StoreMsgActivity.class).setup().get();
        ShopTest.waitFor("conversation", () -> rows(a, R.id.rvMessage) == 1);
        TextView content = row(a, R.id.rvMessage, 0).findViewById(R.id.tvContent);
        assertEquals("苹果今天能发货吗？", content.getText().toString());
        buyerWrites("顺丰可以吗？");
        // Writing alone is not waited on; the list changes only once the notice event is posted on
        // the default EventBus.
        EventBus.getDefault().post(new SendNoticeEvent("顺丰可以吗？"));
        ShopTest.waitFor("reloaded", () -> ((TextView) row(a, R.id.rvMessage, 0).findViewById(R.id.tvContent))
                .getText().toString().equals("顺丰可以吗？"));
        click(row(a, R.id.rvMessage, 0));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreServiceActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with csrId 2, userId 1 and the customer's display name, all taken
        // from the listed conversation.
        assertEquals(2, chat.getIntExtra("csrId", 0));
        assertEquals(1, chat.getIntExtra("userId", 0));
        assertEquals("买家小王", chat.getStringExtra("name"));
    }

    @Test
    public void conversationShowsItsMessagesSendsTheReplyAndTakesTheCustomersNext() throws Exception {
        // The token is fetched and stored before the activity is built, so it is already in
        // preferences when the screen starts.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "fastchat_token", api().getSocketData("app", MyApplication.Authori)
                .execute().body().getJSONObject("data").getString("fastchat_token"));
        StoreServiceActivity a = Robolectric.buildActivity(StoreServiceActivity.class, new Intent()
                .putExtra("csrId", 2).putExtra("name", "买家小王").putExtra("userId", 1)).setup().get();
        assertEquals("买家小王", ((TextView) a.findViewById(R.id.title_left_two_tv)).getText().toString());
        ShopTest.waitFor("messages", () -> rows(a, R.id.rvMessage) == 1);
        type(a, R.id.etContent, "今天下午发货");
        click(a, R.id.tvSend);
        // lastMessage throws checked exceptions that the wait's lambda cannot declare, so they are
        // rethrown as AssertionError.
        ShopTest.waitFor("reply sent", () -> {
            try {
                return lastMessage().equals("今天下午发货");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // One existing message plus the sent reply makes two rows; the buyer's next message makes
        // three, and it shows at index 2 in tvLeft.
        assertEquals(2, rows(a, R.id.rvMessage));
        buyerWrites("好的，谢谢");
        ShopTest.waitFor("customer's message", () -> rows(a, R.id.rvMessage) == 3);
        assertEquals("好的，谢谢", ((TextView) row(a, R.id.rvMessage, 2).findViewById(R.id.tvLeft)).getText().toString());
    }
}
