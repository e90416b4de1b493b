/*
 * Stand-in for TagTextView (com.xiaozhiguang.views), which no registry serves: the adapters use it
 * as a plain TextView.
 */
package com.xiaozhiguang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TagTextView extends TextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
