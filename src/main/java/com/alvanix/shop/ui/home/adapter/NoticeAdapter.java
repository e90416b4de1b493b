/*
 * Lists notices in item_notice rows with an image, a title and a creation date, and forwards row
 * taps to an optional listener. onCreateViewHolder inflates a row, and ButterKnife binds its
 * views. onBindViewHolder fills them from the entry at the position, passing createtime through
 * DateUtils.stampToDates for display. It also sets a click handler that passes the position to the
 * listener given to setOnNoticeItemClickListener. A null list yields zero rows.
 */
package com.alvanix.shop.ui.home.adapter;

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

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.NoticeBean;
import com.alvanix.shop.utils.DateUtils;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>{
    private Context context;
    private List<NoticeBean.DataBean.DataBeanX> dataBean;
    /**
     * Optional: taps are dropped while it is null.
     */
    private OnNoticeItemClickListener onNoticeItemClickListener;

    public NoticeAdapter(Context context,List<NoticeBean.DataBean.DataBeanX> dataBean) {
        this.context = context;
        this.dataBean=dataBean;
    }

    public void setOnNoticeItemClickListener(OnNoticeItemClickListener onNoticeItemClickListener) {
        this.onNoticeItemClickListener = onNoticeItemClickListener;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_notice,parent,false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        Glide.with(context).load(dataBean.get(position).getImage()).into(holder.ivNotice);
        holder.tvNotice.setText(dataBean.get(position).getTitle());
        holder.tvDate.setText(DateUtils.stampToDates(dataBean.get(position).getCreatetime()));

        // The handler reads the listener field at tap time, so setting it after binding still
        // takes effect. It reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNoticeItemClickListener != null) {
                    onNoticeItemClickListener.onNoticeItemClick(position);
                }
            }
        });
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivNotice)
        ImageView ivNotice;
        @BindView(R.id.tvNotice)
        TextView tvNotice;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the list index of the tapped notice, and the caller looks the entry up in its own
     * list.
     */
    public interface OnNoticeItemClickListener {
        void onNoticeItemClick(int i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataBean == null ? 0 : dataBean.size();
    }
}
