/*
 * Drives WebChatActivity under Robolectric through the web page's file input. openChooser builds
 * the activity, checks the chat page it loaded, and calls the WebView's chrome client
 * onShowFileChooser with a callback that records its answer in the answered and answer fields.
 * Each test then clicks the first item of the latest alert dialog. With storage permission held,
 * that starts an ACTION_PICK activity for result, and its result is fed back. Without the
 * permission, a refused permission result answers the page with null and shows a toast.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebChatActivityTest {

    /**
     * Holds the Uri array given to the chooser callback. It is a one-element array so the lambda
     * can write it, and answered tells a null answer apart from no call at all.
     */
    private final Uri[][] answer = new Uri[1][];
    private boolean answered;

    private WebChatActivity openChooser() {
        WebChatActivity activity = Robolectric.buildActivity(WebChatActivity.class).setup().get();
        // Checks that setup() loaded the chat page before the chooser is driven.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://tb.53kf.com/"));
        // the page's file input, as the WebView hands it to its chrome client
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, uris -> {
            answered = true;
            answer[0] = uris;
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
        return activity;
    }

    @Test
    public void pickedImageGoesToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebChatActivity activity = openChooser();
        // Item 0 of the chooser dialog leads to the ACTION_PICK intent checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // A RESULT_OK whose data is the image must reach the page as a one-element array.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answer[0]);
    }

    @Test
    public void refusedPermissionOrCancelledPickAnswersNothing() {
        WebChatActivity activity = openChooser();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // no storage permission: it is asked for; refused, the page gets null
        activity.onRequestPermissionsResult(0x101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        // -1 is PackageManager.PERMISSION_DENIED. The callback must still run, with null, so the
        // WebView's pending file request is closed.
        assertTrue(answered);
        assertNull(answer[0]);
        assertEquals("请去\"设置\"中开启本应用的媒体文件读取权限", ShadowToast.getTextOfLatestToast());

        // Reset so the second half proves that the cancelled pick calls the callback itself.
        answered = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = openChooser();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel with no data intent must answer null rather than leave the callback unanswered.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(answered);
        assertNull(answer[0]);
    }
}
