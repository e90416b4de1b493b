/*
 * Tests password reset in ForgotActivity. sendCode types a phone, requests a code, and waits until
 * the server holds it and the button shows its countdown. One test completes the reset and proves
 * the new password logs in. The other checks that the empty-field prompts come in order and that a
 * wrong code keeps the screen open.
 */
package com.alvanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    private ForgotActivity activity;

    @Before
    public void setUp() {
        ShopTest.reset();
        // LoginActivity's 忘记密码
        activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
    }

    private void sendCode(String phone) {
        activity.etPhone.setText(phone);
        // Runs the main-thread work posted by setText before the click reads the field.
        ShadowLooper.idleMainLooper();
        activity.tvCode.performClick();
        ShopTest.waitFor("the code", () -> ShopTest.server().smsCode(phone, "resetpwd") != null);
        // Waiting for the countdown makes sure the send has finished before the test fills the
        // other fields.
        ShopTest.waitFor("the countdown", () -> activity.tvCode.getText().toString().endsWith("s后重新获取"));
    }

    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        sendCode(ShopTest.BUYER);
        activity.etCode.setText(ShopTest.server().smsCode(ShopTest.BUYER, "resetpwd"));
        activity.etPassword.setText("654321");
        activity.tvSure.performClick();
        ShopTest.waitFor("reset", activity::isFinishing);
        // A code of 1 from logging in with the new password shows the reset reached the server.
        assertEquals(1, GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService()
                .getLogin(ShopTest.BUYER, "654321").execute().body().getIntValue("code"));
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() {
        // The phone is checked first, then the code.
        activity.tvSure.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        sendCode(ShopTest.BUYER);
        activity.tvSure.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A code the server never issued; it is refused and the screen stays open.
        activity.etCode.setText("000000");
        activity.etPassword.setText("654321");
        ShadowLooper.idleMainLooper();
        activity.tvSure.performClick();
        ShopTest.waitFor("refused", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
