/*
 * Connects a GoodsViewHolder to the five views of a goods row: the constructor finds the image,
 * name, price, old-price and sales views by id in the row and stores them in the holder, and
 * unbind sets them back to null.
 */
package com.alvanix.shop.ui.classify.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class GoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {

    private GoodsAdapter.GoodsViewHolder target;

    public GoodsAdapter$GoodsViewHolder_ViewBinding(GoodsAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        // Each lookup also casts to the given class and fails with an exception naming the field
        // when the id is absent or the view has another type.
        target.rivGoods = Utils.findRequiredViewAsType(source, R.id.rivGoods, "field 'rivGoods'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsAdapter.GoodsViewHolder target = this.target;
        // Repeated unbind calls are refused with an exception rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivGoods = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvSales = null;
    }
}
