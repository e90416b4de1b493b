/*
 * Looks up GoodsManageActivity's header, tab and pager views under a root view and assigns them to
 * the activity's fields. Clicks on the back text and the store complaint text both go to the
 * activity's single onClick. The constructor must run before the activity touches those fields.
 * unbind clears them and detaches the two listeners, and throws if called again.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  /**
   * Each listener view is stored apart from the activity's field, so unbind can still reach it
   * after that field is nulled.
   */
  private View tvBackListenerView;

  private View tvStoreComplainListenerView;

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    // Defaults the root to the window's decor view, which works only after the activity's content
    // layout exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with this description when the id is missing;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackListenerView = view;
    // Debounced clicks: a second tap before the next frame is ignored, so finish or startActivity
    // in onClick is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These header views take no events here, so they get typed lookups only.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvScoreCredit = Utils.findRequiredViewAsType(source, R.id.tvScoreCredit, "field 'tvScoreCredit'", TextView.class);
    // Same pattern as tvBack, so both views feed the one onClick switch, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tvStoreComplain, "field 'tvStoreComplain' and method 'onClick'");
    target.tvStoreComplain = Utils.castView(view, R.id.tvStoreComplain, "field 'tvStoreComplain'", TextView.class);
    tvStoreComplainListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManageActivity target = this.target;
    // Guards against clearing twice; the next line nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.civStore = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.tvStoreClass = null;
    target.tvScoreCredit = null;
    target.tvStoreComplain = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners frees the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    tvBackListenerView.setOnClickListener(null);
    tvBackListenerView = null;
    tvStoreComplainListenerView.setOnClickListener(null);
    tvStoreComplainListenerView = null;
  }
}
