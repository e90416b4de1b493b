/*
 * Ties ClassifyFragment's annotated view fields to views under a given root and routes taps on the
 * search text to the fragment's onClick. The constructor looks up each id in source and fails if a
 * view is missing or has the wrong type. unbind reverses this by nulling the fields and the click
 * listener, and it may run only once.
 */
package com.alvanix.shop.ui.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    /**
     * Kept so unbind can detach the click listener that the constructor set.
     */
    private View searchView;

    public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        View view;
        // The description names both the field and the method, so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        searchView = view;
        // The debouncing listener ignores repeat clicks that arrive too close together, so one tap
        // opens SearchActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.rvTypeTop = Utils.findRequiredViewAsType(source, R.id.rvTypeTop, "field 'rvTypeTop'", RecyclerView.class);
        target.rvTypeLeft = Utils.findRequiredViewAsType(source, R.id.rvTypeLeft, "field 'rvTypeLeft'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBg = null;
        target.tvSearch = null;
        target.rvTypeTop = null;
        target.rvTypeLeft = null;
        target.refreshLayout = null;
        target.rvGoods = null;
        target.tvNoData = null;
        target.llLeft = null;

        // Removing the listener drops its reference back to the fragment.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
