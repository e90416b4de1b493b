/*
 * Lists group-buy goods as cards showing image, name, lowest price and sales count, and reports
 * taps to a listener by position. Image and name come from each entry's nested litestoregoods
 * object, so that object has to be non-null for every entry that gets bound. Both the whole card
 * and its tvGroup button send the same onGroupItemClick(position) call, so the listener handles
 * both taps the same way.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.GroupListBean;
import com.alvanix.shop.weight.RoundImageView;
import com.xiaozhiguang.views.TagTextView;

import java.util.List;

public class GoodsGroupAdapter extends RecyclerView.Adapter<GoodsGroupAdapter.GroupViewHolder> {
    private Context context;
    private List<GroupListBean.DataBean.PagedataBean.DataBeans> dataBeans;

    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    /**
     * Null until setOnGroupItemClickListener is called; both click handlers check it first.
     */
    private OnGroupItemClickListener onGroupItemClickListener;

    public GoodsGroupAdapter(Context context, List<GroupListBean.DataBean.PagedataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        Glide.with(context).load(dataBeans.get(position).getLitestoregoods().getImage()).into(holder.rivGoods);
        holder.tvName.setText(dataBeans.get(position).getLitestoregoods().getGoods_name());
        // The price is the ¥ sign followed by the string form of goods_min_price; for example 9.9
        // is shown as ¥9.9.
        holder.tvPrice.setText("¥" + dataBeans.get(position).getGoods_min_price());
        // For a sales count of 12 this reads 已拼12件.
        holder.tvAlready.setText("已拼" + dataBeans.get(position).getStore_goods_sales() + "件");

        // Each handler keeps the position from this bind and passes it to the listener unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGroupItemClickListener != null) {
                    onGroupItemClickListener.onGroupItemClick(position);
                }
            }
        });
        // The group button repeats the card's click handling, so a tap on it reaches the listener
        // too.
        holder.tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGroupItemClickListener != null) {
                    onGroupItemClickListener.onGroupItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Receives only the adapter position; the caller looks up the entry in its own list.
     */
    public interface OnGroupItemClickListener {
        void onGroupItemClick(int position);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rivGoods)
        RoundImageView rivGoods;
        @BindView(R.id.tvName)
        TagTextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvGroup)
        TextView tvGroup;
        @BindView(R.id.tvAlready)
        TextView tvAlready;

        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
