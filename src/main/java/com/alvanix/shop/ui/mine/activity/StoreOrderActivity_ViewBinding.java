/*
 * Binds the store order screen's back button, title text, tab layout and pager from a source view
 * into the activity's fields. It routes back-button clicks to the activity's onClick. unbind may
 * run only once; it nulls those fields and detaches the click listener.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class StoreOrderActivity_ViewBinding implements Unbinder {
  private StoreOrderActivity target;

  private View titleLeftOneBtnView;

  public StoreOrderActivity_ViewBinding(StoreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreOrderActivity_ViewBinding(final StoreOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes findRequiredView or castView throw with the field
    // named in the message. The found view is kept so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    StoreOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener drops its captured reference to the activity.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
