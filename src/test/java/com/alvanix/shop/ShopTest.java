package com.alvanix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * Test harness: the shop-server stand-in, one for the whole run, and what the tests need to drive the app
 * against it.
 */
public final class ShopTest {

    public static final String BUYER = "13800000001";
    public static final String MERCHANT = "13800000002";
    public static final String STAFF = "13800000003";
    public static final String PASSWORD = "123456";

    private static ShopServer server;

    private ShopTest() {
    }

    /** The run's server; Urls reads its address from these properties the first time the app uses it. */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shop.base_url", server.baseUrl());
            System.setProperty("shop.ws_url", server.wsUrl());
        }
        return server;
    }

    /** First thing in each test: the server back to its seed, nothing left by an earlier test, logged out. */
    public static void reset() {
        server().reset();
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // ButterKnife turns clicks off until the looper runs again: an earlier test may have ended first
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MyApplication.Authori = "";
    }

    /** Logs in with the seed password and keeps what LoginActivity keeps after a login. */
    public static void login(String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            JSONObject info = GetDataFromServer.getInstance(context).getService().getLogin(mobile, PASSWORD)
                    .execute().body().getJSONObject("data").getJSONObject("userinfo");
            MyApplication.Authori = info.getString("token");
            SharedPreferencesUtil.put(context, DataBean.Authori, MyApplication.Authori);
            SharedPreferencesUtil.put(context, "shopType", info.getString("type"));
            SharedPreferencesUtil.put(context, "userId", info.getIntValue("user_id") + "");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the server has answered every call made so far and the app has taken the answers. */
    public static void settle() {
        waitFor("the calls in flight", new BooleanSupplier() {
            private int quiet;

            @Override
            public boolean getAsBoolean() {
                quiet = server().busy() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
                return quiet >= 5;
            }
        });
    }

    /** Runs the main looper until cond holds: the answers of the server arrive there. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (calls in flight: " + server().busy() + ")");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
