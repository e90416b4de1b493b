/*
 * Renders browsed goods in a RecyclerView with image, name and price, plus an edit mode that shows
 * a checkbox on each row. Each DataBeans item carries its own isShow and isSelect flags, so the
 * owner switches mode and selection by changing the beans and rebinding. Taps are forwarded by
 * position to the optional OnBrowseItemClickListener. The delete button belongs to the host screen
 * and comes in through the constructor.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.BrowseBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.BrowseViewHolder> {
    private Context context;
    private List<BrowseBean.DataBean.PagedataBean.DataBeans> dataBeans;
    private OnBrowseItemClickListener onBrowseItemClickListener;
    /**
     * A view supplied by the caller from outside the list. The adapter only attaches a click
     * listener to it.
     */
    private TextView btnDelete;

    public BrowseAdapter(Context context, List<BrowseBean.DataBean.PagedataBean.DataBeans> dataBeans, TextView btnDelete) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.btnDelete=btnDelete;
    }

    public void setOnBrowseItemClickListener(OnBrowseItemClickListener onBrowseItemClickListener) {
        this.onBrowseItemClickListener = onBrowseItemClickListener;

    }

    @NonNull
    @Override
    public BrowseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_collect,parent,false);
        return new BrowseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BrowseViewHolder holder, final int position) {
        Glide.with(context).load(dataBeans.get(position).getGoods().getImage()).into(holder.ivGoods);
        holder.tvName.setText(dataBeans.get(position).getGoods().getGoods_name());
        // The price shows the goods' minimum price after the ¥ sign; for example, 39.9 shows as
        // ¥39.9.
        holder.tvPrice.setText("¥"+dataBeans.get(position).getGoods().getGoods_min_price());
        // GONE rather than INVISIBLE means the hidden checkbox takes no layout space outside edit
        // mode.
        if (!dataBeans.get(position).isShow()){
            holder.cbSelect.setVisibility(View.GONE);
        }else{
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        // This runs on every bind, so a recycled holder shows this bean's isSelect and not the
        // previous row's state.
        holder.cbSelect.setChecked(dataBeans.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBrowseItemClickListener!=null){
                    onBrowseItemClickListener.onBrowseItemClick(position);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBrowseItemClickListener!=null){
                    onBrowseItemClickListener.onBrowseDeleteClick(position);
                }
            }
        });
        // Only the position is reported; the bean's isSelect is left unchanged. The next bind sets
        // the box back to isSelect.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBrowseItemClickListener!=null){
                    onBrowseItemClickListener.onBrowseSelectClick(position);
                }

            }
        });
        // Outside edit mode (isShow false) a row tap goes to onBrowseDetailClick; in edit mode it
        // goes to onBrowseItemClick. For example, a tap on row 3 with checkboxes shown calls
        // onBrowseItemClick(3).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataBeans.get(position).isShow()){
                    if(onBrowseItemClickListener!=null){
                    onBrowseItemClickListener.onBrowseDetailClick(position);
                    }
                }else{
                    if(onBrowseItemClickListener!=null){
                        onBrowseItemClickListener.onBrowseItemClick(position);
                    }

                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataBeans==null? 0 : dataBeans.size();
    }

    class BrowseViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;

        public BrowseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives positions for these taps: row taps in edit mode, the external delete button,
     * checkbox taps, and row taps outside edit mode for details.
     */
    public interface OnBrowseItemClickListener {
        void onBrowseItemClick(int position);
        void onBrowseDeleteClick(int position);
        void onBrowseSelectClick(int position);
        void onBrowseDetailClick(int position);
    }
}
