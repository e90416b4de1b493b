/*
 * Shows recommended goods for a goods detail screen, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates item_store_recommend, and the holder binds its views
 * through ButterKnife. onBindViewHolder loads each entry's goods image with Glide, sets the name
 * and minimum price, and makes the whole row clickable. The list is kept as given, so callers that
 * change it must notify the adapter.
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
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    private Context context;
    private List<GoodsDetailBean.DataBean.ShopTuijianListBean> listBeans;

    public RecommendAdapter(Context context, List<GoodsDetailBean.DataBean.ShopTuijianListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnStoreItemClickListener onStoreItemClickListener;

    public void setOnStoreItemClickListener(OnStoreItemClickListener onStoreItemClickListener) {
        this.onStoreItemClickListener = onStoreItemClickListener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_recommend, viewGroup, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, final int position) {

        // Image and name come from the entry's nested goods object, while the price comes from the
        // entry itself.
        Glide.with(context).load(listBeans.get(position).getLitestoregoods().getImage()).into(holder.rivGoods);
        holder.tvName.setText(listBeans.get(position).getLitestoregoods().getGoods_name());
        // Prefixes the minimum price with the yuan sign, so a price of 9.9 is shown as ¥9.9.
        holder.tvPrice.setText("¥" + listBeans.get(position).getGoods_min_price());

        // The whole row is the tap target, and the listener receives the position captured at this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null){
                    onStoreItemClickListener.onStoreClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return listBeans == null ? 0 : listBeans.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rivGoods)
        RoundImageView rivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives row taps together with the position bound at that time.
     */
    public interface OnStoreItemClickListener {
        void onStoreClick(int position);
    }
}
