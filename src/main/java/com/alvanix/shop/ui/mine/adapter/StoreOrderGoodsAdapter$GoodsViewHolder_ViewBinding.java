/*
 * Looks up each view of an order goods row by id and stores it in the matching field of a
 * StoreOrderGoodsAdapter.GoodsViewHolder, then nulls those fields again on unbind. All lookups
 * happen in the constructor. Unbind may run only once, since the target is cleared on the first
 * call.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class StoreOrderGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private StoreOrderGoodsAdapter.GoodsViewHolder target;

  public StoreOrderGoodsAdapter$GoodsViewHolder_ViewBinding(
      StoreOrderGoodsAdapter.GoodsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type;
    // ivGoods must be a RoundImageView.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreOrderGoodsAdapter.GoodsViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.ivSign = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvSkuName = null;
    target.tvNum = null;
  }
}
