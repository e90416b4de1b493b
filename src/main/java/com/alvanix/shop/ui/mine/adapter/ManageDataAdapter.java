/*
 * Fills item_manage_data rows from the StatisticListBean entries of an order-manage response,
 * showing the date text, the order count and the paid amount. There is no listener, so rows ignore
 * taps. A null list shows nothing, and the list is held by reference.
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
import com.alvanix.shop.ui.mine.bean.OrderManageBean;

import java.util.List;

/**
 * The store's order statistics by day: date text, order count and paid amount, read only.
 */
public class ManageDataAdapter extends RecyclerView.Adapter<ManageDataAdapter.DataViewHolder> {

    private Context context;
    /**
     * Owned by the caller, which must call a notify method after it refreshes the statistics.
     */
    private List<OrderManageBean.DataBean.StatisticListBean> listBeans;

    public ManageDataAdapter(Context context, List<OrderManageBean.DataBean.StatisticListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_data, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.tvDate.setText(listBeans.get(position).getDatetime_text());
        // No formatting is applied here; the bean values go straight to setText.
        holder.tvNum.setText(listBeans.get(position).getOrder_num());
        holder.tvMoney.setText(listBeans.get(position).getPay_money());
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvNum, tvMoney;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }
}
