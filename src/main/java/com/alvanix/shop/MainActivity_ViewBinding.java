/*
 * Binds MainActivity's view fields to views looked up in a source view tree, and sends clicks on
 * eight of them to the activity's single onClick method. The constructor does all the lookups,
 * casts and listener setup in one pass. It also keeps each clickable view in a private field,
 * because unbind needs those to detach the listeners. Call unbind at most once after construction.
 * It clears both the activity's fields and this object's own references, and a second call throws
 * IllegalStateException.
 */
package com.alvanix.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.weight.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared and guards
   * against a repeat unbind.
   */
  private MainActivity target;

  /**
   * These hold the clicked views only so that unbind can remove their listeners; the activity's
   * own fields are nulled separately.
   */
  private View tvHomeView;
  private View tvClassifyView;
  private View tvShopCartView;
  private View tvMineView;
  private View llNameView;
  private View llClassifyView;
  private View llShopCartView;
  private View llMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The pager gets no click listener, so no extra reference to it is kept here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // Each view is looked up once and then cast; the description string names the field and method
    // for ButterKnife's error message when the view is absent or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // Every listener calls the same onClick, so MainActivity must tell the views apart by the View
    // passed in, such as by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopCart, "field 'tvShopCart' and method 'onClick'");
    target.tvShopCart = Utils.castView(view, R.id.tvShopCart, "field 'tvShopCart'", TextView.class);
    tvShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.tvMine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.llName, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassify, "field 'llClassify' and method 'onClick'");
    // Unlike the other ll views, this one is cast to ConstraintLayout, so the layout must declare
    // it with that type or the cast fails.
    target.llClassify = Utils.castView(view, R.id.llClassify, "field 'llClassify'", ConstraintLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopCart, "field 'llShopCart' and method 'onClick'");
    target.llShopCart = Utils.castView(view, R.id.llShopCart, "field 'llShopCart'", LinearLayout.class);
    llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "field 'llMine' and method 'onClick'");
    target.llMine = Utils.castView(view, R.id.llMine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unbind only nulls the activity field for it.
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind reaches this check with a null target and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvHome = null;
    target.tvClassify = null;
    target.tvShopCart = null;
    target.tvMine = null;
    target.llName = null;
    target.llClassify = null;
    target.llShopCart = null;
    target.llMine = null;
    target.tvMsgNum = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llShopCartView.setOnClickListener(null);
    llShopCartView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
