/*
 * Binds InviteShopActivity's annotated view fields and click handler for Butter Knife. The
 * constructor finds each view by id inside a source view, casts it, writes it into the target's
 * fields, and gives tvBack and tvShare debounced click listeners that call target.onClick. unbind
 * clears the same fields, detaches both listeners and drops the target, and may run only once.
 * Binding has to happen after the activity's layout is set, or the required lookups fail.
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

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 邀请面对面
 */
public class InviteShopActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  private InviteShopActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvBackView;
  private View tvShareView;

  @UiThread
  public InviteShopActivity_ViewBinding(InviteShopActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShopActivity_ViewBinding(final InviteShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the message names both the field and the
    // onClick method that needed it.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that follow one another too quickly,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civTitle = Utils.findRequiredViewAsType(source, R.id.civTitle, "field 'civTitle'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tvShopNum, "field 'tvShopNum'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney, "field 'tvMonthMoney'", TextView.class);
    target.tvLaseMoney = Utils.findRequiredViewAsType(source, R.id.tvLaseMoney, "field 'tvLaseMoney'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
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
    InviteShopActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.civTitle = null;
    target.tvName = null;
    target.ivStoreType = null;
    target.tvStoreClass = null;
    target.tvShopNum = null;
    target.tvMonthMoney = null;
    target.tvLaseMoney = null;
    target.tabLayout = null;
    target.rvData = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.tvShare = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so the views
    // no longer hold it.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
