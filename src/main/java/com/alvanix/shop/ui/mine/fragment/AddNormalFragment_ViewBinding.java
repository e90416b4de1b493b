/*
 * Looks up the tab strip and pager by view id and assigns them to the fragment's fields. Unbind
 * nulls them again, so the fragment no longer holds those views.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class AddNormalFragment_ViewBinding implements Unbinder {
    private AddNormalFragment target;

    public AddNormalFragment_ViewBinding(AddNormalFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        AddNormalFragment target = this.target;
        // Unbinding twice throws, because the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
