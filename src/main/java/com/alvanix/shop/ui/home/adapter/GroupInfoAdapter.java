/*
 * Lists the entries of a PintuanUserListBean list, one item_group_info row each, showing an
 * avatar, a nickname and a time. onCreateViewHolder inflates a row, and its holder binds the three
 * views through ButterKnife. onBindViewHolder fills them from the entry at the position. Rows take
 * no clicks, and a null list yields zero rows.
 */
package com.alvanix.shop.ui.home.adapter;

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
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupInfoAdapter extends RecyclerView.Adapter<GroupInfoAdapter.InfoViewHolder>{
    private Context context;
    private List<OrderDetailBean.DataBean.OrderBean.PintuanInfoBean.PintuanUserListBean> listBeans;

    public GroupInfoAdapter(Context context,List<OrderDetailBean.DataBean.OrderBean.PintuanInfoBean.PintuanUserListBean> listBeans) {
        this.context = context;
        this.listBeans=listBeans;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_group_info,parent,false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        // Glide loads the avatar into the circular view, while nickname and time are shown exactly
        // as the entry holds them, without formatting.
        Glide.with(context).load(listBeans.get(position).getUser_avatar()).into(holder.civTitle);
        holder.tvName.setText(listBeans.get(position).getUser_nickname());
        holder.tvTime.setText(listBeans.get(position).getPintuan_time());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans == null ? 0 : listBeans.size();
    }

    class InfoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civTitle)
        CircleImageView civTitle;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
