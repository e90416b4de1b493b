/*
 * Shows the spec groups of a GoodsDetailBean for spec selection, one row per group, each with the
 * group name and a three-column grid of that group's spec items run by its own AttrSelectAdapter.
 * It has the same shape as SpaceGroupAdapter but works on GoodsDetailBean and AttrSelectAdapter. A
 * tap inside a grid comes back through AttrSelectAdapter's listener and is forwarded, with the row
 * position as groupPos, to the one OnSpaceItemClickListener; with none set it is dropped.
 */
package com.alvanix.shop.ui.home.adapter;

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
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;

import java.util.List;

/**
 * 规格选择
 */
public class SpaceSelectAdapter extends RecyclerView.Adapter<SpaceSelectAdapter.SpaceViewHolder>{

    private Context context;
    /**
     * Held by reference; null yields zero rows in getItemCount.
     */
    private List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans;
    private OnSpaceItemClickListener onSpaceItemClickListener;

    public SpaceSelectAdapter(Context context, List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean> beans) {
        this.context=context;
        this.specAttrBeans=beans;
    }

    public void setOnSpaceItemClickListener(OnSpaceItemClickListener onSpaceItemClickListener) {
        this.onSpaceItemClickListener = onSpaceItemClickListener;
    }

    @NonNull
    @Override
    public SpaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_goods_type,parent,false);
        return new SpaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SpaceViewHolder holder, final int position) {
        holder.tvType.setText(specAttrBeans.get(position).getGroup_name());
        // A fresh nested adapter and GridLayoutManager on each bind replace whatever a recycled
        // holder showed, so its grid never mixes in another group's items.
        AttrSelectAdapter typeAdapter=new AttrSelectAdapter(context,specAttrBeans.get(position).getSpec_items());
        holder.rvSpace.setLayoutManager(new GridLayoutManager(context,3));
        holder.rvSpace.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();
        typeAdapter.setOnAttrItemClickListener(new AttrSelectAdapter.OnAttrItemClickListener() {
            @Override
            public void onAttrItemClick(GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int clickPos) {
                // groupPos is the position captured at bind time, for example 0 for a tap in the
                // first group's grid.
                if (onSpaceItemClickListener!=null){
                    onSpaceItemClickListener.onSpaceItemClick(specItemsBean,position,clickPos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return specAttrBeans==null?0:specAttrBeans.size();
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rvSpace)
        RecyclerView rvSpace;
        @BindView(R.id.tvType)
        TextView tvType;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * groupPos indexes specAttrBeans; clickPos comes unchanged from AttrSelectAdapter.
     */
    public interface OnSpaceItemClickListener{
        void onSpaceItemClick(GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int groupPos, int clickPos);
    }

}
