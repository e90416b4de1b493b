/*
 * Attaches a MsgViewHolder to its message row by finding the store avatar, store name, last
 * message, date and unread-count views by ID, checking each view's type, and storing them in the
 * holder; unbind releases them.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreMsgAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private StoreMsgAdapter.MsgViewHolder target;

  public StoreMsgAdapter$MsgViewHolder_ViewBinding(StoreMsgAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // All five lookups are required, so the row layout must provide each ID with the matching view
    // class.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNoRead = Utils.findRequiredViewAsType(source, R.id.tvNoRead, "field 'tvNoRead'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreMsgAdapter.MsgViewHolder target = this.target;
    // Nulling target first means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civStore = null;
    target.tvStoreName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvNoRead = null;
  }
}
