/*
 * Binds the cart line row's views into a ShopCartAdapter.ChildViewHolder and later releases them.
 * The constructor looks up each view in the inflated row by id and assigns it to the matching
 * holder field. unbind clears the same fields, so the two lists must name the same ten fields.
 */
package com.alvanix.shop.ui.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class ShopCartAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.ChildViewHolder target;

  /**
   * Each lookup fails here if the id is missing from source or the view found is not of the
   * requested class, so the row layout must contain all ten views.
   */
  public ShopCartAdapter$ChildViewHolder_ViewBinding(ShopCartAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.clChild = Utils.findRequiredViewAsType(source, R.id.clChild, "field 'clChild'", ConstraintLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvNumSubtract = Utils.findRequiredViewAsType(source, R.id.tvNumSubtract, "field 'tvNumSubtract'", TextView.class);
    target.tvEditBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_edit_buy_number, "field 'tvEditBuyNumber'", TextView.class);
    target.tvNumAdd = Utils.findRequiredViewAsType(source, R.id.tvNumAdd, "field 'tvNumAdd'", TextView.class);
    target.llLast = Utils.findRequiredViewAsType(source, R.id.llLast, "field 'llLast'", LinearLayout.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a second unbind call hits the null check and
    // throws.
    ShopCartAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.clChild = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvNumSubtract = null;
    target.tvEditBuyNumber = null;
    target.tvNumAdd = null;
    target.llLast = null;
    target.tvSkuName = null;
  }
}
