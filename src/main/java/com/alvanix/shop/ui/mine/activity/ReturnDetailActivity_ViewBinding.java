/*
 * Connects ReturnDetailActivity's nineteen annotated fields to views found under a root view.
 * Three of them, tvBack, tvService and clReturn, get debouncing click listeners that each pass the
 * tapped view to the activity's onClick(View). That method then branches on the view's id. unbind
 * clears every field and removes the three listeners, and may be called only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReturnDetailActivity_ViewBinding implements Unbinder {
  private ReturnDetailActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener after the target's fields
   * are nulled.
   */
  private View tvBackClickView;

  private View tvServiceClickView;

  private View clReturnClickView;

  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnDetailActivity_ViewBinding(final ReturnDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id; the view is then
    // cast and stored before its listener is set.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the shared onClick can tell the three sources apart by id.
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call; tvCopy and tvRemark are
    // bound here too, though setDetailData never writes to them.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    tvServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The declared class must match the layout's view type, or the cast fails during binding.
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clReturn, "field 'clReturn' and method 'onClick'");
    target.clReturn = Utils.castView(view, R.id.clReturn, "field 'clReturn'", ConstraintLayout.class);
    clReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnDetailActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.tvService = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvSkuName = null;
    target.tvNum = null;
    target.clReturn = null;

    // All three listeners are detached so the views no longer call back into the finished
    // activity.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvServiceClickView.setOnClickListener(null);
    tvServiceClickView = null;
    clReturnClickView.setOnClickListener(null);
    clReturnClickView = null;
  }
}
