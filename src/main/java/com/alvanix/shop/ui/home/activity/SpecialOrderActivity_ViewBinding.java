/*
 * Binds the order screen's views into a SpecialOrderActivity and sends taps on sixteen of them to
 * the activity's one onClick method. The constructor looks up each view by id under a root, casts
 * it to the field's declared type and assigns it to the activity; clickable ones are also kept
 * here and given a debouncing listener. The other eight views are only assigned. unbind must come
 * after construction and only once: it nulls all 24 activity fields, then removes each listener
 * through the references this class kept.
 */
package com.alvanix.shop.ui.home.activity;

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

public class SpecialOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which unbind uses to reject a repeated call.
   */
  private SpecialOrderActivity target;

  /**
   * Sixteen View fields keep the clickable views apart from the activity's fields, which unbind
   * nulls before it detaches listeners.
   */
  private View tvBack;

  private View tvName;

  private View tvAddress;

  private View clAddress;

  private View tvWxPay;

  private View tvZfbPay;

  private View tvYuPay;

  private View tvSubmit;

  private View tvInside;

  private View ivWx;

  private View ivZfb;

  private View ivSelect;

  private View llPay;

  private View tvFriend;

  private View ivYou;

  private View ivBalance;

  /**
   * Searches the window's decor view, so this form needs the activity's layout inflated first; if
   * not, the first lookup (tvBack) throws IllegalStateException.
   */
  public SpecialOrderActivity_ViewBinding(SpecialOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialOrderActivity_ViewBinding(final SpecialOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent; the
    // separate castView call then checks the view's class against TextView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBack = view;
    // A debounced click is ignored if it comes before the main thread runs the re-enable posted by
    // the last accepted click, shared across every debouncing listener; a tap on tvBack then
    // tvSubmit within that window only delivers tvBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onClick, so the activity must branch on which view was
        // clicked.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // clAddress is typed as ConstraintLayout, so the layout must use that class (or a subclass)
    // for this id, and the container itself takes clicks.
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener; a missing id
    // still aborts the constructor with the listeners attached so far left in place.
    target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // tvWxPay, tvZfbPay and tvYuPay are all separate click targets; each tap reaches onClick with
    // its own view, not with a shared parent.
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    tvWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZfbPay, "field 'tvZfbPay' and method 'onClick'");
    target.tvZfbPay = Utils.castView(view, R.id.tvZfbPay, "field 'tvZfbPay'", TextView.class);
    tvZfbPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYuPay, "field 'tvYuPay' and method 'onClick'");
    target.tvYuPay = Utils.castView(view, R.id.tvYuPay, "field 'tvYuPay'", TextView.class);
    tvYuPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llBalance is assigned but gets no listener here, unlike llPay below, which is also a
    // LinearLayout.
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInside, "field 'tvInside' and method 'onClick'");
    target.tvInside = Utils.castView(view, R.id.tvInside, "field 'tvInside'", TextView.class);
    tvInside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivWx, ivZfb, ivSelect, ivYou and ivBalance are cast to ImageView; a TextView or other class
    // at these ids would fail the cast.
    view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.ivWx, "field 'ivWx'", ImageView.class);
    ivWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZfb, "field 'ivZfb' and method 'onClick'");
    target.ivZfb = Utils.castView(view, R.id.ivZfb, "field 'ivZfb'", ImageView.class);
    ivZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llPay is a LinearLayout that takes clicks itself, so onClick can receive this container as
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    llPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = Utils.castView(view, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    tvFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYou, "field 'ivYou' and method 'onClick'");
    target.ivYou = Utils.castView(view, R.id.ivYou, "field 'ivYou'", ImageView.class);
    ivYou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBalance, "field 'ivBalance' and method 'onClick'");
    target.ivBalance = Utils.castView(view, R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    ivBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target set to null before any clearing, so a second
    // unbind throws instead of running again.
    SpecialOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's 24 view fields are nulled first, dropping its references into the view
    // hierarchy.
    target.tvBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.clAddress = null;
    target.rvStoreGoods = null;
    target.tvType = null;
    target.tvCost = null;
    target.tvRemark = null;
    target.textPrice = null;
    target.tvPrice = null;
    target.tvWxPay = null;
    target.tvZfbPay = null;
    target.tvYuPay = null;
    target.llBalance = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.tvInside = null;
    target.ivWx = null;
    target.ivZfb = null;
    target.ivSelect = null;
    target.llPay = null;
    target.tvFriend = null;
    target.ivYou = null;
    target.ivBalance = null;

    // Listeners are removed through this class's own fields, since the activity's fields are
    // already null; each removed listener referenced the activity, so this releases it from the
    // views.
    tvBack.setOnClickListener(null);
    tvBack = null;
    tvName.setOnClickListener(null);
    tvName = null;
    tvAddress.setOnClickListener(null);
    tvAddress = null;
    clAddress.setOnClickListener(null);
    clAddress = null;
    tvWxPay.setOnClickListener(null);
    tvWxPay = null;
    tvZfbPay.setOnClickListener(null);
    tvZfbPay = null;
    tvYuPay.setOnClickListener(null);
    tvYuPay = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
    tvInside.setOnClickListener(null);
    tvInside = null;
    ivWx.setOnClickListener(null);
    ivWx = null;
    ivZfb.setOnClickListener(null);
    ivZfb = null;
    ivSelect.setOnClickListener(null);
    ivSelect = null;
    llPay.setOnClickListener(null);
    llPay = null;
    tvFriend.setOnClickListener(null);
    tvFriend = null;
    ivYou.setOnClickListener(null);
    ivYou = null;
    // ivBalance is the last of the sixteen clickable views; adding a clickable view means a new
    // field, a listener in the constructor and a matching removal here.
    ivBalance.setOnClickListener(null);
    ivBalance = null;
  }
}
