/*
 * Connects SpecialActivity's back button, banner, goods list and refresh layout to their layout
 * ids, and sends back-button taps to onClick. The constructor stops with the quoted field
 * description when a required view is missing or has the wrong type. unbind sets the fields to
 * null and detaches the click listener.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  private View view7f080152;

  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The back button reference is kept here so its listener can still be removed after target is
    // cleared.
    view7f080152 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap closes
    // the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialActivity target = this.target;
    // A repeated unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.banner = null;
    target.rvGoods = null;
    target.refreshLayout = null;

    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}
