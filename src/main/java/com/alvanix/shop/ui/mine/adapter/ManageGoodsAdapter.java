/*
 * Shows a merchant's goods as a RecyclerView list, one row per entry of the given list, and
 * reports three kinds of taps to a single listener: the row, its action label and its recommend
 * toggle. onCreateViewHolder inflates item_manage_goods, and the holder binds its views through
 * ButterKnife. onBindViewHolder fills a row from the entry at that position, choosing the status
 * label, action text and bottom bar visibility from the check, goods and delete status codes. The
 * list is held by reference, so the caller's changes appear only after it notifies the adapter.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.GoodsManageBean;
import com.alvanix.shop.weight.RoundImageView;

import java.util.List;

public class ManageGoodsAdapter extends RecyclerView.Adapter<ManageGoodsAdapter.ManageViewHolder> {


    private Context context;
    /**
     * Every bind reads rows from this list; a null list gives zero rows.
     */
    private List<GoodsManageBean.DataBean.PagedataBean.DataBeans> dataBeans;
    private OnManageItemClickListener onManageItemClickListener;

    public ManageGoodsAdapter(Context context, List<GoodsManageBean.DataBean.PagedataBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void setOnManageItemClickListener(OnManageItemClickListener onManageItemClickListener) {
        this.onManageItemClickListener = onManageItemClickListener;
    }

    @NonNull
    @Override
    public ManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_goods, parent, false);
        return new ManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageViewHolder holder, int position) {
        Glide.with(context).load(dataBeans.get(position).getLitestoregoods().getImage()).into(holder.ivGoods);
        holder.tvName.setText(dataBeans.get(position).getLitestoregoods().getGoods_name());
        // Spec type "10" gives the single-spec label and "20" the multi-spec label.
        switch (dataBeans.get(position).getLitestoregoods().getSpec_type()) {
            case "10":
                holder.tvSkuName.setText("单规格");
                break;
            case "20":
                holder.tvSkuName.setText("多规格");
                break;
        }

        // Only the part from index 3 on, the ¥ sign and the amount, gets the text_999999 colour.
        // For example, a cost of 12.5 gives "进价:¥12.5", nine characters, coloured from 3 to 9,
        // while the label keeps the view's own colour.
        SpannableString costPrice = new SpannableString("进价:¥" + dataBeans.get(position).getGoods_min_cost_price());
        costPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_999999)),
                3, costPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvPrice.setText(costPrice);

        SpannableString salePrice = new SpannableString("销售价:¥" + dataBeans.get(position).getGoods_min_price());
        // Index 4 skips the four label characters, so the ¥ sign and the amount get size 17 and
        // the text_F41C2D colour. The size is in dip because the second argument is true.
        salePrice.setSpan(new AbsoluteSizeSpan(17, true), 4, salePrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        salePrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_F41C2D)),
                4, salePrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvSalePrice.setText(salePrice);

        holder.tvStock.setText("库存:" + dataBeans.get(position).getTotal_stock_num());
        holder.tvSales.setText("销量:" + dataBeans.get(position).getGoods_sales());

        // These three codes pick one branch below. check_status 20 that is not deleted shows the
        // bottom bar; 10 and 30 hide it behind a pending-review or review-failed label. is_delete
        // 1 shows the deleted label whatever the check status.
        int check_status = dataBeans.get(position).getCheck_status();
        int goods_status = dataBeans.get(position).getGoods_status();
        int is_delete = dataBeans.get(position).getIs_delete();
        if (check_status == 20 && is_delete == 0) {
            holder.llBottom.setVisibility(View.VISIBLE);
            // A recycled row may come from a closed (30) goods, which hides the toggle.
            holder.tvRecommend.setVisibility(View.VISIBLE);
            // Stock here comes from the nested goods object. Goods status 10 with stock above zero
            // reads on sale with a take-off-shelf action, and with no stock reads sold out with
            // delete. Status 20 hides the label, keeping its space, and offers put-on-shelf or
            // delete depending on stock. Status 30 reads closed by the platform, hides the
            // recommend toggle and offers delete.
            switch (goods_status) {
                case 10:
                    holder.tvGoodsType.setVisibility(View.VISIBLE);
                    if (dataBeans.get(position).getLitestoregoods().getTotal_stock_num() > 0) {
                        holder.tvGoodsType.setText("在售");
                        holder.tvRight.setText("下架");
                    } else {
                        holder.tvGoodsType.setText("售罄");
                        holder.tvRight.setText("删除");
                    }
                    break;
                case 20:
                    holder.tvGoodsType.setVisibility(View.INVISIBLE);
                    if (dataBeans.get(position).getLitestoregoods().getTotal_stock_num() > 0) {
                        holder.tvRight.setText("上架");
                    } else {
                        holder.tvRight.setText("删除");
                    }
                    break;
                case 30:
                    holder.tvGoodsType.setVisibility(View.VISIBLE);
                    holder.tvRecommend.setVisibility(View.INVISIBLE);
                    holder.tvGoodsType.setText("平台关闭");
                    holder.tvRight.setText("删除");
                    break;
            }
        } else if (check_status == 10 && is_delete == 0) {
            holder.tvGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText("待审核");
            holder.llBottom.setVisibility(View.GONE);
        } else if (check_status == 30 && is_delete == 0) {
            holder.tvGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText("审核失败");
            holder.llBottom.setVisibility(View.GONE);
        } else if (is_delete == 1) {
            holder.tvGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText("已删除");
            holder.llBottom.setVisibility(View.GONE);
        }

        // is_tuijian "10" draws the checked icon to the left of the recommend text, and "20" draws
        // the unchecked one.
        switch (dataBeans.get(position).getIs_tuijian()) {
            case "10":
                holder.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_checked), null, null, null);
                break;
            case "20":
                holder.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_uncheck), null, null, null);
                break;
        }

        // Each bind installs new listeners that capture this position. The listener field itself
        // is read only at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManageItemClickListener != null) {
                    onManageItemClickListener.onManageItemClick(position);
                }
            }
        });

        // The action text is read after the status branch above has set it, so onChangeItemClick
        // receives the label on screen. For example, goods on sale with stock pass "下架", which
        // tells the listener which action was tapped.
        String type = holder.tvRight.getText().toString().trim();
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManageItemClickListener != null) {
                    onManageItemClickListener.onChangeItemClick(position, type);
                }
            }
        });

        holder.tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onManageItemClickListener != null) {
                    onManageItemClickListener.onRecommendClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class ManageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        RoundImageView ivGoods;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvGoodsType)
        TextView tvGoodsType;
        @BindView(R.id.tvSalePrice)
        TextView tvSalePrice;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvSales)
        TextView tvSales;
        @BindView(R.id.tvStock)
        TextView tvStock;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvRecommend)
        TextView tvRecommend;
        @BindView(R.id.tvRight)
        TextView tvRight;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;

        public ManageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for a row tap, an action tap along with its label, and a recommend toggle tap;
     * each receives the position captured at bind time.
     */
    public interface OnManageItemClickListener {
        void onManageItemClick(int position);

        void onChangeItemClick(int position, String type);

        void onRecommendClick(int position);
    }
}
