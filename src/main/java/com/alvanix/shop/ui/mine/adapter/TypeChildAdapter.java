/*
 * Shows one category's child entries as text cells inside a StoreTypeAdapter row and reports which
 * cell was tapped. Each bound cell gets a click listener that passes its position to
 * OnChildItemClickListener. StoreTypeAdapter registers that listener and adds its own row index
 * before passing the tap on.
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

import com.alvanix.shop.R;
import com.alvanix.shop.ui.classify.bean.CategoryBean;

import java.util.List;

public class TypeChildAdapter extends RecyclerView.Adapter<TypeChildAdapter.ChildViewHolder> {

    private Context context;
    /**
     * Held by reference; a null list makes getItemCount return 0, so the grid stays empty instead
     * of failing.
     */
    private List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> listBean;

    public TypeChildAdapter(Context context, List<CategoryBean.DataBean.CategorydataBean.ChildlistBean> listBean) {
        this.context = context;
        this.listBean = listBean;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    private OnChildItemClickListener onChildItemClickListener;

    public interface OnChildItemClickListener {
        /**
         * position is the index in this adapter's child list, not in the outer category list.
         */
        void onChildItemClick(int position);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, final int position) {
        holder.tvChild.setText(listBean.get(position).getName());
        // The position is fixed at bind time, while the listener field is checked at click time,
        // so taps made before a listener is registered do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildItemClickListener != null){
                    onChildItemClickListener.onChildItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBean == null ? 0 : listBean.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvChild)
        TextView tvChild;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
