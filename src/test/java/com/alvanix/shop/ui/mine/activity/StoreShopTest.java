/*
 * Robolectric tests that open the merchant's store screens for shop 2, wait until each screen's
 * requests have filled its views, and then check texts, list sizes, started intents and toasts.
 * Each test begins with StoreScreens.merchant, so the merchant is logged in, and drives views
 * through the StoreScreens helpers, which idle the main looper after each click. One test logs in
 * as the buyer to create data through the API, then logs back in as the merchant before opening
 * the screen that lists it.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.camera.UserPhotoActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's credit, invited stores, poster, back-office address and the complaints against it. */
@RunWith(RobolectricTestRunner.class)
public class StoreShopTest {

    @Before
    public void setUp() throws Exception {
        merchant();
    }

    /**
     * Reads a TextView's current text as a String; the cast throws ClassCastException if the id
     * names another kind of view, and an id the screen lacks gives null from findViewById and then
     * a NullPointerException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void creditShowsTheScoreAndItsLog() {
        StoreCreditActivity a = Robolectric.buildActivity(StoreCreditActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // The log comes from a request, so the test polls until both rows are bound; only then are
        // the score text and the first row's amount read.
        ShopTest.waitFor("credit log", () -> rows(a, R.id.rvData) == 2);
        assertEquals("信用分:92", text(a, R.id.tvScoreCredit));
        // row lays the list out first so that the view holder for position 0 exists; its tvMoney
        // shows the change as "-1".
        assertEquals("-1", ((TextView) row(a, R.id.rvData, 0).findViewById(R.id.tvMoney)).getText().toString());
    }

    @Test
    public void invitedStoresByLevelOpenTheirFigures() {
        InviteShopActivity a = Robolectric.buildActivity(InviteShopActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // The wait needs both the single row and the count text "1", so that neither is read
        // before the first level has arrived.
        ShopTest.waitFor("first level", () -> rows(a, R.id.rvData) == 1 && text(a, R.id.tvShopNum).equals("1"));
        // the start and onResume both load the first level: the later answer must not land after the tab switch
        ShopTest.settle();
        assertEquals("阿杰的小店", ((TextView) row(a, R.id.rvData, 0).findViewById(R.id.tvStoreName)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Selecting tab 1 makes the screen load the second level; the test polls until the first
        // row's store name becomes the second level's store.
        tabs.getTabAt(1).select();
        ShopTest.waitFor("second level", () -> ((TextView) row(a, R.id.rvData, 0).findViewById(R.id.tvStoreName))
                .getText().toString().equals("果果鲜生"));
        click(row(a, R.id.rvData, 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row click starts MerchantDetailActivity with the store's id in the int extra "id",
        // which is 4 for the first store of the second level.
        assertEquals(4, detail.getIntExtra("id", 0));

        // The detail screen is built from the very intent the row click made, so it gets the same
        // extras; for store 4 it lists seven figure rows.
        MerchantDetailActivity d = Robolectric.buildActivity(MerchantDetailActivity.class, detail).setup().get();
        ShopTest.waitFor("figures", () -> text(d, R.id.tvName).equals("果果鲜生"));
        assertEquals(7, rows(d, R.id.rvData));

        click(a, R.id.tvShare);
        Intent poster = shadowOf(a).getNextStartedActivity();
        assertEquals(SharePosterActivity.class.getName(), poster.getComponent().getClassName());
        // The share button on the invite screen opens the poster with the merchant's own shop id
        // 2, not the invited store's id.
        assertEquals(2, poster.getIntExtra("shopId", 0));
    }

    @Test
    public void posterIsSavedAfterThePermissionAndConfirming() {
        // Granted beforehand, so a check for either storage permission returns granted during the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SharePosterActivity a = Robolectric.buildActivity(SharePosterActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // Polls until the invite code is bound, which shows the shop's data has arrived before the
        // share click.
        ShopTest.waitFor("code", () -> text(a, R.id.tvCodeShare).equals("邀请码:S10002"));
        click(a, R.id.tvShare);
        // tvShare opens the alert dialog; confirm clicks its OK and idles the looper, so the
        // success toast can be read at once.
        confirm();
        assertEquals("成功", toast());
    }

    @Test
    public void backOfficeAddressIsShownAndCopied() {
        ComputerActivity a = Robolectric.buildActivity(ComputerActivity.class).setup().get();
        // The address comes from the server, so the wait accepts any text that starts with the
        // label and "http" rather than one fixed URL.
        ShopTest.waitFor("url", () -> text(a, R.id.tvUrl).startsWith("后台网址:http"));
        click(a, R.id.tvCopy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the address without its label: the label's length is cut off the
        // shown text before comparing.
        assertEquals(text(a, R.id.tvUrl).substring("后台网址:".length()), cm.getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void aBuyersComplaintIsListedWithItsPhotos() throws Exception {
        // Complaints are filed by the buyer, so the test files one through the API for shop 2 with
        // two comma-separated image paths, then logs back in as the merchant.
        ShopTest.login(ShopTest.BUYER);
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", 2);
        map.put("type", 14);
        map.put("contact_name", "王小明");
        map.put("contact_telemail", ShopTest.BUYER);
        map.put("content", "一周还没发货");
        map.put("images", "/uploads/a.png,/uploads/b.png");
        // Checking code 1 here keeps a failed filing from showing up later only as a wrong row
        // count.
        assertEquals(1, api().getFeedback(map).execute().body().getIntValue("code"));
        ShopTest.login(ShopTest.MERCHANT);

        ComplainsRecordsActivity a = Robolectric.buildActivity(ComplainsRecordsActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // The count of 2 includes the complaint just filed.
        ShopTest.waitFor("complaints", () -> rows(a, R.id.rvRecord) == 2);
        android.view.View first = row(a, R.id.rvRecord, 0);
        assertEquals("收到订单后严重推迟发货时间", ((TextView) first.findViewById(R.id.tvType)).getText().toString());
        // The row's nested image list has one item per comma-separated path in images: two paths
        // give two items.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) first.findViewById(R.id.rvImage)).getAdapter().getItemCount());
    }

    @Test
    public void anotherStoresFiguresAreRefused() {
        // Shop 3 is not the merchant's shop 2, so the credit screen's request is refused and only
        // the server's toast is checked.
        StoreCreditActivity a = Robolectric.buildActivity(StoreCreditActivity.class,
                new Intent().putExtra("shopId", 3)).setup().get();
        waitToast("无权操作该店铺");
        // Store 1 under shop 2 is refused with the not-promoted message, unlike store 4 from the
        // invite test.
        MerchantDetailActivity d = Robolectric.buildActivity(MerchantDetailActivity.class,
                new Intent().putExtra("shopId", 2).putExtra("id", 1)).setup().get();
        waitToast("该店铺不是您推广的店铺");
    }

    @Test
    public void settingsSaveThePhoneTheDescriptionAndAnUploadedLogo() throws Exception {
        StoreSettingActivity a = Robolectric.buildActivity(StoreSettingActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // Waits for the stored phone to be bound, so the shop info arriving later cannot overwrite
        // the values typed below.
        ShopTest.waitFor("shop info", () -> text(a, R.id.etPhone).equals("13800000002"));
        type(a, R.id.etPhone, "0755-88886666");
        type(a, R.id.etContent, "新鲜水果，当天发货");
        click(a, R.id.ivLogo);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPhotoActivity.class.getName(), chooser.getComponent().getClassName());
        // Result code 60 from the chooser makes the screen start the next activity, read here as
        // the gallery pick.
        shadowOf(a).receiveResult(chooser, 60, null);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File photo = File.createTempFile("logo", ".png");
        // A real PNG from the test resources is copied to a temp file, so the Uri handed back
        // points at an actual image.
        try (InputStream in = getClass().getResourceAsStream("/shopserver/img/green.png")) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The uploaded path is kept in the private field logo, read by reflection; the wait ends
        // once it holds an upload path.
        java.lang.reflect.Field logo = StoreSettingActivity.class.getDeclaredField("logo");
        logo.setAccessible(true);
        ShopTest.waitFor("logo uploaded", () -> {
            try {
                return ((String) logo.get(a)).contains("/uploads/u");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(a, R.id.tvSave);
        waitToast("保存成功");
        // After saving, getComputer returns the typed phone and description as tel and content,
        // and the uploaded path as logo.
        JSONObject info = api().getComputer().execute().body().getJSONObject("data");
        assertEquals("0755-88886666", info.getString("tel"));
        assertEquals("新鲜水果，当天发货", info.getString("content"));
        assertTrue(info.getString("logo").contains("/uploads/u"));
    }
}
