/*
 * Looks up each view of a store-order row by id in the source view and stores it in the matching
 * field of a StoreOrderAdapter.StoreViewHolder, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the holder is fully filled before the adapter binds
 * data. Unbind may run only once after that, because a second call finds the target already null
 * and throws.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class StoreOrderAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private StoreOrderAdapter.StoreViewHolder target;

  public StoreOrderAdapter$StoreViewHolder_ViewBinding(StoreOrderAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so the row layout must hold all eight ids.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // This view is kept as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreOrderAdapter.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderType = null;
    target.rvOrderGoods = null;
    target.tvTotal = null;
    target.line = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
  }
}
