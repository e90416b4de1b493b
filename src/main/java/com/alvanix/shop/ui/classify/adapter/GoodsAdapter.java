/*
 * Fills one goods row per list entry with an image loaded through Glide, a name, a current price,
 * a struck-through old price and a sales count, and reports taps by row position. The shop type
 * given at construction and each item's sign together choose which current price is shown. The
 * listener may be set at any time; a tap before it is set does nothing.
 */
package com.alvanix.shop.ui.classify.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    private List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans;
    private Context context;
    private OnGoodsItemClickListener onGoodsItemClickListener;
    /**
     * Compared with "20" on every bind, so it must be non-null whenever any row is bound.
     */
    private String shopType;

    public GoodsAdapter(Context context, List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> dataBeans, String shopType) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.shopType = shopType;
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        // Glide replaces any earlier load aimed at the same view, so a recycled row shows its new
        // item's image.
        Glide.with(context).load(dataBeans.get(position).getLitestoregoods().getImage()).into(holder.rivGoods);
        String sign = dataBeans.get(position).getLitestoregoods().getSign();
        // The cost price shows only when shopType is "20" and the sign is "10"; shopType "20" with
        // sign "20" falls to the min price. Because of the short-circuit, the sign is read for
        // equality only when shopType is "20".
        if (shopType.equals("20") && sign.equals("10")) {
            holder.tvPrice.setText("¥" + dataBeans.get(position).getGoods_min_cost_price());
        } else {
            holder.tvPrice.setText("¥" + dataBeans.get(position).getGoods_min_price());
        }
        // The old price always uses the max line price, whichever current price was chosen above.
        holder.tvOldPrice.setText("¥" + dataBeans.get(position).getGoods_max_line_price());
        // Strike-through is added to the paint's existing flags, keeping the others. It is set
        // again on every bind.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvName.setText(dataBeans.get(position).getLitestoregoods().getGoods_name());
        // The sales count follows a fixed text label.
        holder.tvSales.setText("已售" + dataBeans.get(position).getGoods_sales());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsItemClickListener != null) {
                    // The position is captured at bind time and reported unchanged.
                    onGoodsItemClickListener.onGoodsItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rivGoods)
        RoundImageView rivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvOldPrice)
        TextView tvOldPrice;
        @BindView(R.id.tvSales)
        TextView tvSales;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(int position);
    }
}
