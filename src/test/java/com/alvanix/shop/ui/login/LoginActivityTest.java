/*
 * Drives LoginActivity, opened without extras, through password login, SMS registration, WeChat
 * login, the agreement links and form validation. An Events subscriber registered on the default
 * EventBus in setUp records what the activity posts. The click helper idles the main looper before
 * each tap. Tests check the token in MyApplication.Authori and SharedPreferences, the stored role
 * and user id, the order of posted events, and which activity starts next.
 */
package com.alvanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.event.SendDataEvent;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.mine.activity.PolicyAgreeActivity;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Receives what LoginActivity posts to the cart and the home tab. */
    public static class Events {
        /**
         * Each entry is the event kind plus its type in arrival order, so assertions check order
         * as well as content.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onData(SendDataEvent event) {
            got.add("data " + event.getType());
        }

        @Subscribe
        public void onType(SendTypeEvent event) {
            got.add("type " + event.getType());
        }
    }

    private final Events events = new Events();
    private LoginActivity activity;

    @Before
    public void setUp() {
        ShopTest.reset();
        // Registered before the activity is built, so nothing posted during its creation or a
        // login is missed.
        EventBus.getDefault().register(events);
        // the login prompt (CommonUtils.showLoginDialog) and MineFragment start it without extras
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Runs pending main-thread work first, so earlier text and checkbox changes are applied when
     * the click handler runs.
     */
    private static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    private void logIn(String mobile, String password) {
        // Ticks the agreement box, which login checks before anything else.
        activity.cbSelect.setChecked(true);
        activity.etLoginPhone.setText(mobile);
        activity.etLoginWord.setText(password);
        click(activity.tvLogin);
    }

    @Test
    public void loginKeepsTheTokenAndRoleAndTellsTheTabs() {
        logIn(ShopTest.MERCHANT, ShopTest.PASSWORD);
        ShopTest.waitFor("logged in", activity::isFinishing);
        assertFalse(MyApplication.Authori.isEmpty());
        // The token in memory and the persisted token are the same.
        assertEquals(MyApplication.Authori, SharedPreferencesUtil.get(activity, DataBean.Authori, ""));
        assertEquals("20", SharedPreferencesUtil.get(activity, "shopType", ""));
        assertEquals("2", SharedPreferencesUtil.get(activity, "userId", ""));
        // One data event of type 1, then one type event carrying the shop type 20.
        assertEquals(Arrays.asList("data 1", "type 20"), events.got);
        // Login only finished the screen; it started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSpecialGoodsSharedBeforeLoginOpensAfterIt() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        // the share code of store goods 8 (a special), read while logged out
        String kouling = new OkHttpClient().newCall(new Request.Builder()
                .url(ShopTest.server().baseUrl() + "api/index/getGoodsShareurl").header("token", MyApplication.Authori)
                .post(new FormBody.Builder().add("manystore_goods_id", "8").build()).build())
                .execute().body().string().replaceAll(".*\"kouling\":\"([^\"]*)\".*", "$1");
        // Clearing Authori logs out in memory before the code is resolved.
        MyApplication.Authori = "";
        // The code resolved while logged out is remembered, so the login that follows opens the
        // shared goods.
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getShareInfo(kouling).execute();
        logIn(ShopTest.BUYER, ShopTest.PASSWORD);
        ShopTest.waitFor("logged in", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // goodsId is the store goods 8 the share code was made for.
        assertEquals(8, next.getIntExtra("goodsId", 0));
    }

    @Test
    public void registerWithTheSmsCodeThenLoggedIn() {
        // llRight switches to the register form, and tvLogin's label becomes 注册.
        click(activity.llRight);
        assertEquals("注册", activity.tvLogin.getText().toString());
        activity.cbSelect.setChecked(true);
        activity.etRegisterPhone.setText("13900000001");
        activity.etRegisterWord.setText("abc123");
        click(activity.tvCode);
        // The code is read from the server's record for the register purpose.
        ShopTest.waitFor("the code", () -> ShopTest.server().smsCode("13900000001", "register") != null);
        activity.etRegisterCode.setText(ShopTest.server().smsCode("13900000001", "register"));
        click(activity.tvLogin);
        ShopTest.waitFor("registered and logged in", activity::isFinishing);
        assertFalse(MyApplication.Authori.isEmpty());
        // The new account is stored with shop type 10.
        assertEquals("10", SharedPreferencesUtil.get(activity, "shopType", ""));
    }

    @Test
    public void weChatLoginNeedsWeChatAndTheSignInStandInSignsNobodyIn() {
        // With no WeChat package installed, the tap only shows a toast.
        click(activity.wxLogin);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package with WeChat's name gets past the install check, but nothing completes the
        // sign-in, so the activity stays open with no token and no next screen.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        click(activity.wxLogin);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(MyApplication.Authori.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        // The agreement text carries clickable spans: the first opens PolicyAgreeActivity with
        // type 2, the second with type 1.
        ClickableSpan[] links = ((Spanned) activity.tvAgree.getText()).getSpans(0, activity.tvAgree.length(), ClickableSpan.class);
        links[0].onClick(activity.tvAgree);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyAgreeActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(2, agreement.getIntExtra("type", 0));
        links[1].onClick(activity.tvAgree);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void theFormsAreCheckedInOrderAndAWrongPasswordRefused() {
        // Checks run in order (agreement, phone, password), and each tap stops at the first one
        // that fails.
        click(activity.tvLogin);
        assertEquals("请同意我们的协议", ShadowToast.getTextOfLatestToast());
        activity.cbSelect.setChecked(true);
        click(activity.tvLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.etLoginPhone.setText(ShopTest.BUYER);
        click(activity.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(ShopTest.BUYER, "000000");
        ShopTest.waitFor("refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(MyApplication.Authori.isEmpty());

        // tvRegister also switches to the register form; a missing code is reported at once.
        click(activity.tvRegister);
        activity.etRegisterPhone.setText("13900000001");
        activity.etRegisterWord.setText("abc123");
        click(activity.tvLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
