/*
 * Shows the goods lines of an order in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates item_detail_goods, and the holder's constructor binds
 * its views through ButterKnife. onBindViewHolder fills the image, name, attribute text, price and
 * quantity from the entry at that position, and always hides the after-sale view. The list is
 * stored as given, not copied, so whoever changes it must also notify the adapter.
 */
package com.alvanix.shop.ui.home.adapter;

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
import com.alvanix.shop.ui.home.bean.GoodsOrderBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.GoodsViewHolder> {

    private Context context;
    private List<GoodsOrderBean.DataBean.StoreGoodListBean.GoodsListBean> goodsListBeans;
    /**
     * Compared with "20" in onBindViewHolder to choose which of two price fields a row shows.
     */
    private String shopType;

    public OrderGoodsAdapter(Context context, List<GoodsOrderBean.DataBean.StoreGoodListBean.GoodsListBean> goodsListBeans, String shopType) {
        this.context = context;
        this.goodsListBeans = goodsListBeans;
        this.shopType = shopType;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_goods, viewGroup, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, final int position) {

        Glide.with(context).load(goodsListBeans.get(position).getImage()).into(holder.ivGoods);
        holder.tvName.setText(goodsListBeans.get(position).getGoods_name());
        // An empty or null attribute string hides the attribute view; the text is still set below
        // either way.
        if( ! TextUtils.isEmpty( goodsListBeans.get(position).getGoods_sku().getGoods_attr() ) ) {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space for the attribute line, so
            // rows with and without attributes line up.
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        }

        holder.tvSkuName.setText(goodsListBeans.get(position).getGoods_sku().getGoods_attr()); //商品属性

        // The cost price is shown only when the entry's sign is "10" and shopType is "20"; every
        // other combination shows the regular price. Because && short-circuits, shopType is read
        // only for entries whose sign is "10".
        if( (goodsListBeans.get(position).getSign().equals("10")) && (shopType.equals("20")) ) {
            holder.tvGoodsPrice.setText(goodsListBeans.get(position).getGoods_cost_price());
        } else {
            holder.tvGoodsPrice.setText(goodsListBeans.get(position).getGoods_price());
        }
        // Quantity is prefixed with X, so a total of 3 is shown as X3.
        holder.tvNum.setText("X" + goodsListBeans.get(position).getTotal_num());

        //隐藏掉售后
        holder.tvAfterSale.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return goodsListBeans == null ? 0 : goodsListBeans.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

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

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
