/*
 * Wires the three text views of an apply-record row holder to their views in the row layout and
 * clears them again on unbind. The constructor must finish before the holder's fields are read,
 * and unbind may run only once.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class ApplyRecordAdapter$ApplyViewHolder_ViewBinding implements Unbinder {
  private ApplyRecordAdapter.ApplyViewHolder target;

  public ApplyRecordAdapter$ApplyViewHolder_ViewBinding(ApplyRecordAdapter.ApplyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or it is not a TextView;
    // the quoted field name goes into that error message.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyRecordAdapter.ApplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
