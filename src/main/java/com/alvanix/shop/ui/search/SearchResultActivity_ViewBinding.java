/*
 * Connects SearchResultActivity's annotated fields to views in its layout, using ButterKnife's
 * helper calls. Each view is looked up by id under a root view and cast to the field's type. The
 * four clickable views (back, search, goods tab and store tab) also get a listener that forwards
 * to the activity's single onClick. unbind clears all the fields and listeners and can run only
 * once.
 */
package com.alvanix.shop.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    /**
     * Keeps the four clickable views so that unbind can detach their listeners after the
     * activity's fields have been cleared.
     */
    private View view7f080152, view7f0803bf, view7f08019c, view7f0801be;

    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set. Otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f080152 = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it
        // re-enables itself on the main thread. This keeps a double tap from running onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // etName, ivLeft, ivRight, viewPager and frameLayout are bound without listeners. The
        // activity changes them only from code.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view7f0803bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llGoods, "field 'llGoods' and method 'onClick'");
        target.llGoods = Utils.castView(view, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
        view7f08019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llStore, "field 'llStore' and method 'onClick'");
        target.llStore = Utils.castView(view, R.id.llStore, "field 'llStore'", LinearLayout.class);
        view7f0801be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etName = null;
        target.tvSearch = null;
        target.ivLeft = null;
        target.llGoods = null;
        target.ivRight = null;
        target.llStore = null;
        target.viewPager = null;
        target.frameLayout = null;

        // Clearing each listener removes the anonymous listener that refers to the activity
        // through target.
        view7f080152.setOnClickListener(null);
        view7f080152 = null;
        view7f0803bf.setOnClickListener(null);
        view7f0803bf = null;
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
    }
}
