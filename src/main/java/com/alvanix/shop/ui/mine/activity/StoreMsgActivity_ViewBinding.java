/*
 * Looks up the store message screen's views in a source view and assigns them to the activity's
 * fields. It also routes clicks on the title bar's left button to the activity's onClick. The
 * one-argument constructor searches the activity's whole decor view. unbind reverses the work
 * once, nulling the fields and detaching the listener.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreMsgActivity_ViewBinding implements Unbinder {
  private StoreMsgActivity target;

  private View titleLeftOneBtnView;

  public StoreMsgActivity_ViewBinding(StoreMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreMsgActivity_ViewBinding(final StoreMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The raw View is kept in titleLeftOneBtnView so unbind can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreMsgActivity target = this.target;
    // target is cleared just below, so a null here means the bindings were already released and a
    // second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.rvMessage = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // The anonymous listener captured target, so clearing it stops this view from keeping the
    // activity reachable.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
