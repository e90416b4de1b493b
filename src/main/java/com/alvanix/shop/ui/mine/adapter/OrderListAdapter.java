/*
 * Shows an order list in a RecyclerView with two kinds of row: gift orders, whose sign is "40",
 * and shop orders for every other sign. getItemViewType picks GIFT or GOOD from the sign, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the holder by the same
 * sign test, then turns the status codes into a label, button texts and visibilities. Each shop
 * row hosts its own nested OrderListGoodsAdapter for its goods. Clicks go to one optional
 * OnOrderItemClickListener with the row position and, for most of them, the status label.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.OrderListBean;
import com.alvanix.shop.weight.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and as the Glide request context.
     */
    private Context context;
    /**
     * Stored as passed, not copied. Row count and row content are read straight from it.
     */
    private List<OrderListBean.DataBean.DataBeans> dataBeans;
    /**
     * Optional. Every click handler checks it for null, so clicks before it is set do nothing.
     */
    private OnOrderItemClickListener onOrderItemClickListener;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int GIFT = 0x01;//礼品
    private static final int GOOD = 0x02;//商品

    public OrderListAdapter(Context context, List<OrderListBean.DataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only GIFT and GOOD reach here, since getItemViewType returns nothing else.
        if (viewType == GIFT) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_gift, parent, false);
            return new GiftViewHolder(view);
        } else if (viewType == GOOD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mine_order, parent, false);
            return new OrderViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All six status codes are read up front so both kinds of row can test the same
        // combinations.
        int pay_status = dataBeans.get(position).getPay_status();//支付状态，10 = 未支付，20 = 已支付
        int order_status = dataBeans.get(position).getOrder_status();//订单状态：10 = 进行中，30 = 已完成,40 = 售后中,50 失败
        int freight_status = dataBeans.get(position).getFreight_status();//发货状态，10 = 未发货，20 = 已发货
        int receipt_status = dataBeans.get(position).getReceipt_status();//是否确认收货，10 = 否
        int pintuan_status = dataBeans.get(position).getPintuan_status();
        int cost_pay_status = dataBeans.get(position).getCost_pay_status();//是否支付运费差价，10 = 待支付
        // This is the same sign test as getItemViewType, so the cast below matches the holder
        // created for this position. A null sign throws NullPointerException here.
        if (dataBeans.get(position).getSign().equals("40")) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            Glide.with(context).load(dataBeans.get(position).getGift_image()).into(giftViewHolder.ivGoods);
            giftViewHolder.tvGiftName.setText(dataBeans.get(position).getGift_name());
            // A gift order is always shown as one item, so the count and the summary line use a
            // fixed 1 rather than a goods count.
            giftViewHolder.tvGiftNum.setText("X" + "1");
            giftViewHolder.tvGiftPrice.setText("¥" + dataBeans.get(position).getGift_price());
            giftViewHolder.tvGiftPrice.setText("¥" + dataBeans.get(position).getGift_price());
            giftViewHolder.tvNum.setText("共1件商品,总金额:¥" + dataBeans.get(position).getPay_money());
            // Stays empty when no branch matches, and that empty label is then passed to the gift
            // callbacks.
            String type = "";
            // The tests run in order and the first match wins. Example: pay 20, order 10, freight
            // 10 and pintuan 30 give the awaiting-shipment label. With freight 20 and receipt 10
            // the result is awaiting receipt instead.
            if (pay_status == 10 && order_status == 10) {
                //未支付
                giftViewHolder.tvOrderType.setText("待付款");
                giftViewHolder.llBottom.setVisibility(View.VISIBLE);
                giftViewHolder.line.setVisibility(View.VISIBLE);
                giftViewHolder.tvCancel.setVisibility(View.VISIBLE);
                giftViewHolder.tvBottom.setText("立即支付");
                type = "待付款";
            } else if (pay_status == 20 && order_status == 10
                    && freight_status == 10 && (pintuan_status == 0||pintuan_status == 30)) {
                //待发货
                giftViewHolder.tvOrderType.setText("待发货");
                giftViewHolder.llBottom.setVisibility(View.GONE);
                giftViewHolder.line.setVisibility(View.GONE);
                // The bottom button is shown only while the freight-difference status is 10.
                if(cost_pay_status == 10){
                    giftViewHolder.tvBottom.setVisibility(View.VISIBLE);
                }else{
                    giftViewHolder.tvBottom.setVisibility(View.GONE);
                }
                type = "待发货";
            } else if (pay_status == 20 && order_status == 10
                    && freight_status == 20 && receipt_status == 10) {
                //待收货
                giftViewHolder.tvOrderType.setText("待收货");
                giftViewHolder.llBottom.setVisibility(View.VISIBLE);
                giftViewHolder.line.setVisibility(View.VISIBLE);
                giftViewHolder.tvBottom.setText("确认收货");
                giftViewHolder.tvCancel.setVisibility(View.GONE);
                type = "待收货";
            } else if (order_status == 30) {
                //已完成
                giftViewHolder.tvOrderType.setText("已完成");
                giftViewHolder.llBottom.setVisibility(View.GONE);
                giftViewHolder.line.setVisibility(View.GONE);
                type = "已完成";
            }
            // Copied into an effectively final local so the anonymous listeners can capture it.
            String finalgift = type;
            // A click on the whole row reports the position given at bind time together with the
            // label.
            giftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOrderItemClickListener != null){
                        onOrderItemClickListener.onGiftItemClick(position, finalgift);
                    }
                }
            });
            giftViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOrderItemClickListener!= null){
                        onOrderItemClickListener.onCancelItemClick(position);
                    }
                }
            });
            // The gift bottom button uses onGiftReceivedClick in every state, and the label tells
            // the caller which state the row was in.
            giftViewHolder.tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOrderItemClickListener!= null){
                        onOrderItemClickListener.onGiftReceivedClick(position,finalgift);
                    }
                }
            });
        } else {
            // Shop rows show the shop logo, name and credit text, and a summary line with the
            // order's goods count and pay amount.
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            Glide.with(context).load(dataBeans.get(position).getShop().getLogo()).into(orderViewHolder.ivStore);
            orderViewHolder.tvStoreName.setText(dataBeans.get(position).getShop().getName());
            orderViewHolder.tvStoreClass.setText(dataBeans.get(position).getShop().getCredit_score_text());
            orderViewHolder.tvNum.setText("共" + dataBeans.get(position).getGoods_number() + "件商品,总金额:¥" + dataBeans.get(position).getPay_money());
            // Default label. Only the group-success branch leaves it unchanged, and the final else
            // clears it.
            String types = "拼团成功";
            // The order of the tests decides overlapping cases. Example: pay 20, order 10, freight
            // 10 and pintuan 10 fail the awaiting-shipment test, because pintuan is not 0 or 30.
            // They also fail the receipt test, because freight is 10, and skip the 30 and 40
            // tests. The row lands in the sharing branch with the label "拼团中".
            if (pay_status == 10 && order_status == 10) {
                //未支付
                orderViewHolder.tvOrderType.setText("待付款");
                orderViewHolder.llBottom.setVisibility(View.VISIBLE);
                orderViewHolder.line.setVisibility(View.VISIBLE);
                orderViewHolder.tvCancel.setVisibility(View.VISIBLE);
                orderViewHolder.tvBottom.setText("立即支付");
                types = "待付款";
            } else if (pay_status == 20 && order_status == 10
                    && freight_status == 10 && (pintuan_status == 0||pintuan_status == 30)) {
                //待发货
                orderViewHolder.tvOrderType.setText("待发货");
                orderViewHolder.llBottom.setVisibility(View.GONE);
                orderViewHolder.line.setVisibility(View.GONE);
                types = "待发货";
            } else if (pay_status == 20 && order_status == 10
                    && freight_status == 20 && receipt_status == 10) {
                //待收货
                orderViewHolder.tvOrderType.setText("待收货");
                orderViewHolder.llBottom.setVisibility(View.VISIBLE);
                orderViewHolder.line.setVisibility(View.VISIBLE);
                orderViewHolder.tvCancel.setVisibility(View.GONE);
                orderViewHolder.tvBottom.setText("确认收货");
                types = "待收货";
            } else if (order_status == 30) {
                //已完成
                orderViewHolder.tvOrderType.setText("已完成");
                orderViewHolder.llBottom.setVisibility(View.GONE);
                orderViewHolder.line.setVisibility(View.GONE);
                types = "已完成";
            } else if (order_status == 40) {
                //售后中
                orderViewHolder.tvOrderType.setText("售后中");
                orderViewHolder.llBottom.setVisibility(View.GONE);
                orderViewHolder.line.setVisibility(View.GONE);
                types = "售后中";
            } else if (order_status == 10 && pay_status == 20 && pintuan_status == 10) {
               //待分享
                orderViewHolder.tvOrderType.setText("待分享,还差"+dataBeans.get(position).getNeed_user_num()+"人");
                orderViewHolder.llBottom.setVisibility(View.VISIBLE);
                orderViewHolder.line.setVisibility(View.VISIBLE);
                orderViewHolder.tvCancel.setVisibility(View.GONE);
                orderViewHolder.tvBottom.setText("邀请好友拼团");
                types = "拼团中";
            } else if (order_status == 50|| pintuan_status == 20) {
                //失败
                orderViewHolder.tvOrderType.setText("拼团失败");
                orderViewHolder.llBottom.setVisibility(View.GONE);
                orderViewHolder.line.setVisibility(View.GONE);
                types = "拼团失败";
            } else if (pintuan_status == 30){
                //成功
                orderViewHolder.tvOrderType.setText("拼团成功");
                orderViewHolder.llBottom.setVisibility(View.GONE);
                orderViewHolder.line.setVisibility(View.GONE);
            } else {
                types = "";
            }
            // A new goods adapter and layout manager are made on every bind, so the nested list
            // shows this order's goods.
            OrderListGoodsAdapter orderListGoodsAdapter = new OrderListGoodsAdapter(context, dataBeans.get(position).getGoods());
            orderViewHolder.rvOrderGoods.setLayoutManager(new LinearLayoutManager(context));
            orderViewHolder.rvOrderGoods.setAdapter(orderListGoodsAdapter);
            orderListGoodsAdapter.notifyDataSetChanged();
            String finalTypes = types;
            // A tap on a goods line ignores the inner position p and reports the outer order
            // position, the same as a tap on the whole row.
            orderListGoodsAdapter.setOnOrderGoodsItemClickListener(new OrderListGoodsAdapter.OnOrderGoodsItemClickListener() {
                @Override
                public void onOrderGoodsItemClick(int p) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onOrderItemClick(position, finalTypes);
                    }
                }
            });
            orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onOrderItemClick(position, finalTypes);
                    }
                }
            });
            // Tapping the store row, logo, name or credit text reports onStoreItemClick with the
            // row position.
            orderViewHolder.llStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onStoreItemClick(position);
                    }
                }
            });
            orderViewHolder.ivStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onStoreItemClick(position);
                    }

                }
            });
            orderViewHolder.tvStoreName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onStoreItemClick(position);
                    }
                }
            });
            orderViewHolder.tvStoreClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onStoreItemClick(position);
                    }
                }
            });
            // Cancel reports only the position and no label.
            orderViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onCancelItemClick(position);
                    }
                }
            });
            // The bottom button goes through onPayItemClick with the status label, so the caller
            // tells pay, confirm and invite apart by that string.
            orderViewHolder.tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onPayItemClick(position, finalTypes);
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Sign "40" marks a gift order. Every other value, however unexpected, is shown as a shop
        // order.
        if (dataBeans.get(position).getSign().equals("40")) {
            return GIFT;
        }
        return GOOD;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return dataBeans == null ? 0 : dataBeans.size();
    }


    /**
     * onGiftItemClick and onGiftReceivedClick come from gift rows. onOrderItemClick,
     * onPayItemClick and onStoreItemClick come from shop rows, and onCancelItemClick comes from
     * both. Positions are the ones given at bind time, and type is the status label built in
     * onBindViewHolder.
     */
    public interface OnOrderItemClickListener {
        void onOrderItemClick(int pos, String type);

        void onGiftItemClick(int pos, String type);

        void onPayItemClick(int pos,String type);

        void onGiftReceivedClick(int pos,String type);

        void onStoreItemClick(int pos);

        void onCancelItemClick(int pos);
    }

    /**
     * Holder for shop-order rows inflated from item_mine_order. Its fields are filled through
     * OrderListAdapter$OrderViewHolder_ViewBinding.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llStore)
        LinearLayout llStore;
        @BindView(R.id.ivStore)
        CircleImageView ivStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvStoreClass)
        TextView tvStoreClass;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.rvOrderGoods)
        RecyclerView rvOrderGoods;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.tvCancel)
        TextView tvCancel;
        @BindView(R.id.tvInside)
        TextView tvInside;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class from this holder's runtime class name plus
            // _ViewBinding and runs its constructor. All @BindView fields are therefore set before
            // any bind call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for gift rows inflated from item_order_gift. It has no store views and no goods list.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvGiftName)
        TextView tvGiftName;
        @BindView(R.id.tvGiftPrice)
        TextView tvGiftPrice;
        @BindView(R.id.tvGiftNum)
        TextView tvGiftNum;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvCancel)
        TextView tvCancel;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding goes through OrderListAdapter$GiftViewHolder_ViewBinding, so a missing id in
            // the layout throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
