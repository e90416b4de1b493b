/*
 * Connects the six views of an order-detail goods row to DetailGoodsAdapter.DetailViewHolder and
 * later releases them. The constructor resolves each id in source and checks its type. unbind
 * nulls the target first and then every field, so it works only once.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class DetailGoodsAdapter$DetailViewHolder_ViewBinding implements Unbinder {
    private DetailGoodsAdapter.DetailViewHolder target;

    @UiThread
    public DetailGoodsAdapter$DetailViewHolder_ViewBinding(DetailGoodsAdapter.DetailViewHolder target, View source) {
        this.target = target;
        // ivGoods must be a RoundImageView in the layout, while the other five must be TextViews;
        // a wrong type or missing id throws with the quoted field name.
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailGoodsAdapter.DetailViewHolder target = this.target;
        // A repeated unbind sees the cleared target and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivGoods = null;
        target.tvName = null;
        target.tvSkuName = null;
        target.tvGoodsPrice = null;
        target.tvNum = null;
        target.tvAfterSale = null;
    }
}
