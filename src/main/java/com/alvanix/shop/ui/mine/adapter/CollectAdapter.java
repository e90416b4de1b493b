/*
 * Lists goods entries in a RecyclerView with image, name and price, plus a per-row checkbox shown
 * only when the bean's isShow is true. Unlike BrowseAdapter, the image and name come from
 * getLitestoregoods(), while the price is read from the item itself. Row, checkbox and
 * delete-button taps go by position to the optional OnCollectItemClickListener. Selection state
 * lives in each bean's isSelect.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.CollectListBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {
    private String shopType;
    private Context context;
    private List<CollectListBean.DataBean.PagedataBean.DataBeans> dataBeans;
    private OnCollectItemClickListener onCollectItemClickListener;
    /**
     * A delete button from the host screen, not from the row layout. Binding attaches its click
     * handler.
     */
    private TextView btnDelete;


    public CollectAdapter(Context context, List<CollectListBean.DataBean.PagedataBean.DataBeans> dataBeans, TextView btnDelete,String shopType) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.btnDelete = btnDelete;
        this.shopType=shopType;
    }

    public void setOnCollectItemClickListener(OnCollectItemClickListener onCollectItemClickListener) {
        this.onCollectItemClickListener = onCollectItemClickListener;
    }

    @NonNull
    @Override
    public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_collect,parent,false);
        return new CollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectViewHolder holder, final int position) {
        Glide.with(context).load(dataBeans.get(position).getLitestoregoods().getImage()).into(holder.ivGoods);
        holder.tvName.setText(dataBeans.get(position).getLitestoregoods().getGoods_name());
        // The price text is ¥ plus the item's own getGoods_min_price value; for example, 12.5
        // gives ¥12.5.
        holder.tvPrice.setText("¥"+dataBeans.get(position).getGoods_min_price());
        // Visibility is set in both branches, so recycled holders follow this bean's isShow.
        if (!dataBeans.get(position).isShow()){
            holder.cbSelect.setVisibility(View.GONE);
        }else{
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        // Restores the saved selection on each bind. The checkbox click below does not write back
        // to the bean, so a rebind shows isSelect again.
        holder.cbSelect.setChecked(dataBeans.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectItemClickListener!=null){
                    onCollectItemClickListener.onCollectItemClick(position);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onCollectItemClickListener!=null){
                    onCollectItemClickListener.onCollectDeleteClick(position);
                }
            }
        });
        // Checkbox taps go to onSelectItemClick, kept apart from row taps.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectItemClickListener!=null){
                    onCollectItemClickListener.onSelectItemClick(position);
                }
            }
        });
        // Row taps go to onCollectItemClick whether or not the checkbox is shown, unlike
        // BrowseAdapter, which branches on isShow.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCollectItemClickListener!=null){
                    onCollectItemClickListener.onCollectItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class CollectViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        public CollectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Positions index the list passed to the constructor, which the adapter keeps by reference
     * rather than copying.
     */
    public interface OnCollectItemClickListener {
        void onCollectDeleteClick(int position);
        void onCollectItemClick(int position);
        void onSelectItemClick(int position);
    }
}
