/*
 * Binds the six row views of SearchGoodsAdapter's GoodsViewHolder by id, and casts them to
 * ImageView, TagTextView, TextView and CircleImageView. Any id missing from the row layout makes
 * the constructor throw. unbind nulls the fields and may run only once.
 */
package com.alvanix.shop.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.xiaozhiguang.views.TagTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
    private SearchGoodsAdapter.GoodsViewHolder target;

    /**
     * The lookup root is the row view passed to the holder, so the ids must be in
     * item_search_goods.
     */
    public SearchGoodsAdapter$GoodsViewHolder_ViewBinding(SearchGoodsAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TagTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
        target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tvStore, "field 'tvStore'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchGoodsAdapter.GoodsViewHolder target = this.target;
        // A second unbind call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoods = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSales = null;
        target.civStore = null;
        target.tvStore = null;
    }
}
