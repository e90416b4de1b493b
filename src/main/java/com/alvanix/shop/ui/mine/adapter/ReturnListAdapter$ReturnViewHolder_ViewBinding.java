/*
 * Binds the ten views of a return list row: the shop header (logo, name, credit text and status
 * label), the returned goods line and the summary text. The constructor looks up each id in source
 * and throws if one is missing or of another class, naming the field in the message. Unbind clears
 * target first and then every field, so a second call fails the null check and throws.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReturnListAdapter$ReturnViewHolder_ViewBinding implements Unbinder {
  private ReturnListAdapter.ReturnViewHolder target;

  @UiThread
  public ReturnListAdapter$ReturnViewHolder_ViewBinding(ReturnListAdapter.ReturnViewHolder target,
      View source) {
    this.target = target;

    // ivStore must be a CircleImageView in the layout, while ivGoods below must be a
    // RoundImageView. Changing either view's class in the layout makes this lookup throw.
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnListAdapter.ReturnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind throw instead of silently
    // succeeding.
    this.target = null;

    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.tvOrderType = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvSkuName = null;
    target.tvNum = null;
    target.tvInfo = null;
  }
}
