/*
 * Finds the avatar, name and time views of an InfoViewHolder in its row and assigns them to the
 * holder, then nulls those fields on unbind. Binding must come first, and a second unbind throws
 * because target is already null.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private GroupInfoAdapter.InfoViewHolder target;

  public GroupInfoAdapter$InfoViewHolder_ViewBinding(GroupInfoAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a CircleImageView. A missing id or another view type makes the lookup
    // throw.
    target.civTitle = Utils.findRequiredViewAsType(source, R.id.civTitle, "field 'civTitle'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupInfoAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civTitle = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
