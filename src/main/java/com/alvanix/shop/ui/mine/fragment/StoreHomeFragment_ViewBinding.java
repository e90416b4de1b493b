/*
 * Binds the goods fragment's eleven view fields to views in its layout. The four sort tabs also
 * get click listeners that forward the clicked view to the fragment's onClick, which switches on
 * its id. Required lookups fail at once if an id is missing or has the wrong type. unbind clears
 * every field, removes the four listeners and drops the stored tab views, and it works only once.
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

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  /**
   * The four tab views are kept so unbind can remove their listeners.
   */
  private View llDefaultView;
  private View tvSalesView;
  private View llPriceView;
  private View tvNewsView;

  public StoreHomeFragment_ViewBinding(final StoreHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The view is looked up once and then cast, because the same instance is needed both for the
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.llDefault, "field 'llDefault' and method 'onClick'");
    target.llDefault = Utils.castView(view, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    // The debouncing listener ignores rapid repeated taps, so one tap does not start several
    // fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can tell the tabs apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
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
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNews, "field 'tvNews' and method 'onClick'");
    target.tvNews = Utils.castView(view, R.id.tvNews, "field 'tvNews'", TextView.class);
    tvNewsView = view;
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
    StoreHomeFragment target = this.target;
    // A second unbind throws because target was already nulled.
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

    // Removing each listener stops clicks from reaching the fragment after unbinding, and nulling
    // the view drops the reference.
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
  }
}
