/*
 * Looks up the fragment's goods list, refresh container and empty-state label by view id in the
 * inflated layout and assigns them to its fields. Unbind clears those fields again, so the
 * fragment stops referencing views after teardown.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddGroupGoodsFragment_ViewBinding implements Unbinder {
    private AddGroupGoodsFragment target;

    public AddGroupGoodsFragment_ViewBinding(AddGroupGoodsFragment target, View source) {
        this.target = target;

        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        AddGroupGoodsFragment target = this.target;
        // A second unbind finds target already null and fails here, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoods = null;
        target.refreshLayout = null;
        target.tvNoData = null;
    }
}
