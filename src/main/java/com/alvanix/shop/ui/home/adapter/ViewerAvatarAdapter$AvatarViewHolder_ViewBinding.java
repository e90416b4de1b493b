/*
 * Looks up the avatar holder's frame and circular image views by id in the given view and stores
 * them on the holder; unbind later sets both fields back to null.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewerAvatarAdapter$AvatarViewHolder_ViewBinding implements Unbinder {
  private ViewerAvatarAdapter.AvatarViewHolder target;

  public ViewerAvatarAdapter$AvatarViewHolder_ViewBinding(
      ViewerAvatarAdapter.AvatarViewHolder target, View source) {
    this.target = target;

    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.flAvatar, "field 'flAvatar'", FrameLayout.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civAvatar, "field 'civAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ViewerAvatarAdapter.AvatarViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAvatar = null;
    target.civAvatar = null;
  }
}
