/*
 * Shows each BankBean.DataBean of the given list as a row with the bank name, the card number
 * passed through CommonUtils.hideCardNo and the branch name, using the item_bank_select layout.
 * The list is held by reference, so after changing it the caller must notify the adapter, and a
 * null list shows no rows. Taps go to the one listener set through setOnBankItemClickListener,
 * which receives only the row's position and must look the card up in the same list.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.BankBean;
import com.alvanix.shop.utils.CommonUtils;

import java.util.List;

/**
 * The store's bank cards: bank, masked number, branch. A tap reports the row, to unbind it.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads null as zero rows, so binding never runs
     * on a null list.
     */
    private List<BankBean.DataBean> dataBeans;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnBankItemClickListener onBankItemClickListener;

    public BankAdapter(Context context, List<BankBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnBankItemClickListener(OnBankItemClickListener onBankItemClickListener) {
        this.onBankItemClickListener = onBankItemClickListener;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_select, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, final int position) {
        holder.tvBankName.setText(dataBeans.get(position).getBankname());
        holder.tvBankNum.setText(CommonUtils.hideCardNo(dataBeans.get(position).getAccount()));
        holder.tvBranchName.setText(dataBeans.get(position).getZhihangname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBankItemClickListener != null) {
                    // Passes the position captured when the row was bound, not the card itself, so
                    // the listener must index the same list the adapter shows.
                    onBankItemClickListener.onBankItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class BankViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName, tvBankNum, tvBranchName;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvBankNum = itemView.findViewById(R.id.tvBankNum);
            tvBranchName = itemView.findViewById(R.id.tvBranchName);
            // The list has no choice to mark.
            itemView.findViewById(R.id.ivSelect).setVisibility(View.GONE);
        }
    }

    public interface OnBankItemClickListener {
        void onBankItemClick(int pos);
    }
}
