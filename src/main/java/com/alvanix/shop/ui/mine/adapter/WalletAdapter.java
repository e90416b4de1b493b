/*
 * Lists wallet money log entries, one row per entry, each with a description, a time and a signed,
 * coloured amount. onBindViewHolder builds the description as a SpannableString whose memo part
 * uses a fixed text size, and adds a status text for entries of source 10. It then picks the sign
 * and colour of the amount from the entry's type.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.WalletBean;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    private Context context;
    private List<WalletBean.DataBean.ShopMoneyLogListBean.DataBeans> dataBeans;

    public WalletAdapter(Context context, List<WalletBean.DataBean.ShopMoneyLogListBean.DataBeans> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_wallet, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder holder, final int position) {
        // name ends with "-", so a span that starts at name.length() begins right after the
        // separator.
        String name = dataBeans.get(position).getType_text() + "-";
        String memo = dataBeans.get(position).getMemo();
        String status = dataBeans.get(position).getWithdrawStatusText();

        // Only source 10 gets the status text in brackets; for example, memo "bank" with status
        // "done" becomes "bank(done)".
        if (dataBeans.get(position).getSource() == 10) {
            memo = memo + "(" + status + ")";
        }
        SpannableString spannableString = new SpannableString(name + memo);
        //只改变某几个字的大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(absoluteSizeSpan, name.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvName.setText(spannableString);
        holder.tvTime.setText(dataBeans.get(position).getCreatetime_text());

        // Type 1 shows "+" and type 2 shows "-", both in the text_F41C2D colour resource. Any
        // other type shows "+" in the literal colour parsed below.
        switch (dataBeans.get(position).getType()) {
            case 1:
                holder.tvMoney.setText("+" + dataBeans.get(position).getMoney());
                holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_F41C2D));
                break;
            case 2:
                holder.tvMoney.setText("-" + dataBeans.get(position).getMoney());
                holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_F41C2D));
                break;
            default:
                holder.tvMoney.setText("+" + dataBeans.get(position).getMoney());
                holder.tvMoney.setTextColor(Color.parseColor("#FFBC42"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows rather than an exception.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class WalletViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public WalletViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
