/*
 * Connects the search fragment to its layout: each required view is found by id and cast into the
 * fragment's field, and the four tab and filter views get debounced click listeners that all call
 * the fragment's onClick. Those four views are also kept here, so unbind can remove their
 * listeners and drop every reference.
 */
package com.alvanix.shop.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
  private SearchGoodsFragment target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View viewTvComposite;

  private View viewTvSales;

  private View viewTvPrice;

  private View viewTvScreen;

  @UiThread
  public SearchGoodsFragment_ViewBinding(final SearchGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvComposite, "field 'tvComposite' and method 'onClick'");
    target.tvComposite = Utils.castView(view, R.id.tvComposite, "field 'tvComposite'", TextView.class);
    viewTvComposite = view;
    // Debounced, so a rapid second tap before the next main-thread pass is ignored; the click goes
    // to the fragment's shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    viewTvSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivSort has no click binding, so it needs no stored view.
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvScreen, "field 'tvScreen' and method 'onClick'");
    target.tvScreen = Utils.castView(view, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    viewTvScreen = view;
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
  @CallSuper
  public void unbind() {
    SearchGoodsFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, then each stored view loses its listener, so it no longer calls
    // into the fragment.
    target.tvComposite = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.ivSort = null;
    target.tvScreen = null;
    target.rvGoods = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    viewTvComposite.setOnClickListener(null);
    viewTvComposite = null;
    viewTvSales.setOnClickListener(null);
    viewTvSales = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvScreen.setOnClickListener(null);
    viewTvScreen = null;
  }
}
