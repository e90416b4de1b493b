/*
 * Ties a TypeViewHolder to its icon, its marker view and its name text: the constructor finds each
 * by id in the row and stores it in the holder, and unbind drops the three references and the
 * holder.
 */
package com.alvanix.shop.ui.classify.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class TypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {

    private TypeAdapter.TypeViewHolder target;

    public TypeAdapter$TypeViewHolder_ViewBinding(TypeAdapter.TypeViewHolder target, View source) {
        this.target = target;

        target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
        // The marker is looked up as a TextView to match the holder field, so a view of another
        // type at that id makes the lookup throw.
        target.viewBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'viewBack'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
        TypeAdapter.TypeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivType = null;
        target.viewBack = null;
        target.tvType = null;
    }
}
