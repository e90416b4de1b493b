/*
 * A RecyclerView adapter for store search results. Each item_search_store row shows the store's
 * name, code, credit score and logo, plus a badge chosen from the shop type. Inside each row is a
 * horizontal StoreGoodsAdapter list built from that store's recommended goods. Taps on the logo or
 * the enter button report the store index. Taps on a nested goods item report both the store index
 * and the goods index, all through one optional OnStoreItemClickListener.
 */
package com.alvanix.shop.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.search.bean.SearchStoreBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 搜索-店铺
 */
public class SearchStoreAdapter extends RecyclerView.Adapter<SearchStoreAdapter.StoreViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference. A null list counts as empty.
     */
    List<SearchStoreBean.DataBean.PagedataBean.DataBeanX> dataBean;
    private OnStoreItemClickListener onStoreItemClickListener;

    public SearchStoreAdapter(Context context, List<SearchStoreBean.DataBean.PagedataBean.DataBeanX> dataBeans) {
        this.context = context;
        this.dataBean = dataBeans;
    }

    public void setOnStoreItemClickListener(OnStoreItemClickListener onStoreItemClickListener) {
        this.onStoreItemClickListener = onStoreItemClickListener;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_store, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position) {
        holder.tvStoreName.setText(dataBean.get(position).getName());
        // The store code is shown after an "ID:" label, and the credit score after a credit label.
        holder.tvInvite.setText("ID:" + dataBean.get(position).getCode());
        holder.tvCredit.setText("信用分:" + dataBean.get(position).getCredit_score());
        Glide.with(context).load(dataBean.get(position).getLogo()).into(holder.civStore);
        // Shop types "10", "20" and "30" each pick a badge drawable. Any other value sets nothing,
        // so the view keeps whatever image it had before.
        switch (dataBean.get(position).getShop_type()) {
            case "10":
                holder.ivStoreType.setImageResource(R.drawable.icon_tilte_monopoly);
                break;
            case "20":
                holder.ivStoreType.setImageResource(R.drawable.icon_title_flag);
                break;
            case "30":
                holder.ivStoreType.setImageResource(R.drawable.icon_title_person);
                break;
        }
        // Every bind builds a new nested adapter and layout manager for that store's recommended
        // goods, laid out horizontally.
        StoreGoodsAdapter adapter = new StoreGoodsAdapter(context, dataBean.get(position).getShop_tuijian_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvStoreGoods.setLayoutManager(layoutManager);
        holder.rvStoreGoods.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The logo and the enter button report the same store index.
        holder.civStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreItemClick(position);
                }
            }
        });
        holder.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreItemClick(position);
                }
            }
        });
        // Turns the nested list's index into a pair. For example, tapping the third goods item of
        // the second store reports (1, 2).
        adapter.setOnGoodsItemClickListener(new StoreGoodsAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(int goodsPosition) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onGoodsItemClick(position, goodsPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null list, nothing is bound.
        return dataBean == null ? 0 : dataBean.size();
    }

    /**
     * The fields are filled by SearchStoreAdapter$StoreViewHolder_ViewBinding, through
     * ButterKnife.bind in the constructor.
     */
    class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civStore)
        CircleImageView civStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.ivStoreType)
        ImageView ivStoreType;
        @BindView(R.id.tvInvite)
        TextView tvInvite;
        @BindView(R.id.tvCredit)
        TextView tvCredit;
        @BindView(R.id.tvEnter)
        TextView tvEnter;
        @BindView(R.id.rvStoreGoods)
        RecyclerView rvStoreGoods;

        public StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks give indexes into the list passed to the constructor. onGoodsItemClick's
     * second index points into that store's recommended goods list.
     */
    public interface OnStoreItemClickListener {
        void onStoreItemClick(int position);

        void onGoodsItemClick(int position, int goodsPosition);
    }
}
