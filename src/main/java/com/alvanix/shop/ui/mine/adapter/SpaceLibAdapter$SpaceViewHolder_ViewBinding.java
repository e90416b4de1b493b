/*
 * Wires a SpaceViewHolder to its row layout by finding the group label and the nested list view by
 * ID and assigning them into the holder's fields, and later clears those references.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class SpaceLibAdapter$SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceLibAdapter.SpaceViewHolder target;

  public SpaceLibAdapter$SpaceViewHolder_ViewBinding(SpaceLibAdapter.SpaceViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rvSpace = Utils.findRequiredViewAsType(source, R.id.rvSpace, "field 'rvSpace'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpaceLibAdapter.SpaceViewHolder target = this.target;
    // Reading and clearing target before the fields makes a second unbind call throw instead of
    // quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvSpace = null;
  }
}
