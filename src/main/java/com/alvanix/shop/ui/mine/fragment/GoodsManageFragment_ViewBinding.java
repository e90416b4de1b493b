/*
 * Fills GoodsManageFragment's list, refresh layout and no-data view fields from the inflated view,
 * and sets them back to null on unbind.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsManageFragment_ViewBinding implements Unbinder {
  private GoodsManageFragment target;

  public GoodsManageFragment_ViewBinding(GoodsManageFragment target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type; the quoted text names the field in the error
    // raised when it is not found.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsManageFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}
