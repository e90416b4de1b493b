/*
 * Binds the product detail screen's views into the fields of a SpecialDetailActivity and routes
 * its clickable views to that activity's single onClick method. The constructor runs once, looking
 * up each view by id under a root view, casting it to the field's type and storing it on the
 * activity. For the ten clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind later reverses both steps, nulling the activity's fields and then detaching
 * listeners through those kept references.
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

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private SpecialDetailActivity target;

  /**
   * These private View fields duplicate the clickable views so unbind can still reach them after
   * the activity's own fields have been nulled.
   */
  private View tvShare;

  private View tvCollect;

  private View tvFormat;

  private View tvFreight;

  private View tvEnter;

  private View ivBack;

  private View tvService;

  private View tvCart;

  private View tvAddCart;

  private View tvBuy;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first lookup (banner) throws IllegalStateException.
   */
  public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the given class; a missing id or a view of another
    // class throws IllegalStateException carrying the quoted description. The constructor stops at
    // the first such failure, leaving earlier fields and listeners already set.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Clickable views are fetched as a plain View, cast separately for the activity's typed field,
    // and the uncast view is kept in this class's field for unbind.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShare = view;
    // The debouncing listener drops a click that arrives before a re-enable posted by the previous
    // click has run; the flag is shared by all such listeners, so a quick tap on a second view is
    // also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same onClick, so the activity must tell them apart by the
        // clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStoreStock = Utils.findRequiredViewAsType(source, R.id.tvStoreStock, "field 'tvStoreStock'", TextView.class);
    target.tvStoreSales = Utils.findRequiredViewAsType(source, R.id.tvStoreSales, "field 'tvStoreSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFormat, "field 'tvFormat' and method 'onClick'");
    target.tvFormat = Utils.castView(view, R.id.tvFormat, "field 'tvFormat'", TextView.class);
    tvFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFreight, "field 'tvFreight' and method 'onClick'");
    target.tvFreight = Utils.castView(view, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    tvFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout's view must be a CircleImageView (or subclass) for this cast to pass.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    // ivBack is cast to ImageView rather than TextView; castView checks the actual class against
    // this one.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    tvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.tvCart, "field 'tvCart'", TextView.class);
    tvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only: no listener is attached, so unbind only nulls the activity's field for it.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'tvAddCart'", TextView.class);
    tvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read into a local and cleared first, so a second unbind call fails the null
    // check instead of repeating the work.
    SpecialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 view fields on the activity are nulled so it stops holding references into the view
    // hierarchy.
    target.banner = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvShare = null;
    target.tvCollect = null;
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
    target.tvService = null;
    target.tvCart = null;
    target.tvCartNum = null;
    target.tvAddCart = null;
    target.tvBuy = null;

    // Listeners are detached through this class's own fields because the activity's fields are
    // already null here; each removed listener held a reference to the activity.
    tvShare.setOnClickListener(null);
    tvShare = null;
    tvCollect.setOnClickListener(null);
    tvCollect = null;
    tvFormat.setOnClickListener(null);
    tvFormat = null;
    tvFreight.setOnClickListener(null);
    tvFreight = null;
    tvEnter.setOnClickListener(null);
    tvEnter = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvService.setOnClickListener(null);
    tvService = null;
    tvCart.setOnClickListener(null);
    tvCart = null;
    tvAddCart.setOnClickListener(null);
    tvAddCart = null;
    tvBuy.setOnClickListener(null);
    tvBuy = null;
  }
}
