/*
 * Connects MyStoreActivity's view fields and click handling to the views under a layout root, and
 * takes them apart again in unbind. Each clickable view is found, cast, stored in its own field
 * and given a DebouncingOnClickListener that calls target.onClick, where the activity's switch on
 * view id handles all seven. The stored fields exist so unbind can detach those listeners. unbind
 * nulls the activity's view fields, and a second call throws because target is already null.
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
import com.alvanix.shop.weight.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyStoreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    private MyStoreActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove that view's listener.
     */
    private View view2131231058;
    private View view2131231679;
    private View view2131231692;
    private View view2131231695;
    private View view2131231597;
    private View view2131231550;
    private View view2131231681;

    public MyStoreActivity_ViewBinding(MyStoreActivity target) {
        // The decor view is the top of the activity's window, so every lookup searches the whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131231058 = view;
        // ButterKnife's debouncing drops a click that arrives before the previous click's
        // re-enable has run, so fast repeat taps, even on different bound views, do not all reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling use findRequiredViewAsType, which looks up and casts in one
        // step and keeps no extra field.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view2131231679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
        target.tvStoreClass = Utils.findRequiredViewAsType(source, R.id.tvStoreClass, "field 'tvStoreClass'", TextView.class);
        target.tvScoreCredit = Utils.findRequiredViewAsType(source, R.id.tvScoreCredit, "field 'tvScoreCredit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStoreComplain, "field 'tvStoreComplain' and method 'onClick'");
        target.tvStoreComplain = Utils.castView(view, R.id.tvStoreComplain, "field 'tvStoreComplain'", TextView.class);
        view2131231692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStoreFocus, "field 'tvStoreFocus' and method 'onClick'");
        target.tvStoreFocus = Utils.castView(view, R.id.tvStoreFocus, "field 'tvStoreFocus'", TextView.class);
        view2131231695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onClick'");
        target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
        view2131231597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onClick'");
        target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextView.class);
        view2131231550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
        view2131231681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    }

    @Override
    public void unbind() {
        MyStoreActivity target = this.target;
        // Guards against a second unbind, since the target and listener fields are already cleared
        // by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so nothing may touch them once unbind
        // has run.
        target.ivBack = null;
        target.ivBg = null;
        target.etName = null;
        target.tvSearch = null;
        target.civStore = null;
        target.tvStoreName = null;
        target.ivStoreType = null;
        target.tvStoreClass = null;
        target.tvScoreCredit = null;
        target.tvStoreComplain = null;
        target.tvStoreFocus = null;
        target.viewPager = null;
        target.tvHome = null;
        target.tvClassify = null;
        target.tvService = null;
        target.tvInvite = null;

        // Each stored view gets its listener removed before the field is dropped, so the anonymous
        // listeners stop referring to the activity.
        view2131231058.setOnClickListener(null);
        view2131231058 = null;
        view2131231679.setOnClickListener(null);
        view2131231679 = null;
        view2131231692.setOnClickListener(null);
        view2131231692 = null;
        view2131231695.setOnClickListener(null);
        view2131231695 = null;
        view2131231597.setOnClickListener(null);
        view2131231597 = null;
        view2131231550.setOnClickListener(null);
        view2131231550 = null;
        view2131231681.setOnClickListener(null);
        view2131231681 = null;
    }
}
