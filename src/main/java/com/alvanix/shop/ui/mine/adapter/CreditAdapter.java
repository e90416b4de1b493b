/*
 * Lists store credit-score records, one row per StoreCreditBean entry, using the item_my_wallet
 * row layout. Each row shows the memo, the creation time and the score, with a sign chosen from
 * the record type. A null list shows no rows.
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
import com.alvanix.shop.ui.mine.bean.StoreCreditBean;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.CreditViewHolder> {
    private Context context;
    /**
     * Caller's list, kept as given; changes to it show only after the caller notifies the adapter.
     */
    private List<StoreCreditBean.DataBeans.PagedataBean.DataBean> dataBeans;

    public CreditAdapter(Context context, List<StoreCreditBean.DataBeans.PagedataBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public CreditAdapter.CreditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_wallet, parent, false);
        return new CreditAdapter.CreditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditAdapter.CreditViewHolder holder, int position) {

        holder.tvName.setText(dataBeans.get(position).getMemo());
        holder.tvTime.setText(dataBeans.get(position).getCreatetime_text());
        // Only type 2 counts as a deduction and gets a minus sign; every other type gets a plus.
        // For example, type 1 with score 5 shows "+5" and type 2 with score 5 shows "-5".
        if(dataBeans.get(position).getType() != 2){
            holder.tvMoney.setText("+"+dataBeans.get(position).getScore());
        }else {
            holder.tvMoney.setText("-"+dataBeans.get(position).getScore());
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Row views filled by ButterKnife; all three ids must exist in item_my_wallet or binding
     * throws.
     */
    class CreditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public CreditViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
