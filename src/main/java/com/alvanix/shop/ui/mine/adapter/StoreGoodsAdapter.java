/*
 * Grid adapter for a store's goods with two row kinds. Type 1 shows a goods image, sales count,
 * name and price, and type 2 shows a fixed "add goods" tile. The kind of each row comes from the
 * item's own type, matched against the layouts registered in the constructor.
 */
package com.alvanix.shop.ui.mine.adapter;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.xiaozhiguang.views.TagTextView;

import java.util.List;

public class StoreGoodsAdapter extends BaseMultiItemQuickAdapter<StoreGoodsBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {

    private String shopType;

    public StoreGoodsAdapter(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data, String shopType) {
        super(data);
        this.shopType = shopType;
        addItemType(1, R.layout.item_home_goods);
        addItemType(2, R.layout.item_add_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsBean.DataBean.PagedataBean.DataBeans item) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Half the screen width is the target image width, with the height left at the original so
        // the image keeps its aspect ratio; for example, a 1080-pixel-wide screen loads images 540
        // pixels wide.
        int width = dm.widthPixels / 2;

        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivGoods = helper.getView(R.id.ivGoods);
                TagTextView tvName = helper.getView(R.id.tvName);

                Glide.with(mContext).load(item.getLitestoregoods().getImage()).override(width, Target.SIZE_ORIGINAL).fitCenter().into(ivGoods);
                // The sales count is prefixed with the "sold" label, so 12 sales shows as "已售12".
                helper.setText(R.id.tvSales, "已售" + item.getStore_goods_sales());
                tvName.setText(item.getLitestoregoods().getGoods_name());

                String sign = item.getLitestoregoods().getSign();
                // The cost price replaces the minimum price only when shopType is "20" and the
                // goods' sign is "10".
                if (shopType.equals("20") && sign.equals("10")) {
                    helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_cost_price());
                } else {
                    helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_price());
                }
                break;
            case 2:
                helper.setImageResource(R.id.ivAdd, R.drawable.icon_store_add);
                helper.setText(R.id.tvName, "添加商品");
                break;
        }
    }
}
