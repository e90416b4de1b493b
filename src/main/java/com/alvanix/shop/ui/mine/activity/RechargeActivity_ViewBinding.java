/*
 * Connects RechargeActivity to its inflated layout. The constructor looks up each view by resource
 * id, stores it in the activity's fields, and routes clicks on six of those views to the
 * activity's single onClick(View), which tells them apart by id. unbind() reverses this exactly
 * once: it nulls the activity's fields and detaches the listeners. The separate click-view fields
 * let unbind still reach those views after the activity fields are cleared.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Kept apart from the activity's own field so unbind can remove its listener after
   * target.titleLeftOneBtn is nulled. Each ...ClickView field below follows the same pattern.
   */
  private View titleLeftOneBtnClickView;

  private View tvWxClickView;

  private View tvZfbClickView;

  private View llPayClickView;

  private View ivSelectClickView;

  private View tvPayClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception naming the field
    // and method. A layout edit that drops a bound id therefore fails at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnClickView = view;
    // Each clickable view forwards to the same target.onClick. The debouncing listener filters
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tvWx, "field 'tvWx'", TextView.class);
    tvWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZfb, "field 'tvZfb' and method 'onClick'");
    target.tvZfb = Utils.castView(view, R.id.tvZfb, "field 'tvZfb'", TextView.class);
    tvZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    llPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A repeated unbind throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.rvMoney = null;
    target.etMoney = null;
    target.tvWx = null;
    target.tvZfb = null;
    target.llPay = null;
    target.ivSelect = null;
    target.tvPay = null;

    // Each anonymous listener holds the activity, so it is detached here to stop the views keeping
    // the activity reachable.
    titleLeftOneBtnClickView.setOnClickListener(null);
    titleLeftOneBtnClickView = null;
    tvWxClickView.setOnClickListener(null);
    tvWxClickView = null;
    tvZfbClickView.setOnClickListener(null);
    tvZfbClickView = null;
    llPayClickView.setOnClickListener(null);
    llPayClickView = null;
    ivSelectClickView.setOnClickListener(null);
    ivSelectClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
