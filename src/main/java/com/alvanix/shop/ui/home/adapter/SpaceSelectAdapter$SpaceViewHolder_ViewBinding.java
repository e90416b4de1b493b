/*
 * Binds the two views of a SpaceSelectAdapter row holder: the constructor finds the tvType
 * TextView and the rvSpace RecyclerView in the row view by id and stores them on the holder, and
 * unbind drops both again.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class SpaceSelectAdapter$SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceSelectAdapter.SpaceViewHolder target;

  @UiThread
  public SpaceSelectAdapter$SpaceViewHolder_ViewBinding(SpaceSelectAdapter.SpaceViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rvSpace = Utils.findRequiredViewAsType(source, R.id.rvSpace, "field 'rvSpace'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpaceSelectAdapter.SpaceViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvSpace = null;
  }
}
