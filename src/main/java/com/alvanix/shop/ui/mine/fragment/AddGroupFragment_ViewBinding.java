/*
 * Binds AddGroupFragment's tabLayout and viewPager fields to views found by id under a given root,
 * and clears them on unbind. Each lookup is required and cast to the field's type, so a missing id
 * or a wrong view class fails at bind time. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class AddGroupFragment_ViewBinding implements Unbinder {
  private AddGroupFragment target;

  public AddGroupFragment_ViewBinding(AddGroupFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AddGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
