/*
 * Connects StoreHomeNormalFragment's annotated fields to views in the inflated layout and sends
 * clicks on the four sort tabs to its onClick. The constructor looks up each view by id and keeps
 * the four clickable views so unbind can detach their listeners. unbind clears every field and
 * listener, and a second call throws IllegalStateException.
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

public class StoreHomeNormalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private StoreHomeNormalFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View llDefaultViewRef;
  private View tvSalesViewRef;
  private View llPriceViewRef;
  private View tvNewsViewRef;

  public StoreHomeNormalFragment_ViewBinding(final StoreHomeNormalFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing or the view has
    // another type.
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    View view;
    // Clickable views are looked up untyped, cast separately and remembered. They then get a
    // debouncing listener, so rapid repeated taps do not all reach onClick.
    view = Utils.findRequiredView(source, R.id.llDefault, "field 'llDefault' and method 'onClick'");
    target.llDefault = Utils.castView(view, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    llDefaultViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    tvSalesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNews, "field 'tvNews' and method 'onClick'");
    target.tvNews = Utils.castView(view, R.id.tvNews, "field 'tvNews'", TextView.class);
    tvNewsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreHomeNormalFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    llDefaultViewRef.setOnClickListener(null);
    llDefaultViewRef = null;
    tvSalesViewRef.setOnClickListener(null);
    tvSalesViewRef = null;
    llPriceViewRef.setOnClickListener(null);
    llPriceViewRef = null;
    tvNewsViewRef.setOnClickListener(null);
    tvNewsViewRef = null;
  }
}
