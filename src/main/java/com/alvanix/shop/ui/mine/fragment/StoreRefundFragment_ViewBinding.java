/*
 * Fills the three StoreRefundFragment view fields marked with @BindView by looking each id up in
 * the given root view, and fails if a view is missing or has the wrong type. unbind nulls those
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreRefundFragment_ViewBinding implements Unbinder {
  private StoreRefundFragment target;

  public StoreRefundFragment_ViewBinding(StoreRefundFragment target, View source) {
    this.target = target;

    target.rvReturn = Utils.findRequiredViewAsType(source, R.id.rvReturn, "field 'rvReturn'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreRefundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReturn = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}
