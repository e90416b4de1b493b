/*
 * Butter Knife binding for MerchantEnterActivity. It finds each required view in the layout, casts
 * it into the activity's fields, and routes the five clickable views to the activity's onClick
 * through debouncing listeners. The views that got listeners are kept so unbind can detach them,
 * and unbind also nulls every field it set.
 */
package com.alvanix.shop.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class MerchantEnterActivity_ViewBinding implements Unbinder {
  private MerchantEnterActivity target;

  private View backClick;
  private View viewClick;
  private View recordClick;
  private View agreeClick;
  private View commitClick;

  public MerchantEnterActivity_ViewBinding(MerchantEnterActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEnterActivity_ViewBinding(final MerchantEnterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    backClick = view;
    // DebouncingOnClickListener passes clicks on to onClick but ignores repeat clicks that arrive
    // too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onClick'");
    target.view = view;
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    recordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get fields only; commit reads them directly, so no listeners are attached.
    target.etMerchant = Utils.findRequiredViewAsType(source, R.id.etMerchant, "field 'etMerchant'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", RecyclerView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    agreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantEnterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.view = null;
    target.tvRecord = null;
    target.etMerchant = null;
    target.etName = null;
    target.etPhone = null;
    target.etInviteCode = null;
    target.etCard = null;
    target.rvCard = null;
    target.cbSelect = null;
    target.tvAgree = null;
    target.tvCommit = null;

    // Detaching the listeners drops their references to the activity so it can be collected after
    // unbinding.
    backClick.setOnClickListener(null);
    backClick = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
    recordClick.setOnClickListener(null);
    recordClick = null;
    agreeClick.setOnClickListener(null);
    agreeClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
  }
}
