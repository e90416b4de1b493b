/*
 * Fills the address and description text views of a MapLocationAdapter.MapViewHolder from a row
 * view by id, and nulls them again in unbind(). Each lookup throws an exception naming the field
 * if the id is missing or the view has another type. A second unbind() throws because the first
 * one cleared the target.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class MapLocationAdapter$MapViewHolder_ViewBinding implements Unbinder {
  private MapLocationAdapter.MapViewHolder target;

  @UiThread
  public MapLocationAdapter$MapViewHolder_ViewBinding(MapLocationAdapter.MapViewHolder target,
      View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationAdapter.MapViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvDescription = null;
  }
}
