/*
 * Lists the stores the user follows, using the item_focus_store layout. Each row shows the logo,
 * name, credit-score text and fan count. Clicks go by adapter position to a single
 * OnStoreItemClickListener: the cancel view reports an unfollow, and both the row and the logo
 * report an item click. The adapter never changes its list itself, so the listener's owner must
 * update the list and notify the adapter after an unfollow.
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
import com.alvanix.shop.ui.mine.bean.FocusStoreBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FocusStoreAdapter extends RecyclerView.Adapter<FocusStoreAdapter.FocusViewHolder> {
    private Context context;
    private List<FocusStoreBean.DataBean.PagedataBean.DataBeans> dataBeans;

    /**
     * Null until setOnStoreItemClickListener is called; every click checks it, so taps before then
     * do nothing.
     */
    private OnStoreItemClickListener onStoreItemClickListener;

    /**
     * 点击事件
     */
    public interface OnStoreItemClickListener {
        void onStoreItemClick(int position);

        void onStoreCancelClick(int position);
    }

    public void setOnStoreItemClickListener(OnStoreItemClickListener onStoreItemClickListener) {
        this.onStoreItemClickListener = onStoreItemClickListener;
    }

    public FocusStoreAdapter(Context context, List<FocusStoreBean.DataBean.PagedataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public FocusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus_store, parent, false);
        return new FocusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FocusViewHolder holder, final int position) {
        Glide.with(context).load(dataBeans.get(position).getLogo()).into(holder.civStore);
        holder.tvStoreName.setText(dataBeans.get(position).getName());
        holder.tvStoreClass.setText(dataBeans.get(position).getCredit_score_text());
        // Appending "" turns the count into text, so 120 shows as "120"; a bare int passed to
        // setText would be taken as a string resource id.
        holder.tvFocusNum.setText(dataBeans.get(position).getFans_num() + "");

        // The cancel view reports an unfollow request only; the row stays in the list until the
        // owner changes the data.
        holder.tvFocusCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreCancelClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreItemClick(position);
                }
            }
        });
        // Logo taps report the same item click as the whole row.
        holder.civStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Row view holder; ButterKnife.bind fills all five fields and throws if item_focus_store lacks
     * any id.
     */
    class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civStore)
        CircleImageView civStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvStoreClass)
        TextView tvStoreClass;
        @BindView(R.id.tvFocusNum)
        TextView tvFocusNum;
        @BindView(R.id.tvFocusCancel)
        TextView tvFocusCancel;

        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
