/*
 * Binds the twenty-one @BindView fields of StoreRefundDetailActivity to views found in the given
 * root. Clicks on tvBack, tvCopy, tvRight and tvLeft go to the activity's onClick along with the
 * clicked view, and onClick tells them apart by id. Those four views are also kept here, so unbind
 * can detach their listeners after nulling the activity's fields. Every lookup is required, so a
 * layout missing any of these ids fails while the binding is built.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class StoreRefundDetailActivity_ViewBinding implements Unbinder {
  private StoreRefundDetailActivity target;

  /**
   * These click sources are held apart from the activity's fields, because unbind clears those
   * fields first.
   */
  private View tvBackView;

  private View tvCopyView;

  private View tvRightView;

  private View tvLeftView;

  public StoreRefundDetailActivity_ViewBinding(StoreRefundDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRefundDetailActivity_ViewBinding(final StoreRefundDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View, cast for the field and kept for listener
    // removal. Views without a handler use the combined typed lookup instead.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Passing p0 through lets onClick switch on the view id. The debouncing base class filters
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvShopRemark = Utils.findRequiredViewAsType(source, R.id.tvShopRemark, "field 'tvShopRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // etReason gets no listener; onClick reads its text directly when tvLeft is tapped.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    StoreRefundDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so none of them can be used
    // after unbind.
    target.tvBack = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvShopRemark = null;
    target.llRemark = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvSkuName = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.etReason = null;
    target.llReason = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.clBottom = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
