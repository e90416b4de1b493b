/*
 * Shows the spec groups of a GroupDetailBean, one row per group, each row holding the group name
 * and a three-column grid of that group's spec items run by its own AttrGroupAdapter. A tap inside
 * a grid reaches AttrGroupAdapter's listener, which this adapter forwards to its one
 * OnSpaceItemClickListener with the row position added as groupPos. Only a listener set through
 * setOnSpaceItemClickListener receives clicks; with none set, taps are dropped.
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
import com.alvanix.shop.ui.home.bean.GroupDetailBean;

import java.util.List;

public class SpaceGroupAdapter extends RecyclerView.Adapter<SpaceGroupAdapter.SpaceViewHolder>{

    private Context context;
    /**
     * Held by reference; a null list gives zero rows in getItemCount.
     */
    private List<GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans;
    private OnSpaceItemClickListener onSpaceItemClickListener;

    public SpaceGroupAdapter(Context context, List<GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean> beans) {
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
        // Every bind makes a new nested adapter and layout manager, so a recycled holder never
        // keeps the previous group's items in its grid.
        AttrGroupAdapter typeAdapter=new AttrGroupAdapter(context,specAttrBeans.get(position).getSpec_items());
        holder.rvSpace.setLayoutManager(new GridLayoutManager(context,3));
        holder.rvSpace.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();
        typeAdapter.setOnAttrItemClickListener(new AttrGroupAdapter.OnAttrItemClickListener() {
            @Override
            public void onAttrItemClick(GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int clickPos) {
                // position is the final value captured when this row was bound and is passed on as
                // groupPos; a tap in the second row's grid reports 1.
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
     * groupPos indexes specAttrBeans; clickPos is passed on unchanged from AttrGroupAdapter.
     */
    public interface OnSpaceItemClickListener{
        void onSpaceItemClick(GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean,int groupPos,int clickPos);
    }

}
