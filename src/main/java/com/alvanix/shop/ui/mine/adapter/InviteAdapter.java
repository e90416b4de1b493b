/*
 * Binds invited-store entries to item_invite_shop rows: Glide loads the logo into a round
 * CircleImageView, and the name and credit text are set as strings. The entries come straight from
 * the nested InviteListBean type and are kept by reference, and a null list shows nothing. One
 * optional listener, set after construction or not at all, receives the tapped row's position
 * through onItemClick and must look the entry up in the same list.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.InviteListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The stores this store invited: logo, name and credit level. A tap reports the row.
 */
public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {
    private Context context;
    /**
     * The caller owns this list, so rows change only after the caller replaces its contents and
     * calls a notify method.
     */
    private List<InviteListBean.DataBean.ChildrenShopListBean.DataBeans> dataBeans;
    private OnInviteItemClickListener onInviteItemClickListener;

    public InviteAdapter(Context context, List<InviteListBean.DataBean.ChildrenShopListBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnInviteItemClickListener(OnInviteItemClickListener onInviteItemClickListener) {
        this.onInviteItemClickListener = onInviteItemClickListener;
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_shop, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, final int position) {
        // Uses the adapter's context, not the item view's, and a recycled CircleImageView has its
        // old request replaced by this one.
        Glide.with(context).load(dataBeans.get(position).getLogo()).into(holder.civStore);
        holder.tvStoreName.setText(dataBeans.get(position).getName());
        holder.tvStoreClass.setText(dataBeans.get(position).getCredit_score_text());
        // A new listener is set on each bind, so a recycled row reports the position of its latest
        // binding, not its first one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInviteItemClickListener != null) {
                    onInviteItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civStore;
        TextView tvStoreName, tvStoreClass;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            civStore = itemView.findViewById(R.id.civStore);
            tvStoreName = itemView.findViewById(R.id.tvStoreName);
            tvStoreClass = itemView.findViewById(R.id.tvStoreClass);
        }
    }

    public interface OnInviteItemClickListener {
        void onItemClick(int position);
    }
}
