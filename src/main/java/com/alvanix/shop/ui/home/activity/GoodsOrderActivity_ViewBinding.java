/*
 * Binds the order screen's views into fields of a GoodsOrderActivity and sends clicks on sixteen
 * of them to the activity's single onClick(View) method. The constructor looks up each id under
 * the source view and casts it to the field's declared type. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener. unbind reverses this once: it
 * clears every activity field it set, then detaches each stored listener, so those fields are
 * valid only between construction and unbind.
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

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GoodsOrderActivity target;

  /**
   * Clickable views are kept here as plain View references so unbind can still remove their
   * listeners after the activity's own fields have been cleared.
   */
  private View tvBackView;

  private View tvNameView;

  private View tvAddressView;

  private View clAddressView;

  private View tvWxPayView;

  private View tvZfbPayView;

  private View tvYuPayView;

  private View tvSubmitView;

  private View tvInsideView;

  private View ivWxView;

  private View ivZfbView;

  private View ivSelectView;

  private View llPayView;

  private View tvFriendView;

  private View ivYouView;

  private View ivBalanceView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set, or the required lookups throw.
   */
  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; any view that contains the layout works, not only the
   * window's decor view.
   */
  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted field and method names in its message, if the id is
    // absent, so a layout missing any of these views fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Each clickable view gets its own listener, but all of them forward to the same
    // target.onClick with the tapped view, so the activity has to tell them apart by id; the
    // debouncing base class drops a tap that arrives before the previous one's re-enable has been
    // posted back on the main thread.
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
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a single typed lookup, with no listener and no stored View reference,
    // because unbind has nothing to detach from them.
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    tvWxPayView = view;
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
    view = Utils.findRequiredView(source, R.id.tvYuPay, "field 'tvYuPay' and method 'onClick'");
    target.tvYuPay = Utils.castView(view, R.id.tvYuPay, "field 'tvYuPay'", TextView.class);
    tvYuPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBalance and tvTotalPrice are display-only like the block above; llPay, bound further down,
    // is the clickable LinearLayout.
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the found view against the declared class and throws if it differs, for
    // example if the llPay id were moved to a view that is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = Utils.castView(view, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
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
    view = Utils.findRequiredView(source, R.id.ivBalance, "field 'ivBalance' and method 'onClick'");
    target.ivBalance = Utils.castView(view, R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    ivBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step means that even if a later step throws, a repeat call
    // still sees the bindings as cleared.
    this.target = null;

    // After this point, any code in the activity that reads these fields sees null.
    target.tvBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.clAddress = null;
    target.rvStoreGoods = null;
    target.tvType = null;
    target.tvCost = null;
    target.tvRemark = null;
    target.textPrice = null;
    target.tvPrice = null;
    target.tvWxPay = null;
    target.tvZfbPay = null;
    target.tvYuPay = null;
    target.llBalance = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.tvInside = null;
    target.ivWx = null;
    target.ivZfb = null;
    target.ivSelect = null;
    target.llPay = null;
    target.tvFriend = null;
    target.ivYou = null;
    target.ivBalance = null;

    // Each anonymous listener captures the final target, so detaching them removes that path from
    // the views back to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    tvWxPayView.setOnClickListener(null);
    tvWxPayView = null;
    tvZfbPayView.setOnClickListener(null);
    tvZfbPayView = null;
    tvYuPayView.setOnClickListener(null);
    tvYuPayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvInsideView.setOnClickListener(null);
    tvInsideView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivZfbView.setOnClickListener(null);
    ivZfbView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    ivYouView.setOnClickListener(null);
    ivYouView = null;
    ivBalanceView.setOnClickListener(null);
    ivBalanceView = null;
  }
}
