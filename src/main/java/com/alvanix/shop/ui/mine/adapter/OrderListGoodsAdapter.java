/*
 * Shows the goods of one order as RecyclerView rows and passes row taps back to a listener set by
 * the caller. Rows are inflated from item_order_goods, and GoodsViewHolder binds their views
 * through ButterKnife. onBindViewHolder reads the GoodsBean at the row's position to fill the
 * image, badge, name, price, attribute text and count. The list is kept by reference, so
 * RecyclerView redraws changes to it only after the adapter is notified.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.OrderListBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class OrderListGoodsAdapter extends RecyclerView.Adapter<OrderListGoodsAdapter.GoodsViewHolder> {

    private Context context;
    /**
     * Indexed by position on every bind. A null list is treated by getItemCount as zero rows.
     */
    private List<OrderListBean.DataBean.DataBeans.GoodsBean> goodsBeans;
    /**
     * Optional. While it is unset, taps on a row do nothing.
     */
    private OnOrderGoodsItemClickListener onOrderGoodsItemClickListener;

    public OrderListGoodsAdapter(Context context, List<OrderListBean.DataBean.DataBeans.GoodsBean> goodsBeans) {
        this.context = context;
        this.goodsBeans = goodsBeans;
    }

    public void setOnOrderGoodsItemClickListener(OnOrderGoodsItemClickListener onOrderGoodsItemClickListener) {
        this.onOrderGoodsItemClickListener = onOrderGoodsItemClickListener;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // Glide loads the image into the rounded view asynchronously, after this method returns.
        Glide.with(context).load(goodsBeans.get(position).getImage()).into(holder.ivGoods);
        // The sign value picks the badge: "20" shows the special icon, "30" shows the group icon,
        // and any other value hides ivSign. Each branch sets visibility explicitly because holders
        // are reused across rows. A null sign throws NullPointerException, since a String switch
        // calls hashCode.
        switch (goodsBeans.get(position).getSign()) {
            case "20":
                holder.ivSign.setVisibility(View.VISIBLE);
                holder.ivSign.setImageResource(R.drawable.icon_sign_special);
                break;
            case "30":
                holder.ivSign.setVisibility(View.VISIBLE);
                holder.ivSign.setImageResource(R.drawable.icon_sign_group);
                break;
            default:
                holder.ivSign.setVisibility(View.GONE);
                break;
        }
        holder.tvName.setText(goodsBeans.get(position).getGoods_name());
        // The raw price gets a "¥" prefix with no formatting, so a price of 12.50 shows as ¥12.50.
        holder.tvGoodsPrice.setText("¥" + goodsBeans.get(position).getGoods_price());
        // INVISIBLE rather than GONE keeps the attribute line's space in the layout when the row
        // has no attributes.
        if (TextUtils.isEmpty(goodsBeans.get(position).getGoods_attr())) {
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        }
        holder.tvSkuName.setText(goodsBeans.get(position).getGoods_attr());
        // The count gets an "X" prefix, so 2 shows as X2.
        holder.tvNum.setText("X" + goodsBeans.get(position).getTotal_num());

        // The listener reports the position this row had when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderGoodsItemClickListener != null) {
                    onOrderGoodsItemClickListener.onOrderGoodsItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return goodsBeans == null ? 0 : goodsBeans.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.ivSign)
        ImageView ivSign;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvNum)
        TextView tvNum;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigns the @BindView fields from itemView, which must happen before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnOrderGoodsItemClickListener {
        void onOrderGoodsItemClick(int position);
    }
}
