/*
 * Binding helper that looks up the goods image in a row view and stores it on the holder, then
 * clears that reference again on unbind.
 */
package com.alvanix.shop.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class StoreGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private StoreGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public StoreGoodsAdapter$GoodsViewHolder_ViewBinding(StoreGoodsAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsAdapter.GoodsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
  }
}
