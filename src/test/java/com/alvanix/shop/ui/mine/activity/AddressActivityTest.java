/*
 * Tests the address list screen in the two modes chosen by its type extra: 1 manages addresses
 * (making one default, editing, deleting, adding) and 2 picks one and returns it as the activity
 * result. Each test resets ShopTest and signs in the buyer, whose first address is the default.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private AddressActivity activity;

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    private void open(int type) {
        // The type extra is passed through unchanged, so each test picks the mode directly.
        activity = Robolectric.buildActivity(AddressActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private TextView rowView(int position, int id) {
        // Rows are read by child position, so this only reaches rows that are laid out.
        return activity.rvAddress.getChildAt(position).findViewById(id);
    }

    @Test
    public void manageSetsDefaultEditsAndDeletes() throws Exception {
        // Adds a second address on the server before the screen opens, so the list loads with two
        // rows.
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService()
                .getAddAddress("王小红", "13900000009", 0, "浙江省", "杭州市", "西湖区", "文三路9号").execute();
        // MineFragment's 地址管理
        open(1);
        ShopTest.waitFor("two addresses", () -> activity.rvAddress.getChildCount() == 2);
        assertEquals("默认地址", rowView(0, R.id.tvDefault).getText().toString());
        // Making row 1 the default turns row 0 back to 设为默认, so only one row shows as default.
        rowView(1, R.id.tvDefault).performClick();
        ShopTest.waitFor("second is default", () -> "默认地址".equals(rowView(1, R.id.tvDefault).getText().toString()));
        assertEquals("设为默认", rowView(0, R.id.tvDefault).getText().toString());

        rowView(1, R.id.tvEdit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), edit.getComponent().getClassName());
        // Editing starts NewAddressActivity with type 2 and the row's address id, 4 for the
        // address added in this test.
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals(4, edit.getIntExtra("id", 0));

        // Deleting row 0 removes the original address and leaves the one added here.
        rowView(0, R.id.tvDelete).performClick();
        ShopTest.waitFor("one left", () -> activity.rvAddress.getChildCount() == 1);
        assertEquals("王小红", rowView(0, R.id.tvName).getText().toString());

        activity.llAdd.performClick();
        // The add button starts the editor with type 1, the add mode NewAddressActivityTest opens.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void pickForCheckoutReturnsTheAddress() {
        // the order screens start it for result 1001 with type 2
        open(2);
        ShopTest.waitFor("the address", () -> activity.rvAddress.getChildCount() == 1);
        // In pick mode a row tap finishes the screen with result code 1001 instead of RESULT_OK.
        activity.rvAddress.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广东省深圳市南山区科技园路1号", result.getStringExtra("address"));
        // The info extra joins name and phone with four spaces; address joins province, city,
        // region and detail.
        assertEquals("王小明    13800000001", result.getStringExtra("info"));
        assertEquals(1, result.getIntExtra("id", 0));
    }
}
