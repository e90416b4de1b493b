/*
 * Connects the store order detail screen's views to the activity by filling nineteen fields from a
 * source view. Five of them also get click listeners: the back text, copy text, add-remark text,
 * service row and right-hand text. Each of those listeners calls the same onClick(View) with the
 * clicked view, so the handler receives which one was pressed. unbind works once, nulling all
 * fields and then detaching the five listeners.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreOrderDetailActivity_ViewBinding implements Unbinder {
  private StoreOrderDetailActivity target;

  /**
   * Raw views of the five clickable widgets, held only so unbind can clear their listeners.
   */
  private View tvBackView;

  private View tvCopyView;

  private View tvAddRemarkView;

  private View llServiceView;

  private View tvRightView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public StoreOrderDetailActivity_ViewBinding(StoreOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreOrderDetailActivity_ViewBinding(final StoreOrderDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. findRequiredView fetches it and castView checks
    // its type for the field. The same instance is then stored for unbind before its listener is
    // attached.
    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Passes the pressed view v through unchanged, so one onClick(View) serves all five bindings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddRemark, "field 'tvAddRemark' and method 'onClick'");
    target.tvAddRemark = Utils.castView(view, R.id.tvAddRemark, "field 'tvAddRemark'", TextView.class);
    tvAddRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws unless the view at civStore is a CircleImageView, so the
    // layout must declare that class there.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llService, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.llService, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llBottom, like the other plain fields, gets only a type check and no listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreOrderDetailActivity target = this.target;
    // Throwing here makes a second unbind fail at once instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvInfo = null;
    target.tvAddress = null;
    target.rvOrderGoods = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvRemark = null;
    target.tvAddRemark = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.llService = null;
    target.llBottom = null;
    target.tvRight = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener captured target,
    // so leaving them attached would keep the activity reachable through these views.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvAddRemarkView.setOnClickListener(null);
    tvAddRemarkView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
