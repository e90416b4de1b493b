/*
 * Binds MerchantDetailActivity's annotated fields to views found in a source view. Only the back
 * text gets a debouncing click listener, which calls the activity's onClick. unbind sets every
 * bound field and that listener to null and may be called only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  private MerchantDetailActivity target;

  private View tvBackView;

  /**
   * Uses the activity window's decor view as the root to search for the bound views.
   */
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantDetailActivity_ViewBinding(final MerchantDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used for both the field and the click listener, and it
    // is kept in tvBackView for unbind.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each findRequiredViewAsType call fails with the given description if the id is missing or
    // the view has another type.
    target.civTitle = Utils.findRequiredViewAsType(source, R.id.civTitle, "field 'civTitle'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvMoneyDay = Utils.findRequiredViewAsType(source, R.id.tvMoneyDay, "field 'tvMoneyDay'", TextView.class);
    target.tvMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tvMoneyMonth, "field 'tvMoneyMonth'", TextView.class);
    target.tvOrderDay = Utils.findRequiredViewAsType(source, R.id.tvOrderDay, "field 'tvOrderDay'", TextView.class);
    target.tvOrderMonth = Utils.findRequiredViewAsType(source, R.id.tvOrderMonth, "field 'tvOrderMonth'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second call to unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.civTitle = null;
    target.tvName = null;
    target.ivStoreType = null;
    target.tvStoreClass = null;
    target.tvMoneyDay = null;
    target.tvMoneyMonth = null;
    target.tvOrderDay = null;
    target.tvOrderMonth = null;
    target.rvData = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
