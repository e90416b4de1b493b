/*
 * Tests the complaint form in its two modes: type 1 is the complaint sent from the Mine tab, type
 * 2 a complaint about the store given by shopId. Sending is checked on the server through the
 * user's newest feedback record, and the content cap and the name check are checked on screen.
 * Each test resets ShopTest and signs in the buyer.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    private static ComplainActivity open(Intent extras) {
        // setClass gives the intent its component, so callers pass only the extras.
        return Robolectric.buildActivity(ComplainActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ComplainActivity.class)).setup().get();
    }

    /**
     * The phone is always the same number; tests vary only the name and content.
     */
    private static void fill(ComplainActivity screen, String name, String content) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.etContent)).setText(content);
    }

    private static JSONObject newestComplaint() throws Exception {
        // Reads the first feedback record, taken as the one just sent.
        return Orders.api().getMyFeedback(1).execute().body().getJSONObject("data").getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void complaintIsSentWithItsTypeAndPhotoAndListedInMyRecords() throws Exception {
        ComplainActivity screen = open(new Intent().putExtra("type", 1));
        ((Spinner) screen.findViewById(R.id.tvType)).setSelection(2);
        Orders.pickPhoto(screen, screen.findViewById(R.id.rvImage));
        // Filling and sending wait on the state of the first picture entry, so the complaint goes
        // out after the photo step and its images field is not empty.
        ShopTest.waitFor("the photo uploaded", () -> screen.picListData.get(0).isType() && screen.picListData.get(0).isLoading() == 1);
        fill(screen, "王小明", "收到订单后一周未处理售后");
        click(screen.findViewById(R.id.tvCommit));
        // The screen finishes itself once the complaint is sent.
        ShopTest.waitFor("the complaint sent", screen::isFinishing);
        JSONObject sent = newestComplaint();
        assertEquals(13, sent.getIntValue("type"));
        assertFalse(sent.getString("images").isEmpty());

        // The title's right button opens MineRecordActivity, and the intent it started is used to
        // build that screen.
        click(screen.findViewById(R.id.title_right_one_tv));
        MineRecordActivity records = Robolectric.buildActivity(MineRecordActivity.class,
                started(screen, MineRecordActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.rvRecord);
        // Two records, counting the complaint just sent.
        ShopTest.waitFor("my two complaints", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void storeComplaintNeedsAName_andItsContentIsCutAt250() throws Exception {
        ComplainActivity screen = open(new Intent().putExtra("shopId", 2).putExtra("type", 2));
        // 300 characters are typed, made by replacing every nul character of a new 300-char array.
        fill(screen, "", new String(new char[300]).replace('\0', '慢'));
        // The field keeps only the first 250 and the counter shows it at its limit.
        assertEquals(250, ((EditText) screen.findViewById(R.id.etContent)).getText().length());
        assertEquals("250/250", text(screen, R.id.tvLength));
        click(screen.findViewById(R.id.tvCommit));
        // An empty name is refused before anything is sent.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etName)).setText("王小明");
        click(screen.findViewById(R.id.tvCommit));
        ShopTest.waitFor("the complaint sent", screen::isFinishing);
        // The store complaint is stored with shop_id 2 from the intent.
        assertEquals(2, newestComplaint().getIntValue("shop_id"));
    }
}
