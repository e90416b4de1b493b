/*
 * Robolectric tests of the buyer's profile screen, UserInfoActivity, that click its views straight
 * through the activity's fields and check both the screen and what the server reports afterwards.
 * setUp logs the buyer in and copies nickname, avatar and mobile from the user API into shared
 * preferences before the screen is built, and the first test checks the screen shows them. Unlike
 * the StoreScreens helpers, these clicks do not idle the main looper, so where two clicks come
 * back to back the test idles between them. Steps that need a server answer are polled with
 * ShopTest.waitFor.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.camera.UserPhotoActivity;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private UserInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // The buyer must be logged in before user() runs, since that call reads the current
        // session's user.
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        // what MineFragment keeps from api/user/index before it opens this screen
        JSONObject user = user();
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "userName", user.getString("nickname"));
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "avatar", user.getString("avatar"));
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "mobile", user.getString("mobile"));
        // Built only after the preferences are written, so its first bind sees them.
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Reads data.userInfo from the user API with the current token; tests call it again after a
     * change to check what the server stored.
     */
    private static JSONObject user() throws Exception {
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getUser().execute()
                .body().getJSONObject("data").getJSONObject("userInfo");
    }

    /**
     * Unlike StoreScreens.confirm, it clicks OK without idling the main looper; the tests poll
     * with waitFor afterwards.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void newAvatarAndNicknameAreSaved() throws Exception {
        assertEquals("买家小王", activity.userName.getText().toString());
        assertEquals(ShopTest.BUYER, activity.phoneNum.getText().toString());
        activity.autorImg.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserPhotoActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // 从相册: the chooser answers 60, then the gallery a picture
        shadowOf(activity).receiveResult(chooser.intent, 60, null);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A small 8×8 PNG is written into the cache so the Uri handed back points at a real image
        // file.
        File picture = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Field avatar = UserInfoActivity.class.getDeclaredField("avatar");
        avatar.setAccessible(true);
        // compressed off the main thread, then uploaded: the server names uploads u1…
        ShopTest.waitFor("uploaded", () -> {
            try {
                return ((String) avatar.get(activity)).contains("/uploads/u1");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The nickname is changed after the upload, so the save sends both the new name and the
        // uploaded path, which the server then returns.
        activity.userName.setText("小王");
        activity.tvSave.performClick();
        ShopTest.waitFor("saved", activity::isFinishing);
        JSONObject user = user();
        assertEquals("小王", user.getString("nickname"));
        assertEquals(avatar.get(activity), user.getString("avatar"));
    }

    @Test
    public void changeTheMobileWithTheSmsCode() throws Exception {
        // Clicking the phone opens a dialog holding the new number and the code fields.
        activity.phoneNum.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("13900000008");
        dialog.findViewById(R.id.tvCode).performClick();
        // Polls on the server's stored code for changemobile as proof the send request arrived,
        // rather than on a toast.
        ShopTest.waitFor("the code", () -> ShopTest.server().smsCode("13900000008", "changemobile") != null);
        ((EditText) dialog.findViewById(R.id.etCode)).setText("000000");
        dialog.findViewById(R.id.tvSure).performClick();
        ShopTest.waitFor("refused", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.etCode)).setText(ShopTest.server().smsCode("13900000008", "changemobile"));
        dialog.findViewById(R.id.tvSure).performClick();
        ShopTest.waitFor("changed", () -> !dialog.isShowing());
        assertEquals("13900000008", activity.phoneNum.getText().toString());
        // Both the screen and the server now show the new number.
        assertEquals("13900000008", user().getString("mobile"));
    }

    @Test
    public void privacyAndShopRightsPages() {
        activity.tvPrivacy.performClick();
        // tvPrivacy opens a page with type 1; tvEquity opens PolicyAgreeActivity with type 4.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        // Lets ButterKnife's debounce re-enable clicks; without it the click on tvEquity would be
        // dropped.
        ShadowLooper.idleMainLooper();
        activity.tvEquity.performClick();
        Intent rights = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyAgreeActivity.class.getName(), rights.getComponent().getClassName());
        assertEquals(4, rights.getIntExtra("type", 0));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // The token is kept so it can be put back after logout and sent once more.
        String token = MyApplication.Authori;
        activity.tvLogout.performClick();
        confirm();
        ShopTest.waitFor("logged out", activity::isFinishing);
        assertTrue(MyApplication.Authori.isEmpty());
        assertEquals("", SharedPreferencesUtil.get(activity, DataBean.Authori, ""));
        MyApplication.Authori = token;
        // With the old token restored, the user API gives a null body, showing the server no
        // longer accepts that session.
        assertNull(GetDataFromServer.getInstance(activity).getService().getUser().execute().body());
    }

    @Test
    public void deletingTheAccountEndsItAndAnEmptyNicknameIsRefused() throws Exception {
        activity.userName.setText("");
        activity.tvSave.performClick();
        // An empty nickname is refused and the toast is read at once, with no wait.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Idled so that ButterKnife lets the next click, on tvCancel, through.
        ShadowLooper.idleMainLooper();
        activity.tvCancel.performClick();
        confirm();
        ShopTest.waitFor("deleted", activity::isFinishing);
        assertTrue(MyApplication.Authori.isEmpty());
        // After deletion the buyer's own credentials no longer log in with code 1.
        assertFalse(GetDataFromServer.getInstance(activity).getService().getLogin(ShopTest.BUYER, ShopTest.PASSWORD)
                .execute().body().getIntValue("code") == 1);
    }
}
