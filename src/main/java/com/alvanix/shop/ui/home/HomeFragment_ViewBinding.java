/*
 * Connects a HomeFragment's layout to its fields and its click handler. The constructor looks up
 * each required view under the given root, casts it to the field's type and stores it on the
 * fragment. Seven of those views also get a debouncing listener that passes the clicked view to
 * the fragment's single onClick. unbind reverses all of this and works only once. The binder keeps
 * its own references to the clickable views so it can still detach their listeners after the
 * fragment's fields are nulled.
 */
package com.alvanix.shop.ui.home;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach this view to remove its
   * listener after target.tvClassify is cleared. The other ...ClickView fields do the same for
   * their views.
   */
  private View tvClassifyClickView;

  private View tvSearchClickView;

  private View tvMessageClickView;

  private View marqueeviewClickView;

  private View tvMoreClickView;

  private View tvPinMoreClickView;

  private View ivShopClickView;

  /**
   * The caller supplies the fragment's inflated layout as the root. A missing ID or a wrong view
   * type throws IllegalStateException quoting the description string, and any fields assigned
   * before that point stay set.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // The raw View is fetched first because it is needed three times: for the cast into the field,
    // to be saved for unbind, and to receive the listener below.
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    tvClassifyClickView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // re-enables clicks after the first one, so a double tap calls onClick once. The clicked view
    // is passed through so onClick can tell the seven sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessage, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    tvMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.marqueeview, "field 'marqueeview' and method 'onClick'");
    target.marqueeview = Utils.castView(view, R.id.marqueeview, "field 'marqueeview'", TextView.class);
    marqueeviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'rvService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rvDiscount, "field 'rvDiscount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPinMore, "field 'tvPinMore' and method 'onClick'");
    target.tvPinMore = Utils.castView(view, R.id.tvPinMore, "field 'tvPinMore'", TextView.class);
    tvPinMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivShop, "field 'ivShop' and method 'onClick'");
    target.ivShop = Utils.castView(view, R.id.ivShop, "field 'ivShop'", ImageView.class);
    ivShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.llSpecial, "field 'llSpecial'", LinearLayout.class);
    target.clGroup = Utils.findRequiredViewAsType(source, R.id.clGroup, "field 'clGroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared just below, so a repeat call finds null and throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
    target.tvSearch = null;
    target.tvMessage = null;
    target.banner = null;
    target.refreshLayout = null;
    target.marqueeview = null;
    target.rvService = null;
    target.tvMore = null;
    target.rvDiscount = null;
    target.tvPinMore = null;
    target.rvGroup = null;
    target.ivShop = null;
    target.rvGoods = null;
    target.llSpecial = null;
    target.clGroup = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so views that
    // outlive the binding do not keep the fragment reachable.
    tvClassifyClickView.setOnClickListener(null);
    tvClassifyClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvMessageClickView.setOnClickListener(null);
    tvMessageClickView = null;
    marqueeviewClickView.setOnClickListener(null);
    marqueeviewClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    tvPinMoreClickView.setOnClickListener(null);
    tvPinMoreClickView = null;
    ivShopClickView.setOnClickListener(null);
    ivShopClickView = null;
  }
}
