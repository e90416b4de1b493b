/*
 * Binds the two views of a SpaceGroupAdapter row holder: the constructor finds the tvType TextView
 * and the rvSpace RecyclerView in the row view by id and stores them on the holder, and unbind
 * drops both again.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class SpaceGroupAdapter$SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceGroupAdapter.SpaceViewHolder target;

  @UiThread
  public SpaceGroupAdapter$SpaceViewHolder_ViewBinding(SpaceGroupAdapter.SpaceViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rvSpace = Utils.findRequiredViewAsType(source, R.id.rvSpace, "field 'rvSpace'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpaceGroupAdapter.SpaceViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvSpace = null;
  }
}
