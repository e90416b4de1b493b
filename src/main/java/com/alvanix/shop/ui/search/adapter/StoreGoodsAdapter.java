/*
 * RecyclerView adapter that shows one image per recommended goods entry, loading each image with
 * Glide and reporting taps to an optional listener by position. The list is held by reference, so
 * rows read whatever the caller's list holds, and a null list counts as zero rows.
 */
package com.alvanix.shop.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.search.bean.SearchStoreBean;

import java.util.List;

public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.GoodsViewHolder> {

    private Context context;
    private List<SearchStoreBean.DataBean.PagedataBean.DataBeanX.ShopTuijianListBean> listBeans;

    public StoreGoodsAdapter(Context context, List<SearchStoreBean.DataBean.PagedataBean.DataBeanX.ShopTuijianListBean> dataBeans) {
        this.context = context;
        this.listBeans = dataBeans;
    }

    private OnGoodsItemClickListener onGoodsItemClickListener;

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, final int position) {
        Glide.with(context).load(listBeans.get(position).getLitestoregoods().getImage()).into(holder.ivGoods);
        // A fresh click listener replaces the old one each time a recycled holder is rebound.
        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored; the position passed is the one
                // captured when this row was bound.
                if (onGoodsItemClickListener != null) {
                    onGoodsItemClickListener.onGoodsItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        ImageView ivGoods;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills ivGoods from the row view, and this must happen before
            // onBindViewHolder reads that field.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(int postion);
    }
}
