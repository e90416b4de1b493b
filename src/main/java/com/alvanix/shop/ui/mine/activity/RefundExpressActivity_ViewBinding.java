/*
 * Connects RefundExpressActivity's annotated fields to their views and sends clicks on the back
 * button and the commit button to its onClick. The constructor looks up each required view by id
 * and casts it to the field's type, and unbind() clears them all again. It must be unbound only
 * once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class RefundExpressActivity_ViewBinding implements Unbinder {
  private RefundExpressActivity target;

  /**
   * Only the clickable views are kept, so that unbind() can remove their listeners.
   */
  private View titleLeftOneBtnView;
  private View tvCommitView;

  public RefundExpressActivity_ViewBinding(RefundExpressActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundExpressActivity_ViewBinding(final RefundExpressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener passes the raw view to onClick, which chooses the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundExpressActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.etNumber = null;
    target.etCompany = null;
    target.etContent = null;
    target.rvImage = null;
    target.tvCommit = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
