/*
 * Lists AMap point-of-interest results, one row per PoiItemV2 in the given list, showing each
 * item's title and snippet, and reports row taps by position to an optional listener.
 * onCreateViewHolder inflates item_location, the holder binds its two text views through
 * ButterKnife, and onBindViewHolder fills them and sets the click handler. The list is kept by
 * reference, so the caller changes it and then notifies the adapter to refresh.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItemV2;
import com.alvanix.shop.R;

import java.util.List;

public class MapLocationAdapter extends RecyclerView.Adapter<MapLocationAdapter.MapViewHolder> {

    private Context context;
    private List<PoiItemV2> beans;
    private OnMapItemClickListener onMapItemClickListener;

    public MapLocationAdapter(Context context, List<PoiItemV2> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setOnMapItemClickListener(OnMapItemClickListener onMapItemClickListener) {
        this.onMapItemClickListener = onMapItemClickListener;
    }

    @NonNull
    @Override
    public MapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        return new MapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MapViewHolder holder, int position) {
        holder.tvAddress.setText(beans.get(position).getTitle());
        holder.tvDescription.setText(beans.get(position).getSnippet());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMapItemClickListener != null) {
                    onMapItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return beans == null ? 0 : beans.size();
    }

    class MapViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        public MapViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMapItemClickListener {
        void onItemClickListener(int position);
    }
}
