/*
 * Binds the two views of a UserAvatarAdapter row holder: the constructor finds the flAvatar
 * FrameLayout and the civAvatar CircleImageView in the row view by id and stores them on the
 * holder; unbind clears both.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserAvatarAdapter$AvatarViewHolder_ViewBinding implements Unbinder {
  private UserAvatarAdapter.AvatarViewHolder target;

  @UiThread
  public UserAvatarAdapter$AvatarViewHolder_ViewBinding(
      UserAvatarAdapter.AvatarViewHolder target, View source) {
    this.target = target;

    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.flAvatar, "field 'flAvatar'", FrameLayout.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civAvatar, "field 'civAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    UserAvatarAdapter.AvatarViewHolder target = this.target;
    // target is nulled first, so calling unbind a second time throws here rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAvatar = null;
    target.civAvatar = null;
  }
}
