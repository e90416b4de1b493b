/*
 * Binds the activity's view fields to the views in a given root view, casting each one to its
 * declared type. It also routes clicks on tvSearch and tvClassify to ClassifyActivity.onClick
 * through debouncing listeners. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once per binder.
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

public class ClassifyActivity_ViewBinding implements Unbinder {
    private ClassifyActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view7f0803bf;
    private View view7f08033e;

    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the layout lacks the id or the view is of a different type.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view7f0803bf = view;
        // Both click listeners pass the clicked view along, so onClick tells the two views apart
        // by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvTypeTop = Utils.findRequiredViewAsType(source, R.id.rvTypeTop, "field 'rvTypeTop'", RecyclerView.class);
        target.rvTypeLeft = Utils.findRequiredViewAsType(source, R.id.rvTypeLeft, "field 'rvTypeLeft'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onClick'");
        target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextView.class);
        view7f08033e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvSearch = null;
        target.rvTypeTop = null;
        target.rvTypeLeft = null;
        target.refreshLayout = null;
        target.rvGoods = null;
        target.tvNoData = null;
        target.tvClassify = null;
        target.llLeft = null;

        view7f0803bf.setOnClickListener(null);
        view7f0803bf = null;
        view7f08033e.setOnClickListener(null);
        view7f08033e = null;
    }
}
