/*
 * Shows application records in a RecyclerView, one row per record with a store name, a
 * review-state label and a creation-time text. The adapter keeps the list it is given and reads it
 * on every bind, so later changes to that list appear only after the caller notifies the adapter.
 * Each holder finds its views through ButterKnife when it is built.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.ApplyRecordBean;

import java.util.List;

public class ApplyRecordAdapter extends RecyclerView.Adapter<ApplyRecordAdapter.ApplyViewHolder> {

    private Context context;
    private List<ApplyRecordBean.DataBean.DataBeans> dataBeans;

    public ApplyRecordAdapter(Context context, List<ApplyRecordBean.DataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        return new ApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplyViewHolder holder, int position) {
        holder.tvStoreName.setText(dataBeans.get(position).getName());
        // Status 0, 1 and 2 map to the labels 审核中, 已通过 and 已驳回. Any other status leaves tvContent
        // unchanged, so a recycled row keeps the label of the record it showed before.
        switch (dataBeans.get(position).getStatus()) {
            case 0:
                holder.tvContent.setText("审核中");
                break;
            case 1:
                holder.tvContent.setText("已通过");
                break;
                case 2:
                    holder.tvContent.setText("已驳回");
                    break;
        }
        holder.tvDate.setText(dataBeans.get(position).getCreatetime_text());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class ApplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public ApplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
