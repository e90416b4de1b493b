/*
 * Connects RefundTypeActivity's back button and its two option rows to their fields and points the
 * clicks of all three at the activity's onClick. The title text view is bound without a listener.
 * unbind() clears the fields and the listeners, and it may run only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class RefundTypeActivity_ViewBinding implements Unbinder {
  private RefundTypeActivity target;

  /**
   * Kept for each clickable view so that unbind() can detach its listener.
   */
  private View titleLeftOneBtnView;
  private View llRefund1View;
  private View llRefund2View;

  public RefundTypeActivity_ViewBinding(RefundTypeActivity target) {
    // Views are looked up from the decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefundTypeActivity_ViewBinding(final RefundTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    // Each option row is a required view, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.llRefund1, "field 'llRefund1' and method 'onClick'");
    target.llRefund1 = Utils.castView(view, R.id.llRefund1, "field 'llRefund1'", LinearLayout.class);
    llRefund1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRefund2, "field 'llRefund2' and method 'onClick'");
    target.llRefund2 = Utils.castView(view, R.id.llRefund2, "field 'llRefund2'", LinearLayout.class);
    llRefund2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundTypeActivity target = this.target;
    // Throws on a second unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.llRefund1 = null;
    target.llRefund2 = null;

    // Detaching the listeners drops their references to the activity once it is unbound.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    llRefund1View.setOnClickListener(null);
    llRefund1View = null;
    llRefund2View.setOnClickListener(null);
    llRefund2View = null;
  }
}
