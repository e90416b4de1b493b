/*
 * Binds tvType and rvChild of a StoreTypeAdapter.TypeViewHolder from its row view with
 * ButterKnife, and unbind clears them once. A second unbind throws, because target is already null
 * by then.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class StoreTypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private StoreTypeAdapter.TypeViewHolder target;

  @UiThread
  public StoreTypeAdapter$TypeViewHolder_ViewBinding(StoreTypeAdapter.TypeViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // Throws at row creation if rvChild is missing from the inflated layout or is not a
    // RecyclerView.
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rvChild, "field 'rvChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTypeAdapter.TypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvChild = null;
  }
}
