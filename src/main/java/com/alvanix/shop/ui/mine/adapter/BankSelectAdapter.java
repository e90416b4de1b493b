/*
 * Lists bank cards in a RecyclerView, each row showing bank name, processed account number and
 * branch, with a check icon on the selected row. selectPosition defaults to -1 and decides which
 * row shows icon_checked when bound. A tap on the row or its icon stores the index and notifies
 * the optional listener. Icons change only when rows are rebound, which setSelectPosition forces.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.BankBean;
import com.alvanix.shop.utils.CommonUtils;

import java.util.List;

public class BankSelectAdapter extends RecyclerView.Adapter<BankSelectAdapter.BankViewHolder> {
    private Context context;
    private List<BankBean.DataBean> dataBeans;
    /**
     * -1 is never a valid index, so no card starts selected.
     */
    private int selectPosition = -1;
    private OnBankItemClickListener onBankItemClickListener;

    public BankSelectAdapter(Context context, List<BankBean.DataBean> dataBeans) {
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
        // All three texts come from the DataBean at this position. dataBeans must still hold that
        // index when the row binds.
        holder.tvBankName.setText(dataBeans.get(position).getBankname());
        holder.tvBankNum.setText(CommonUtils.hideCardNo(dataBeans.get(position).getAccount()));
        holder.tvBranchName.setText(dataBeans.get(position).getZhihangname());
        // An icon is set in both branches, so a recycled holder never keeps the mark of its
        // previous row.
        if (selectPosition == position) {
            holder.ivSelect.setImageResource(R.drawable.icon_checked);
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                if (onBankItemClickListener != null) {
                    onBankItemClickListener.onBankItemClick(position);
                }
            }
        });
        // The icon gets its own listener, which does the same as the row click, so a tap on it
        // reports the same position.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = position;
                if (onBankItemClickListener != null) {
                    onBankItemClickListener.onBankItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class BankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBankName)
        TextView tvBankName;
        @BindView(R.id.tvBankNum)
        TextView tvBankNum;
        @BindView(R.id.tvBranchName)
        TextView tvBranchName;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBankItemClickListener {
        void onBankItemClick(int position);
    }

    /**
     * Lets the owner set the checked row, for example after onBankItemClick. notifyDataSetChanged
     * rebinds every row, so both the old and the new choice update.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
