/*
 * Binds the single name label of a product-spec chip holder to its view by id and clears it on
 * unbind. A missing view or one of another type throws during the lookup, and calling unbind twice
 * throws IllegalStateException.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class AttrSelectAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  private AttrSelectAdapter.SelectViewHolder target;

  public AttrSelectAdapter$SelectViewHolder_ViewBinding(AttrSelectAdapter.SelectViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AttrSelectAdapter.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
