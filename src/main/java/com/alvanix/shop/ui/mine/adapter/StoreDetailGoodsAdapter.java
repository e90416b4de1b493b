/*
 * Lists the goods of one store order, one row per goods entry, showing image, name, spec text,
 * quantity, total price and an after-sale label. Rows come from the list passed to the
 * constructor, which is read by position each time a row is bound. The after-sale label is chosen
 * from the entry's refund status code.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.alvanix.shop.ui.mine.bean.StoreOrderDetailBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class StoreDetailGoodsAdapter extends RecyclerView.Adapter<StoreDetailGoodsAdapter.GoodViewHolder> {

    private Context context;
    private List<StoreOrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans;

    public StoreDetailGoodsAdapter(Context context, List<StoreOrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans) {
        this.context = context;
        this.goodsBeans = goodsBeans;
    }

    @Override
    public GoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_goods, parent, false);
        return new GoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodViewHolder holder, int position) {
        // Each bind re-reads goodsBeans at this position, so changes to an entry show the next
        // time its row is bound.
        Glide.with(context).load(goodsBeans.get(position).getImage()).into(holder.ivGoods);
        holder.tvName.setText(goodsBeans.get(position).getGoods_name());
        // INVISIBLE, unlike GONE, still takes up its space in the layout when there is no spec
        // text.
        if (TextUtils.isEmpty(goodsBeans.get(position).getGoods_attr())) {
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        }
        holder.tvSkuName.setText(goodsBeans.get(position).getGoods_attr());
        // Quantity and price get fixed prefixes; for example, total_num 2 and total_price 39.90
        // show as "X2" and "¥39.90".
        holder.tvNum.setText("X" + goodsBeans.get(position).getTotal_num());
        holder.tvGoodsPrice.setText("¥" + goodsBeans.get(position).getTotal_price());

        // Status "0" hides the label; "10", "20", "30" and "40" show it with applied-for,
        // return-in-progress, completed and refused after-sale text respectively.
        switch (goodsBeans.get(position).getRefund_status()) {
            case "0":
                holder.tvAfterSale.setVisibility(View.GONE);
                break;
            case "10":
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                holder.tvAfterSale.setText("已申请售后");
                break;
            case "20":
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                holder.tvAfterSale.setText("售后退货中");
                break;
            case "30":
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                holder.tvAfterSale.setText("已售后");
                break;
            case "40":
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                holder.tvAfterSale.setText("售后拒绝");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return goodsBeans == null ? 0 : goodsBeans.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which runs before
     * onBindViewHolder touches them.
     */
    class GoodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvAfterSale)
        TextView tvAfterSale;


        public GoodViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
