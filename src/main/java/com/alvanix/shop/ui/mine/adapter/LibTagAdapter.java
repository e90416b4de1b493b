/*
 * Binds each TagsListBean of a goods detail to an item_guarantee row, with its tags_name in tvName
 * and its description in tvDetail. Rows are display only, because no click handling is set. The
 * list is kept by reference, and a null list shows no rows.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.LibDetailBean;

import java.util.List;

/**
 * A library goods' service tags as name and description rows, in the tag sheet.
 */
public class LibTagAdapter extends RecyclerView.Adapter<LibTagAdapter.TagViewHolder> {
    private Context context;
    /**
     * Shared with the caller, so edits show only after the caller notifies the adapter.
     */
    private List<LibDetailBean.DataBean.DetailBean.TagsListBean> listBeans;

    public LibTagAdapter(Context context, List<LibDetailBean.DataBean.DetailBean.TagsListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guarantee, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // Both texts are overwritten on every bind, so a recycled row carries over nothing from
        // the tag it showed before.
        holder.tvName.setText(listBeans.get(position).getTags_name());
        holder.tvDetail.setText(listBeans.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDetail;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDetail = itemView.findViewById(R.id.tvDetail);
        }
    }
}
