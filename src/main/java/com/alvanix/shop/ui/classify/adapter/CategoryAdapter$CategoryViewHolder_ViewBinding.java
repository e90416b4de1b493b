/*
 * Wires a CategoryViewHolder to its row views: the constructor finds the line view and the name
 * text by id inside the row and stores them in the holder, and unbind clears them and the held
 * target.
 */
package com.alvanix.shop.ui.classify.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {

    private CategoryAdapter.CategoryViewHolder target;

    public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target,
                                                          View source) {
        this.target = target;

        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.CategoryViewHolder target = this.target;
        // A second unbind call finds the target already null and throws, so unbinding happens only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.tvName = null;
    }
}
