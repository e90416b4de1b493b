/*
 * Binds OrderManageActivity's view fields to the views in a layout and wires eight of them to the
 * activity's onClick. For each id, the constructor finds the view under source, casts it to the
 * field's type and stores it in target. For each clickable view it also keeps the view in a
 * private field and sets a debouncing listener that passes the clicked view to target.onClick.
 * unbind undoes all of this: it nulls every bound field, removes the eight listeners and drops the
 * target, and it can be called only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private OrderManageActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after it has nulled
   * target's fields.
   */
  private View tvBackClickView;
  private View tvComplainClickView;
  private View tvOrderClickView;
  private View llPendPayClickView;
  private View llProcessClickView;
  private View llReceiveClickView;
  private View llAssessClickView;
  private View llAfterSaleClickView;

  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set or the lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains all of the bound ids.
   */
  public OrderManageActivity_ViewBinding(final OrderManageActivity target, View source) {
    this.target = target;

    View view;
    // If the id is not under source, findRequiredView throws IllegalStateException, and the
    // description string names the field and the method. castView throws if the view found is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the reset it posts has run, so a
    // quick double tap reaches onClick only once. target.onClick then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplain, "field 'tvComplain' and method 'onClick'");
    target.tvComplain = Utils.castView(view, R.id.tvComplain, "field 'tvComplain'", TextView.class);
    tvComplainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvOrder, like the five other clickable views that follow, uses the same find, cast, remember
    // and listen sequence as tvBack.
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    tvOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPendPay, "field 'llPendPay' and method 'onClick'");
    target.llPendPay = Utils.castView(view, R.id.llPendPay, "field 'llPendPay'", LinearLayout.class);
    llPendPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProcess, "field 'llProcess' and method 'onClick'");
    target.llProcess = Utils.castView(view, R.id.llProcess, "field 'llProcess'", LinearLayout.class);
    llProcessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReceive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
    llReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAssess, "field 'llAssess' and method 'onClick'");
    target.llAssess = Utils.castView(view, R.id.llAssess, "field 'llAssess'", LinearLayout.class);
    llAssessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAfterSale, "field 'llAfterSale' and method 'onClick'");
    target.llAfterSale = Utils.castView(view, R.id.llAfterSale, "field 'llAfterSale'", LinearLayout.class);
    llAfterSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counters, money figures and list are bound last; each lookup is independent, so their
    // order here has no effect.
    target.tvNocheckNum = Utils.findRequiredViewAsType(source, R.id.tvNocheckNum, "field 'tvNocheckNum'", TextView.class);
    target.tvPendNum = Utils.findRequiredViewAsType(source, R.id.tvPendNum, "field 'tvPendNum'", TextView.class);
    target.tvProcessNum = Utils.findRequiredViewAsType(source, R.id.tvProcessNum, "field 'tvProcessNum'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tvReceivedNum, "field 'tvReceivedNum'", TextView.class);
    target.tvAssessNum = Utils.findRequiredViewAsType(source, R.id.tvAssessNum, "field 'tvAssessNum'", TextView.class);
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tvAfterNum, "field 'tvAfterNum'", TextView.class);
    target.tvMoneyDay = Utils.findRequiredViewAsType(source, R.id.tvMoneyDay, "field 'tvMoneyDay'", TextView.class);
    target.tvMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tvMoneyMonth, "field 'tvMoneyMonth'", TextView.class);
    target.tvOrderDay = Utils.findRequiredViewAsType(source, R.id.tvOrderDay, "field 'tvOrderDay'", TextView.class);
    target.tvOrderMonth = Utils.findRequiredViewAsType(source, R.id.tvOrderMonth, "field 'tvOrderMonth'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views, so they can be freed while
    // the activity object lives on.
    target.tvBack = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.tvStoreClass = null;
    target.tvComplain = null;
    target.tvOrder = null;
    target.llPendPay = null;
    target.llProcess = null;
    target.llReceive = null;
    target.llAssess = null;
    target.llAfterSale = null;
    target.tvNocheckNum = null;
    target.tvPendNum = null;
    target.tvProcessNum = null;
    target.tvReceivedNum = null;
    target.tvAssessNum = null;
    target.tvAfterNum = null;
    target.tvMoneyDay = null;
    target.tvMoneyMonth = null;
    target.tvOrderDay = null;
    target.tvOrderMonth = null;
    target.rvData = null;

    // Each listener keeps a reference to the activity, so it is removed from its view before the
    // kept view is dropped.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvComplainClickView.setOnClickListener(null);
    tvComplainClickView = null;
    tvOrderClickView.setOnClickListener(null);
    tvOrderClickView = null;
    llPendPayClickView.setOnClickListener(null);
    llPendPayClickView = null;
    llProcessClickView.setOnClickListener(null);
    llProcessClickView = null;
    llReceiveClickView.setOnClickListener(null);
    llReceiveClickView = null;
    llAssessClickView.setOnClickListener(null);
    llAssessClickView = null;
    llAfterSaleClickView.setOnClickListener(null);
    llAfterSaleClickView = null;
  }
}
