/*
 * Shows a list of subcategory names and reports taps by position. One selected index, starting at
 * 0, decides which row gets the tinted background and the visible line, while every other row gets
 * white and a hidden line. A tap stores the tapped index and passes it to the registered listener.
 * setSelectedPosition stores an index and redraws every row.
 */
package com.alvanix.shop.ui.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.classify.bean.CategoryBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> listBeans;
    private Context context;
    private OnLeftItemClickListener onLeftItemClickListener;
    /**
     * Index of the highlighted row; 0 highlights the first row before any tap or
     * setSelectedPosition call.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(Context context, List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnLeftItemClickListener(OnLeftItemClickListener onLeftItemClickListener) {
        this.onLeftItemClickListener = onLeftItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        holder.tvName.setText(listBeans.get(position).getName());

        // Both branches set the background and the line, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (position == selectedPosition) {
            holder.tvName.setBackgroundColor(Color.parseColor("#ffe5e5"));
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setBackgroundColor(Color.WHITE);
            holder.viewLine.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only records the index. No notify call follows, so rows already drawn keep
                // their colors until they are rebound, for example through setSelectedPosition.
                selectedPosition = position;
                if (onLeftItemClickListener != null) {
                    onLeftItemClickListener.onLeftItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return listBeans == null ? 0 : listBeans.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.tvName)
        TextView tvName;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnLeftItemClickListener {
        void onLeftItemClick(int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }
}
