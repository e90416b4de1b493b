/*
 * Binds the single tvChild field of a TypeChildAdapter.ChildViewHolder with ButterKnife and clears
 * it in unbind.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class TypeChildAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private TypeChildAdapter.ChildViewHolder target;

  @UiThread
  public TypeChildAdapter$ChildViewHolder_ViewBinding(TypeChildAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tvChild, "field 'tvChild'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeChildAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the null check with IllegalStateException.
    this.target = null;

    target.tvChild = null;
  }
}
