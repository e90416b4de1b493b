/*
 * Binds the four views of a refund progress row: the status dot, the connecting line, the step
 * name and its time. The constructor throws if any id is missing from source or has the wrong
 * class. Unbind nulls target first and then each field, so a second call fails the null check and
 * throws.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoSpaceTextView;

public class RefundPlanAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  private RefundPlanAdapter.PlanViewHolder target;

  @UiThread
  public RefundPlanAdapter$PlanViewHolder_ViewBinding(RefundPlanAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tvCircle, "field 'tvCircle'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    // tvType must be a NoSpaceTextView in the layout, otherwise this cast check fails.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", NoSpaceTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPlanAdapter.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above reject a repeated unbind.
    this.target = null;

    target.tvCircle = null;
    target.ivLine = null;
    target.tvType = null;
    target.tvContent = null;
  }
}
