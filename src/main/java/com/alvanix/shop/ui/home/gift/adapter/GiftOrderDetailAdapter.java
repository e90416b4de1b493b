/*
 * Shows the goods of one gift order as RecyclerView rows inflated from item_order_goods, each with
 * image, name, price and quantity. The list given to the constructor is kept by reference and read
 * by position on every bind. The row count and contents therefore follow whatever that list holds
 * when the RecyclerView asks, and a null list gives zero rows.
 */
package com.alvanix.shop.ui.home.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.gift.bean.GiftOrderDetailBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The goods of a gift order, on the item_order_goods row layout: image, name, price and count.
 */
public class GiftOrderDetailAdapter extends RecyclerView.Adapter<GiftOrderDetailAdapter.GoodsViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount turns that into zero rows, so onBindViewHolder is never reached
     * with a null list.
     */
    private List<GiftOrderDetailBean.DataBeans.OrderBean.GoodsBeans> goodsBeans;

    public GiftOrderDetailAdapter(Context context, List<GiftOrderDetailBean.DataBeans.OrderBean.GoodsBeans> goodsBeans) {
        this.context = context;
        this.goodsBeans = goodsBeans;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // Glide loads the image asynchronously, and a later bind of the same recycled ImageView
        // replaces the earlier request.
        Glide.with(context).load(goodsBeans.get(position).getImage()).into(holder.ivGoods);
        holder.tvName.setText(goodsBeans.get(position).getGoods_name());
        // The price string is shown as sent, only prefixed with the yuan sign, e.g. "59.00"
        // becomes "¥59.00".
        holder.tvGoodsPrice.setText("¥" + goodsBeans.get(position).getGoods_price());
        // The count is an int appended after "X", so 3 shows as "X3" and a missing count shows
        // "X0".
        holder.tvNum.setText("X" + goodsBeans.get(position).getTotal_num());
    }

    @Override
    public int getItemCount() {
        return goodsBeans == null ? 0 : goodsBeans.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName;
        TextView tvGoodsPrice;
        TextView tvNum;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            tvName = itemView.findViewById(R.id.tvName);
            tvGoodsPrice = itemView.findViewById(R.id.tvGoodsPrice);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }
}
