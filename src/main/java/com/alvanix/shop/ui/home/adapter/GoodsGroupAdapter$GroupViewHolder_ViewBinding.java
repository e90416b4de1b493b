/*
 * Attaches the image, tag-style name, price, group button and sales-count views of a group-buy
 * goods card holder to their views by id, and nulls all five fields on unbind. Each lookup checks
 * the view's type (RoundImageView, TagTextView or TextView) and throws if the view is absent or of
 * another type. Calling unbind twice throws IllegalStateException, since target is cleared the
 * first time.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;
import com.xiaozhiguang.views.TagTextView;

public class GoodsGroupAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GoodsGroupAdapter.GroupViewHolder target;

  public GoodsGroupAdapter$GroupViewHolder_ViewBinding(GoodsGroupAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.rivGoods = Utils.findRequiredViewAsType(source, R.id.rivGoods, "field 'rivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TagTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    // tvAlready shows the sales count that GoodsGroupAdapter writes on each bind.
    target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tvAlready, "field 'tvAlready'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsGroupAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivGoods = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvGroup = null;
    target.tvAlready = null;
  }
}
