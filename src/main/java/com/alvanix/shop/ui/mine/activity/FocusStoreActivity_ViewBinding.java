/*
 * Finds FocusStoreActivity's views under a root view, stores them in the activity's fields, and
 * routes clicks on the left title button and right title text to the activity's onClick. The
 * constructor does all the lookups and listener wiring. unbind reverses this by clearing every
 * field and detaching both listeners. It may be called only once per instance.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusStoreActivity_ViewBinding implements Unbinder {
  private FocusStoreActivity target;

  /**
   * Kept so that unbind can remove the click listener from this exact view after the activity's
   * field has been nulled.
   */
  private View titleLeftOneBtnListenerView;

  private View titleRightTwoTvListenerView;

  @UiThread
  public FocusStoreActivity_ViewBinding(FocusStoreActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusStoreActivity_ViewBinding(final FocusStoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent from the layout, and the description
    // string becomes part of that message.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnListenerView = view;
    // The debouncing listener drops a click that arrives before the previous click's frame has
    // passed, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_two_tv, "field 'titleRightTwoTv' and method 'onClick'");
    target.titleRightTwoTv = Utils.castView(view, R.id.title_right_two_tv, "field 'titleRightTwoTv'", TextView.class);
    titleRightTwoTvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get lookups, because the activity handles no events from them here.
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rvStore, "field 'rvStore'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusStoreActivity target = this.target;
    // A second call fails here, because the line below nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.titleRightTwoTv = null;
    target.rvStore = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a path back to the activity.
    titleLeftOneBtnListenerView.setOnClickListener(null);
    titleLeftOneBtnListenerView = null;
    titleRightTwoTvListenerView.setOnClickListener(null);
    titleRightTwoTvListenerView = null;
  }
}
