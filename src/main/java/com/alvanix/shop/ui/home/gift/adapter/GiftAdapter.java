/*
 * Shows the gift pack's goods in a RecyclerView: each row is inflated from item_gift, filled with
 * the goods image through Glide, its name and its price, and given a click listener. The adapter
 * keeps the list it is given rather than a copy, so changes to that list show only after the
 * caller notifies the adapter. A click goes to the listener set through
 * setOnGiftItemClickListener, if any.
 */
package com.alvanix.shop.ui.home.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.gift.bean.GiftBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The goods of the gift pack: image, name and price. A click reports the row position.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    private Context context;
    private List<GiftBean.DataBean.ListdataBean> dataBeans;
    private OnGiftItemClickListener onGiftItemClickListener;

    public GiftAdapter(Context context, List<GiftBean.DataBean.ListdataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnGiftItemClickListener(OnGiftItemClickListener onGiftItemClickListener) {
        this.onGiftItemClickListener = onGiftItemClickListener;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false with the parent lets the inflater use the parent's layout params while
        // leaving the adding of the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        Glide.with(context).load(dataBeans.get(position).getImage()).into(holder.ivGoods);
        holder.tvName.setText(dataBeans.get(position).getGoods_name());
        // The price text is prefixed with ¥; a null price would show as ¥null.
        holder.tvPrice.setText("¥" + dataBeans.get(position).getGoods_min_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set the click is ignored.
                if (onGiftItemClickListener != null) {
                    onGiftItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and dataBeans.get is never reached.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName;
        TextView tvPrice;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }

    public interface OnGiftItemClickListener {
        void onItemClick(int position);
    }
}
