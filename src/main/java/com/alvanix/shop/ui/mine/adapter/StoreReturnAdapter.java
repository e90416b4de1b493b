/*
 * Shows store refund records in a RecyclerView, one row per entry of the supplied list, and passes
 * taps on to a listener the host registers. onCreateViewHolder inflates the row layout, and
 * ReturnViewHolder binds its views through ButterKnife. onBindViewHolder fills image, name,
 * attribute, quantity, price and totals from the entry's order goods info, then picks a status
 * label and bottom-bar visibility from four status integers. Three tap targets, the whole row,
 * tvLeft and tvRight, report the bound position through OnStoreRefundItemClickListener. That
 * listener is read when each click fires, so it may be set at any time.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.StoreRefundListBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class StoreReturnAdapter extends RecyclerView.Adapter<StoreReturnAdapter.ReturnViewHolder> {

    private Context context;
    /**
     * Held by reference, so the caller must notify the adapter after changing it; a null list
     * yields zero rows.
     */
    private List<StoreRefundListBean.DataBean.ListBean.DataBeans> dataBeans;

    public StoreReturnAdapter(Context context, List<StoreRefundListBean.DataBean.ListBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnStoreRefundItemClickListener(OnStoreRefundItemClickListener onStoreRefundItemClickListener) {
        this.onStoreRefundItemClickListener = onStoreRefundItemClickListener;
    }

    private OnStoreRefundItemClickListener onStoreRefundItemClickListener;

    /**
     * Each callback receives the adapter position captured when the row was bound:
     * onOrderItemClick for the row body, onRemarkClick for tvLeft and onRefundClick for tvRight.
     */
    public interface OnStoreRefundItemClickListener {
        void onOrderItemClick(int position);

        void onRemarkClick(int position);

        void onRefundClick(int position);
    }

    @NonNull
    @Override
    public ReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets its layout params, but with attachToRoot
        // false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_return_store, parent, false);
        return new ReturnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnViewHolder holder, final int position) {

        Glide.with(context).load(dataBeans.get(position).getOrderGoodInfo().getImage()).into(holder.ivGoods);
        holder.tvName.setText(dataBeans.get(position).getOrderGoodInfo().getGoods_name());

        // Hidden with INVISIBLE rather than GONE, so the attribute line keeps its space and the
        // row height stays the same whether or not the product has attributes.
        if (TextUtils.isEmpty(dataBeans.get(position).getOrderGoodInfo().getGoods_attr())) {
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        }

        holder.tvSkuName.setText(dataBeans.get(position).getOrderGoodInfo().getGoods_attr());
        // Values are concatenated as returned; for example, a total_num of 3 shows as "X3" and a
        // goods_price of 12.50 as "¥12.50".
        holder.tvNum.setText("X" + dataBeans.get(position).getOrderGoodInfo().getTotal_num());
        holder.tvGoodsPrice.setText("¥" + dataBeans.get(position).getOrderGoodInfo().getGoods_price());

        // These four values select the status branch below, and the first match wins. check_status
        // 10 takes the first branch whatever the others are. check_status 20 with type 20 and
        // receipt_status 10 takes the second. check_status 20 with type 10, or with type 20 and
        // both freight_status and receipt_status at 20, takes the third. check_status 30 takes the
        // fourth.
        int check_status = dataBeans.get(position).getCheck_status();
        int type = dataBeans.get(position).getType();
        int receipt_status = dataBeans.get(position).getReceipt_status();
        int freight_status = dataBeans.get(position).getFreight_status();

        if (check_status == 10) {
            // 审核中
            holder.tvOrderType.setText("审核中");
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.VISIBLE);

        } else if (check_status == 20 && type == 20 && receipt_status != 20) {
            //退货中
            holder.tvOrderType.setText("退货中");
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.GONE);

        } else if (check_status == 20 && (type == 10 || (type == 20 && freight_status == 20 && receipt_status == 20))) {
            // 已退款
            holder.tvOrderType.setText("已退款");
            // In this branch and the next, the whole bottom bar and its divider are removed with
            // GONE, so tvLeft and tvRight cannot be tapped on these rows.
            holder.llBottom.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);

        } else if (check_status == 30) {
            //  审核拒绝
            holder.tvOrderType.setText("审核拒绝");
            holder.llBottom.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        // For example, total_num 2 and total_price 30 give "共2件商品,退款金额:¥30".
        holder.tvInfo.setText("共" +
                dataBeans.get(position).getOrderGoodInfo().getTotal_num()
                + "件商品,退款金额:¥" + dataBeans.get(position).getOrderGoodInfo().getTotal_price());

        // Listeners are replaced on every bind, so a recycled holder reports the position of the
        // row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreRefundItemClickListener != null) {
                    onStoreRefundItemClickListener.onOrderItemClick(position);
                }
            }
        });
        // 备注
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreRefundItemClickListener != null) {
                    onStoreRefundItemClickListener.onRemarkClick(position);
                }
            }
        });
        // 退款
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreRefundItemClickListener != null) {
                    onStoreRefundItemClickListener.onRefundClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class ReturnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvRight)
        TextView tvRight;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;

        public ReturnViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
