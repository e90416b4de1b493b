/*
 * Resolves the five views of a goods row (check image, rounded image, name, price and checkbox)
 * into the holder's fields and nulls them on unbind. Binding must happen before unbind. Because
 * target is cleared first, calling unbind twice throws IllegalStateException.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class CollectAdapter$CollectViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.CollectViewHolder target;

  @UiThread
  public CollectAdapter$CollectViewHolder_ViewBinding(CollectAdapter.CollectViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    // The view behind ivGoods must be a RoundImageView, or this lookup throws, naming the field.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAdapter.CollectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvPrice = null;
    target.cbSelect = null;
  }
}
