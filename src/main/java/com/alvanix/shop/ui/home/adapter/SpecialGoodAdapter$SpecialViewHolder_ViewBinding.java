/*
 * Binds the five views of a SpecialGoodAdapter row holder: the constructor finds the
 * RoundImageView rivGoods and the TextViews tvName, tvPrice, tvOldPrice and tvSales in the row
 * view by id and stores them on the holder. unbind sets all five back to null so the holder no
 * longer references the row's views.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class SpecialGoodAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private SpecialGoodAdapter.SpecialViewHolder target;

  @UiThread
  public SpecialGoodAdapter$SpecialViewHolder_ViewBinding(SpecialGoodAdapter.SpecialViewHolder target,
      View source) {
    this.target = target;

    target.rivGoods = Utils.findRequiredViewAsType(source, R.id.rivGoods, "field 'rivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialGoodAdapter.SpecialViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw here rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivGoods = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSales = null;
  }
}
