/*
 * Binds GiftDetailActivity's views by id into its fields and sends clicks on tvFormat and ivBack
 * to its onClick. unbind nulls every field and removes both click listeners.
 */
package com.alvanix.shop.ui.home.gift.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.youth.banner.Banner;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  /**
   * The clickable views are kept separately, so unbind can still detach their listeners after the
   * target's fields are cleared.
   */
  private View tvFormatView;

  private View ivBackView;

  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // This form searches the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // findRequiredView throws when the id is missing from the layout. The result is then cast
    // separately because it serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvFormat, "field 'tvFormat' and method 'onClick'");
    target.tvFormat = Utils.castView(view, R.id.tvFormat, "field 'tvFormat'", TextView.class);
    tvFormatView = view;
    // The debouncing listener ignores a click that comes before an earlier one has been handled,
    // so quick double taps on tvFormat reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second unbind throws because the target is dropped first, so the listeners are removed
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvFormat = null;
    target.webView = null;
    target.ivBack = null;
    target.llTag = null;

    tvFormatView.setOnClickListener(null);
    tvFormatView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
