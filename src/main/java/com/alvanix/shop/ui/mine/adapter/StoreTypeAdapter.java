/*
 * Lists product categories, each row showing the category name above a two-column grid of its
 * child categories. onBindViewHolder builds a fresh TypeChildAdapter for the row's child list. It
 * then relays that adapter's click to OnTypeItemClickListener together with the outer row
 * position, so one callback gives the host both the category and the subcategory index.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.classify.bean.CategoryBean;

import java.util.List;

public class StoreTypeAdapter extends RecyclerView.Adapter<StoreTypeAdapter.TypeViewHolder> {

    private Context context;
    private List<CategoryBean.DataBean.CategorydataBean> dataBeans;

    public StoreTypeAdapter(Context context, List<CategoryBean.DataBean.CategorydataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    private OnTypeItemClickListener onTypeItemClickListener;

    public interface OnTypeItemClickListener {
        /**
         * position is the category row and positions the index within that category's child list;
         * for example, tapping the second child of the first category reports (0, 1).
         */
        void onTypeClick(int position,int positions);
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        holder.tvType.setText(dataBeans.get(position).getName());

        // A new child adapter and GridLayoutManager are created on each bind, so a recycled row
        // never shows the previous category's children.
        TypeChildAdapter adapter = new TypeChildAdapter(context, dataBeans.get(position).getChildlist());
        holder.rvChild.setLayoutManager(new GridLayoutManager(context, 2));
        holder.rvChild.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Setting the listener after setAdapter works, because the child adapter reads its
        // listener only when a click happens. The outer listener field is also read at click time,
        // so setOnTypeItemClickListener may be called after rows are bound.
        adapter.setOnChildItemClickListener(new TypeChildAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int positions) {
                if (onTypeItemClickListener != null) {
                    onTypeItemClickListener.onTypeClick(position,positions);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.rvChild)
        RecyclerView rvChild;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
