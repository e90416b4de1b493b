/*
 * Binds the date, order count and money text views of a MerchantAdapter.MerchantViewHolder to
 * children of a row view by id, and clears them in unbind(). A missing id or a wrong view type
 * makes the lookup throw with the field name in its message. unbind() may run only once, since it
 * clears the target it checks.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class MerchantAdapter$MerchantViewHolder_ViewBinding implements Unbinder {
  private MerchantAdapter.MerchantViewHolder target;

  @UiThread
  public MerchantAdapter$MerchantViewHolder_ViewBinding(MerchantAdapter.MerchantViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAdapter.MerchantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNum = null;
    target.tvMoney = null;
  }
}
