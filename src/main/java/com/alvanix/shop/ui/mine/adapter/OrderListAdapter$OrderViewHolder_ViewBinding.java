/*
 * Fills the view fields of OrderListAdapter.OrderViewHolder from the inflated order row and clears
 * them on unbind. The constructor runs from ButterKnife.bind in the holder's constructor. Every
 * field, including the nested goods RecyclerView, is therefore set before onBindViewHolder reads
 * it. unbind clears exactly the fields the constructor set.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OrderListAdapter.OrderViewHolder target;

  @UiThread
  public OrderListAdapter$OrderViewHolder_ViewBinding(OrderListAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Lookups fail fast with IllegalStateException, naming the field from the quoted string, when
    // an id is missing or its view has another class. The item_mine_order layout must therefore
    // hold all twelve ids.
    target.llStore = Utils.findRequiredViewAsType(source, R.id.llStore, "field 'llStore'", LinearLayout.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvInside = Utils.findRequiredViewAsType(source, R.id.tvInside, "field 'tvInside'", TextView.class);
    // No cast here, since line is a plain View field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderViewHolder target = this.target;
    // Clearing this.target before the fields makes any second unbind throw here instead of
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStore = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.tvOrderType = null;
    target.rvOrderGoods = null;
    target.tvNum = null;
    target.tvBottom = null;
    target.tvCancel = null;
    target.tvInside = null;
    target.line = null;
    target.llBottom = null;
  }
}
