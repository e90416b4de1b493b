/*
 * A RecyclerView adapter for goods search results. It inflates item_search_goods rows and binds
 * each row from a shared list of goods entries. Each row shows the goods image, name, minimum
 * price, sales count, store name and logo. A row click reports the row's index to an optional
 * OnGoodsItemClickListener, and the caller resolves that index against its own list.
 */
package com.alvanix.shop.ui.search.adapter;

import android.content.Context;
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
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.xiaozhiguang.views.TagTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 搜索-商品
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.GoodsViewHolder> {

    private Context context;
    /**
     * The caller's list is stored by reference, not copied. Changes the caller makes show up after
     * a notify call, and a null list counts as empty.
     */
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans;
    private OnGoodsItemClickListener onGoodsItemClickListener;

    public SearchGoodsAdapter(Context context, List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> goodsList) {
        this.context = context;
        this.dataBeans = goodsList;
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        // The image request sets no override size, unlike NewSearchGoodsAdapter.
        Glide.with(context).load(dataBeans.get(position).getLitestoregoods().getImage()).into(holder.ivGoods);
        String goods_name = dataBeans.get(position).getLitestoregoods().getGoods_name();
        holder.tvName.setText(goods_name);
        // Always shows the minimum price, with no shop-type check.
        holder.tvPrice.setText("¥" + dataBeans.get(position).getGoods_min_price());
        holder.tvSales.setText("已售" + dataBeans.get(position).getStore_goods_sales());
        holder.tvStore.setText(dataBeans.get(position).getShop().getName());
        Glide.with(context).load(dataBeans.get(position).getShop().getLogo()).into(holder.civStore);
        // The listener captures position at bind time. A click therefore reports the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks do nothing.
                if (onGoodsItemClickListener != null) {
                    onGoodsItemClickListener.onGoodsItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the adapter can be attached before data arrives.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * The views are filled by SearchGoodsAdapter$GoodsViewHolder_ViewBinding, through
     * ButterKnife.bind in the constructor.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.tvName)
        TagTextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvSales)
        TextView tvSales;
        @BindView(R.id.civStore)
        CircleImageView civStore;
        @BindView(R.id.tvStore)
        TextView tvStore;

        public GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(int position);
    }
}
