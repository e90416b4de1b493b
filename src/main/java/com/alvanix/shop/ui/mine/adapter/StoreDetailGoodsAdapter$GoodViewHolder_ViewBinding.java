/*
 * Connects a GoodViewHolder to its order-goods row by looking up the image, name, spec, price,
 * quantity and after-sale views by ID, checking each against its expected type, and storing them
 * in the holder's fields. unbind drops those references so the holder no longer keeps the views.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class StoreDetailGoodsAdapter$GoodViewHolder_ViewBinding implements Unbinder {
  private StoreDetailGoodsAdapter.GoodViewHolder target;

  public StoreDetailGoodsAdapter$GoodViewHolder_ViewBinding(
      StoreDetailGoodsAdapter.GoodViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every one of these IDs with a view of
    // the matching type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailGoodsAdapter.GoodViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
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
