/*
 * Exercises MerchantEnterActivity, the merchant application form, with a buyer logged in.
 * addPhoto() walks the photo tile through the chooser and picker results, fill() sets the form
 * fields, and submit() taps commit and returns the latest toast. One test submits a full
 * application and finds it in the server's apply records. The other steps through the form checks
 * one failure at a time, then a failed upload that blocks submission until it is retried, then the
 * server's invite-code refusal.
 */
package com.alvanix.shop.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.camera.UserPhotoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantEnterActivityTest {

    private MerchantEnterActivity activity;
    private RecyclerView rvCard;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
        activity = Robolectric.buildActivity(MerchantEnterActivity.class).setup().get();
        rvCard = activity.findViewById(R.id.rvCard);
    }

    /** Adds a photo as a user does: the add tile, the chooser's gallery answer, a picture picked. */
    private void addPhoto() throws Exception {
        ShopTest.waitFor("add tile", () -> rvCard.getChildCount() > 0);
        // The add tile sits last in the list, after the photos.
        rvCard.getChildAt(rvCard.getChildCount() - 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPhotoActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(activity).receiveResult(chooser, 60, null);
        // The chooser's answer makes the activity start a picker, whose result carries the
        // picture.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), "card.png");
        // A three-byte file is enough, since only its URI is handed back.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private void fill(boolean agree, String merchant, String phone, String card) {
        ((CheckBox) activity.findViewById(R.id.cbSelect)).setChecked(agree);
        ((EditText) activity.findViewById(R.id.etMerchant)).setText(merchant);
        ((EditText) activity.findViewById(R.id.etName)).setText("王小二");
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etCard)).setText(card);
    }

    private String submit() {
        ShopTest.waitFor("click enabled", () -> true);
        activity.findViewById(R.id.tvCommit).performClick();
        // Toasts from local checks are already out after the click; server answers come later,
        // which is why the invite-code check waits instead.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applicationWithOnePhotoIsSubmittedWithTheInvitersCode() throws Exception {
        EditText etInviteCode = activity.findViewById(R.id.etInviteCode);
        // The activity fills the invite code in by itself, and the test waits for that before
        // adding a photo.
        ShopTest.waitFor("invite code", () -> "S10002".equals(etInviteCode.getText().toString()));
        addPhoto();
        // Two children means the photo and the add tile; a loading state of 1 marks a finished
        // upload, against 2 for a failed one.
        ShopTest.waitFor("photo and add tile", () -> rvCard.getChildCount() == 2
                && activity.picListData.get(0).isLoading() == 1);

        fill(true, "小王水果店", "13800000001", "11010519491231002X");
        submit();
        ShopTest.waitFor("submitted", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject apply = GetDataFromServer.getInstance(activity).getService().getApplyRecord(1).execute().body()
                .getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("小王水果店", apply.getString("name"));
    }

    @Test
    public void formChecksRunInOrderAndAFailedUploadIsRetried() throws Exception {
        // Each fill makes the field named by the last toast valid, so each submit reaches the next
        // check: agreement, merchant name, ID number, phone.
        fill(false, "", "", "");
        assertEquals("请同意入驻协议", submit());
        fill(true, "", "", "");
        assertEquals("请输入商户名称", submit());
        // The same ID digits pass later only when they end in X, so this number fails the ID
        // check.
        fill(true, "小王水果店", "13800000001", "110105194912310021");
        assertEquals("请输入正确的身份证号", submit());
        fill(true, "小王水果店", "12345", "11010519491231002X");
        assertEquals("请输入正确的手机号", submit());

        // an upload without a login fails: the photo waits for a retry and holds the form back
        String token = MyApplication.Authori;
        MyApplication.Authori = "";
        addPhoto();
        ShopTest.waitFor("failed upload", () -> rvCard.getChildCount() == 2
                && activity.picListData.get(0).isLoading() == 2);
        assertEquals("上传失败，点击重试", ((TextView) rvCard.getChildAt(0).findViewById(R.id.tvState)).getText().toString());
        fill(true, "小王水果店", "13800000001", "11010519491231002X");
        assertEquals("请确认所有图片已上传成功", submit());
        // The token is restored before the tap so that the retried upload succeeds.
        MyApplication.Authori = token;
        rvCard.getChildAt(0).performClick();
        ShopTest.waitFor("retried upload", () -> activity.picListData.get(0).isLoading() == 1);

        // the server refuses an invite code of no store
        ((EditText) activity.findViewById(R.id.etInviteCode)).setText("NOPE");
        submit();
        // The refusal comes from the server after the click, so it is waited for, and the form
        // must stay open.
        ShopTest.waitFor("refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
