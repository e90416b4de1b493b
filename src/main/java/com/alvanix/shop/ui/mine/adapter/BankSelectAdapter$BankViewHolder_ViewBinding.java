/*
 * Looks up four views of a bank-select row (name, card number, branch and selection icon) and
 * stores them in the holder's fields, then nulls them on unbind. unbind works once, because it
 * clears target first and a second call throws IllegalStateException.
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

public class BankSelectAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private BankSelectAdapter.BankViewHolder target;

  @UiThread
  public BankSelectAdapter$BankViewHolder_ViewBinding(BankSelectAdapter.BankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or its view is not of the
    // requested class. A layout mismatch therefore fails when the holder is created.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSelectAdapter.BankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankNum = null;
    target.tvBranchName = null;
    target.ivSelect = null;
  }
}
