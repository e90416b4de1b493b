/*
 * Binds a list of AddressBean rows to item_address views, showing name, phone, the joined address
 * and a default label. Each bind installs one click listener on the row and on three of its
 * buttons. That listener sorts the tap by view and reports the bound position to the
 * OnAddressItemClickListener that the host sets.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.AddressBean;

import java.util.List;

/**
 * 收货地址列表：点整行、设为默认、编辑、删除，按位置回调
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list appear once the
     * adapter is notified.
     */
    private List<AddressBean.DataBean.ListBean> listBeans;
    /**
     * May stay null, in which case every tap is ignored.
     */
    private OnAddressItemClickListener onAddressItemClickListener;

    public AddressAdapter(Context context, List<AddressBean.DataBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener onAddressItemClickListener) {
        this.onAddressItemClickListener = onAddressItemClickListener;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        AddressBean.DataBean.ListBean bean = listBeans.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getPhone());
        // The four parts are joined with no separator, in the order province, city, region,
        // detail.
        holder.tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getDetail());
        // isdefault 为 "1" 的是默认地址
        if ("1".equals(bean.getIsdefault())) {
            holder.tvDefault.setText("默认地址");
            // Any value other than "1", null included, gets the grey "设为默认" label; calling equals
            // on the literal means a null value needs no check.
            holder.tvDefault.setTextColor(Color.parseColor("#F41C2D"));
        } else {
            holder.tvDefault.setText("设为默认");
            holder.tvDefault.setTextColor(Color.parseColor("#999999"));
        }
        // One listener serves all four views and tells them apart by identity; a view that is none
        // of the three buttons counts as the row itself.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressItemClickListener == null) return;
                if (v == holder.tvDefault) {
                    // position is the value captured when this row was bound.
                    onAddressItemClickListener.onDefaultClick(position);
                } else if (v == holder.tvEdit) {
                    onAddressItemClickListener.onEditClick(position);
                } else if (v == holder.tvDelete) {
                    onAddressItemClickListener.onDeleteClick(position);
                } else {
                    onAddressItemClickListener.onAddressClick(position);
                }
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.tvDefault.setOnClickListener(listener);
        holder.tvEdit.setOnClickListener(listener);
        holder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return listBeans == null ? 0 : listBeans.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDefault)
        TextView tvDefault;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        /**
         * ButterKnife fills the six fields from itemView as the holder is created.
         */
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the row's index in the list given to the constructor.
     */
    public interface OnAddressItemClickListener {
        void onAddressClick(int position);

        void onDeleteClick(int position);

        void onEditClick(int position);

        void onDefaultClick(int position);
    }
}
