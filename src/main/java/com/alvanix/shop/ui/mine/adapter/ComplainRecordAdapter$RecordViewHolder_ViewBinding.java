/*
 * Wires the five views of one complaint-record row into the fields of
 * ComplainRecordAdapter.RecordViewHolder, and clears those fields again on unbind. The constructor
 * looks up each id in source and checks its type. unbind can succeed only once, because it drops
 * the target reference before nulling the fields.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class ComplainRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
    private ComplainRecordAdapter.RecordViewHolder target;

    @UiThread
    public ComplainRecordAdapter$RecordViewHolder_ViewBinding(ComplainRecordAdapter.RecordViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the row layout or the view has another type, so a mismatched layout fails
        // at bind time rather than on first use.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
        target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tvLinkman, "field 'tvLinkman'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplainRecordAdapter.RecordViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound no
        // more than once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvType = null;
        target.tvDate = null;
        target.tvContent = null;
        target.rvImage = null;
        target.tvLinkman = null;
    }
}
