/*
 * Binds the six views of an order goods row to the holder's fields, and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type. Unbind nulls
 * the fields and can run only once per binding, because a second call finds target null and
 * throws.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class OrderListGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderListGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public OrderListGoodsAdapter$GoodsViewHolder_ViewBinding(OrderListGoodsAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is missing from source or the view is of another class. The
    // quoted field name is what appears in that error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListGoodsAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.ivGoods = null;
    target.ivSign = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvSkuName = null;
    target.tvNum = null;
  }
}
