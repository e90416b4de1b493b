/*
 * Connects StoreGoodsActivity's view fields to the layout views by id and sends clicks on six of
 * them to target.onClick, then undoes both in unbind. The constructor finds each required view
 * under source, casts it to the field's type and stores it on the target. The six clickable views
 * are also kept in this class's own fields so unbind can detach their listeners after the target's
 * fields are nulled. unbind may run only once; a second call throws IllegalStateException.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private StoreGoodsActivity target;

    /**
     * Clickable views kept here so unbind can still reach them after it has nulled the matching
     * target fields.
     */
    private View ivBackClickedView;
    private View tvSearchClickedView;
    private View llCompositeClickedView;
    private View tvSalesClickedView;
    private View llPriceClickedView;
    private View llScreenClickedView;

    public StoreGoodsActivity_ViewBinding(StoreGoodsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public StoreGoodsActivity_ViewBinding(final StoreGoodsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing id fails with a
        // message naming what needed it.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickedView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
        // target.onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one step, since no listener needs
        // the raw view.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvComposite = Utils.findRequiredViewAsType(source, R.id.tvComposite, "field 'tvComposite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llComposite, "field 'llComposite' and method 'onClick'");
        target.llComposite = Utils.castView(view, R.id.llComposite, "field 'llComposite'", LinearLayout.class);
        llCompositeClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
        target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
        tvSalesClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onClick'");
        target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
        llPriceClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llScreen, "field 'llScreen' and method 'onClick'");
        target.llScreen = Utils.castView(view, R.id.llScreen, "field 'llScreen'", LinearLayout.class);
        llScreenClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreGoodsActivity target = this.target;
        // Guards against a second call, since the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etName = null;
        target.tvSearch = null;
        target.tvComposite = null;
        target.llComposite = null;
        target.tvSales = null;
        target.llPrice = null;
        target.tvPrice = null;
        target.ivSort = null;
        target.llScreen = null;
        target.rvGoods = null;
        target.refreshLayout = null;
        target.tvNoData = null;

        // Removing the listeners drops the anonymous classes that reference the target, so the
        // views no longer hold on to the activity.
        ivBackClickedView.setOnClickListener(null);
        ivBackClickedView = null;
        tvSearchClickedView.setOnClickListener(null);
        tvSearchClickedView = null;
        llCompositeClickedView.setOnClickListener(null);
        llCompositeClickedView = null;
        tvSalesClickedView.setOnClickListener(null);
        tvSalesClickedView = null;
        llPriceClickedView.setOnClickListener(null);
        llPriceClickedView = null;
        llScreenClickedView.setOnClickListener(null);
        llScreenClickedView = null;
    }
}
