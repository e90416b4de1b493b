/*
 * Sets the fragment's rvGoods, refreshLayout and tvNoData fields to the views with matching ids in
 * the inflated layout. unbind sets them back to null and releases the fragment.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSpecialGoodsFragment_ViewBinding implements Unbinder {
    private AddSpecialGoodsFragment target;

    public AddSpecialGoodsFragment_ViewBinding(AddSpecialGoodsFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name when the id is missing from the layout or
        // the view has another type.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        AddSpecialGoodsFragment target = this.target;
        // target is null after the first unbind, so calling it again throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoods = null;
        target.refreshLayout = null;
        target.tvNoData = null;
    }
}
