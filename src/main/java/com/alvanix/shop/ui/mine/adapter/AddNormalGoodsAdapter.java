package com.alvanix.shop.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.bean.GoodsLibBean;

/**
 * Goods of the platform's library in a grid. A tap on the row previews the goods; tvAdd is a
 * child click that adds it to the store.
 */
public class AddNormalGoodsAdapter extends BaseQuickAdapter<GoodsLibBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {

    public AddNormalGoodsAdapter() {
        super(R.layout.item_lib_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsLibBean.DataBean.PagedataBean.DataBeans item) {
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.ivGoods));
        helper.setText(R.id.tvName, item.getGoods_name());
        helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_price());
        helper.addOnClickListener(R.id.tvAdd);
    }
}
