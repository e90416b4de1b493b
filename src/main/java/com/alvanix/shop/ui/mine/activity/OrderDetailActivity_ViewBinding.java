/*
 * Connects OrderDetailActivity's fields to the views of the order detail layout, each found by id
 * under a root view. Views that only display data are looked up and cast in one step. Each
 * clickable view is looked up, cast into its field, given a debounced listener, and also kept in
 * one of this class's own fields. unbind reverses both parts: it nulls every activity field it
 * set, then takes the listeners off the kept views, and it may run only once.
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

/**
 * Binds the order detail screen's views by id. Back, store, service, group strip, copy, cancel and
 * the bottom button send their clicks to the activity's onClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are gone.
   */
  private OrderDetailActivity target;
  /**
   * Each of these holds a view that received a click listener, so that unbind can detach it and
   * the view stops referring to the activity.
   */
  private View llGroupClickView;
  private View tvBottomClickView;
  private View tvCancelClickView;
  private View llServiceClickView;
  private View tvBackClickView;
  private View llStoreClickView;
  private View tvCopyClickView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: an id that is absent from the layout, or a view of another type,
    // throws and stops the binding.
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.llRefund, "field 'llRefund'", LinearLayout.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The group strip is both a field and a click target, so it goes through the two-step lookup
    // and keeps its view for unbind.
    view = Utils.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    llGroupClickView = view;
    // Repeat taps that come before the listener re-enables on the next main-thread pass are
    // dropped, so a double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tvGroupType, "field 'tvGroupType'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // Every clickable view calls the same onClick with the tapped view as its argument, so telling
    // them apart is left to the activity.
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    tvBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llService, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.llService, "field 'llService'", LinearLayout.class);
    llServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The store avatar is a CircleImageView, so the view with id civStore must be of that class
    // for the cast to pass.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStore, "field 'llStore' and method 'onClick'");
    target.llStore = Utils.castView(view, R.id.llStore, "field 'llStore'", LinearLayout.class);
    llStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; the first call empties the binding so that the activity's views
   * can be released.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws here rather than running the clears
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are cleared here; the listeners are removed
    // afterwards through the kept views.
    target.llRefund = null;
    target.rvOrderGoods = null;
    target.tvOrderType = null;
    target.tvStatus = null;
    target.llGroup = null;
    target.rvGroup = null;
    target.tvGroupType = null;
    target.llBottom = null;
    target.tvBottom = null;
    target.tvCancel = null;
    target.tvInfo = null;
    target.tvAddress = null;
    target.tvOrderTime = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.llService = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.tvBack = null;
    target.tvRemark = null;
    target.llStore = null;
    target.tvCopy = null;

    // Removing the listener matters because each listener captures target and would keep the
    // activity reachable through the view.
    llGroupClickView.setOnClickListener(null);
    llGroupClickView = null;
    tvBottomClickView.setOnClickListener(null);
    tvBottomClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    llServiceClickView.setOnClickListener(null);
    llServiceClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    llStoreClickView.setOnClickListener(null);
    llStoreClickView = null;
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
  }
}
