/*
 * Shows a centred login prompt whose width is four fifths of the screen, over a dimmed background.
 * It passes the login and cancel taps to a listener given to the constructor. The content view is
 * set and wired in the constructor, so the dialog is ready before show.
 */
package com.alvanix.shop.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvanix.shop.R;

public class LoginDialog extends Dialog {
    private Context context;
    private TextView tvLogin;
    private TextView tvCancel;
    private onLoginClickListener onLoginClickListener;

    private void setOnLoginClickListener(onLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    public LoginDialog(Context context, onLoginClickListener onLoginClickListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onLoginClickListener = onLoginClickListener;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_login_center);
        //获取当前Activity所在的屏幕
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Example: on a 1080-pixel-wide display the dialog is 1080 * 4 / 5 = 864 pixels wide.
        lp.width = (display.getWidth() * 4) / 5;

        lp.dimAmount = .5f;//背景变暗程度
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Closing by an outside touch or the back key calls neither listener method; only the two
        // text views report.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener must be non-null; login closes the dialog before notifying, while
                // cancel below notifies first.
                onLoginClickListener.onLoginClick();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClickListener.onCancelClick();
                dismiss();
            }
        });

    }

    public interface onLoginClickListener {
         void onLoginClick();

        void onCancelClick();

    }
}
