/*
 * Shows bank-name strings in a RecyclerView, puts a checked icon on the selected row and reports
 * taps to an optional listener. selectPosition starts at -1 and decides in onBindViewHolder which
 * row gets icon_checked. A tap only stores the row index and calls the listener. Icons change when
 * rows are rebound, which setSelectPosition forces with notifyDataSetChanged.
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

import java.util.List;

public class BankNameAdapter extends RecyclerView.Adapter<BankNameAdapter.NameViewHolder> {
    private Context context;
    private List<String> nameList;
    private OnNameItemClickListener onNameItemClickListener;
    /**
     * -1 matches no row index, so every row starts unchecked.
     */
    private int selectPosition = -1;

    public BankNameAdapter(Context context, List<String> nameList) {
        this.context = context;
        this.nameList = nameList;
    }

    public void setOnNameItemClickListener(OnNameItemClickListener onNameItemClickListener) {
        this.onNameItemClickListener = onNameItemClickListener;
    }

    @NonNull
    @Override
    public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_bank_name,parent,false);
        return new NameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NameViewHolder holder, final int position) {
        holder.tvBankName.setText(nameList.get(position));
        // Both branches set a drawable because holders are recycled. Otherwise a holder reused
        // from the checked row would keep its checked icon.
        if(selectPosition == position){
            holder.tvBankName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_checked), null);
        } else {
            holder.tvBankName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_uncheck), null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = position;
                if(onNameItemClickListener != null){
                    onNameItemClickListener.onNameClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return nameList == null ? 0 : nameList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills tvBankName through
     * BankNameAdapter$NameViewHolder_ViewBinding, so the field is set before any bind.
     */
    class NameViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvBankName)
        TextView tvBankName;
        public NameViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnNameItemClickListener {
        void onNameClick(int position);
    }

    /**
     * Redraws every row, because the old and new checked rows both need a new icon. For example, a
     * move from 2 to 5 changes rows 2 and 5.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
