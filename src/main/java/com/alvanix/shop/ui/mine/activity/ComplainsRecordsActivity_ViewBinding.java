/*
 * Binds ComplainsRecordsActivity's annotated fields to views in its layout and sends taps on the
 * back button to its no-argument onClick; unbind undoes all of it. The one-argument constructor
 * searches from the window's decor view, so it has to run after the layout is set. Each
 * findRequired call throws if the id is missing, and its description string names the field in the
 * error.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComplainsRecordsActivity_ViewBinding implements Unbinder {
  private ComplainsRecordsActivity target;

  /**
   * Keeps the back-button view so unbind can remove its click listener after the field is cleared.
   */
  private View view2131231499;

  public ComplainsRecordsActivity_ViewBinding(ComplainsRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainsRecordsActivity_ViewBinding(final ComplainsRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131231499 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainsRecordsActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release these views.
    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.rvRecord = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    view2131231499.setOnClickListener(null);
    view2131231499 = null;
  }
}
