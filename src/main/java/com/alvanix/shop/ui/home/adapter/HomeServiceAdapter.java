/*
 * Shows service entries, one item_service row each with an icon loaded by Glide, a service name
 * and a divider line. onCreateViewHolder inflates a row, and ButterKnife binds its views.
 * onBindViewHolder fills them by position and shows the divider on every row except the last. Rows
 * take no clicks, and a null list yields zero rows.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.HomeBean;

import java.util.List;

public class HomeServiceAdapter extends RecyclerView.Adapter<HomeServiceAdapter.ServiceViewHolder>{
    private Context context;
    private List<HomeBean.DataBean.ServiceListBean> listBeans;

    public HomeServiceAdapter(Context context,List<HomeBean.DataBean.ServiceListBean> listBeans) {
        this.context = context;
        this.listBeans=listBeans;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_service,parent,false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        Glide.with(context).load(listBeans.get(position).getImage()).into(holder.ivService);
        holder.tvName.setText(listBeans.get(position).getService_name());
        // only the last item hides its divider line
        if(position==listBeans.size()-1){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivService)
        ImageView ivService;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.line)
        View line;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans == null ? 0 : listBeans.size();
    }
}
