/*
 * Binds the name, time and amount TextViews of CreditAdapter.CreditViewHolder to their ids in a
 * row view, and unbind releases them. The target reference is cleared before the fields, so only
 * the first unbind succeeds and a repeat call throws.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class CreditAdapter$CreditViewHolder_ViewBinding implements Unbinder {
    private CreditAdapter.CreditViewHolder target;

    @UiThread
    public CreditAdapter$CreditViewHolder_ViewBinding(CreditAdapter.CreditViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditAdapter.CreditViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a later unbind throw.
        this.target = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvMoney = null;
    }
}
