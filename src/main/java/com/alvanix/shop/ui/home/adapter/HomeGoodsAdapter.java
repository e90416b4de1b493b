/*
 * Renders goods entries through BaseQuickAdapter, which inflates item_home_goods and calls convert
 * with a ready holder for each item. convert loads the goods image sized to half the screen width
 * and shows the sales count and name. It then shows a price whose source depends on shopType and
 * the goods' sign.
 */
package com.alvanix.shop.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.StoreGoodsBean;
import com.xiaozhiguang.views.TagTextView;

public class HomeGoodsAdapter extends BaseQuickAdapter<StoreGoodsBean.DataBean.PagedataBean.DataBeans, BaseViewHolder> {
    private String shopType;
    //初始化时把itemLayout设置成我们的商品布局
    public HomeGoodsAdapter(String shopType) {
        super(R.layout.item_home_goods);
        this.shopType=shopType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreGoodsBean.DataBean.PagedataBean.DataBeans item) {
        // For example, a screen 1080 pixels wide gives 540. With SIZE_ORIGINAL as the height,
        // fitCenter scales the image to fit within that width and keeps its aspect ratio.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels/2; //half of the screen width
        ImageView ivGoods = helper.getView(R.id.ivGoods);
        TagTextView tvName = helper.getView(R.id.tvName);

        Glide.with(mContext).load(item.getLitestoregoods().getImage())
                .override(screenWidth, Target.SIZE_ORIGINAL).fitCenter().into(ivGoods);
        // The sales count follows the prefix, so 12 sales shows as 已售12.
        helper.setText(R.id.tvSales,"已售"+item.getStore_goods_sales());
        tvName.setText(item.getLitestoregoods().getGoods_name());
        String sign=item.getLitestoregoods().getSign();
        // Only the pair shopType "20" with sign "10" shows the minimum cost price, so a cost price
        // of 8 shows as ¥8. Every other pairing shows the minimum price.
        if (shopType.equals("20")&&sign.equals("10")){
            helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_cost_price());
        }else {
            helper.setText(R.id.tvPrice, "¥" + item.getGoods_min_price());
        }
    }
}
