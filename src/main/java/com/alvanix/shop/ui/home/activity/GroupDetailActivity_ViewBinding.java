/*
 * Connects GroupDetailActivity's fields to views found under a root view and forwards the clicks
 * of ten views to the activity's onClick(View). The constructor looks up thirty fields, wires a
 * debounced listener on each clickable one and remembers that view in its own field. unbind nulls
 * the thirty activity fields, then removes the ten listeners through those remembered views; after
 * that the binding is spent and a further call throws.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds GroupDetailActivity's views by id and routes taps on ten of them to target.onClick(View).
 * unbind() undoes both.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private GroupDetailActivity target;

  /**
   * Each of the ten ...View fields keeps a clickable view after the activity's own field is
   * nulled, so unbind can still detach its listener.
   */
  private View ivBackView;

  private View tvCollectView;

  private View tvFormatView;

  private View tvShareView;

  private View tvGroupMoreView;

  private View tvEnterView;

  private View tvServiceView;

  private View tvCartView;

  private View tvNowBuyView;

  private View tvGroupBuyView;

  /**
   * Searches the whole window from the decor view, so setContentView must already have run,
   * otherwise every lookup fails.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws with the quoted field
   * name. The clickable views all call the one onClick(View), which tells them apart by id.
   */
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here in findRequiredView; a view of another class fails in castView on
    // the next line.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view gets the same debounced listener type: after one click is handled,
    // further clicks are dropped until a posted reset runs on the main thread, so a double tap on
    // tvNowBuy, for example, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which is what the activity's onClick receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line, linegroup and lineBottom are bound as plain View with no cast, so any view class with
    // those ids is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.tvCart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener only need to exist and have the right class;
    // findRequiredViewAsType does both checks in one call.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNowBuy, "field 'tvNowBuy' and method 'onClick'");
    target.tvNowBuy = Utils.castView(view, R.id.tvNowBuy, "field 'tvNowBuy'", TextView.class);
    tvNowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroupBuy, "field 'tvGroupBuy' and method 'onClick'");
    target.tvGroupBuy = Utils.castView(view, R.id.tvGroupBuy, "field 'tvGroupBuy'", TextView.class);
    tvGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // banner must be the Banner class from its library or a subclass, or the class check throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Lookup order has no effect on behaviour; tvFormat and tvGroupMore are wired after banner
    // here, while unbind releases their listeners in field declaration order.
    view = Utils.findRequiredView(source, R.id.tvFormat, "field 'tvFormat' and method 'onClick'");
    target.tvFormat = Utils.castView(view, R.id.tvFormat, "field 'tvFormat'", TextView.class);
    tvFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroupMore, "field 'tvGroupMore' and method 'onClick'");
    target.tvGroupMore = Utils.castView(view, R.id.tvGroupMore, "field 'tvGroupMore'", TextView.class);
    tvGroupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStoreStock = Utils.findRequiredViewAsType(source, R.id.tvStoreStock, "field 'tvStoreStock'", TextView.class);
    target.tvStoreSales = Utils.findRequiredViewAsType(source, R.id.tvStoreSales, "field 'tvStoreSales'", TextView.class);
    target.linegroup = Utils.findRequiredView(source, R.id.linegroup, "field 'linegroup'");
    target.textGroup = Utils.findRequiredViewAsType(source, R.id.textGroup, "field 'textGroup'", TextView.class);
    target.clGroup = Utils.findRequiredViewAsType(source, R.id.clGroup, "field 'clGroup'", ConstraintLayout.class);
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // webDetail only receives a reference here; no WebView settings are changed.
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException before touching the
    // nulled ...View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after they are gone; activity code
    // that runs after unbind must expect these fields to be null.
    target.ivBack = null;
    target.tvCollect = null;
    target.tvShare = null;
    target.tvEnter = null;
    target.line = null;
    target.tvService = null;
    target.tvCart = null;
    target.tvCartNum = null;
    target.llBottom = null;
    target.tvNowBuy = null;
    target.tvGroupBuy = null;
    target.banner = null;
    target.tvFormat = null;
    target.tvGroupMore = null;
    target.civStore = null;
    target.ivStoreType = null;
    target.tvStoreName = null;
    target.tvCredit = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvStoreStock = null;
    target.tvStoreSales = null;
    target.linegroup = null;
    target.textGroup = null;
    target.clGroup = null;
    target.rvStoreGoods = null;
    target.lineBottom = null;
    target.webDetail = null;
    target.rvGroup = null;

    // Detaching each listener breaks the link from the view back to this binding and the activity;
    // each remembered view is nulled right after.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvFormatView.setOnClickListener(null);
    tvFormatView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvGroupMoreView.setOnClickListener(null);
    tvGroupMoreView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvNowBuyView.setOnClickListener(null);
    tvNowBuyView = null;
    tvGroupBuyView.setOnClickListener(null);
    tvGroupBuyView = null;
  }
}
