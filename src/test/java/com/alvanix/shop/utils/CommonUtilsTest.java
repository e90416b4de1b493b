/*
 * Pins the rules of the CommonUtils validators and formatters on sample input: phone and ID card
 * checks, the bank card checksum, masking, image URL extraction from HTML, and a login prompt
 * whose button dismisses it and starts LoginActivity.
 */
package com.alvanix.shop.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.alvanix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void phoneIsElevenDigitsStartingWith13To19() {
        assertTrue(CommonUtils.isTelPhoneNumber("13812345678"));
        // 12 as the prefix fails and ten digits fail, so both the prefix and the length are
        // checked.
        assertFalse(CommonUtils.isTelPhoneNumber("12812345678"));
        assertFalse(CommonUtils.isTelPhoneNumber("1381234567"));
    }

    @Test
    public void idCardNeedsItsCheckDigit() {
        // The 18th character is a check digit, and X is accepted in either case. A wrong check
        // digit (1) or only 17 characters fail.
        assertTrue(CommonUtils.isIdCardNum("11010519491231002X"));
        assertTrue(CommonUtils.isIdCardNum("11010519491231002x"));
        assertFalse(CommonUtils.isIdCardNum("110105194912310021"));
        assertFalse(CommonUtils.isIdCardNum("11010519491231002"));
    }

    @Test
    public void bankCardPassesLuhn() {
        // The Luhn sum is 80 for a last digit of 8 and 79 for a last digit of 7, so only the first
        // card passes. A letter fails too.
        assertTrue(CommonUtils.checkBankCard("6222021234567890128"));
        assertFalse(CommonUtils.checkBankCard("6222021234567890127"));
        assertFalse(CommonUtils.checkBankCard("622202123456789012a"));
    }

    @Test
    public void cardShowsLastFourAndNameItsFirstCharacter() {
        // Only the last four digits are kept. A 19-digit card still gives three masked groups of
        // four.
        assertEquals("**** **** **** 0128", CommonUtils.hideCardNo("6222021234567890128"));
        // The first character is kept and the two after it become *.
        assertEquals("张**", CommonUtils.hideNameNo("张三丰"));
    }

    @Test
    public void imageUrlsComeInPageOrder() {
        String html = "<p><img src=\"a.jpg\">text<IMG alt='x' src='b.png'/></p>";
        // img is matched in either case, with double or single quotes and with other attributes
        // before src.
        assertArrayEquals(new String[]{"a.jpg", "b.png"}, CommonUtils.returnImageUrlsFromHtml(html));
    }

    @Test
    public void loginPromptOpensTheLoginScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CommonUtils.showLoginDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvLogin).performClick();
        // tvLogin both dismisses the dialog and starts LoginActivity.
        assertFalse(dialog.isShowing());
        assertEquals("com.alvanix.shop.ui.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
