/*
 * Connects RefundDetailActivity's annotated view fields to the views in its layout and routes
 * clicks on six of them to the activity's onClick. The constructor looks up each view by id in a
 * source view, checks its type and assigns it to the matching field. It also keeps the six
 * clickable views so their listeners can be detached later. unbind then clears every field and
 * listener, and it can succeed only once per instance.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the bindings as
   * cleared.
   */
  private RefundDetailActivity target;

  /**
   * Each of these six fields holds a clickable view so unbind can remove its listener after the
   * activity's own fields have been nulled.
   */
  private View titleLeftOneBtnListenerView;

  private View tvAllListenerView;

  private View tvCopyListenerView;

  private View tvFillOddListenerView;

  private View tvCopyNumListenerView;

  private View tvRepealListenerView;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method.
    // castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnListenerView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // reset runs on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rvInfo, "field 'rvInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFillOdd, "field 'tvFillOdd' and method 'onClick'");
    target.tvFillOdd = Utils.castView(view, R.id.tvFillOdd, "field 'tvFillOdd'", TextView.class);
    tvFillOddListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clStore = Utils.findRequiredViewAsType(source, R.id.clStore, "field 'clStore'", ConstraintLayout.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.clInfo, "field 'clInfo'", ConstraintLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopyNum, "field 'tvCopyNum' and method 'onClick'");
    target.tvCopyNum = Utils.castView(view, R.id.tvCopyNum, "field 'tvCopyNum'", TextView.class);
    tvCopyNumListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRepeal, "field 'tvRepeal' and method 'onClick'");
    target.tvRepeal = Utils.castView(view, R.id.tvRepeal, "field 'tvRepeal'", TextView.class);
    tvRepealListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line is bound as a plain View with no cast, matching its View field type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.clOdd = Utils.findRequiredViewAsType(source, R.id.clOdd, "field 'clOdd'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.rvInfo = null;
    target.tvAll = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvCopy = null;
    target.tvNumber = null;
    target.tvFillOdd = null;
    target.clStore = null;
    target.clInfo = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvSkuName = null;
    target.tvNum = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvOrderNum = null;
    target.tvCopyNum = null;
    target.llBottom = null;
    target.tvRepeal = null;
    target.line = null;
    target.clOdd = null;

    // Listeners are removed through the saved views rather than the activity fields, which are
    // already null at this point.
    titleLeftOneBtnListenerView.setOnClickListener(null);
    titleLeftOneBtnListenerView = null;
    tvAllListenerView.setOnClickListener(null);
    tvAllListenerView = null;
    tvCopyListenerView.setOnClickListener(null);
    tvCopyListenerView = null;
    tvFillOddListenerView.setOnClickListener(null);
    tvFillOddListenerView = null;
    tvCopyNumListenerView.setOnClickListener(null);
    tvCopyNumListenerView = null;
    tvRepealListenerView.setOnClickListener(null);
    tvRepealListenerView = null;
  }
}
