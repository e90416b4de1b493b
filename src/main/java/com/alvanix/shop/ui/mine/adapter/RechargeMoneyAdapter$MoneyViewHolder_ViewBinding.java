/*
 * Binds the single tvMoney view of a recharge amount row and clears it on unbind. Unbind nulls
 * target first and checks it on entry, so a second call throws.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class RechargeMoneyAdapter$MoneyViewHolder_ViewBinding implements Unbinder {
  private RechargeMoneyAdapter.MoneyViewHolder target;

  @UiThread
  public RechargeMoneyAdapter$MoneyViewHolder_ViewBinding(RechargeMoneyAdapter.MoneyViewHolder target,
      View source) {
    this.target = target;

    // Throws if tvMoney is missing from source or is not a TextView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMoneyAdapter.MoneyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
  }
}
