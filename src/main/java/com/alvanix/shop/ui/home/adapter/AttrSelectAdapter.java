/*
 * Renders the spec values of a product as tappable chips and passes taps on enabled chips to a
 * listener. Every bind sets the label text, picks colour and background from the item's status
 * string, and attaches a click handler that skips disabled items. selectPosition is updated on
 * bind when only one item exists, and on each tap the handler accepts. Setting the listener is
 * optional and can happen at any time; until then taps have no effect.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;

import java.util.List;

public class AttrSelectAdapter extends RecyclerView.Adapter<AttrSelectAdapter.SelectViewHolder> {
    private Context context;
    private List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean> itemsBeans;
    /**
     * Index of the chosen chip; 0 at start, set by accepted taps, and set to the bound position
     * when the list has only one item.
     */
    private int selectPosition = 0;

    public void setOnAttrItemClickListener(OnAttrItemClickListener onAttrItemClickListener) {
        this.onAttrItemClickListener = onAttrItemClickListener;
    }

    /**
     * Null until setOnAttrItemClickListener runs; the click handler checks it before calling.
     */
    private OnAttrItemClickListener onAttrItemClickListener;

    public AttrSelectAdapter(Context context, List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean> itemsBeans) {
        this.context = context;
        this.itemsBeans = itemsBeans;
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_space, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        holder.tvName.setText(itemsBeans.get(position).getSpec_value());
        // Status "0" gives the red chip style, "1" the grey one and "2" (disabled) plain text.
        // Switching on a null status String throws NullPointerException.
        switch (itemsBeans.get(position).getStatus()) {
            case "0":
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_F41C2D));
                holder.tvName.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                break;
            case "1":
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                holder.tvName.setBackgroundResource(R.drawable.all_square_f3f4f6_round_20_btn);
                break;
            case "2":
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                holder.tvName.setBackground(null);
                break;
        }
        // A list of one spec value marks that item as selected at bind time, since there is no
        // choice to make.
        if (itemsBeans.size() == 1) {
            selectPosition = position;
        }
        // The position captured here is the one from this bind; a tap reads the item at that index
        // from itemsBeans.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "2" items ignore taps. Otherwise the listener receives the item and its
                // index before selectPosition is updated.
                if (onAttrItemClickListener != null && !itemsBeans.get(position).getStatus().equals("2")) {
                    onAttrItemClickListener.onAttrItemClick(itemsBeans.get(position), position);
                    selectPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter is usable before data is loaded.
        return itemsBeans == null ? 0 : itemsBeans.size();
    }

    /**
     * Receives the tapped enabled spec item together with its adapter position.
     */
    public interface OnAttrItemClickListener {
        void onAttrItemClick(GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean itemsBeans, int position);
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public SelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
