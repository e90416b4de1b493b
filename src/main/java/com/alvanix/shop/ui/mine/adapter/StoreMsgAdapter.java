/*
 * Lists store message conversations, one row per entry, showing the other party's avatar and
 * nickname, the last message, its update time and an unread badge. Taps on a row are forwarded
 * only as the row's position to an optional OnMsgItemClickListener, so the caller looks the entry
 * up in its own list.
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

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.StoreMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StoreMsgAdapter extends RecyclerView.Adapter<StoreMsgAdapter.MsgViewHolder> {

    private Context context;
    private List<StoreMsgBean.DataBean.ListBean.DataBeans> dataBeans;

    public StoreMsgAdapter(Context context, List<StoreMsgBean.DataBean.ListBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * May stay null; taps on rows are then ignored.
     */
    private OnMsgItemClickListener onMsgItemClickListener;

    public void setOnMsgItemClickListener(OnMsgItemClickListener onMsgItemClickListener) {
        this.onMsgItemClickListener = onMsgItemClickListener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_message, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        // The avatar and name both come from the entry's reciver object.
        Glide.with(context).load(dataBeans.get(position).getReciver().getAvatar()).into(holder.civStore);
        holder.tvStoreName.setText(dataBeans.get(position).getReciver().getNickname());

        // Zero unread hides the badge; otherwise counts above 99 are capped, so 5 shows "5" and
        // 150 shows "99+".
        if (dataBeans.get(position).getNo_read_num() == 0) {
            holder.tvNoRead.setVisibility(View.GONE);
        } else {
            holder.tvNoRead.setVisibility(View.VISIBLE);
            if (dataBeans.get(position).getNo_read_num() > 99) {
                holder.tvNoRead.setText("99+");
            } else {
                // Concatenating with "" turns the count into text; an int passed directly to
                // setText would be taken as a string resource ID.
                holder.tvNoRead.setText(dataBeans.get(position).getNo_read_num() + "");
            }
        }

        holder.tvContent.setText(dataBeans.get(position).getLast_message());
        holder.tvDate.setText(dataBeans.get(position).getUpdatetime());

        // A new listener is set on every bind and reports the position given to that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMsgItemClickListener != null){
                    onMsgItemClickListener.onMsgItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through
     * MsgViewHolder_ViewBinding.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civStore)
        CircleImageView civStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvNoRead)
        TextView tvNoRead;


        public MsgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMsgItemClickListener {
        void onMsgItemClick(int position);
    }
}
