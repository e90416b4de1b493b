/*
 * Binds the gift pack screen's views into the activity's fields at construction and undoes it in
 * unbind. The constructor looks up each view by id, failing at once if a required one is missing,
 * and wires two of them to the activity's onClick through debounced listeners. It keeps those two
 * views so unbind can clear their listeners, and clearing target on unbind makes a second call
 * throw.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

/**
 * ButterKnife binding for the gift pack screen: finds each view by id and routes clicks on the
 * back button and tvBuyGift to onClick.
 */
public class MerchantGiftActivity_ViewBinding implements Unbinder {
  private MerchantGiftActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the other views need no such handle.
   */
  private View titleLeftOneBtnView;

  private View tvBuyGiftView;

  public MerchantGiftActivity_ViewBinding(MerchantGiftActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantGiftActivity_ViewBinding(final MerchantGiftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivbg = Utils.findRequiredViewAsType(source, R.id.ivbg, "field 'ivbg'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBuyGift, "field 'tvBuyGift' and method 'onClick'");
    target.tvBuyGift = Utils.castView(view, R.id.tvBuyGift, "field 'tvBuyGift'", TextView.class);
    tvBuyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantGiftActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.ivbg = null;
    target.tvBuy = null;
    target.tvPrice = null;
    target.rvData = null;
    target.tvBuyGift = null;
    target.titleLeftTwoTv = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    tvBuyGiftView.setOnClickListener(null);
    tvBuyGiftView = null;
  }
}
