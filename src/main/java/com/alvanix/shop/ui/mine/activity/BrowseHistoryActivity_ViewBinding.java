/*
 * Connects BrowseHistoryActivity's fields to its layout views and forwards clicks on the back
 * button and the right-hand title text to the activity's onClick. Ten fields are filled, two of
 * them with click listeners. unbind then nulls every field and detaches both listeners, so the
 * binding no longer links the activity to its views.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  private View leftOneBtnView;

  private View rightTwoTvView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowseHistoryActivity_ViewBinding(final BrowseHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    leftOneBtnView = view;
    // Forwards the click to target.onClick, where the view id decides between finishing the screen
    // and toggling manage mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    // The right-hand title view is both a field and a click source, so it is also kept in
    // rightTwoTvView for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_two_tv, "field 'titleRightTwoTv' and method 'onClick'");
    target.titleRightTwoTv = Utils.castView(view, R.id.title_right_two_tv, "field 'titleRightTwoTv'", TextView.class);
    rightTwoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no click handling here; the activity attaches cbAll's listener
    // itself in initListener.
    target.rvBrowse = Utils.findRequiredViewAsType(source, R.id.rvBrowse, "field 'rvBrowse'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    BrowseHistoryActivity target = this.target;
    // A second unbind fails here rather than passing silently, because target is cleared right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.titleRightTwoTv = null;
    target.rvBrowse = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.rlBottom = null;
    target.llSelectAll = null;
    target.cbAll = null;
    target.btnDelete = null;

    // Listeners are removed through the stored view references because the target's fields were
    // nulled just above.
    leftOneBtnView.setOnClickListener(null);
    leftOneBtnView = null;
    rightTwoTvView.setOnClickListener(null);
    rightTwoTvView = null;
  }
}
