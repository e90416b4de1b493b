/*
 * Binds the twenty-two views of GoodsDetailActivity's layout into its fields, looking each one up
 * under the root and casting it to the field's type. Nine of them (tvShare, tvCollect, tvFormat,
 * tvEnter, ivBack, tvService, tvCart, tvAddCart and tvBuy) also get a debouncing listener. That
 * listener forwards the clicked view to the activity's single onClick, which tells them apart by
 * ID. unbind nulls the fields, then removes those nine listeners through the binder's own saved
 * references, and works only once.
 */
package com.alvanix.shop.ui.home.activity;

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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which marks the binding as spent.
   */
  private GoodsDetailActivity target;

  /**
   * Holds the share view separately from target.tvShare so its listener can still be removed after
   * the fields are nulled. The other eight ...ClickView fields do the same.
   */
  private View tvShareClickView;

  private View tvCollectClickView;

  private View tvFormatClickView;

  private View tvEnterClickView;

  private View ivBackClickView;

  private View tvServiceClickView;

  private View tvCartClickView;

  private View tvAddCartClickView;

  private View tvBuyClickView;

  /**
   * Searches from the window's decor view, so the content layout must already be set or the first
   * required lookup throws.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any ID that is absent from the layout, or that belongs to a different view class, throws
   * IllegalStateException with the description text. Fields assigned earlier in the constructor
   * remain set.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // attaches nothing.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Clickable views are fetched as a plain View first so the same reference can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    // Once a tap on any debounced view is accepted, further taps are ignored until the main thread
    // re-enables clicks, so a single double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStoreStock = Utils.findRequiredViewAsType(source, R.id.tvStoreStock, "field 'tvStoreStock'", TextView.class);
    target.tvStoreSales = Utils.findRequiredViewAsType(source, R.id.tvStoreSales, "field 'tvStoreSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFormat, "field 'tvFormat' and method 'onClick'");
    target.tvFormat = Utils.castView(view, R.id.tvFormat, "field 'tvFormat'", TextView.class);
    tvFormatClickView = view;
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
    tvEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    // The WebView is only stored here. Nothing in this binding loads content into it.
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    tvServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.tvCart, "field 'tvCart'", TextView.class);
    tvCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCartNum is bound without a listener, unlike the cart views around it.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'tvAddCart'", TextView.class);
    tvAddCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbinding.
    target.banner = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvShare = null;
    target.tvCollect = null;
    target.tvStoreStock = null;
    target.tvStoreSales = null;
    target.tvFormat = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.tvCredit = null;
    target.tvEnter = null;
    target.rvStoreGoods = null;
    target.webDetail = null;
    target.ivBack = null;
    target.tvService = null;
    target.tvCart = null;
    target.tvCartNum = null;
    target.tvAddCart = null;
    target.tvBuy = null;

    // Listeners are removed through the saved references because the matching target fields were
    // nulled just above. Leaving the listeners attached would keep them, and through them the
    // activity, reachable from the views.
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    tvFormatClickView.setOnClickListener(null);
    tvFormatClickView = null;
    tvEnterClickView.setOnClickListener(null);
    tvEnterClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvServiceClickView.setOnClickListener(null);
    tvServiceClickView = null;
    tvCartClickView.setOnClickListener(null);
    tvCartClickView = null;
    tvAddCartClickView.setOnClickListener(null);
    tvAddCartClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
  }
}
