/*
 * Shows an EaseAlertDialog with a title, message, cancel and OK labels and a callback, clicks OK,
 * and checks that the callback got type 1 and the dialog closed.
 */
package com.alvanix.shop.weight.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alvanix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EaseAlertDialogTest {

    @Test
    public void okClosesTheDialogAndReportsType1() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Starts at -1 so a callback that never ran fails the check.
        int[] result = {-1};
        EaseAlertDialog dialog = new EaseAlertDialog(activity, "提示", "确定要删除收藏商品吗？", "取消", "确定", null,
                (type, bundle) -> result[0] = type, true, true, true, 0);
        dialog.show();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, result[0]);
        assertFalse(dialog.isShowing());
    }
}
