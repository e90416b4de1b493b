/*
 * Shows complaint records in a RecyclerView, one row per FeedbackBean entry, using the
 * item_record_complain layout. ButterKnife fills each row's views. Each bind then sets a type
 * label, date, content, a contact line and a three-column grid of the record's images. The
 * constructor keeps the caller's list itself, so a caller that changes it must notify the adapter.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.FeedbackBean;

import java.util.List;

public class ComplainRecordAdapter extends RecyclerView.Adapter<ComplainRecordAdapter.RecordViewHolder> {
    private Context context;
    /**
     * Backing list; it may be null, and getItemCount then reports zero rows.
     */
    private List<FeedbackBean.DataBean.DataBeanX> dataBean;

    public ComplainRecordAdapter(Context context, List<FeedbackBean.DataBean.DataBeanX> dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_complain, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // Maps the string type code to a fixed Chinese label; only codes "11" to "16" set a label
        // here. getType must not return null, because a switch on a null String throws
        // NullPointerException.
        switch (dataBean.get(position).getType()) {
            case "11":
                holder.tvType.setText("恶意刷单");
                break;
            case "12":
                holder.tvType.setText("为促销谋利做虚假甩卖");
                break;
            case "13":
                holder.tvType.setText("忽略或推迟处理售后问题");
                break;
            case "14":
                holder.tvType.setText("收到订单后严重推迟发货时间");
                break;
            case "15":
                holder.tvType.setText("恶意泄露用户隐私");
                break;
            case "16":
                holder.tvType.setText("商品与介绍严重不符");
                break;
        }
        holder.tvDate.setText(dataBean.get(position).getCreatetime_text());
        holder.tvContent.setText(dataBean.get(position).getContent());
        // Joins the prefix, the contact name, two spaces and the phone or email, so name A with
        // contact B shows as "联系人:A  B".
        holder.tvLinkman.setText("联系人:"+dataBean.get(position).getContact_name()+"  "+dataBean.get(position).getContact_telemail());

        // Each bind builds a new ImageAdapter and a new three-column GridLayoutManager for the
        // nested list, so a recycled row never shows the previous record's images.
        ImageAdapter imageAdapter = new ImageAdapter(context, dataBean.get(position).getImgs_url());
        holder.rvImage.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rvImage.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBean == null ? 0 : dataBean.size();
    }

    /**
     * Row view holder; ButterKnife.bind fills the annotated fields from itemView and throws if any
     * of the five ids is absent from the layout.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.rvImage)
        RecyclerView rvImage;
        @BindView(R.id.tvLinkman)
        TextView tvLinkman;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
