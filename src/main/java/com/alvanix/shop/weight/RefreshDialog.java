/*
 * Wraps dialog_loading in the CustomDialog style; showLoading and hideLoading check isShowing
 * first, so a second call in a row does nothing.
 */
package com.alvanix.shop.weight;

import android.app.Activity;
import android.app.Dialog;

import com.alvanix.shop.R;

/**
 * Waiting dialog shown while data loads or a picture uploads.
 */
public class RefreshDialog extends Dialog {

    public RefreshDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
