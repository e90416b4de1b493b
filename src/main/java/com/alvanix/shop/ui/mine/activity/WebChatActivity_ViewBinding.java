/*
 * Binds WebChatActivity's WebView, back button and title text from the window's view tree, and
 * routes debounced clicks on the back button to the activity's no-argument onClick, which finishes
 * it. unbind nulls the three fields, detaches the listener through the kept view and throws if
 * called twice.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class WebChatActivity_ViewBinding implements Unbinder {
  private WebChatActivity target;

  /**
   * Kept apart from titleLeftOneBtn so unbind can still detach the listener after that field is
   * nulled.
   */
  private View view2131231499;

  public WebChatActivity_ViewBinding(WebChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebChatActivity_ViewBinding(final WebChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WebChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;

    view2131231499.setOnClickListener(null);
    view2131231499 = null;
  }
}
