/*
 * Connects the six view fields of a MessageAdapter.MsgViewHolder, a round avatar image and five
 * text views, to children of a row view found by id, and releases them in unbind(). The
 * constructor must run before unbind(), and unbind() may run only once. It nulls the stored target
 * first, so a repeat call throws IllegalStateException.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MsgViewHolder target;

  @UiThread
  public MessageAdapter$MsgViewHolder_ViewBinding(MessageAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws with the field named in its message if the id is absent from source, or if
    // the view is not the CircleImageView or TextView its field needs.
    target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNoRead = Utils.findRequiredViewAsType(source, R.id.tvNoRead, "field 'tvNoRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civStore = null;
    target.tvStoreName = null;
    target.tvStoreClass = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvNoRead = null;
  }
}
