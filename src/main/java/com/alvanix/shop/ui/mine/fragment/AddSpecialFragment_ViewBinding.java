/*
 * Sets the fragment's tabLayout and viewPager fields to views found by id in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class AddSpecialFragment_ViewBinding implements Unbinder {
    private AddSpecialFragment target;

    public AddSpecialFragment_ViewBinding(AddSpecialFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type; the quoted
        // field name appears in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        AddSpecialFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
