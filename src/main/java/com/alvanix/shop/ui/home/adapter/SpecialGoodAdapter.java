/*
 * Shows a list of store goods as rows inflated from item_special_goods: image, name, current
 * price, old price struck through and sales count, all read from the DataBeans item at the bound
 * position. A tap anywhere on a row reports that row's position to the one
 * OnSpecialItemClickListener, if one is set, and the receiver looks the item up itself. The list
 * is held by reference, so changes to it show only after the caller notifies the adapter.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class SpecialGoodAdapter extends RecyclerView.Adapter<SpecialGoodAdapter.SpecialViewHolder> {

    private Context context;
    private OnSpecialItemClickListener onSpecialItemClickListener;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans;

    public SpecialGoodAdapter(Context context, List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnSpecialItemClickListener(OnSpecialItemClickListener onSpecialItemClickListener) {
        this.onSpecialItemClickListener = onSpecialItemClickListener;
    }

    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_special_goods, parent, false);
        return new SpecialViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder holder, final int position) {
        // Glide cancels any earlier load into the same image view, so a recycled row ends up
        // showing this item's image.
        Glide.with(context).load(dataBeans.get(position).getLitestoregoods().getImage()).into(holder.rivGoods);
        // Prices are the raw values with a ¥ prefix, for example 19.9 becomes ¥19.9.
        holder.tvPrice.setText("¥" + dataBeans.get(position).getGoods_min_price());
        holder.tvOldPrice.setText("¥" + dataBeans.get(position).getGoods_max_line_price());
        // Applied on every bind so a recycled view always keeps the strike-through. The other
        // paint flags are kept.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvName.setText(dataBeans.get(position).getLitestoregoods().getGoods_name());
        holder.tvSales.setText("已售" + dataBeans.get(position).getStore_goods_sales());

        // A new listener on each bind replaces the recycled holder's old one; position is the
        // final value captured now, so the callback reports the row index as of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSpecialItemClickListener != null) {
                    onSpecialItemClickListener.onSpecialItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rivGoods)
        RoundImageView rivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvOldPrice)
        TextView tvOldPrice;
        @BindView(R.id.tvSales)
        TextView tvSales;

        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * pos indexes the adapter's DataBeans list.
     */
    public interface OnSpecialItemClickListener {
        void onSpecialItemClick(int pos);
    }

}
