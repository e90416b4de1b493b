/*
 * Binds OrderPayActivity's view fields to the views found under a root view, and wires six of them
 * (tvBack, tvName, tvAddress, clAddress, tvInside and tvSubmit) to the activity's onClick through
 * debouncing listeners. The constructor fills all the fields and keeps each clickable view. unbind
 * nulls all thirteen fields, removes the six listeners and clears the target; calling it a second
 * time throws.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind detectable.
   */
  private OrderPayActivity target;

  /**
   * Kept only so that unbind can remove their listeners.
   */
  private View tvBackClickView;
  private View tvNameClickView;
  private View tvAddressClickView;
  private View clAddressClickView;
  private View tvInsideClickView;
  private View tvSubmitClickView;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The decor view is the root for all lookups, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName, tvAddress and the clAddress container all send clicks to the same onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Store header views, the goods list and the price fields are bound without click handling.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
    // tvRemark is bound as an EditText, so castView throws if the view under that id is not an
    // EditText.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInside, "field 'tvInside' and method 'onClick'");
    target.tvInside = Utils.castView(view, R.id.tvInside, "field 'tvInside'", TextView.class);
    tvInsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSubmit gets the same debouncing listener, so a quick double tap reaches onClick only once.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A repeated unbind is detected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views.
    target.tvBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.clAddress = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.rvOrderGoods = null;
    target.tvRemark = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvInside = null;
    target.tvSubmit = null;

    // Each listener keeps a reference to the target activity, so it is removed from its view
    // before the kept view is dropped.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    clAddressClickView.setOnClickListener(null);
    clAddressClickView = null;
    tvInsideClickView.setOnClickListener(null);
    tvInsideClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
