/*
 * Binds the views of a gift row into an OrderListAdapter.GiftViewHolder and releases them again.
 * The constructor looks up each view by id in the inflated row and stores it in the holder's
 * fields, and unbind clears those same fields. ButterKnife.bind in GiftViewHolder's constructor
 * creates this binding, so the holder's fields are filled before the adapter reads them.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.alvanix.shop.weight.RoundImageView;

public class OrderListAdapter$GiftViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The first unbind call sets it to null, and that is how a repeated call
     * is detected.
     */
    private OrderListAdapter.GiftViewHolder target;

    @UiThread
    public OrderListAdapter$GiftViewHolder_ViewBinding(OrderListAdapter.GiftViewHolder target,
                                                       View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if source lacks the id or the view is
        // not of the given class, and the quoted field name goes into that message.
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
        target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tvGiftPrice, "field 'tvGiftPrice'", TextView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNum, "field 'tvGiftNum'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        // A plain lookup with no cast, because the line field is declared as View.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderListAdapter.GiftViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // It is nulled before the fields are cleared, so a second unbind fails at the check above.
        this.target = null;

        target.ivGoods = null;
        target.tvGiftName = null;
        target.tvGiftPrice = null;
        target.tvGiftNum = null;
        target.tvOrderType = null;
        target.tvNum = null;
        target.tvCancel = null;
        target.tvBottom = null;
        target.line = null;
        target.llBottom = null;
    }
}
