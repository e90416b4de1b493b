/*
 * Wires WithdrawActivity to its layout. The constructor looks up each required view under a root
 * view and stores it in the matching field of the activity. On six of those views it also installs
 * a listener that forwards clicks to the activity's onClick. These six views are kept in this
 * object's own fields so unbind can later detach their listeners. unbind clears every field in the
 * activity and here, and the target reference doubles as the marker that bindings are still live.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, so a second unbind throws.
   */
  private WithdrawActivity target;

  /**
   * Each of these fields keeps one view that received a click listener in the constructor, only so
   * unbind can remove that listener.
   */
  private View view2131231533;

  private View view2131231723;

  private View view2131231726;

  private View view2131231722;

  private View view2131231555;

  private View view2131231499;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // lookups fail for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is absent, and castView fails
    // when the view has another type; either exception stops binding at that point.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131231499 = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one before
    // forwarding to onClick, so a quick repeat tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvWithdrawAll, "field 'tvWithdrawAll' and method 'onClick'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tvWithdrawAll, "field 'tvWithdrawAll'", TextView.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tvWx, "field 'tvWx'", TextView.class);
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZfb, "field 'tvZfb' and method 'onClick'");
    target.tvZfb = Utils.castView(view, R.id.tvZfb, "field 'tvZfb'", TextView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The tvState view must be a WebView in the layout, otherwise the cast check fails.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view2131231555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBank, "field 'tvBank' and method 'onClick'");
    target.tvBank = Utils.castView(view, R.id.tvBank, "field 'tvBank'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.etWord, "field 'etWord'", EditText.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Reading the target first and then nulling it makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any later use of them
    // in the activity sees null.
    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvWithdrawAll = null;
    target.tvWx = null;
    target.tvZfb = null;
    target.etName = null;
    target.etAccount = null;
    target.etRemark = null;
    target.tvState = null;
    target.tvCommit = null;
    target.tvBank = null;
    target.tvName = null;
    target.tvBankNum = null;
    target.etWord = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity as target.
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
  }
}
