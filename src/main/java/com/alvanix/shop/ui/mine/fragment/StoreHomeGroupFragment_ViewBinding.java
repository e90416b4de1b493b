/*
 * Binds the fragment's views by id, sends clicks on its four sort tabs to the fragment's onClick,
 * and undoes both in unbind. The constructor looks up each required view and fails if an id is
 * missing or the view has the wrong type. It keeps the four clickable views so unbind can detach
 * their listeners. DebouncingOnClickListener is ButterKnife's click wrapper that drops rapid
 * repeat clicks.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeGroupFragment_ViewBinding implements Unbinder {
  private StoreHomeGroupFragment target;

  /**
   * These four view fields exist only so unbind can clear the listeners set in the constructor.
   */
  private View llDefaultView;

  private View tvSalesView;

  private View llPriceView;

  private View tvNewsView;

  @UiThread
  public StoreHomeGroupFragment_ViewBinding(final StoreHomeGroupFragment target, View source) {
    this.target = target;

    View view;
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // Clickable views are found first and cast afterwards, so the same View can both fill the
    // field and receive a listener.
    view = Utils.findRequiredView(source, R.id.llDefault, "field 'llDefault' and method 'onClick'");
    target.llDefault = Utils.castView(view, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  @CallSuper
  public void unbind() {
    StoreHomeGroupFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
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

    // Clearing the listeners stops the views from holding the fragment through the anonymous click
    // classes.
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
