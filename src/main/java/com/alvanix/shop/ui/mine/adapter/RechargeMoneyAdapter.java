/*
 * Lists recharge amounts as selectable tiles and highlights one of them. Each string in list is
 * shown with a ¥ prefix. selectPosition marks the highlighted row, and onBindViewHolder picks the
 * red-bordered or grey background from it. A tap stores the tapped position and tells the
 * listener. Backgrounds are redrawn only when rows rebind, for example after selectPosition(int)
 * calls notifyDataSetChanged.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;

import java.util.List;

public class RechargeMoneyAdapter extends RecyclerView.Adapter<RechargeMoneyAdapter.MoneyViewHolder> {

    private Context context;
    private List<String> list;
    private OnMoneyItemClickListener onMoneyItemClickListener;
    /**
     * -1 means no tile is highlighted, because no row position equals it.
     */
    private int selectPosition = -1;

    public RechargeMoneyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnMoneyItemClickListener(OnMoneyItemClickListener onMoneyItemClickListener) {
        this.onMoneyItemClickListener = onMoneyItemClickListener;
    }

    @NonNull
    @Override
    public MoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_money_recharge, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyViewHolder holder, int position) {
        holder.tvMoney.setText("¥" + list.get(position));
        // With selectPosition 2, only the tile at position 2 gets the red-side background. Every
        // other bound tile is reset to grey, which matters because holders are reused.
        if (selectPosition == position) {
            holder.tvMoney.setBackgroundResource(R.drawable.all_square_ffffff_round_red_side_10_btn);
        } else {
            holder.tvMoney.setBackgroundResource(R.drawable.all_square_f5f5f5_round_10_btn);
        }

        holder.tvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the choice without notifying the adapter, so the highlight moves only on
                // the next rebind.
                selectPosition = position;
                if (onMoneyItemClickListener != null) {
                    onMoneyItemClickListener.onMoneyItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles.
        return list == null ? 0 : list.size();
    }

    class MoneyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public MoneyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMoneyItemClickListener {
        void onMoneyItemClick(int position);
    }

    /**
     * Sets the highlighted tile and rebinds every row, so both the old and the new tile redraw.
     * Passing -1 clears the highlight.
     */
    public void selectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
}
