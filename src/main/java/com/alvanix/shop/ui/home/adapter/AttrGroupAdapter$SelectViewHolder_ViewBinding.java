/*
 * Binds the single name label of a group-spec chip holder to its view by id and releases it on
 * unbind. The lookup throws if the view is missing or not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class AttrGroupAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  private AttrGroupAdapter.SelectViewHolder target;

  public AttrGroupAdapter$SelectViewHolder_ViewBinding(AttrGroupAdapter.SelectViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AttrGroupAdapter.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
