/*
 * Binds the seven row views of SearchStoreAdapter's StoreViewHolder by id: the logo, name, type
 * badge, ID text, credit text, enter button and the nested goods list. Each view is cast to its
 * field type, and a missing id makes the constructor throw. unbind nulls every field and may run
 * only once.
 */
package com.alvanix.shop.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchStoreAdapter$StoreViewHolder_ViewBinding implements Unbinder {
    private SearchStoreAdapter.StoreViewHolder target;

    public SearchStoreAdapter$StoreViewHolder_ViewBinding(SearchStoreAdapter.StoreViewHolder target, View source) {
        this.target = target;

        // Ids are looked up under the row view, so they must exist in item_search_store.
        target.civStore = Utils.findRequiredViewAsType(source, R.id.civStore, "field 'civStore'", CircleImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.ivStoreType, "field 'ivStoreType'", ImageView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        target.rvStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvStoreGoods, "field 'rvStoreGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchStoreAdapter.StoreViewHolder target = this.target;
        // The null check makes a second unbind throw instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civStore = null;
        target.tvStoreName = null;
        target.ivStoreType = null;
        target.tvInvite = null;
        target.tvCredit = null;
        target.tvEnter = null;
        target.rvStoreGoods = null;
    }
}
