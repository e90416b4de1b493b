/*
 * Wires the views of one return-list row into a StoreReturnAdapter.ReturnViewHolder through
 * ButterKnife, and clears them again. The constructor looks up each id in the row's root view and
 * stores the result in the holder's matching field. unbind reverses this once, dropping every view
 * reference so the holder no longer keeps the row's layout reachable.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class StoreReturnAdapter$ReturnViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private StoreReturnAdapter.ReturnViewHolder target;

  @UiThread
  public StoreReturnAdapter$ReturnViewHolder_ViewBinding(StoreReturnAdapter.ReturnViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the inflated
    // layout or the view is not of the requested class. A layout change therefore fails when the
    // row is created rather than later, when it is bound.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReturnAdapter.ReturnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind reaches the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.ivGoods = null;
    target.tvName = null;
    target.tvOrderType = null;
    target.tvSkuName = null;
    target.tvGoodsPrice = null;
    target.tvNum = null;
    target.tvInfo = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.line = null;
    target.llBottom = null;
  }
}
