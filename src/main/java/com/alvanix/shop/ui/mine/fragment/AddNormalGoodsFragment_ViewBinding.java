/*
 * Binds the fragment's goods list, refresh layout and no-data label by their view ids. Unbind
 * releases all three, so views from a destroyed layout stay unreachable through the fragment.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddNormalGoodsFragment_ViewBinding implements Unbinder {
    private AddNormalGoodsFragment target;

    public AddNormalGoodsFragment_ViewBinding(AddNormalGoodsFragment target, View source) {
        this.target = target;

        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        AddNormalGoodsFragment target = this.target;
        // Calling unbind again after the target was cleared throws instead of passing silently, so
        // each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoods = null;
        target.refreshLayout = null;
        target.tvNoData = null;
    }
}
