/*
 * Assigns the icon, name text and divider views of a ServiceViewHolder from its row view, and
 * nulls all three on unbind. unbind works once only, since the first call clears target.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class HomeServiceAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private HomeServiceAdapter.ServiceViewHolder target;

  public HomeServiceAdapter$ServiceViewHolder_ViewBinding(
      HomeServiceAdapter.ServiceViewHolder target, View source) {
    this.target = target;

    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The divider is looked up as a plain View with no cast, so a view of any class with this id
    // is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    HomeServiceAdapter.ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivService = null;
    target.tvName = null;
    target.line = null;
  }
}
