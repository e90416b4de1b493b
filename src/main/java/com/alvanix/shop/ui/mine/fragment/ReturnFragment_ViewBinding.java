/*
 * Looks up the three view fields of ReturnFragment in the inflated layout by id and clears them on
 * unbind. A missing view or one of the wrong type makes the constructor fail through
 * Utils.findRequiredViewAsType.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnFragment_ViewBinding implements Unbinder {
  private ReturnFragment target;

  public ReturnFragment_ViewBinding(ReturnFragment target, View source) {
    this.target = target;

    target.rvReturn = Utils.findRequiredViewAsType(source, R.id.rvReturn, "field 'rvReturn'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnFragment target = this.target;
    // Setting target to null on the first call lets this check reject any second unbind with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReturn = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}
