/*
 * Fills NewStoreHomeFragment's tab bar and pager fields from the inflated view and sets them back
 * to null on unbind.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class NewStoreHomeFragment_ViewBinding implements Unbinder {
  private NewStoreHomeFragment target;

  public NewStoreHomeFragment_ViewBinding(NewStoreHomeFragment target, View source) {
    this.target = target;

    // The lookup raises an error naming the field when the id is not found or the view has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    NewStoreHomeFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
