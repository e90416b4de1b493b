/*
 * Renders a store's goods grid with BaseMultiItemQuickAdapter, which picks each row's layout from
 * the item's own type value. Type 1 rows show a product card and type 2 rows show the add-goods
 * tile. The base adapter calls convert for each bound row, and convert fills the row according to
 * its view type. The shopType passed at construction, together with each product's sign, decides
 * which price a product card displays.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;

import java.util.List;

public class StoreSpecialGoodsAdapter extends BaseMultiItemQuickAdapter<StoreGoodsBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {

    private String shopType;

    public StoreSpecialGoodsAdapter(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data,
                                    String shopType) {
        super(data);

        this.shopType = shopType;

        // Registers one layout per item type; an item whose type has no entry here has no layout
        // to inflate.
        addItemType(1, R.layout.item_special_all);
        addItemType(2, R.layout.item_add_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsBean.DataBean.PagedataBean.DataBeans item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivGoods = (ImageView) helper.getView(R.id.rivGoods);
                Glide.with(mContext).load(item.getLitestoregoods().getImage()).into(ivGoods);
                helper.setText(R.id.tvName, item.getLitestoregoods().getGoods_name());
                helper.setText(R.id.tvSales, "已售" + item.getStore_goods_sales());
                TextView tvOldPrice = (TextView) helper.getView(R.id.tvOldPrice);
                helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_price());
                helper.setText(R.id.tvOldPrice, "¥" + item.getGoods_max_line_price());
                // Strike-through is added to the paint's existing flags, keeping the others.
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // With shopType "20" and sign "10", the price shows goods_min_cost_price. Every
                // other combination shows goods_min_price; for example, shopType "10" always does.
                // Either way, this replaces the tvPrice text set a few lines above.
                String sign = item.getLitestoregoods().getSign();
                if (shopType.equals("20") && sign.equals("10")) {
                    helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_cost_price() + "");
                } else {
                    helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_price() + "");
                }
                break;
            case 2:
                helper.setImageResource(R.id.ivAdd, R.drawable.icon_store_add);
                helper.setText(R.id.tvName, "添加商品");
                break;
            default:
                break;
        }
    }
}
