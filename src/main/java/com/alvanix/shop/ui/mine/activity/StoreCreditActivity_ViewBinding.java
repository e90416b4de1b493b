/*
 * Butter Knife binding for StoreCreditActivity. The constructor finds each bound id under the
 * source view and assigns the activity's fields. Only tvBack gets a debounced click listener,
 * which calls the no-argument onClick. unbind nulls the fields and removes that listener, and it
 * can run only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreCreditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, so a second call throws.
     */
    private StoreCreditActivity target;

    /**
     * Kept so unbind can remove the click listener after target.tvBack has been nulled.
     */
    private View tvBackView;

    @UiThread
    public StoreCreditActivity_ViewBinding(StoreCreditActivity target) {
        // Searches from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreCreditActivity_ViewBinding(final StoreCreditActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if tvBack is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debounced listener ignores repeat taps until its posted re-enable runs, so finish is
        // requested once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each lookup throws if the id is absent or the view has a different type, so layout and
        // fields must match.
        target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
        target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
        target.tvScoreCredit = Utils.findRequiredViewAsType(source, R.id.tvScoreCredit, "field 'tvScoreCredit'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCreditActivity target = this.target;
        // Guards against a second unbind and against using a binding that has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.civStore = null;
        target.tvStoreName = null;
        target.ivStoreType = null;
        target.tvStoreClass = null;
        target.tvScoreCredit = null;
        target.rvData = null;
        target.refreshLayout = null;
        target.tvNoData = null;

        // The saved tvBackView is used because target.tvBack is already null at this point.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
