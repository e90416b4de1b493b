/*
 * Renders the goods of one order as rows, each showing an image loaded with Glide, a name, a badge
 * chosen by a sign code, a price, an attribute text and a quantity. StoreOrderAdapter makes a new
 * instance for each order card it binds and sets the click listener right after creating it. A row
 * tap goes to the one OnOrderGoodsItemClickListener with the row position, and only when a
 * listener is set.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.StoreOrderListBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class StoreOrderGoodsAdapter extends RecyclerView.Adapter<StoreOrderGoodsAdapter.GoodsViewHolder> {
    private Context context;
    /**
     * Stored as passed, not copied; a null list counts as empty.
     */
    private List<StoreOrderListBean.DataBean.DataBeans.GoodsBean> goodsBeans;
    private OnOrderGoodsItemClickListener onOrderGoodsItemClickListener;

    public StoreOrderGoodsAdapter(Context context, List<StoreOrderListBean.DataBean.DataBeans.GoodsBean> goodsBeans) {
        this.context = context;
        this.goodsBeans = goodsBeans;
    }

    public void setOnOrderGoodsItemClickListener(OnOrderGoodsItemClickListener onOrderGoodsItemClickListener) {
        this.onOrderGoodsItemClickListener = onOrderGoodsItemClickListener;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        Glide.with(context).load(goodsBeans.get(position).getImage()).into(holder.ivGoods);
        holder.tvName.setText(goodsBeans.get(position).getGoods_name());
        // An empty or null attribute uses INVISIBLE rather than GONE, so the text still takes its
        // space and rows keep the same layout.
        if (TextUtils.isEmpty(goodsBeans.get(position).getGoods_attr())) {
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        }
        // getSign() must not be null, since a switch on a null String throws NullPointerException.
        // Only "20" and "30" show a badge, and every case sets the visibility so a recycled row
        // drops an old badge.
        switch (goodsBeans.get(position).getSign()) {
            case "20":
                holder.ivSign.setImageResource(R.drawable.icon_sign_special);
                holder.ivSign.setVisibility(View.VISIBLE);
                break;
            case "30":
                holder.ivSign.setImageResource(R.drawable.icon_sign_group);
                holder.ivSign.setVisibility(View.VISIBLE);
                break;
            default:
                holder.ivSign.setVisibility(View.GONE);
                break;
        }
        holder.tvGoodsPrice.setText("¥" + goodsBeans.get(position).getGoods_price());
        holder.tvSkuName.setText(goodsBeans.get(position).getGoods_attr());
        // The quantity gets an "X" prefix; a total_num of 3 shows "X3".
        holder.tvNum.setText("X" + goodsBeans.get(position).getTotal_num());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderGoodsItemClickListener != null) {
                    // The position is the one captured when this row was bound.
                    onOrderGoodsItemClickListener.onOrderGoodsItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null goods list gives zero rows.
        return goodsBeans == null ? 0 : goodsBeans.size();
    }

    public interface OnOrderGoodsItemClickListener {
        void onOrderGoodsItemClick(int position);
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

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
