/*
 * Attaches the image, name and price views of a recommended goods row to a
 * RecommendAdapter.RecommendViewHolder, and detaches them again. The constructor finds each view
 * by id in the row view and assigns it. unbind clears the holder reference and the three fields,
 * and it may run only once.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAdapter$RecommendViewHolder_ViewBinding(
      RecommendAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing under source or the view is not of the requested
    // class.
    target.rivGoods = Utils.findRequiredViewAsType(source, R.id.rivGoods, "field 'rivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    // Because target is cleared just after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivGoods = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
