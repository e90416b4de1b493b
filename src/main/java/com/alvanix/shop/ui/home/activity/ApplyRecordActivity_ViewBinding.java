/*
 * Binds ApplyRecordActivity's title bar, refresh layout, record list and empty-state view into its
 * fields, and routes taps on the left title button to the activity's no-argument onClick. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyRecordActivity_ViewBinding implements Unbinder {
  private ApplyRecordActivity target;

  private View titleLeftOneBtnClickView;

  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
    // Uses the window's decor view as the search root, so the views are found only if the
    // activity's content layout has already been set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyRecordActivity target = this.target;
    // A repeat call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.refreshLayout = null;
    target.rvRecord = null;
    target.tvNoData = null;

    titleLeftOneBtnClickView.setOnClickListener(null);
    titleLeftOneBtnClickView = null;
  }
}
