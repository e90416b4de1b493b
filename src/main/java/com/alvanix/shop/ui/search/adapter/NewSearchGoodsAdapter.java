/*
 * A BaseQuickAdapter for goods search results that fills item_search_goods rows. Each row shows
 * the goods image, the store logo, the goods name, a price, the sales count and the store name.
 * The shop type given at construction selects which price field is shown.
 */
package com.alvanix.shop.ui.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.xiaozhiguang.views.TagTextView;

/**
 * 搜索-商品
 */
public class NewSearchGoodsAdapter extends BaseQuickAdapter<StoreGoodsBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {
    /**
     * Compared against "20" on every bind. It must be non-null because equals is called on it.
     */
    private String shopType;

    public NewSearchGoodsAdapter(String shopType) {
        super(R.layout.item_search_goods);
        this.shopType = shopType;
    }

    @Override
    protected void convert(BaseViewHolder h, StoreGoodsBean.DataBean.PagedataBean.DataBeans item) {
        // The image request is sized to half the screen width with its original height. For
        // example, a 1080-pixel-wide screen gives 540.
        int width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
        ImageView ivGoods = h.getView(R.id.ivGoods);
        ImageView civStore = h.getView(R.id.civStore);
        TagTextView tvName = h.getView(R.id.tvName);
        Glide.with(mContext).
                load(item.getLitestoregoods().getImage())
                .override(width, Target.SIZE_ORIGINAL).fitCenter()
                .into(ivGoods);
        Glide.with(mContext)
                .load(item.getShop().getLogo())
                .into(civStore);
        tvName.setText(item.getLitestoregoods().getGoods_name());
        String sign = item.getLitestoregoods().getSign();
        // A cost price is shown only when shopType is "20" and the goods sign is "10". Every other
        // pair shows the minimum price. Both strings must be non-null.
        if (shopType.equals("20") && sign.equals("10")) {
            h.setText(R.id.tvPrice, "¥" + item.getGoods_min_cost_price());
        } else {
            h.setText(R.id.tvPrice, "¥" + item.getGoods_min_price());
        }
        h.setText(R.id.tvSales, "已售" + item.getStore_goods_sales());
        h.setText(R.id.tvStore, item.getShop().getName());
    }
}
