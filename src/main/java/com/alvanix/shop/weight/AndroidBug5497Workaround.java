/*
 * Resizes the page's content view on layout passes: while the keyboard takes over a quarter of the
 * root height, the view's height is the visible height, otherwise MATCH_PARENT.
 */
package com.alvanix.shop.weight;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen pages don't shrink when the keyboard opens (Android issue 5497): this resizes the
 * page's content to the part of the window that the keyboard leaves visible.
 */
public class AndroidBug5497Workaround {

    private final View content;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    /**
     * Call after setContentView, since the constructor reads the content frame's first child; the
     * registered listener keeps the object reachable.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        // Only a changed height acts, and the first pass does since the stored height starts at 0;
        // e.g. root 2000 px with 1200 visible leaves 800 > 500, so the height becomes 1200.
        if (usableHeight != usableHeightPrevious) {
            int fullHeight = content.getRootView().getHeight();
            // 键盘占去四分之一以上的高度时认为键盘已弹出
            params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
            content.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
