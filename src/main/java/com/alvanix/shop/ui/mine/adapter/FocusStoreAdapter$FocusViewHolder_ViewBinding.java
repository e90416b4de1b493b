/*
 * Attaches the logo, name, class, follower-count and cancel views of a followed-store row to
 * FocusStoreAdapter.FocusViewHolder, and releases them on unbind. Each lookup checks the id and
 * type in source. unbind clears the target before the fields, so only the first call succeeds.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FocusStoreAdapter$FocusViewHolder_ViewBinding implements Unbinder {
    private FocusStoreAdapter.FocusViewHolder target;

    @UiThread
    public FocusStoreAdapter$FocusViewHolder_ViewBinding(FocusStoreAdapter.FocusViewHolder target, View source) {
        this.target = target;
        // civStore must be a CircleImageView in the layout and the other four must be TextViews;
        // otherwise the lookup throws with the quoted field name.
        target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
        target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tvFocusNum, "field 'tvFocusNum'", TextView.class);
        target.tvFocusCancel = Utils.findRequiredViewAsType(source, R.id.tvFocusCancel, "field 'tvFocusCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusStoreAdapter.FocusViewHolder target = this.target;
        // A second unbind hits the cleared target and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.civStore = null;
        target.tvStoreName = null;
        target.tvStoreClass = null;
        target.tvFocusNum = null;
        target.tvFocusCancel = null;
    }
}
