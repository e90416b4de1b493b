/*
 * Lists the stores in an order being confirmed, one row per store, each with a nested list of that
 * store's goods. A bind loads the store logo with Glide, fills the name and credit text, and
 * builds a new OrderGoodsAdapter over the store's goods list, passing it the shopType given to the
 * constructor. The outer adapter keeps the caller's list and reads from it on every bind.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.GoodsOrderBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ConfirmViewHolder> {
    private Context context;
    private List<GoodsOrderBean.DataBean.StoreGoodListBean> goodListBeans;
    /**
     * Passed unchanged to each nested OrderGoodsAdapter; nothing else in this class reads it.
     */
    private String shopType;

    public ConfirmOrderAdapter(Context context, List<GoodsOrderBean.DataBean.StoreGoodListBean> goodListBeans, String shopType) {
        this.context = context;
        this.goodListBeans = goodListBeans;
        this.shopType = shopType;
    }

    @Override
    public ConfirmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        return new ConfirmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConfirmViewHolder holder, int position) {
        // Glide loads the logo asynchronously into the row's round image view.
        Glide.with(context).load(goodListBeans.get(position).getLogo()).into(holder.ivStore);
        holder.tvStoreName.setText(goodListBeans.get(position).getName());
        holder.tvStoreClass.setText(goodListBeans.get(position).getCredit_score_text());
        // A new layout manager and goods adapter are set on every bind, so a recycled row never
        // shows the goods of the store it held before.
        holder.rvOrderGoods.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(context, goodListBeans.get(position).getGoods_list(), shopType);
        holder.rvOrderGoods.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null store list yields no rows.
        return goodListBeans == null ? 0 : goodListBeans.size();
    }

    class ConfirmViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivStore)
        CircleImageView ivStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvStoreClass)
        TextView tvStoreClass;
        @BindView(R.id.rvOrderGoods)
        RecyclerView rvOrderGoods;

        public ConfirmViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
