/*
 * Finds BankAddActivity's title views, form inputs, bank-name field and save button under a root
 * view and stores them in its fields. Clicks on the back button, the bank-name field and the save
 * button are sent to BankAddActivity.onClick, which branches on the view id. unbind clears all ten
 * fields and detaches those three listeners, and it may run only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class BankAddActivity_ViewBinding implements Unbinder {
  private BankAddActivity target;

  private View titleLeftOneBtnView;

  private View tvBankNameView;

  private View tvSaveView;

  /**
   * Takes the window's decor view as root, so the activity's content view must already be set.
   */
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing. castView also
    // fails if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // Debounced: a click that follows another too quickly is dropped, so a rapid double tap on
    // save sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // The bank-name field takes a click listener, so tapping it starts the bank-name fetch and
    // opens the picker dialog.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    target.etBranchName = Utils.findRequiredViewAsType(source, R.id.etBranchName, "field 'etBranchName'", EditText.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.etWord, "field 'etWord'", EditText.class);
    target.etWordAgain = Utils.findRequiredViewAsType(source, R.id.etWordAgain, "field 'etWordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankAddActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.etName = null;
    target.etPhone = null;
    target.tvBankName = null;
    target.etBankNum = null;
    target.etBranchName = null;
    target.etWord = null;
    target.etWordAgain = null;
    target.tvSave = null;

    // Listeners are removed through the saved view references, since the fields on target were
    // already nulled above.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
