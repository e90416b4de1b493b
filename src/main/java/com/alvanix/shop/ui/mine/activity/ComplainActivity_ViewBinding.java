/*
 * Connects ComplainActivity's view fields to views found by id under a root view: the title views,
 * a Spinner, a MaterialSpinner, three text inputs, an image list, a length label and a commit
 * button. Clicks on the back button, the right title text and the commit button all go to the
 * activity's single onClick, which tells them apart by view id. unbind undoes the work by clearing
 * every field and removing the three listeners. The single-argument constructor uses the window's
 * decor view as the root, so it needs the content view to be set already.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import lib.demo.spinner.MaterialSpinner;

public class ComplainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ComplainActivity target;

  /**
   * These three clickable views are kept here so unbind can still reach them once the activity's
   * fields are cleared.
   */
  private View titleLeftOneBtnView;
  private View titleRightOneTvView;
  private View tvCommitView;

  public ComplainActivity_ViewBinding(ComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on any of the three buttons runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_one_tv, "field 'titleRightOneTv' and method 'onClick'");
    target.titleRightOneTv = Utils.castView(view, R.id.title_right_one_tv, "field 'titleRightOneTv'", TextView.class);
    titleRightOneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvType is bound as a plain Spinner, while spDistrict uses the MaterialSpinner library class;
    // each cast must match the view type declared in the layout.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", Spinner.class);
    target.spDistrict = Utils.findRequiredViewAsType(source, R.id.spDistrict, "field 'spDistrict'", MaterialSpinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    // The commit button has both a field and a click route, so it is found once and then cast.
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
    ComplainActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.titleRightOneTv = null;
    target.tvType = null;
    target.spDistrict = null;
    target.etName = null;
    target.etPhone = null;
    target.etContent = null;
    target.rvImage = null;
    target.tvLength = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from holding on to the activity after it has been
    // destroyed.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    titleRightOneTvView.setOnClickListener(null);
    titleRightOneTvView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
