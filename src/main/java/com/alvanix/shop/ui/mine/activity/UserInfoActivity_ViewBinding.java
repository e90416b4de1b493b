/*
 * Binds nine views of UserInfoActivity's layout into the activity's fields and sends clicks on
 * every one of them to the activity's single onClick(View), which must tell the sources apart by
 * the view it receives. The constructor looks each view up by id, casts it to the field's declared
 * type, keeps the raw view in a private field of its own and attaches a debounced listener. unbind
 * then nulls the activity's fields and uses the kept views to detach those listeners. Construction
 * needs the layout already inflated, and unbind may run only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected and rejected.
   */
  private UserInfoActivity target;

  /**
   * Each of these view fields holds the same view that was assigned to one activity field, kept
   * here so unbind can still clear its click listener after the activity field has been nulled.
   */
  private View view2131231499;

  private View view2131231982;

  private View view2131230922;

  private View view2131231326;

  private View view2131231634;

  private View view2131231615;

  private View view2131231610;

  private View view2131231630;

  private View view2131231679;

  /**
   * Uses the window's decor view as the lookup root, so the whole window is searched; the
   * activity's content view must already be set or the required-view lookups fail.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string in its message when the id is absent from
    // the tree, and castView fails when the view is not of the requested class, so a layout
    // mismatch surfaces here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view2131231499 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // dispatched, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // userName is an EditText, yet it also gets a click listener that goes to the same onClick as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.userName, "field 'userName'", EditText.class);
    view2131231982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.autorImg, "field 'autorImg' and method 'onClick'");
    // Cast to RoundImageView, so changing that view's class in the layout breaks binding at
    // runtime.
    target.autorImg = Utils.castView(view, R.id.autorImg, "field 'autorImg'", RoundImageView.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNum, "field 'phoneNum' and method 'onClick'");
    target.phoneNum = Utils.castView(view, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    view2131231634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEquity, "field 'tvEquity' and method 'onClick'");
    target.tvEquity = Utils.castView(view, R.id.tvEquity, "field 'tvEquity'", TextView.class);
    view2131231615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view2131231679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity this
    // binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvBack = null;
    target.userName = null;
    target.autorImg = null;
    target.phoneNum = null;
    target.tvPrivacy = null;
    target.tvEquity = null;
    target.tvCancel = null;
    target.tvLogout = null;
    target.tvSave = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131231982.setOnClickListener(null);
    view2131231982 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
    view2131231615.setOnClickListener(null);
    view2131231615 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131231679.setOnClickListener(null);
    view2131231679 = null;
  }
}
