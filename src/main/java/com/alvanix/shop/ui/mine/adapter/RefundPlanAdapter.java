/*
 * Draws refund progress as a vertical timeline, with one row per RefundJinduBean, using the
 * item_express layout. Each row shows the step name and time. The row's status picks the text
 * colour, size and weight, the line colour and the dot drawable. PlanViewHolder records the step
 * text's original size and typeface when it is created. Statuses 0 and 2 use these to undo the
 * styling a reused holder may carry from a status 1 row.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.ReturnDetailBean;
import com.alvanix.shop.weight.NoSpaceTextView;

import java.util.List;

public class RefundPlanAdapter extends RecyclerView.Adapter<RefundPlanAdapter.PlanViewHolder> {

    private Context context;
    /**
     * Indexed by position on every bind. A null list counts as zero rows.
     */
    private List<ReturnDetailBean.DataBean.RefundJinduBean> jinduBeans;

    public RefundPlanAdapter(Context context, List<ReturnDetailBean.DataBean.RefundJinduBean> jinduBeans) {
        this.context = context;
        this.jinduBeans = jinduBeans;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_express, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        // The last row hides its connector so the timeline ends at the final dot. For example,
        // with 3 steps, position 2 has no line.
        if (position == jinduBeans.size() - 1) {
            holder.ivLine.setVisibility(View.GONE);
        } else {
            holder.ivLine.setVisibility(View.VISIBLE);
        }
        holder.tvType.setText(jinduBeans.get(position).getName());
        holder.tvContent.setText(jinduBeans.get(position).getTime());
        int status = jinduBeans.get(position).getStatus();
        // Status 0 gives grey text and a grey dot. Status 1 gives red, bold, 17sp text with a red
        // dot. Status 2 gives darker grey text with a red dot and a red line. Any other value
        // changes no style, so a reused holder keeps whatever its previous row set.
        switch (status) {
            case 0:
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.text_999999));
                // defaultTextSize came from getTextSize, which returns pixels, so it is restored
                // with COMPLEX_UNIT_PX.
                holder.tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
                holder.tvType.setTypeface(holder.defaultTypeface);
                holder.ivLine.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
                holder.tvCircle.setBackgroundResource(R.drawable.all_circle_gray_round_btn);
                break;
            case 1:
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.text_F41C2D));
                // 17 is in sp, so it scales with the user's font setting, unlike the pixel size
                // restored for statuses 0 and 2.
                holder.tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                holder.tvType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.ivLine.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
                holder.tvCircle.setBackgroundResource(R.drawable.all_circle_red_round_btn);
                break;
            case 2:
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                holder.tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
                holder.tvType.setTypeface(holder.defaultTypeface);
                holder.ivLine.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_F41C2D));
                holder.tvCircle.setBackgroundResource(R.drawable.all_circle_red_round_btn);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return jinduBeans == null ? 0 : jinduBeans.size();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCircle)
        TextView tvCircle;
        @BindView(R.id.ivLine)
        ImageView ivLine;
        @BindView(R.id.tvType)
        NoSpaceTextView tvType;
        @BindView(R.id.tvContent)
        TextView tvContent;
        /**
         * Captured once in the constructor, before any bind restyles tvType, so they hold the
         * layout's own values.
         */
        float defaultTextSize;
        Typeface defaultTypeface;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because tvType is null until then.
            defaultTextSize = tvType.getTextSize();
            defaultTypeface = tvType.getTypeface();
        }
    }
}
