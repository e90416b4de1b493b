/*
 * Looks up the four views of a SpecialViewHolder in its row view and stores them in the holder's
 * fields, then sets those fields back to null on unbind. The constructor must run before the
 * holder's fields are read.
 */
package com.alvanix.shop.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class GroupHomeAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private GroupHomeAdapter.SpecialViewHolder target;

  public GroupHomeAdapter$SpecialViewHolder_ViewBinding(GroupHomeAdapter.SpecialViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not a
    // RoundImageView, and the quoted field name goes into that error message.
    target.rivGoods = Utils.findRequiredViewAsType(source, R.id.rivGoods, "field 'rivGoods'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupHomeAdapter.SpecialViewHolder target = this.target;
    // unbind works only once, because the first call clears target and a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivGoods = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvGroup = null;
  }
}
