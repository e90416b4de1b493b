/*
 * Connects StoreHomeSpecialFragment's view fields to the views under source by id, and forwards
 * clicks on the default, sales, price and news tabs to the fragment's onClick. Each tab gets a
 * debouncing listener. The tab views are also kept in their own fields so unbind can detach those
 * listeners later. unbind clears the fragment's view fields and then the listeners, and it can run
 * only once per binding.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeSpecialFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private StoreHomeSpecialFragment target;

  /**
   * Held only so unbind can remove the click listeners from these four views.
   */
  private View llDefaultClickable;
  private View tvSalesClickable;
  private View llPriceClickable;
  private View tvNewsClickable;

  public StoreHomeSpecialFragment_ViewBinding(StoreHomeSpecialFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the given description when the id is missing from source.
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View and then cast
    // to the field type, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.llDefault, "field 'llDefault' and method 'onClick'");
    target.llDefault = Utils.castView(view, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    llDefaultClickable = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    tvSalesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNews, "field 'tvNews' and method 'onClick'");
    target.tvNews = Utils.castView(view, R.id.tvNews, "field 'tvNews'", TextView.class);
    tvNewsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreHomeSpecialFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after the binding is
    // released.
    target.tvDefault = null;
    target.ivArrow = null;
    target.llDefault = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.ivSort = null;
    target.llPrice = null;
    target.tvNews = null;
    target.rvGoods = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // Removing the listeners drops their reference to the fragment; the stored views are then
    // cleared as well.
    llDefaultClickable.setOnClickListener(null);
    llDefaultClickable = null;
    tvSalesClickable.setOnClickListener(null);
    tvSalesClickable = null;
    llPriceClickable.setOnClickListener(null);
    llPriceClickable = null;
    tvNewsClickable.setOnClickListener(null);
    tvNewsClickable = null;
  }
}
