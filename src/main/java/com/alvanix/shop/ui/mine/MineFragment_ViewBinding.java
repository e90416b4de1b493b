/*
 * Wires MineFragment's view fields to views in its layout and routes taps on 30 of them to the
 * fragment's onClick(View). The constructor walks the layout once. For each required id it looks
 * the view up, casts it to the field's type and stores it on the fragment. Every clickable view
 * also gets a debouncing listener and is kept in a field of this object. unbind() reverses this:
 * it nulls the 44 fragment fields, then detaches and drops the 30 listeners, and it may run only
 * once per binding.
 */
package com.alvanix.shop.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared by unbind,
   * which uses null here to detect a second call.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps a clickable view so unbind can still remove its listener after
   * the matching fragment field has already been nulled.
   */
  private View civTitleView;

  private View tvNameView;

  private View tvCollectView;

  private View tvFocusView;

  private View tvBrowseView;

  private View ivServiceView;

  private View llPendPayView;

  private View llProcessView;

  private View llReceiveView;

  private View llAssessView;

  private View llAfterSaleView;

  private View tvMineCollectView;

  private View tvMineFocusView;

  private View tvMineBrowseView;

  private View tvMineAddressView;

  private View tvCardView;

  private View tvMineServiceView;

  private View tvFeedbackView;

  private View ivSettingView;

  private View tvViewAllView;

  private View tvMerchantView;

  private View tvStoreGoodsView;

  private View tvStoreOrderView;

  private View tvStoreWalletView;

  private View tvStoreInviteView;

  private View tvStoreServiceView;

  private View tvStoreMineView;

  private View tvStoreSettingView;

  private View tvStoreCreditView;

  private View tvStoreComputerView;

  /**
   * Only this two-argument form exists, so the caller passes the root view to search, normally the
   * fragment's inflated layout. Lookups run in order, and the first missing or mistyped id throws,
   * leaving the later fields unset.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method in that message. A layout mismatch therefore fails here
    // rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.civTitle, "field 'civTitle' and method 'onClick'");
    // castView checks the found view against CircleImageView; any other view class under this id
    // throws instead of being assigned.
    target.civTitle = Utils.castView(view, R.id.civTitle, "field 'civTitle'", CircleImageView.class);
    civTitleView = view;
    // The debouncing listener swallows rapid repeat taps and forwards one through doClick; each
    // clickable view gets its own instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so the call does not depend on
        // the binding's field. Every listener here calls the same onClick, and the tapped view
        // passed in is what tells the cases apart.
        target.onClick(v);
      }
    });
    // The name text takes the same onClick as the avatar above it, so both reach the fragment,
    // each with its own view id.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCollect, tvFocus and tvBrowse follow the same find, cast, keep and listen steps as
    // TextViews.
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view variable is reassigned before each clickable lookup, so its value matters
    // only to the lines inside that block.
    view = Utils.findRequiredView(source, R.id.tvFocus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(view, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrowse, "field 'tvBrowse' and method 'onClick'");
    target.tvBrowse = Utils.castView(view, R.id.tvBrowse, "field 'tvBrowse'", TextView.class);
    tvBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to ImageView, so this id may hold an ImageView or any subclass of it.
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'onClick'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole LinearLayout is the tap target here. A tap anywhere inside the row reaches onClick
    // with llPendPay as the view, unless a clickable child takes it.
    view = Utils.findRequiredView(source, R.id.llPendPay, "field 'llPendPay' and method 'onClick'");
    target.llPendPay = Utils.castView(view, R.id.llPendPay, "field 'llPendPay'", LinearLayout.class);
    llPendPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llProcess, llReceive, llAssess and llAfterSale repeat the row wiring with LinearLayout
    // casts.
    view = Utils.findRequiredView(source, R.id.llProcess, "field 'llProcess' and method 'onClick'");
    target.llProcess = Utils.castView(view, R.id.llProcess, "field 'llProcess'", LinearLayout.class);
    llProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReceive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
    llReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAssess, "field 'llAssess' and method 'onClick'");
    target.llAssess = Utils.castView(view, R.id.llAssess, "field 'llAssess'", LinearLayout.class);
    llAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAfterSale, "field 'llAfterSale' and method 'onClick'");
    target.llAfterSale = Utils.castView(view, R.id.llAfterSale, "field 'llAfterSale'", LinearLayout.class);
    llAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five TextViews use findRequiredViewAsType, which does the lookup and cast in one call.
    // With no listener they need no field in this class, and unbind only nulls them on the
    // fragment.
    target.tvPendNum = Utils.findRequiredViewAsType(source, R.id.tvPendNum, "field 'tvPendNum'", TextView.class);
    target.tvProcessNum = Utils.findRequiredViewAsType(source, R.id.tvProcessNum, "field 'tvProcessNum'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tvReceivedNum, "field 'tvReceivedNum'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tvFinishNum, "field 'tvFinishNum'", TextView.class);
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tvAfterNum, "field 'tvAfterNum'", TextView.class);
    // The next nine entries, through tvViewAll, are clickable again; ivSetting is the only one of
    // them cast to ImageView.
    view = Utils.findRequiredView(source, R.id.tvMineCollect, "field 'tvMineCollect' and method 'onClick'");
    target.tvMineCollect = Utils.castView(view, R.id.tvMineCollect, "field 'tvMineCollect'", TextView.class);
    tvMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineFocus, "field 'tvMineFocus' and method 'onClick'");
    target.tvMineFocus = Utils.castView(view, R.id.tvMineFocus, "field 'tvMineFocus'", TextView.class);
    tvMineFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineBrowse, "field 'tvMineBrowse' and method 'onClick'");
    target.tvMineBrowse = Utils.castView(view, R.id.tvMineBrowse, "field 'tvMineBrowse'", TextView.class);
    tvMineBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineAddress, "field 'tvMineAddress' and method 'onClick'");
    target.tvMineAddress = Utils.castView(view, R.id.tvMineAddress, "field 'tvMineAddress'", TextView.class);
    tvMineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCard is bound like the entries around it. Renaming its id in the layout without renaming
    // it here makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tvCard, "field 'tvCard' and method 'onClick'");
    target.tvCard = Utils.castView(view, R.id.tvCard, "field 'tvCard'", TextView.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineService, "field 'tvMineService' and method 'onClick'");
    target.tvMineService = Utils.castView(view, R.id.tvMineService, "field 'tvMineService'", TextView.class);
    tvMineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "field 'tvViewAll' and method 'onClick'");
    target.tvViewAll = Utils.castView(view, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three lookups with no listeners. llStore is bound as a LinearLayout, so only the fragment's
    // own code acts on it.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.llStore, "field 'llStore'", LinearLayout.class);
    // tvMerchant, tvStoreGoods and tvStoreOrder are clickable and forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.tvMerchant, "field 'tvMerchant' and method 'onClick'");
    target.tvMerchant = Utils.castView(view, R.id.tvMerchant, "field 'tvMerchant'", TextView.class);
    tvMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreGoods, "field 'tvStoreGoods' and method 'onClick'");
    target.tvStoreGoods = Utils.castView(view, R.id.tvStoreGoods, "field 'tvStoreGoods'", TextView.class);
    tvStoreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreOrder, "field 'tvStoreOrder' and method 'onClick'");
    target.tvStoreOrder = Utils.castView(view, R.id.tvStoreOrder, "field 'tvStoreOrder'", TextView.class);
    tvStoreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivStore shares the CircleImageView type with civTitle but, unlike it, gets no listener. It
    // and the next four TextViews are display-only bindings.
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreLevel = Utils.findRequiredViewAsType(source, R.id.tvStoreLevel, "field 'tvStoreLevel'", TextView.class);
    target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
    target.tvScoreCredit = Utils.findRequiredViewAsType(source, R.id.tvScoreCredit, "field 'tvScoreCredit'", TextView.class);
    // The remaining seven store entries, tvStoreWallet through tvStoreComputer, each get a
    // listener and are kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvStoreWallet, "field 'tvStoreWallet' and method 'onClick'");
    target.tvStoreWallet = Utils.castView(view, R.id.tvStoreWallet, "field 'tvStoreWallet'", TextView.class);
    tvStoreWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreInvite, "field 'tvStoreInvite' and method 'onClick'");
    target.tvStoreInvite = Utils.castView(view, R.id.tvStoreInvite, "field 'tvStoreInvite'", TextView.class);
    tvStoreInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreService, "field 'tvStoreService' and method 'onClick'");
    target.tvStoreService = Utils.castView(view, R.id.tvStoreService, "field 'tvStoreService'", TextView.class);
    tvStoreServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreMine, "field 'tvStoreMine' and method 'onClick'");
    target.tvStoreMine = Utils.castView(view, R.id.tvStoreMine, "field 'tvStoreMine'", TextView.class);
    tvStoreMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreSetting, "field 'tvStoreSetting' and method 'onClick'");
    target.tvStoreSetting = Utils.castView(view, R.id.tvStoreSetting, "field 'tvStoreSetting'", TextView.class);
    tvStoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreCredit, "field 'tvStoreCredit' and method 'onClick'");
    target.tvStoreCredit = Utils.castView(view, R.id.tvStoreCredit, "field 'tvStoreCredit'", TextView.class);
    tvStoreCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvStoreComputer is the last clickable view bound and the last listener that unbind detaches.
    view = Utils.findRequiredView(source, R.id.tvStoreComputer, "field 'tvStoreComputer' and method 'onClick'");
    target.tvStoreComputer = Utils.castView(view, R.id.tvStoreComputer, "field 'tvStoreComputer'", TextView.class);
    tvStoreComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup. If any earlier id is missing, the constructor throws before it gets here.
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared next, while the fragment's fields still
    // need resetting through it.
    MineFragment target = this.target;
    // A second unbind finds null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding already counts as released while the rest
    // runs.
    this.target = null;

    // Every field set in the constructor is nulled on the fragment, the listener-free ones
    // included, so the fragment keeps no references to the old view tree.
    target.civTitle = null;
    target.tvName = null;
    target.tvCollect = null;
    target.tvFocus = null;
    target.tvBrowse = null;
    target.ivService = null;
    target.llPendPay = null;
    target.llProcess = null;
    target.llReceive = null;
    target.llAssess = null;
    target.llAfterSale = null;
    target.tvPendNum = null;
    target.tvProcessNum = null;
    target.tvReceivedNum = null;
    target.tvFinishNum = null;
    target.tvAfterNum = null;
    target.tvMineCollect = null;
    target.tvMineFocus = null;
    target.tvMineBrowse = null;
    target.tvMineAddress = null;
    target.tvCard = null;
    target.tvMineService = null;
    target.tvFeedback = null;
    target.ivSetting = null;
    target.tvViewAll = null;
    target.tvOrderNum = null;
    target.tvInvite = null;
    target.llStore = null;
    target.tvMerchant = null;
    target.tvStoreGoods = null;
    target.tvStoreOrder = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreLevel = null;
    target.tvStoreClass = null;
    target.tvScoreCredit = null;
    target.tvStoreWallet = null;
    target.tvStoreInvite = null;
    target.tvStoreService = null;
    target.tvStoreMine = null;
    target.tvStoreSetting = null;
    target.tvStoreCredit = null;
    target.tvStoreComputer = null;
    target.tvMsgNum = null;

    // Each listener is detached before its reference is dropped, so a tap on a view that is still
    // attached no longer reaches the fragment. These fields are the only path to the views now,
    // since the fragment's copies were nulled above.
    civTitleView.setOnClickListener(null);
    civTitleView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvBrowseView.setOnClickListener(null);
    tvBrowseView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    llPendPayView.setOnClickListener(null);
    llPendPayView = null;
    llProcessView.setOnClickListener(null);
    llProcessView = null;
    llReceiveView.setOnClickListener(null);
    llReceiveView = null;
    llAssessView.setOnClickListener(null);
    llAssessView = null;
    llAfterSaleView.setOnClickListener(null);
    llAfterSaleView = null;
    tvMineCollectView.setOnClickListener(null);
    tvMineCollectView = null;
    tvMineFocusView.setOnClickListener(null);
    tvMineFocusView = null;
    tvMineBrowseView.setOnClickListener(null);
    tvMineBrowseView = null;
    tvMineAddressView.setOnClickListener(null);
    tvMineAddressView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvMineServiceView.setOnClickListener(null);
    tvMineServiceView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
    tvMerchantView.setOnClickListener(null);
    tvMerchantView = null;
    tvStoreGoodsView.setOnClickListener(null);
    tvStoreGoodsView = null;
    tvStoreOrderView.setOnClickListener(null);
    tvStoreOrderView = null;
    tvStoreWalletView.setOnClickListener(null);
    tvStoreWalletView = null;
    tvStoreInviteView.setOnClickListener(null);
    tvStoreInviteView = null;
    tvStoreServiceView.setOnClickListener(null);
    tvStoreServiceView = null;
    tvStoreMineView.setOnClickListener(null);
    tvStoreMineView = null;
    tvStoreSettingView.setOnClickListener(null);
    tvStoreSettingView = null;
    tvStoreCreditView.setOnClickListener(null);
    tvStoreCreditView = null;
    tvStoreComputerView.setOnClickListener(null);
    // After this the binding holds no views and no target, and the class offers no way to bind it
    // again.
    tvStoreComputerView = null;
  }
}
