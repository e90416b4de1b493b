/*
 * Connects a WalletAdapter.WalletViewHolder to its row view with ButterKnife. The constructor
 * resolves tvName, tvType, tvTime and tvMoney by id and casts each to TextView. unbind nulls them,
 * so the holder releases the row's views.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class WalletAdapter$WalletViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.WalletViewHolder target;

  @UiThread
  public WalletAdapter$WalletViewHolder_ViewBinding(WalletAdapter.WalletViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.WalletViewHolder target = this.target;
    // Guards against a second unbind; target is nulled just below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
