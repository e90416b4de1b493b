/*
 * Checks ApplyRecordActivity for a logged-in buyer, first with no applications and then after one
 * is submitted. The submission goes straight through the shared Retrofit service with a
 * synchronous execute, not through a screen. A second, new activity instance then shows the single
 * record with its store name and the status 审核中.
 */
package com.alvanix.shop.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplyRecordActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    @Test
    public void myApplicationsShowNoDataThenTheSubmittedOneUnderReview() throws Exception {
        ApplyRecordActivity none = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        // The first instance must show its no-data view, so the list holds nothing before the
        // submission.
        ShopTest.waitFor("no data", () -> none.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);

        HashMap<String, Object> apply = new HashMap<>();
        apply.put("name", "小王水果店");
        apply.put("realname", "王小二");
        apply.put("tel", "13800000001");
        apply.put("idnumber", "11010519491231002X");
        apply.put("invite_code", "");
        apply.put("images", "");
        // execute() blocks until the call returns, so the application is stored before the next
        // activity is built.
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getShopApply(apply).execute();

        // A fresh instance is built because the first one loaded its list at setup and is not
        // asked to reload.
        ApplyRecordActivity list = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        RecyclerView rvRecord = list.findViewById(R.id.rvRecord);
        ShopTest.waitFor("one application", () -> rvRecord.getChildCount() == 1);
        assertEquals("小王水果店", ((TextView) rvRecord.getChildAt(0).findViewById(R.id.tvStoreName)).getText().toString());
        assertEquals("审核中", ((TextView) rvRecord.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }
}
