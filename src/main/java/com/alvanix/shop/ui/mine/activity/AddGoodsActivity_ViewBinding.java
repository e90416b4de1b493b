/*
 * Connects AddGoodsActivity to its layout with ButterKnife. The constructor looks up each view by
 * id and casts it into the matching activity field. It also gives the five clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Each clickable view is kept in its
 * own field so unbind can later detach its listener. unbind is a one-way teardown: it nulls every
 * view field on the activity and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.NoScrollViewPager;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AddGoodsActivity target;

  /**
   * Held only so unbind can remove the click listener from the ivBack view; the next four fields
   * do the same for tvSearch, llNormal, llSpecial and llGroup.
   */
  private View view2131231058;

  private View view2131231679;

  private View view2131231143;

  private View view2131231165;

  private View view2131231133;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout has no view with this id, and
    // the error message includes this description naming the field and method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131231058 = view;
    // The debouncing listener suppresses a rapid repeat click before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131231679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llNormal, "field 'llNormal' and method 'onClick'");
    target.llNormal = Utils.castView(view, R.id.llNormal, "field 'llNormal'", LinearLayout.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tvCenter, "field 'tvCenter'", TextView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSpecial, "field 'llSpecial' and method 'onClick'");
    target.llSpecial = Utils.castView(view, R.id.llSpecial, "field 'llSpecial'", LinearLayout.class);
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // Only the click is bound here because AddGoodsActivity declares no llGroup field; the view is
    // still stored so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.llGroup, "method 'onClick'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // Reading this.target and nulling it first makes a second unbind fail at once instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.tvSearch = null;
    target.viewPager = null;
    target.llSearch = null;
    target.tvLeft = null;
    target.ivLeft = null;
    target.llNormal = null;
    target.tvCenter = null;
    target.ivCenter = null;
    target.llSpecial = null;
    target.tvRight = null;
    target.ivRight = null;

    // Detaching each listener also releases the anonymous listener objects, each of which
    // references the activity through the captured target.
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231679.setOnClickListener(null);
    view2131231679 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
