/*
 * Lists refund and return requests, one row per DataBean. Each row shows its shop header, a status
 * label, the returned goods and a summary of count and refund amount. onBindViewHolder reads the
 * shop from getShop() and the goods from getOrderGoodInfo() on the bean at the row's position.
 * Taps go to an optional listener with that position. The status label comes from four integer
 * fields through a nested decision, and combinations it does not cover leave the label's text
 * unchanged.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.alvanix.shop.ui.mine.bean.ReturnListBean;
import com.alvanix.shop.weight.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReturnListAdapter extends RecyclerView.Adapter<ReturnListAdapter.ReturnViewHolder> {

    private Context context;
    private OnReturnItemClickListener onReturnItemClickListener;
    /**
     * Indexed by position on every bind. A null list counts as zero rows.
     */
    private List<ReturnListBean.DataBeans.ListBean.DataBean> dataBeans;

    public ReturnListAdapter(Context context, List<ReturnListBean.DataBeans.ListBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnReturnItemClickListener(OnReturnItemClickListener onReturnItemClickListener) {
        this.onReturnItemClickListener = onReturnItemClickListener;
    }

    @NonNull
    @Override
    public ReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_return, parent, false);
        return new ReturnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnViewHolder holder, int position) {
        // Each bean must carry a shop and order goods info, because both are dereferenced without
        // a null check.
        Glide.with(context).load(dataBeans.get(position).getShop().getLogo()).into(holder.ivStore);
        holder.tvStoreName.setText(dataBeans.get(position).getShop().getName());
        holder.tvStoreClass.setText(dataBeans.get(position).getShop().getCredit_score_text());

        int check_status = dataBeans.get(position).getCheck_status();
        int type = dataBeans.get(position).getType();
        int receipt_status = dataBeans.get(position).getReceipt_status();
        int freight_status = dataBeans.get(position).getFreight_status();
        // Status label derived from review status, return type, shipping and receipt state

        if (check_status == 10) {
            holder.tvOrderType.setText("审核中");
        } else if (check_status == 20) {
            if (type == 10) {
                holder.tvOrderType.setText("已退款");
            } else if (type == 20) {
                if (receipt_status != 20) {
                    holder.tvOrderType.setText("退货中");
                } else if (freight_status == 20) {
                    holder.tvOrderType.setText("已退款");
                }
            }
        } else if (check_status == 30) {
            holder.tvOrderType.setText("审核拒绝");
        }


        Glide.with(context).load(dataBeans.get(position).getOrderGoodInfo().getImage()).into(holder.ivGoods);
        holder.tvName.setText(dataBeans.get(position).getOrderGoodInfo().getGoods_name());
        if (TextUtils.isEmpty(dataBeans.get(position).getOrderGoodInfo().getGoods_attr())) {
            // INVISIBLE keeps the attribute line's space, so the row layout does not shift when a
            // good has no attributes.
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        }
        holder.tvSkuName.setText(dataBeans.get(position).getOrderGoodInfo().getGoods_attr());
        holder.tvGoodsPrice.setText("¥" + dataBeans.get(position).getOrderGoodInfo().getGoods_price());
        holder.tvNum.setText("X" + dataBeans.get(position).getOrderGoodInfo().getTotal_num());
        // With total_num 2 and total_price 99.00, the summary reads 共2件商品,退款金额:¥99.00, and tvNum
        // above shows X2.
        holder.tvInfo.setText("共" + dataBeans.get(position).getOrderGoodInfo().getTotal_num() + "件商品,退款金额:¥" + dataBeans.get(position).getOrderGoodInfo().getTotal_price());

        // The listener reports the position this row had when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReturnItemClickListener != null) {
                    onReturnItemClickListener.onReturnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class ReturnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivStore)
        CircleImageView ivStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvStoreClass)
        TextView tvStoreClass;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        public ReturnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigns all ten @BindView fields, which onBindViewHolder reads without null checks.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnReturnItemClickListener {
        void onReturnItemClick(int position);
    }
}
