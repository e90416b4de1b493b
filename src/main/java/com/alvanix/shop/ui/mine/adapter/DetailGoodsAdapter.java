/*
 * Lists the goods of one order on an order-detail screen and decides, per row, whether and how to
 * offer an after-sales action. The order-type string given to the constructor sets whether the
 * after-sales button is visible. Each item's refund status sets the button's label and, for some
 * statuses, its background. Taps go by position to a single OnDetailGoodsItemClickListener: a row
 * tap reports a goods click, and a button tap reports a return click only for refund statuses that
 * allow a new request.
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
import com.alvanix.shop.ui.mine.bean.OrderDetailBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class DetailGoodsAdapter extends RecyclerView.Adapter<DetailGoodsAdapter.DetailViewHolder> {
    private Context context;
    private int receiptStatus, orderStatus, payStatus, freightStatus;
    private List<OrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans;
    private OnDetailGoodsItemClickListener onDetailGoodsItemClickListener;
    /**
     * Order-type label, compared by exact text in onBindViewHolder; it must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    private String orderTypes;

    public DetailGoodsAdapter(Context context, List<OrderDetailBean.DataBean.OrderBean.GoodsBean> goodsBeans, String orderType) {
        this.context = context;
        this.goodsBeans = goodsBeans;
        this.orderTypes = orderType;
    }

    /**
     * 点击回调
     */
    public interface OnDetailGoodsItemClickListener {
        void onDetailGoodsItemClick(int position);

        void onDetailReturnItemClick(int position);
    }

    /**
     * Only one listener is kept, so a later call replaces it; passing null stops all callbacks,
     * because each click checks for null.
     */
    public void setOnDetailGoodsItemClickListener(OnDetailGoodsItemClickListener onDetailGoodsItemClickListener) {
        this.onDetailGoodsItemClickListener = onDetailGoodsItemClickListener;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_goods, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, final int position) {
        Glide.with(context).load(goodsBeans.get(position).getImage()).into(holder.ivGoods);
        holder.tvName.setText(goodsBeans.get(position).getGoods_name());
        // Empty or null attributes hide the SKU line with INVISIBLE rather than GONE, so the row
        // keeps its space and layout.
        if (TextUtils.isEmpty(goodsBeans.get(position).getGoods_attr())) {
            holder.tvSkuName.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSkuName.setVisibility(View.VISIBLE);
        }
        holder.tvSkuName.setText(goodsBeans.get(position).getGoods_attr());
        holder.tvNum.setText("X" + goodsBeans.get(position).getTotal_num());
        holder.tvGoodsPrice.setText("\u00A5" + goodsBeans.get(position).getTotal_price());
        // Failed or ongoing group buys, completed orders and orders awaiting payment hide the
        // after-sales button. Orders awaiting receipt, awaiting shipment or in after-sales show
        // it. Any other label does not change its visibility.
        switch (orderTypes) {
            case "拼团失败":
            case "拼团中":
                holder.tvAfterSale.setVisibility(View.GONE);
                break;
            case "已完成":
                holder.tvAfterSale.setVisibility(View.GONE);
                break;
            case "待付款":
                holder.tvAfterSale.setVisibility(View.GONE);
                break;
            case "待收货":
            case "待发货":
            case "售后中":
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                break;
        }
        // The refund status sets the button text: 0 offers a new request, 10 is applied, 20 is
        // return in progress, 30 is finished and 40 is refused. Only statuses 0 and 40 set the
        // background drawable.
        switch (goodsBeans.get(position).getRefund_status()) {
            case 0:
                holder.tvAfterSale.setBackgroundResource(R.drawable.all_square_999999_round_side_15_btn);
                holder.tvAfterSale.setText("申请售后");
                break;
            case 10:
                holder.tvAfterSale.setText("已申请售后");
                break;
            case 20:
                holder.tvAfterSale.setText("售后退货中");
                break;
            case 30:
                holder.tvAfterSale.setText("已售后");
                break;
            case 40:
                holder.tvAfterSale.setText("售后拒绝");
                holder.tvAfterSale.setBackgroundResource(R.drawable.all_square_999999_round_side_15_btn);
                break;
        }

        holder.tvAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDetailGoodsItemClickListener != null) {
                    // Statuses 0 (not yet applied) and 40 (refused) let the user apply, while 10,
                    // 20 and 30 ignore the tap. The status is read when the tap happens, so it
                    // reflects the bean at that moment.
                    if (goodsBeans.get(position).getRefund_status() == 0 || goodsBeans.get(position).getRefund_status() == 40) {
                        onDetailGoodsItemClickListener.onDetailReturnItemClick(position);
                    }
                }
            }
        });
        // A row tap reports a goods click whatever the refund status.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDetailGoodsItemClickListener != null) {
                    onDetailGoodsItemClickListener.onDetailGoodsItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsBeans == null ? 0 : goodsBeans.size();
    }

    /**
     * Row view holder; ButterKnife.bind fills all six fields and throws if item_detail_goods lacks
     * any id.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvAfterSale)
        TextView tvAfterSale;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
