/*
 * Lists the tags of a GoodsDetailBean goods entry in item_guarantee rows, each showing a tag name
 * and a description. onCreateViewHolder inflates a row, and its holder binds both text views
 * through ButterKnife. onBindViewHolder fills them from the tag at that position. Rows have no
 * click handling, and a null list gives no rows.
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

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;

import java.util.List;

public class GuaranteeAdapter extends RecyclerView.Adapter<GuaranteeAdapter.GuaranViewHolder>{
    private Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing this list.
     */
    private List<GoodsDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean> listBeans;

    public GuaranteeAdapter(Context context,List<GoodsDetailBean.DataBean.DetailBean.LitestoregoodsBean.TagsListBean> listBeans) {
        this.context = context;
        this.listBeans=listBeans;
    }

    @Override
    public GuaranViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_guarantee,parent,false);
        return new GuaranViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GuaranViewHolder holder, int position) {
        // Text goes in unformatted from the tag at this position.
        holder.tvName.setText(listBeans.get(position).getTags_name());
        holder.tvDetail.setText(listBeans.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans == null ? 0 : listBeans.size();
    }

    class GuaranViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        public GuaranViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
