/*
 * Looks up the activity's views under a source view, stores them in its fields, and attaches
 * debouncing click listeners that send four of them to the activity's single onClick. The
 * constructor must run before the activity touches any bound field. unbind reverses it once: it
 * clears the fields, detaches the listeners from the saved views and drops the target, so a second
 * unbind throws.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is what makes a repeated unbind
   * fail.
   */
  private PreviewDetailActivity target;

  /**
   * The four clickable views are kept here because unbind nulls the activity's fields first and
   * still needs these references to detach the listeners.
   */
  private View tvFormatView;
  private View tvFreightView;
  private View tvEnterView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public PreviewDetailActivity_ViewBinding(PreviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewDetailActivity_ViewBinding(final PreviewDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or the view
    // is not of the expected class, so a layout missing any of these ids cannot bind.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStoreStock = Utils.findRequiredViewAsType(source, R.id.tvStoreStock, "field 'tvStoreStock'", TextView.class);
    target.tvStoreSales = Utils.findRequiredViewAsType(source, R.id.tvStoreSales, "field 'tvStoreSales'", TextView.class);
    // Clickable views are found untyped first so the same instance can be cast into the field and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvFormat, "field 'tvFormat' and method 'onClick'");
    target.tvFormat = Utils.castView(view, R.id.tvFormat, "field 'tvFormat'", TextView.class);
    tvFormatView = view;
    // ButterKnife's debouncing listener ignores a click that lands before the main thread has run
    // the re-enable posted by the previous click, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onClick has to tell the sources apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFreight, "field 'tvFreight' and method 'onClick'");
    target.tvFreight = Utils.castView(view, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    tvFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewDetailActivity target = this.target;
    // The target is read and cleared before anything else, so a repeated call fails here without
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvStoreStock = null;
    target.tvStoreSales = null;
    target.tvFormat = null;
    target.tvFreight = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.tvCredit = null;
    target.tvEnter = null;
    target.rvStoreGoods = null;
    target.webDetail = null;
    target.ivBack = null;

    // Removing the listeners breaks the reference each anonymous listener holds to the activity
    // through the captured target.
    tvFormatView.setOnClickListener(null);
    tvFormatView = null;
    tvFreightView.setOnClickListener(null);
    tvFreightView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
