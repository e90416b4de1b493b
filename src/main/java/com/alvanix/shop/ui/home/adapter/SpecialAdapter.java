/*
 * Fills one goods card per StoreGoodsBean item through BaseQuickAdapter, which inflates
 * item_special_all and calls convert on each bind. convert loads the goods image sized to half the
 * screen width, then writes the sales count, the current price, the struck-through old price and
 * the goods name.
 */
package com.alvanix.shop.ui.home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.alvanix.shop.weight.RoundImageView;
import com.xiaozhiguang.views.TagTextView;

public class SpecialAdapter extends BaseQuickAdapter<StoreGoodsBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {

    public SpecialAdapter() {
        super(R.layout.item_special_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsBean.DataBean.PagedataBean.DataBeans model) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        // Integer division: a 1080-pixel-wide screen gives 540, and a 1081-pixel one also gives
        // 540.
        int itemWidth = screenWidth / 2; // item的宽度
        RoundImageView rivGoods = helper.getView(R.id.rivGoods);
        // With height Target.SIZE_ORIGINAL only the width is constrained; fitCenter then scales
        // the image into that box while keeping its aspect ratio.
        Glide.with(mContext)
                .load(model.getLitestoregoods().getImage())
                .override(itemWidth, Target.SIZE_ORIGINAL) // 将图片的宽度调整为item的宽度
                .fitCenter()
                .into(rivGoods);
        TagTextView tvName=helper.getView(R.id.tvName);
        TextView tvOldPrice=helper.getView(R.id.tvOldPrice);
        // Each label is the raw value with a prefix, so a sales count of 25 shows as 已售25.
        helper.setText(R.id.tvSales,"已售"+model.getStore_goods_sales());
        helper.setText(R.id.tvPrice,"¥"+model.getGoods_min_price());
        helper.setText(R.id.tvOldPrice,"¥"+model.getGoods_max_line_price());
        // Strike-through is added to the paint's existing flags, keeping the others. It runs on
        // every bind, so recycled rows always show the old price struck out.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(model.getLitestoregoods().getGoods_name());

    }

}
