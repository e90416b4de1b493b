/*
 * Butter Knife binding for SharePosterActivity. The constructor finds each bound id under the
 * source view, casts it and stores it in the activity's field. It also attaches debounced click
 * listeners to the two @OnClick views, and both forward to onClick(View). unbind clears those
 * fields and listeners, and it can run only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind sees that null and fails.
     */
    private SharePosterActivity target;

    /**
     * The two clickable views are kept here, apart from the activity fields, so unbind can still
     * remove their listeners after nulling the targets.
     */
    private View titleLeftOneBtnView;
    private View tvShareView;

    @UiThread
    public SharePosterActivity_ViewBinding(SharePosterActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is not
        // found under source.
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
        // castView throws if the found view is not an ImageView.
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each findRequiredViewAsType does the lookup and the cast in one step, with the same
        // failure on a missing id or a wrong type.
        target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.ivPoster, "field 'ivPoster'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvCodeShare = Utils.findRequiredViewAsType(source, R.id.tvCodeShare, "field 'tvCodeShare'", TextView.class);
        target.ivPosterShare = Utils.findRequiredViewAsType(source, R.id.ivPosterShare, "field 'ivPosterShare'", ImageView.class);
        target.ivCodeShare = Utils.findRequiredViewAsType(source, R.id.ivCodeShare, "field 'ivCodeShare'", ImageView.class);
        target.clShare = Utils.findRequiredViewAsType(source, R.id.clShare, "field 'clShare'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePosterActivity target = this.target;
        // Reading target into a local first lets the fields be nulled even though this.target is
        // cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftOneBtn = null;
        target.titleLeftTwoTv = null;
        target.ivPoster = null;
        target.ivCode = null;
        target.tvCode = null;
        target.tvCodeShare = null;
        target.ivPosterShare = null;
        target.ivCodeShare = null;
        target.clShare = null;
        target.tvShare = null;

        // Listeners are removed through the saved views because the matching activity fields are
        // already null.
        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
