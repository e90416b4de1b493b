/*
 * Looks up the bank-name TextView in an inflated row and stores it in the holder, then clears it
 * on unbind. The constructor must run before unbind.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class BankNameAdapter$NameViewHolder_ViewBinding implements Unbinder {
  private BankNameAdapter.NameViewHolder target;

  @UiThread
  public BankNameAdapter$NameViewHolder_ViewBinding(BankNameAdapter.NameViewHolder target,
      View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankNameAdapter.NameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw rather than clear the fields
    // again.
    this.target = null;

    target.tvBankName = null;
  }
}
