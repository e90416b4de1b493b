/*
 * Binds ComputerActivity's fields to its layout views and sends taps on the back button and the
 * copy view to the same onClick(View), which tells them apart by view id. unbind clears the fields
 * and detaches both listeners. The one-argument constructor searches from the window's decor view,
 * so the layout must already be set.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class ComputerActivity_ViewBinding implements Unbinder {
  private ComputerActivity target;

  /**
   * Holds the back-button view so its listener can be removed in unbind.
   */
  private View view2131231499;

  /**
   * Holds the copy view for the same purpose.
   */
  private View view2131231559;

  public ComputerActivity_ViewBinding(ComputerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComputerActivity_ViewBinding(final ComputerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
    // tvCopy needs findRequiredView plus castView, not findRequiredViewAsType, because the raw
    // view is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComputerActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.tvUrl = null;
    target.tvCopy = null;

    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
  }
}
