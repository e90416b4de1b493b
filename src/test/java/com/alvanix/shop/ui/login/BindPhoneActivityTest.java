/*
 * Follows phone binding after a third-party login, with LoginActivity open behind it.
 * BindPhoneActivity gets an openid, login type and unionid, sends an SMS code for the buyer's
 * phone, submits it and must finish. Afterwards the login screen is finishing,
 * MyApplication.Authori holds a token, and the role and user id are stored. The same openid login
 * then no longer reports isbindmobile.
 */
package com.alvanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void bindingAPhoneLogsInClosesTheLoginAndTheOpenidLogsInThen() throws Exception {
        // Kept so the test can check that binding closes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what LoginActivity passes when the server asks for a phone
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, new Intent()
                .putExtra("openid", "wx-open-1").putExtra("loginType", "wechat").putExtra("unionid", "wx-union-1")).setup().get();
        activity.etPhone.setText(ShopTest.BUYER);
        activity.tvCode.performClick();
        // The code is read from the server's record for the bindmobile purpose, once the send has
        // reached it.
        ShopTest.waitFor("the code", () -> ShopTest.server().smsCode(ShopTest.BUYER, "bindmobile") != null);
        activity.etCode.setText(ShopTest.server().smsCode(ShopTest.BUYER, "bindmobile"));
        activity.tvSure.performClick();
        ShopTest.waitFor("bound", activity::isFinishing);
        // UserEvent(0) closes the login screen behind it
        assertTrue(login.isFinishing());
        assertFalse(MyApplication.Authori.isEmpty());
        // The stored values come from the buyer account the phone belongs to.
        assertEquals("10", SharedPreferencesUtil.get(activity, "shopType", ""));
        assertEquals("1", SharedPreferencesUtil.get(activity, "userId", ""));
        JSONObject again = GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService()
                .getOtherLogin("wechat", "wx-open-1", "wx-union-1").execute().body().getJSONObject("data");
        // After binding, the same openid login returns isbindmobile as false.
        assertFalse(again.getBooleanValue("isbindmobile"));
    }
}
