/*
 * Two-kind store goods grid like StoreGoodsAdapter but with a group store goods layout. Type 1
 * rows show image, name and price without a sales count, and type 2 rows show the "add goods"
 * tile. Each row's kind comes from the item's own type, matched against the layouts registered in
 * the constructor.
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

import java.util.List;

public class StoreGroupGoodsAdapter extends BaseMultiItemQuickAdapter<StoreGoodsBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {

    private String shopType;

    public StoreGroupGoodsAdapter(List<StoreGoodsBean.DataBean.PagedataBean.DataBeans> data, String shopType) {
        super(data);
        this.shopType = shopType;
        addItemType(1, R.layout.item_group_store_goods);
        addItemType(2,R.layout.item_add_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsBean.DataBean.PagedataBean.DataBeans dataBeans) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Images load at half the screen width with the original height kept; for example, 540
        // pixels wide on a 1080-pixel screen.
        int width = dm.widthPixels / 2;
        switch (helper.getItemViewType()) {
            case 1:
                // A null item leaves the type 1 row's views as they were.
                if (dataBeans == null) return;
                ImageView rivGoods = helper.getView(R.id.rivGoods);
                Glide.with(mContext).load(dataBeans.getLitestoregoods().getImage()).override(width, Target.SIZE_ORIGINAL).fitCenter().into(rivGoods);
                helper.setText(R.id.tvName, dataBeans.getLitestoregoods().getGoods_name());
                String sign = dataBeans.getLitestoregoods().getSign();
                // The cost price is shown only when shopType is "20" and the sign is "10";
                // otherwise the minimum price is shown.
                if (shopType.equals("20") && sign.equals("10")) {
                    helper.setText(R.id.tvPrice, "¥" + dataBeans.getGoods_min_cost_price());
                } else {
                    helper.setText(R.id.tvPrice, "¥" + dataBeans.getGoods_min_price());
                }
                break;
            case 2:
                helper.setImageResource(R.id.ivAdd, R.drawable.icon_store_add);
                helper.setText(R.id.tvName,"添加商品");
                break;
        }
    }
}
