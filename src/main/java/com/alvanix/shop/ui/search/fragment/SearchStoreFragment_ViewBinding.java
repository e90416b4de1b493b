/*
 * Binds the search-store fragment's views and click handling. The constructor finds each required
 * view by id in source, casts it into the target's fields, and gives tvDefault, tvSales, tvGood
 * and llScreen a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this
 * by clearing the fields and detaching those listeners.
 */
package com.alvanix.shop.ui.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchStoreFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View tvDefaultView;

  private View tvSalesView;

  private View tvGoodView;

  private View llScreenView;

  public SearchStoreFragment_ViewBinding(final SearchStoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tvDefault, "field 'tvDefault' and method 'onClick'");
    target.tvDefault = Utils.castView(view, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    tvDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGood, "field 'tvGood' and method 'onClick'");
    target.tvGood = Utils.castView(view, R.id.tvGood, "field 'tvGood'", TextView.class);
    tvGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rvStore, "field 'rvStore'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // llScreen gets no field on the target, only the forwarding listener.
    view = Utils.findRequiredView(source, R.id.llScreen, "method 'onClick'");
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStoreFragment target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefault = null;
    target.tvSales = null;
    target.tvGood = null;
    target.tvScreen = null;
    target.rvStore = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
  }
}
