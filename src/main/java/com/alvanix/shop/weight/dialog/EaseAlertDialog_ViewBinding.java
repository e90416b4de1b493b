/*
 * Looks up each bound view of an EaseAlertDialog by id and assigns it to the dialog's
 * package-visible fields; ButterKnife.bind(this) in onCreate reaches this class. Every lookup is
 * required, so a layout lacking one of the ids fails at bind time and not later on use. unbind
 * clears the fields again.
 */
package com.alvanix.shop.weight.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

public class EaseAlertDialog_ViewBinding implements Unbinder {
  private EaseAlertDialog target;

  public EaseAlertDialog_ViewBinding(EaseAlertDialog target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EaseAlertDialog_ViewBinding(EaseAlertDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'alertMessage'", TextView.class);
    target.carnumListview = Utils.findRequiredViewAsType(source, R.id.carnum_listview, "field 'carnumListview'", ListView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.fatherLl = Utils.findRequiredViewAsType(source, R.id.father_ll, "field 'fatherLl'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  public void unbind() {
    EaseAlertDialog target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.alertMessage = null;
    target.carnumListview = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.fatherLl = null;
    target.mLine = null;
    target.edit = null;
  }
}
