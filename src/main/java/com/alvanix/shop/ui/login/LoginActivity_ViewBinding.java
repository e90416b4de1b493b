/*
 * Looks up the login screen's views by resource id in a given root view and assigns them to the
 * activity's fields. It routes clicks on eight of those views to the activity's single onClick
 * handler. The constructor does every lookup and wires every listener at once. unbind later clears
 * the same fields and detaches the same listeners, and it may run only once. Each clickable view
 * is also kept in a private field here, so its listener can still be removed after the activity's
 * field has been nulled.
 */
package com.alvanix.shop.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here rather than read back from the activity, so unbind can detach
   * their listeners. Each is null after unbind.
   */
  private View clLeftClickView;

  private View llRightClickView;

  private View tvForgotClickView;

  private View tvLoginClickView;

  private View tvRegisterClickView;

  private View wxLoginClickView;

  private View tvAgreeClickView;

  private View tvCodeClickView;

  /**
   * Uses the window's decor view as the search root, so the whole activity window is searched. The
   * content view must already be set, or the first required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, naming the field in its message, if the
   * id is absent from source. castView and the AsType variants also throw if the view has another
   * class. One missing or mistyped view therefore stops binding before any later field is set.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // The same view object both fills the field and receives the listener. The local variable view
    // is reused this way for each clickable entry below.
    view = Utils.findRequiredView(source, R.id.clLeft, "field 'clLeft' and method 'onClick'");
    target.clLeft = Utils.castView(view, R.id.clLeft, "field 'clLeft'", ConstraintLayout.class);
    clLeftClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same method. The clicked view passed in is the only thing
        // that tells which control was tapped.
        target.onClick(clicked);
      }
    });
    target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", ConstraintLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", EditText.class);
    target.etLoginWord = Utils.findRequiredViewAsType(source, R.id.etLoginWord, "field 'etLoginWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgot, "field 'tvForgot' and method 'onClick'");
    target.tvForgot = Utils.castView(view, R.id.tvForgot, "field 'tvForgot'", TextView.class);
    tvForgotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLogin, "field 'wxLogin' and method 'onClick'");
    target.wxLogin = Utils.castView(view, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
    wxLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a listener use the typed lookup directly, since the raw view is not needed
    // afterwards.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.etRegisterPhone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.etRegisterCode, "field 'etRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRegisterWord = Utils.findRequiredViewAsType(source, R.id.etRegisterWord, "field 'etRegisterWord'", EditText.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.llRegister, "field 'llRegister'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws. target is copied into a local and the field is cleared first, so the
    // rest of the method works on the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds these views after unbinding.
    target.lineLeft = null;
    target.tvLeft = null;
    target.clLeft = null;
    target.lineRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.etLoginPhone = null;
    target.etLoginWord = null;
    target.tvForgot = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.wxLogin = null;
    target.tvAgree = null;
    target.cbSelect = null;
    target.llLogin = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tvCode = null;
    target.etRegisterWord = null;
    target.llRegister = null;

    // Each anonymous listener captures the activity through target. Removing the listeners keeps
    // the views from holding the activity reachable after unbinding.
    clLeftClickView.setOnClickListener(null);
    clLeftClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    tvForgotClickView.setOnClickListener(null);
    tvForgotClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    wxLoginClickView.setOnClickListener(null);
    wxLoginClickView = null;
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
  }
}
