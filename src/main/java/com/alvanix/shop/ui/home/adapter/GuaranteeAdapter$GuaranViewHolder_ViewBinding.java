/*
 * Looks up the name and detail text views of GuaranteeAdapter's holder in its row and assigns
 * them, then sets both to null on unbind. A second unbind throws since target has already been
 * cleared.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class GuaranteeAdapter$GuaranViewHolder_ViewBinding implements Unbinder {
  private GuaranteeAdapter.GuaranViewHolder target;

  public GuaranteeAdapter$GuaranViewHolder_ViewBinding(GuaranteeAdapter.GuaranViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or is not a TextView, and it names the
    // field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    GuaranteeAdapter.GuaranViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDetail = null;
  }
}
