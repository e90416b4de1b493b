/*
 * Connects each view field of a ManageGoodsAdapter.ManageViewHolder to the matching child of a row
 * view, and clears those fields again on request. The constructor looks up all eleven views by id
 * inside the given source view and casts each one to its field's type. unbind() hands the target
 * back once and then nulls every field. Calls must go constructor first, then unbind() at most
 * once.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class ManageGoodsAdapter$ManageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private ManageGoodsAdapter.ManageViewHolder target;

  @UiThread
  public ManageGoodsAdapter$ManageViewHolder_ViewBinding(ManageGoodsAdapter.ManageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the field when the id is missing from
    // source or the view has another type. So a layout lacking one of these ids breaks holder
    // creation instead of leaving a null field.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tvSalePrice, "field 'tvSalePrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageGoodsAdapter.ManageViewHolder target = this.target;
    // A second unbind() stops here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvName = null;
    target.tvGoodsType = null;
    target.tvSalePrice = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvStock = null;
    target.tvSkuName = null;
    target.tvRecommend = null;
    target.tvRight = null;
    target.llBottom = null;
  }
}
