/*
 * Attaches the six views of an order goods row to the fields of an
 * OrderGoodsAdapter.GoodsViewHolder, and later detaches them. The constructor looks up each view
 * by id inside the row view and assigns it to the holder. unbind may run only once; it drops the
 * holder reference and sets every bound field back to null.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class OrderGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public OrderGoodsAdapter$GoodsViewHolder_ViewBinding(OrderGoodsAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the id is not found under source or the view found is not
    // of the requested class, so a layout missing one of these ids fails at bind time.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsAdapter.GoodsViewHolder target = this.target;
    // Clearing target before nulling the fields makes any second unbind call fail here, instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvName = null;
    target.tvSkuName = null;
    target.tvGoodsPrice = null;
    target.tvNum = null;
    target.tvAfterSale = null;
  }
}
