/*
 * Attaches the store logo, store name, store credit label and nested goods list of a confirm-order
 * row holder to their views by id, and sets those four fields back to null on unbind. Each lookup
 * also checks the view's type (CircleImageView, TextView or RecyclerView) and throws if the view
 * is missing or of a different type. Unbinding a second time throws IllegalStateException, because
 * the first call clears target.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmOrderAdapter$ConfirmViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ConfirmViewHolder target;

  public ConfirmOrderAdapter$ConfirmViewHolder_ViewBinding(
      ConfirmOrderAdapter.ConfirmViewHolder target, View source) {
    this.target = target;

    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    // The nested list must be a RecyclerView; ConfirmOrderAdapter sets its layout manager and
    // adapter on each bind.
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderAdapter.ConfirmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.rvOrderGoods = null;
  }
}
