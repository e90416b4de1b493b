/*
 * Looks up each of GroupOrderActivity's two dozen bound views by id in the given root and stores
 * it in the matching activity field. For the clickable ones it also keeps the raw View here and
 * installs a listener that forwards to the activity. The activity's fields are usable only after
 * construction returns. unbind() may run once; afterwards those fields are null and the clickable
 * views no longer call back. Construction and unbind() walk the same fixed set of ids, so adding a
 * view means editing the field list, the constructor and unbind() together.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

/**
 * Binds GroupOrderActivity's views by id and routes taps on sixteen of them to
 * target.onClick(View). unbind() undoes both.
 */
public class GroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; it is set to null there, which is also how a
   * second unbind() is detected.
   */
  private GroupOrderActivity target;

  /**
   * Each *View field keeps the untyped view of one clickable id so unbind() can detach its
   * listener; the activity's typed field for the same id is nulled separately.
   */
  private View clAddressView;

  private View ivWxView;

  private View ivZfbView;

  private View tvBackView;

  private View tvSubmitView;

  private View tvWxPayView;

  private View tvZfbPayView;

  private View tvFriendView;

  private View llPayView;

  private View tvYuPayView;

  private View ivSelectView;

  private View ivYouView;

  private View ivBalanceView;

  private View tvAddressView;

  private View tvInsideView;

  private View tvNameView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the first required lookup throws.
   */
  public GroupOrderActivity_ViewBinding(GroupOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws with the quoted field
   * name. The clickable views all call the one onClick(View), which tells them apart by id.
   */
  public GroupOrderActivity_ViewBinding(final GroupOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: it holds the untyped result of findRequiredView, which is both
    // cast into the activity field and saved in this binding's own field.
    View view;
    // The description string only goes into the exception message, naming both the field and the
    // click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener passes a tap to doClick only when no other debounced tap is
    // pending, so a fast double tap reaches onClick once; p0 is the tapped view, whose id onClick
    // tells apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.ivWx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZfb, "field 'ivZfb' and method 'onClick'");
    target.ivZfb = Utils.castView(view, R.id.ivZfb, "field 'ivZfb'", ImageView.class);
    ivZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBalance, "field 'ivBalance' and method 'onClick'");
    target.ivBalance = Utils.castView(view, R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    ivBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYou, "field 'ivYou' and method 'onClick'");
    target.ivYou = Utils.castView(view, R.id.ivYou, "field 'ivYou'", ImageView.class);
    ivYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step,
    // so no View reference is kept for them and unbind() only nulls the activity field.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    // If any lookup throws, the activity fields assigned before it stay set, and no binding object
    // exists to unbind them, since construction never finished.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // clAddress is cast to ConstraintLayout and llPay below to LinearLayout; the layout must
    // declare those classes, or subclasses, for these ids or castView throws.
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    tvWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvYuPay, "field 'tvYuPay' and method 'onClick'");
    target.tvYuPay = Utils.castView(view, R.id.tvYuPay, "field 'tvYuPay'", TextView.class);
    tvYuPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZfbPay, "field 'tvZfbPay' and method 'onClick'");
    target.tvZfbPay = Utils.castView(view, R.id.tvZfbPay, "field 'tvZfbPay'", TextView.class);
    tvZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFriend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = Utils.castView(view, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInside, "field 'tvInside' and method 'onClick'");
    target.tvInside = Utils.castView(view, R.id.tvInside, "field 'tvInside'", TextView.class);
    tvInsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a second call sees null
    // and throws instead of touching the activity again.
    GroupOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException rather than
    // reaching a detached view.
    target.ivSelect = null;
    target.ivWx = null;
    target.ivZfb = null;
    target.ivBalance = null;
    target.ivYou = null;
    target.tvBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.rvStoreGoods = null;
    target.tvSubmit = null;
    target.textPrice = null;
    target.tvTotalPrice = null;
    target.tvRemark = null;
    target.clAddress = null;
    target.tvWxPay = null;
    target.llPay = null;
    target.llBalance = null;
    target.tvYuPay = null;
    target.tvZfbPay = null;
    target.tvCost = null;
    target.tvFriend = null;
    target.tvInside = null;
    target.tvType = null;

    // Each anonymous listener captured target, so removing them lets the views drop that
    // reference; the order differs from the constructor's, but each of the sixteen clickable views
    // is handled exactly once.
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivZfbView.setOnClickListener(null);
    ivZfbView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvWxPayView.setOnClickListener(null);
    tvWxPayView = null;
    tvZfbPayView.setOnClickListener(null);
    tvZfbPayView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    tvYuPayView.setOnClickListener(null);
    tvYuPayView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    ivYouView.setOnClickListener(null);
    ivYouView = null;
    ivBalanceView.setOnClickListener(null);
    ivBalanceView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvInsideView.setOnClickListener(null);
    tvInsideView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
