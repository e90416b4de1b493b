/*
 * Shows the spec values of one attribute as tappable chips from item_goods_space, styles each chip
 * by its status string and forwards taps on enabled chips. The state lives in the SpecItemsBean
 * objects, not in the adapter. To move the choice, the listener or its owner changes the statuses
 * in the shared list and notifies the adapter, which restyles the chips on the next bind. A null
 * list gives no chips.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.LibDetailBean;

import java.util.List;

/**
 * The values of one spec group of a library goods as chips: status "0" chosen, "1" not chosen,
 * "2" disabled (its taps are dropped).
 */
public class LibSelectAdapter extends RecyclerView.Adapter<LibSelectAdapter.SelectViewHolder> {
    private Context context;
    private List<LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean> itemsBeans;
    private OnAttrItemClickListener onAttrItemClickListener;

    public LibSelectAdapter(Context context, List<LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean> itemsBeans) {
        this.context = context;
        this.itemsBeans = itemsBeans;
    }

    public void setOnAttrItemClickListener(OnAttrItemClickListener onAttrItemClickListener) {
        this.onAttrItemClickListener = onAttrItemClickListener;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_space, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        holder.tvName.setText(itemsBeans.get(position).getSpec_value());
        // A chosen chip gets red text on the red-edged rounded drawable, a chip that is not chosen
        // gets grey text on a light grey rounded fill, and a disabled chip gets grey text and no
        // background. Each case sets both the colour and the background, so a recycled chip bound
        // to one of these three statuses keeps nothing of its last look.
        switch (itemsBeans.get(position).getStatus()) {
            case "0":
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_F41C2D));
                holder.tvName.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                break;
            case "1":
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                holder.tvName.setBackgroundResource(R.drawable.all_square_f3f4f6_round_20_btn);
                break;
            case "2":
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                holder.tvName.setBackground(null);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again when the chip is tapped, not when it was bound. For
                // example, status "1" passes and the listener gets the bean and its position,
                // while status "2" is dropped, even if it changed to "2" after binding.
                if (onAttrItemClickListener != null && !itemsBeans.get(position).getStatus().equals("2")) {
                    onAttrItemClickListener.onAttrItemClick(itemsBeans.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsBeans == null ? 0 : itemsBeans.size();
    }

    public interface OnAttrItemClickListener {
        /**
         * Receives the bean itself as well as its position, so the handler can change that bean's
         * status directly.
         */
        void onAttrItemClick(LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean itemsBean, int position);
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public SelectViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
