/*
 * Attaches the five views of a pintuan row to the fields of a
 * ProductGroupAdapter.ProductViewHolder, and later detaches them. The constructor finds each view
 * by id in the row view and assigns it. unbind clears the holder reference and each field, and it
 * may be called only once.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class ProductGroupAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductGroupAdapter.ProductViewHolder target;

  @UiThread
  public ProductGroupAdapter$ProductViewHolder_ViewBinding(
      ProductGroupAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different class;
    // rvTitle must be a RecyclerView.
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rvTitle, "field 'rvTitle'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOrderGroup = Utils.findRequiredViewAsType(source, R.id.tvOrderGroup, "field 'tvOrderGroup'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductGroupAdapter.ProductViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws here rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.tvName = null;
    target.tvOrderGroup = null;
    target.tvPeople = null;
    target.tvTimer = null;
  }
}
