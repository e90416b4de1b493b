/*
 * Same loading layout and style as RefreshDialog; showDialog and hideDialog act only when the
 * state would change, so repeated calls do nothing.
 */
package com.alvanix.shop.weight;

import android.app.Activity;
import android.app.Dialog;

import com.alvanix.shop.R;

/**
 * Waiting dialog shown while a payment is under way.
 */
public class TransitDialog extends Dialog {

    public TransitDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
