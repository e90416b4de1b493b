/*
 * Tests the address editor in add mode (type 1) and edit mode (type 2 with an address id):
 * choosing the area through the chain of area dialogs, filling it from the map screen's result,
 * keeping the loaded area when a pick is abandoned, and refusing empty fields in order. Each save
 * is checked by reading the buyer's address list back from the server.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;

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
public class NewAddressActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    private static NewAddressActivity open(Intent intent) {
        return Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
    }

    private static JSONArray addresses() throws Exception {
        // Reads the buyer's whole address list straight from the server.
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getAddress().execute()
                .body().getJSONObject("data").getJSONArray("list");
    }

    /** Picks the item in the area dialog that is showing. */
    private static void pick(int position) {
        // Acts on the latest dialog, so successive picks work on province, then city, then
        // district.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.carnum_listview);
        // The row view passed to performItemClick is built from the adapter rather than taken from
        // the ListView's children.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void addWithTheAreaFromTheList() throws Exception {
        NewAddressActivity activity = open(new Intent().putExtra("type", 1));
        activity.etName.setText("王小红");
        activity.etPhone.setText("13900000009");
        // The tap is repeated inside the condition until a dialog is showing, so the test does not
        // depend on when the area list becomes available.
        ShopTest.waitFor("the area list", () -> {
            activity.tvArea.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        // Province 0, city 0 and district 1 give 广东省深圳市福田区.
        pick(0);
        pick(0);
        pick(1);
        assertEquals("广东省深圳市福田区", activity.tvArea.getText().toString());
        activity.etDetail.setText("深南大道6号");
        // Checked as default, so the new address is saved with isdefault "1" and the old one drops
        // to "0".
        activity.cbDefault.setChecked(true);
        // Runs queued main-looper work from the text and checkbox changes before saving.
        ShadowLooper.idleMainLooper();
        activity.tvSave.performClick();
        ShopTest.waitFor("saved", activity::isFinishing);
        // The new address is second in the list, with the original still first.
        JSONObject added = addresses().getJSONObject(1);
        assertEquals("福田区", added.getString("region"));
        assertEquals("深南大道6号", added.getString("detail"));
        assertEquals("1", added.getString("isdefault"));
        assertEquals("0", addresses().getJSONObject(0).getString("isdefault"));
    }

    @Test
    public void editWithThePlacePickedOnTheMap() throws Exception {
        // AddressActivity's 编辑
        NewAddressActivity activity = open(new Intent().putExtra("id", 1).putExtra("type", 2));
        ShopTest.waitFor("the address", () -> "王小明".equals(activity.etName.getText().toString()));
        // Edit mode fills the form from address 1, including its default flag.
        assertEquals("广东省深圳市南山区", activity.tvArea.getText().toString());
        assertTrue(activity.cbDefault.isChecked());
        activity.tvMap.performClick();
        // The map screen is started for result with request code 1005.
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MapviewActivity.class.getName(), map.intent.getComponent().getClassName());
        assertEquals(1005, map.requestCode);
        // The result is delivered with 1005 as its result code and province, city, area and detail
        // extras.
        shadowOf(activity).receiveResult(map.intent, 1005, new Intent().putExtra("province", "浙江省")
                .putExtra("city", "杭州市").putExtra("area", "余杭区").putExtra("detail", "梦想小镇"));
        // Only the detail is checked on screen; the other parts are checked after saving.
        assertEquals("梦想小镇", activity.etDetail.getText().toString());
        ShadowLooper.idleMainLooper();
        activity.tvSave.performClick();
        ShopTest.waitFor("saved", activity::isFinishing);
        JSONObject edited = addresses().getJSONObject(0);
        // Saved province, city, region and detail joined give the map's full address.
        assertEquals("浙江省杭州市余杭区梦想小镇", edited.getString("province") + edited.getString("city")
                + edited.getString("region") + edited.getString("detail"));
    }

    @Test
    public void aProvincePickedWithoutItsCityLeavesTheSavedAreaAsShown() throws Exception {
        NewAddressActivity activity = open(new Intent().putExtra("id", 1).putExtra("type", 2));
        ShopTest.waitFor("the address", () -> "王小明".equals(activity.etName.getText().toString()));
        ShopTest.waitFor("the area list", () -> {
            activity.tvArea.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        // Picking province 1 opens the city list, which is then cancelled, so no full new area is
        // chosen.
        pick(1);
        // the city list is left with a tap outside it
        ShadowDialog.getLatestDialog().cancel();
        // The shown area stays the loaded one, and the save keeps it on the server rather than a
        // partial pick.
        assertEquals("广东省深圳市南山区", activity.tvArea.getText().toString());
        ShadowLooper.idleMainLooper();
        activity.tvSave.performClick();
        ShopTest.waitFor("saved", activity::isFinishing);
        JSONObject edited = addresses().getJSONObject(0);
        assertEquals("广东省深圳市南山区", edited.getString("province") + edited.getString("city") + edited.getString("region"));
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() throws Exception {
        NewAddressActivity activity = open(new Intent().putExtra("type", 1));
        // With every field empty, the name is the first one refused.
        activity.tvSave.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        // With name, phone and detail filled, the missing area is the next refusal.
        activity.etName.setText("王小红");
        activity.etPhone.setText("13900000009");
        activity.etDetail.setText("深南大道6号");
        ShadowLooper.idleMainLooper();
        activity.tvSave.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the server still holds only the original address.
        assertFalse(activity.isFinishing());
        assertEquals(1, addresses().size());
    }
}
