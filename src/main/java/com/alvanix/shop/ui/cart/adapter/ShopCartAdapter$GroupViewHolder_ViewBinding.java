/*
 * Binds the store header row's four views into a ShopCartAdapter.GroupViewHolder by id, and unbind
 * nulls the same four fields again.
 */
package com.alvanix.shop.ui.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopCartAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.GroupViewHolder target;

  public ShopCartAdapter$GroupViewHolder_ViewBinding(ShopCartAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // The ivAvatar view must be a CircleImageView in the layout, or this lookup fails.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first lets unbind run only once; any later call throws because
    // target is already null.
    ShopCartAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvStoreName = null;
    target.ivAvatar = null;
    target.ll = null;
  }
}
