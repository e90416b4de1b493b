/*
 * Wires the views of GiftOrderActivity's layout into the activity's fields and routes the taps on
 * eleven of them to the activity's single onClick(View) method. The constructor looks up each id
 * under a root view: ids that also have a click handler are found, cast and stored in a private
 * field, and ids that only fill a field are looked up and cast in one call. unbind() reverses all
 * of it and may run only once per instance. The activity tells the tapped view apart by its id, so
 * every clickable view shares one handler.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class GiftOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null here means the bindings were already
   * released, which is what the guard in unbind() checks.
   */
  private GiftOrderActivity target;

  /**
   * Only views that got a click listener are kept in these fields, so unbind() can detach exactly
   * those listeners; display-only views need no such field.
   */
  private View tvBackView;

  private View tvNameView;

  private View tvAddressView;

  private View clAddressView;

  private View tvWxPayView;

  private View ivWxView;

  private View tvZfbPayView;

  private View ivZfbView;

  private View ivSelectView;

  private View llPayView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; this only works once the activity's content view is set, or the lookups below throw.
   */
  public GiftOrderActivity_ViewBinding(GiftOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftOrderActivity_ViewBinding(final GiftOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the field and method description in its
    // message, when the id is not under source; castView then checks that the view really is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has
    // finished, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler, so lookup and cast happen in one call and no private
    // reference is kept for unbind().
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tvGiftPrice, "field 'tvGiftPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    tvWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.ivWx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZfbPay, "field 'tvZfbPay' and method 'onClick'");
    target.tvZfbPay = Utils.castView(view, R.id.tvZfbPay, "field 'tvZfbPay'", TextView.class);
    tvZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZfb, "field 'ivZfb' and method 'onClick'");
    target.ivZfb = Utils.castView(view, R.id.ivZfb, "field 'ivZfb'", ImageView.class);
    ivZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvUnion and tvQuick are bound for display only; taps on them are not routed to onClick.
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
    target.tvQuick = Utils.findRequiredViewAsType(source, R.id.tvQuick, "field 'tvQuick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole llPay container is clickable as well, separately from ivSelect, so a tap on either
    // one reaches onClick with its own id.
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and clearing it first means a second unbind() call hits the
    // guard and throws instead of touching views that are already gone.
    GiftOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so the views can
    // be freed even while the activity object is still reachable.
    target.tvBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.clAddress = null;
    target.ivGoods = null;
    target.tvGiftName = null;
    target.tvGiftPrice = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.tvWxPay = null;
    target.ivWx = null;
    target.tvZfbPay = null;
    target.ivZfb = null;
    target.tvUnion = null;
    target.tvQuick = null;
    target.ivSelect = null;
    target.llPay = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views'
    // references back to the activity; only the eleven clickable views are visited here.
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
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    tvZfbPayView.setOnClickListener(null);
    tvZfbPayView = null;
    ivZfbView.setOnClickListener(null);
    ivZfbView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
