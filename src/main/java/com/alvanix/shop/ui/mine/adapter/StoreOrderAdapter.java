/*
 * Renders a list of store orders, one card per order, each with an order number, a status label
 * picked from several status codes, a price summary with the paid amount in red, and a nested list
 * of that order's goods. Each bind picks the label and whether the bottom bar shows, and builds a
 * new StoreOrderGoodsAdapter for the nested list. Clicks on the card, on any of its goods and on
 * the two bottom buttons all go to one OnStoreItemClickListener with the order position. The click
 * handlers read the listener field when clicked, so a listener set after binding still gets
 * clicks.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.StoreOrderListBean;

import java.util.List;

public class StoreOrderAdapter extends RecyclerView.Adapter<StoreOrderAdapter.StoreViewHolder> {
    private Context context;
    /**
     * Stored as passed, not copied, so later changes to the list show only after this adapter is
     * notified; a null list counts as empty.
     */
    private List<StoreOrderListBean.DataBean.DataBeans> dataBeans;
    private OnStoreItemClickListener onStoreItemClickListener;

    public StoreOrderAdapter(Context context, List<StoreOrderListBean.DataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnStoreItemClickListener(OnStoreItemClickListener onStoreItemClickListener) {
        this.onStoreItemClickListener = onStoreItemClickListener;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_order, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position) {
        holder.tvOrderNum.setText("订单编号:" + dataBeans.get(position).getOrder_no());
        int pay_status = dataBeans.get(position).getPay_status();
        int order_status = dataBeans.get(position).getOrder_status();
        int freight_status = dataBeans.get(position).getFreight_status();
        int receipt_status = dataBeans.get(position).getReceipt_status();
        int cost_pay_status = dataBeans.get(position).getCost_pay_status();
        int pintuan_status = dataBeans.get(position).getPintuan_status();
        // Branches are tested top to bottom and the first match wins, so order matters: pay 20,
        // order 10, pintuan 10 shows the group-buy-in-progress label even when freight_status is
        // 10. Likewise order_status 30 with pintuan_status 30 shows the completed label, not
        // group-buy success. Each branch sets the visibility of line and llBottom explicitly
        // because holders are recycled and would keep the last row's state.
        if (pay_status == 10 && order_status == 10) {
            holder.tvOrderType.setText("待付款");
            holder.line.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        } else if (order_status == 10 && pay_status == 20 && pintuan_status == 10) {
            holder.tvOrderType.setText("拼团中");
            holder.line.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        } else if (order_status == 10 && pay_status == 20 && freight_status == 10 && (pintuan_status == 0 || pintuan_status == 30)) {
            holder.tvOrderType.setText("待发货");
            holder.line.setVisibility(View.VISIBLE);
            holder.llBottom.setVisibility(View.VISIBLE);
            // tvRight, which fires onStoreSendClick, shows only when cost_pay_status is 10.
            if (cost_pay_status == 10) {
                holder.tvRight.setVisibility(View.VISIBLE);
            } else {
                holder.tvRight.setVisibility(View.GONE);
            }
        } else if (pay_status == 20 && order_status == 10 && freight_status == 20 && receipt_status == 10) {
            holder.tvOrderType.setText("待收货");
            holder.line.setVisibility(View.VISIBLE);
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.GONE);
        } else if (order_status == 30) {
            holder.tvOrderType.setText("已完成");
            holder.line.setVisibility(View.VISIBLE);
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.GONE);
        } else if (order_status == 40) {
            holder.tvOrderType.setText("售后中");
            holder.line.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        } else if (pintuan_status == 30) {
            holder.tvOrderType.setText("拼团成功");
            holder.line.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        } else if (order_status == 50) {
            holder.tvOrderType.setText("拼团失败");
            holder.line.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        } else {
            holder.tvOrderType.setText("");
            holder.line.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        }
        // Builds "count, paid amount, ¥total, (cost ¥cost)" and colors only the ¥total part, from
        // head.length() to headAndPrice.length(). Example: with 2 goods and total 9.90, head has
        // 11 characters and headM "¥9.90" has 5, so the red span covers 11 to 16.
        String head = "共" + dataBeans.get(position).getGoods_number() + "件商品，支付金额:";
        String headM = "¥" + dataBeans.get(position).getTotal_price();
        String tail = "(进价:¥"+dataBeans.get(position).getTotal_cost_price()+")";
        String headAndPrice = head + headM;
        SpannableString spannableString = new SpannableString(head + headM + tail);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_F41C2D));
        spannableString.setSpan(redSpan, head.length(), headAndPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvTotal.setText(spannableString);
        // A new nested adapter and layout manager are made on every bind, so a recycled holder
        // never shows the goods of the order it last displayed.
        StoreOrderGoodsAdapter storeOrderGoodsAdapter = new StoreOrderGoodsAdapter(context, dataBeans.get(position).getGoods());
        holder.rvOrderGoods.setLayoutManager(new LinearLayoutManager(context));
        holder.rvOrderGoods.setAdapter(storeOrderGoodsAdapter);
        storeOrderGoodsAdapter.notifyDataSetChanged();
        // A tap on any goods row reports the whole order through onStoreItemClick with the outer
        // position; the goods row index is ignored.
        storeOrderGoodsAdapter.setOnOrderGoodsItemClickListener(new StoreOrderGoodsAdapter.OnOrderGoodsItemClickListener() {
            @Override
            public void onOrderGoodsItemClick(int itemPosition) {
                if (onStoreItemClickListener != null) {
                    // The position reported is the one captured at bind time, so list changes need
                    // a notify that rebinds the rows for clicks to report current indexes.
                    onStoreItemClickListener.onStoreItemClick(position);
                }
            }
        });
        // tvLeft reports onStoreRemarkClick, and tvRight reports onStoreSendClick.
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreRemarkClick(position);
                }
            }
        });
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreSendClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoreItemClickListener != null) {
                    onStoreItemClickListener.onStoreItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Every callback receives the adapter position of the order card.
     */
    public interface OnStoreItemClickListener {
        void onStoreItemClick(int position);

        void onStoreRemarkClick(int position);

        void onStoreSendClick(int position);
    }

    /**
     * Its view fields are filled in the constructor by ButterKnife.bind, which uses the matching
     * _ViewBinding class to look up each id.
     */
    class StoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.rvOrderGoods)
        RecyclerView rvOrderGoods;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvRight)
        TextView tvRight;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;

        public StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
