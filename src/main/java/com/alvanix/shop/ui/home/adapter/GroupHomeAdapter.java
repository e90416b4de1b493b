/*
 * Shows a list of goods entries in a RecyclerView, one item_group_goods row each, with image, name
 * and a ¥-prefixed minimum price. onCreateViewHolder inflates a row and its holder binds the views
 * through ButterKnife. onBindViewHolder fills those views from the entry at the position and sets
 * a click handler that reports that position to the listener given to
 * setOnGroupHomeItemClickListener. The list is kept by reference, so the caller and the adapter
 * share it, and a null list shows no rows.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class GroupHomeAdapter extends RecyclerView.Adapter<GroupHomeAdapter.SpecialViewHolder>{
    private Context context;
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> groupBean;
    /**
     * Optional: while it is null, taps on rows do nothing.
     */
    private OnGroupHomeItemClickListener onGroupHomeItemClickListener;

    public GroupHomeAdapter(Context context,List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> groupBean) {
        this.context = context;
        this.groupBean=groupBean;
    }

    public void setOnGroupHomeItemClickListener(OnGroupHomeItemClickListener onGroupHomeItemClickListener) {
        this.onGroupHomeItemClickListener = onGroupHomeItemClickListener;
    }

    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_group_goods,parent,false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder holder, int position) {
            // Image and name come from the nested litestoregoods object, while the price comes
            // from the entry itself.
            Glide.with(context).load(groupBean.get(position).getLitestoregoods().getImage()).into(holder.rivGoods);
            // For example, a minimum price of 9.9 is shown as ¥9.9.
            holder.tvPrice.setText("¥"+groupBean.get(position).getGoods_min_price());
            holder.tvName.setText(groupBean.get(position).getLitestoregoods().getGoods_name());

            // Each bind installs a new handler that captures this position. It reads the listener
            // field only when tapped, so a listener set after binding still receives the list
            // index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGroupHomeItemClickListener != null) {
                        onGroupHomeItemClickListener.onGroupHomeClick(position);
                    }
                }
            });
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rivGoods)
        RoundImageView rivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvGroup)
        TextView tvGroup;

        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the list index of the tapped row, not the entry itself.
     */
    public interface OnGroupHomeItemClickListener{
        void onGroupHomeClick(int i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return groupBean == null ? 0 : groupBean.size();
    }
}
