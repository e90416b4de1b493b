/*
 * Lists chat conversations, one row per entry of the given list, and reports row taps by position
 * to an optional listener. Each row shows the other party's avatar and nickname, the last message,
 * the update time and an unread badge. onCreateViewHolder inflates item_message, and the holder
 * binds its views through ButterKnife. onBindViewHolder fills them from the entry, loading the
 * avatar through Glide. The list is held by reference, and a null list gives zero rows.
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
import com.alvanix.shop.ui.message.bean.ServiceMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MsgViewHolder> {


    private Context context;
    private List<ServiceMsgBean.DataBean.ListBean.DataBeans> dataBeans;
    private OnMsgItemClickListener onMsgItemClickListener;

    public MessageAdapter(Context context, List<ServiceMsgBean.DataBean.ListBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnMsgItemClickListener(OnMsgItemClickListener onMsgItemClickListener) {
        this.onMsgItemClickListener = onMsgItemClickListener;
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        Glide.with(context).load(dataBeans.get(position).getReciver().getAvatar()).into(holder.civStore);
        holder.tvStoreName.setText(dataBeans.get(position).getReciver().getNickname());
        holder.tvContent.setText(dataBeans.get(position).getLast_message());
        // The badge hides when the unread count is zero and otherwise shows the count, capped: 5
        // gives "5", and 100 or more gives "99+". Both branches set visibility, so a reused row
        // never keeps the previous row's badge state.
        if (dataBeans.get(position).getNo_read_num() == 0) {
            holder.tvNoRead.setVisibility(View.GONE);
        } else {
            holder.tvNoRead.setVisibility(View.VISIBLE);
            if (dataBeans.get(position).getNo_read_num() > 99) {
                holder.tvNoRead.setText("99+");
            } else {
                // Concatenating with "" passes a String to setText; a bare int would be treated as
                // a string resource id.
                holder.tvNoRead.setText("" + dataBeans.get(position).getNo_read_num());
            }
        }
        holder.tvDate.setText(dataBeans.get(position).getUpdatetime());

        // The position is captured at bind time, and the listener is checked only when the row is
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMsgItemClickListener != null) {
                    onMsgItemClickListener.onMsgItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civStore)
        CircleImageView civStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvStoreClass)
        TextView tvStoreClass;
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
