/*
 * Shows a statistics list, one row per StatisticListBean, each with its date text, order count and
 * paid amount, and handles no clicks. Rows are inflated from item_manage_data and bound by
 * ButterKnife in the holder. onBindViewHolder copies the three values into the text views with no
 * formatting. The list is held by reference, and a null list gives zero rows.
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
import com.alvanix.shop.ui.mine.bean.MerchantBean;

import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder> {


    private Context context;
    private List<MerchantBean.DataBean.StatisticListBean> listBeans;

    public MerchantAdapter(Context context, List<MerchantBean.DataBean.StatisticListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public MerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_data, parent, false);
        return new MerchantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchantViewHolder holder, int position) {
        // Values appear exactly as the bean returns them, so any formatting of the date or money
        // has to come from the data itself.
        holder.tvDate.setText(listBeans.get(position).getDatetime_text());
        holder.tvNum.setText(listBeans.get(position).getOrder_num());
        holder.tvMoney.setText(listBeans.get(position).getPay_money());
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class MerchantViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public MerchantViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
