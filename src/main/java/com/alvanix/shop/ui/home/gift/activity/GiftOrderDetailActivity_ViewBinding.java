/*
 * Binds the views of GiftOrderDetailActivity's layout to the activity's fields and sends taps on
 * four of them to the activity's onClick(View). Most ids are only looked up and cast for display.
 * The back, copy, bottom and cancel views also keep a private reference and get a debouncing
 * listener. unbind() clears the fields and those four listeners, and a second call throws.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class GiftOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already released.
   */
  private GiftOrderDetailActivity target;

  /**
   * One field per clickable view (back, copy, bottom, cancel), kept only so unbind() can remove
   * their listeners.
   */
  private View tvBackView;

  private View tvCopyView;

  private View tvBottomView;

  private View tvCancelView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this binding is built.
   */
  public GiftOrderDetailActivity_ViewBinding(GiftOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftOrderDetailActivity_ViewBinding(final GiftOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field and method, so a layout without
    // tvBack fails here rather than later in the activity.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order details, gift info, goods list and price views are display-only: one
    // lookup-and-cast each, no listener and no stored reference.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", RoundImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tvGiftPrice, "field 'tvGiftPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    // tvCopy sits between display fields but, unlike them, also forwards taps; the activity's
    // onClick sees its id.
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
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", EditText.class);
    // tvBottom and tvCancel both go to the same onClick, so the activity must branch on the view
    // id to tell the two actions apart.
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llBottom is bound as a plain LinearLayout with no listener, so a tap on its empty area
    // reaches nothing here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind() throws at the guard instead
    // of touching views twice.
    GiftOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvInfo = null;
    target.tvAddress = null;
    target.ivGift = null;
    target.tvGiftName = null;
    target.tvGiftPrice = null;
    target.tvNum = null;
    target.rvOrderGoods = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvRemark = null;
    target.tvBottom = null;
    target.tvCancel = null;
    target.llBottom = null;

    // Removing the four listeners drops the views' references to the activity that each anonymous
    // listener captured.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
