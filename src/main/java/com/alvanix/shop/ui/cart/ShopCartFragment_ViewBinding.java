/*
 * Connects ShopCartFragment's annotated fields to the views in its layout and wires the single
 * tvEdit click handler. The constructor does all lookups at once; unbind clears the fields and the
 * listener again so the fragment holds no views afterwards. unbind may run only once, because a
 * second call throws.
 */
package com.alvanix.shop.ui.cart;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the cart's views and routes the tvEdit click into ShopCartFragment.onClick. A missing
 * id or wrong view type throws during binding.
 */
public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShopCartFragment target;

  /**
   * Kept apart from target.tvEdit because unbind nulls that field first but still needs the view
   * to remove its listener.
   */
  private View viewTvEdit;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.elvCart = Utils.findRequiredViewAsType(source, R.id.elvCart, "field 'elvCart'", ExpandableListView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tvNoContent, "field 'tvNoContent'", TextView.class);
    target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.rlTotalPrice, "field 'rlTotalPrice'", RelativeLayout.class);
    // tvEdit is both a field and a click source, so the lookup and the class check are done in two
    // steps and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // The debouncing listener drops a click that arrives before the previous click's posted
    // re-enable has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.elvCart = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.refreshLayout = null;
    target.rlBottom = null;
    target.tvName = null;
    target.tvTotal = null;
    target.tvOrder = null;
    target.tvTotalPrice = null;
    target.tvNoContent = null;
    target.rlTotalPrice = null;
    target.tvEdit = null;

    // Removing the listener breaks the link from the view back to this binding and the fragment.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
