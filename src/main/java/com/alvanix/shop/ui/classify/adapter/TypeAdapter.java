/*
 * Shows a list of categories, each with a Glide-loaded image and a name, and marks one selected
 * entry by showing its marker view. The selected index starts at 0. A tap stores the tapped index
 * and forwards it to the listener, while selectPosition stores an index and redraws every entry.
 */
package com.alvanix.shop.ui.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.classify.bean.CategoryBean;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {


    private List<CategoryBean.DataBean.CategorydataBean> dataBeans;
    private Context context;
    private OnTypeItemClickListener onTypeItemClickListener;
    /**
     * Index whose marker is visible; the first entry is marked before any tap or selectPosition
     * call.
     */
    private int selectPosition = 0;

    public TypeAdapter(Context context, List<CategoryBean.DataBean.CategorydataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_top, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        Glide.with(context).load(dataBeans.get(position).getImage()).into(holder.ivType);
        holder.tvType.setText(dataBeans.get(position).getName());
        // INVISIBLE rather than GONE keeps the marker taking its space in the layout, so hiding it
        // does not shift the entry's other views.
        if (selectPosition == position) {
            holder.viewBack.setVisibility(View.VISIBLE);
        } else {
            holder.viewBack.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stores the index without a redraw. The visible marker moves only when
                // entries are rebound, as selectPosition forces.
                selectPosition = position;
                if (onTypeItemClickListener != null) {
                    onTypeItemClickListener.onTypeItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero entries instead of failing.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public void selectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding every entry hides the old marker and shows the new one.
        notifyDataSetChanged();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.viewBack)
        TextView viewBack;
        @BindView(R.id.tvType)
        TextView tvType;

        public TypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTypeItemClickListener {
        void onTypeItemClick(int position);
    }
}
