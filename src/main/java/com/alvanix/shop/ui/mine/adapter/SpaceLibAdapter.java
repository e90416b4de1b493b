/*
 * Shows spec groups as rows, each with a group name above a nested three-column grid of that
 * group's items, driven by its own LibSelectAdapter. A tap on a grid item is passed up through
 * OnSpaceItemClickListener with both the group's row index and the item's index inside that group,
 * so a caller can tell which option of which group was picked.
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
import com.alvanix.shop.ui.mine.bean.LibDetailBean;

import java.util.List;

public class SpaceLibAdapter extends RecyclerView.Adapter<SpaceLibAdapter.SpaceViewHolder> {

    private Context context;
    private List<LibDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans;

    public SpaceLibAdapter(Context context, List<LibDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans) {
        this.context = context;
        this.specAttrBeans = specAttrBeans;
    }

    /**
     * Optional; while it is null, taps on items inside the nested grids are dropped.
     */
    private OnSpaceItemClickListener onSpaceItemClickListener;

    public void setOnSpaceItemClickListener(OnSpaceItemClickListener onSpaceItemClickListener) {
        this.onSpaceItemClickListener = onSpaceItemClickListener;
    }

    @Override
    public SpaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_type, parent, false);
        return new SpaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpaceViewHolder holder, int position) {
        holder.tvType.setText(specAttrBeans.get(position).getGroup_name());

        // A fresh nested adapter and layout manager are built on every bind, so a recycled row
        // shows only the current group's items.
        LibSelectAdapter libSelectAdapter = new LibSelectAdapter(context, specAttrBeans.get(position).getSpec_items());
        holder.rvSpace.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rvSpace.setAdapter(libSelectAdapter);
        libSelectAdapter.notifyDataSetChanged();
        libSelectAdapter.setOnAttrItemClickListener(new LibSelectAdapter.OnAttrItemClickListener() {
            @Override
            public void onAttrItemClick(LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int pos) {
                if (onSpaceItemClickListener != null) {
                    // position is this row's index at bind time and pos is the index within the
                    // group; for example, the third option of the second group arrives as groupPos
                    // 1, childPos 2.
                    onSpaceItemClickListener.onSpaceItemClick(specItemsBean, position, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving no rows.
        return specAttrBeans == null ? 0 : specAttrBeans.size();
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.rvSpace)
        RecyclerView rvSpace;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSpaceItemClickListener {
        void onSpaceItemClick(LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int groupPos, int childPos);
    }
}
