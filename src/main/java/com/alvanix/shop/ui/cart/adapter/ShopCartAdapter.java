/*
 * Feeds a two-level cart list in which each group is a store and each child is one cart line. It
 * keeps the hosting screen's select-all icon, total label and order and delete buttons in step
 * with the selection flags stored on the beans. Clicks flip select or select_shop on the beans and
 * call notifyDataSetChanged, and the next getGroupView pass re-derives store flags, select-all and
 * the total from them. Quantity, spec, detail, order and delete taps go to the OnItemClickListener
 * with positions. setData must run before the list draws, because the row methods index
 * goodListBeans directly.
 */
package com.alvanix.shop.ui.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.cart.bean.ShopCartBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//购物车列表适配器
public class ShopCartAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<ShopCartBean.DataBean.StoreGoodListBean> goodListBeans;
    /**
     * Compared with "20" when choosing which price to show and to sum; it is dereferenced
     * directly, so it must not be null.
     */
    private String shopType;

    /**
     * These views belong to the hosting screen, not to any row; the adapter sets their icon, text
     * and click listeners on every header render.
     */
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    private final TextView tvOrder;
    private final TextView btnDelete;
    private final TextView tvTotalPrice;
    /**
     * Cached select-all state, recomputed from the beans in setData and getGroupView and flipped
     * by the select-all click.
     */
    private boolean isSelectAll = false;
    /**
     * Reset to 0 at the start of each getGroupView call and rebuilt from every selected line, so
     * it covers the whole cart rather than one store.
     */
    private double total_price;                 //总金额
    private List<String> cartId = new ArrayList<>();

    public ShopCartAdapter(Context context, LinearLayout llSelectAll,
                           ImageView ivSelectAll, TextView tvOrder,
                           TextView btnDelete, TextView tvTotalPrice, String shopType) {
        this.context = context;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.tvOrder = tvOrder;
        this.btnDelete = btnDelete;
        this.tvTotalPrice = tvTotalPrice;
        this.shopType = shopType;
    }

    /**
     * Keeps the caller's list by reference, so selection changes made by clicks are written into
     * the caller's beans; the select-all icon is updated before the redraw.
     */
    public void setData(List<ShopCartBean.DataBean.StoreGoodListBean> goodListBeans) {
        this.goodListBeans = goodListBeans;
        setSelectData(this.goodListBeans);
        notifyDataSetChanged();
    }

    /**
     * Walks stores and lines in order, setting isSelectAll to true for each selected line and
     * stopping with false at the first unselected one. Example: lines [true, true] and [false]
     * give false; [true] and [true] give true. If every store has an empty goods list nothing is
     * assigned, and isSelectAll keeps its previous value.
     */
    private void setSelectData(List<ShopCartBean.DataBean.StoreGoodListBean> datas) {
        // An empty list shows the unchecked icon without touching isSelectAll.
        if (datas.size() > 0) {
            out:    for (int i = 0; i < datas.size(); i++) {
                List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goodsList = datas.get(i).getGoods_list();
                for (int j = 0; j < goodsList.size(); j++) {
                    ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = goodsList.get(j);
                    boolean select = goodListBean.isSelect();
                    if (!select) {
                        isSelectAll = false;
                        break out;
                    } else {
                        isSelectAll = true;
                    }
                }
            }
            if (isSelectAll) {
                ivSelectAll.setBackgroundResource(R.drawable.icon_cart_checked);
            } else {
                ivSelectAll.setBackgroundResource(R.drawable.icon_cart_uncheck);
            }
        } else {
            ivSelectAll.setBackgroundResource(R.drawable.icon_cart_uncheck);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getGroupCount() {
        if (goodListBeans != null && goodListBeans.size() > 0) {
            return goodListBeans.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty goods list yields no children, so only the store header shows.
        if (goodListBeans.get(groupPosition).getGoods_list() != null && goodListBeans.get(groupPosition).getGoods_list().size() > 0) {
            return goodListBeans.get(groupPosition).getGoods_list().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodListBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodListBeans.get(groupPosition).getGoods_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so they carry no identity across
     * data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view;
        final GroupViewHolder holder;
        // Rows are recycled: a header is inflated and its holder stored as the tag only when no
        // convertView is offered. Otherwise the tagged holder is reused, so every field below must
        // be set on each call to overwrite stale content.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_cart_group, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }
        if (goodListBeans != null) {
            final ShopCartBean.DataBean.StoreGoodListBean datasBean = goodListBeans.get(groupPosition);
            datasBean.getShop_id();
            String name = datasBean.getName();
            String imgUrl = datasBean.getLogo();
            Glide.with(context).load(imgUrl).into(holder.ivAvatar);

            if (name != null) {
                holder.tvStoreName.setText(name);
            } else {
                holder.tvStoreName.setText("");
            }

            // Derives the store flag from its lines: true for each selected line, then false and
            // stop at the first unselected one. An empty goods list leaves select_shop as it was.
            for (int i = 0; i < datasBean.getGoods_list().size(); i++) {
                ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = datasBean.getGoods_list().get(i);
                boolean select = goodListBean.isSelect();
                if (!select) {
                    datasBean.setSelect_shop(false);
                    break;
                } else {
                    datasBean.setSelect_shop(true);
                }
            }
            // Captured in a final local so the click listener inverts the state shown now, not a
            // value changed later.
            final boolean isSelect_shop = datasBean.isSelect_shop();
            if (isSelect_shop) {
                holder.ivSelect.setImageResource(R.drawable.icon_cart_checked);
            } else {
                holder.ivSelect.setImageResource(R.drawable.icon_cart_uncheck);
            }
            // Tapping the header sets the store and all its lines to the opposite of the captured
            // state; for example, a checked store with lines [true, true] becomes [false, false].
            // The redraw then recomputes select-all and the total.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datasBean.setSelect_shop(!isSelect_shop);
                    List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goods_list = datasBean.getGoods_list();
                    for (int i = 0; i < goods_list.size(); i++) {
                        ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = goods_list.get(i);
                        goodListBean.setSelect(!isSelect_shop);
                    }
                    notifyDataSetChanged();
                }
            });
            /*         ----------- 数据刷新时进行的设置  ------------           */
            out:    for (int i = 0; i < goodListBeans.size(); i++) {
                ShopCartBean.DataBean.StoreGoodListBean datasBeans = goodListBeans.get(i);
                List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goods_list = datasBeans.getGoods_list();
                for (int j = 0; j < goods_list.size(); j++) {
                    ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = goods_list.get(j);
                    boolean select = goodListBean.isSelect();
                    if (!select) {
                        isSelectAll = false;
                        break out;
                    } else {
                        isSelectAll = true;
                    }
                }
            }
            if (isSelectAll) {
                ivSelectAll.setBackgroundResource(R.drawable.icon_cart_checked);
            } else {
                ivSelectAll.setBackgroundResource(R.drawable.icon_cart_uncheck);
            }
        } else {
            ivSelectAll.setBackgroundResource(R.drawable.icon_cart_uncheck);
        }

        /*         ----------- 数据刷新时进行的设置  ------------           */

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int i = 0; i < goodListBeans.size(); i++) {
                        ShopCartBean.DataBean.StoreGoodListBean datasBeans = goodListBeans.get(i);
                        List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goods_list = datasBeans.getGoods_list();
                        for (int j = 0; j < goods_list.size(); j++) {
                            ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = goods_list.get(j);
                            goodListBean.setSelect(true);
                        }
                    }
                } else {
                    for (int i = 0; i < goodListBeans.size(); i++) {
                        ShopCartBean.DataBean.StoreGoodListBean datasBeans = goodListBeans.get(i);
                        List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goods_list = datasBeans.getGoods_list();
                        for (int j = 0; j < goods_list.size(); j++) {
                            ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = goods_list.get(j);
                            goodListBean.setSelect(false);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });

        /*         ----------- 计算已选商品总金额  ------------           */
        total_price = 0;
        SpannableString span = new SpannableString("合计:¥0.00");
        ForegroundColorSpan color0 = new ForegroundColorSpan(ContextCompat.getColor(
                context, R.color.text_ff0000));
        // In "合计:¥0.00" the colour span starts at index 3 and covers the currency sign and the
        // amount, while the 17dp size span starts at index 4 and covers the amount alone; the
        // prefix keeps its default style.
        span.setSpan(color0,3, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan size0 = new AbsoluteSizeSpan(17, true);
        span.setSpan(size0, 4, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(span);

        // Sums total_num times unit price over every selected line of every store and rewrites the
        // label after each addition, so the last write holds the full sum. Example: a line of 2 at
        // 9.50 and one of 1 at 3.00 give 19.00, then 22.00, shown with two decimals.
        for (int i = 0; i < goodListBeans.size(); i++) {
            ShopCartBean.DataBean.StoreGoodListBean datasBeans = goodListBeans.get(i);
            List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goods_list = datasBeans.getGoods_list();
            for (int j = 0; j < goods_list.size(); j++) {
                ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodListBean = goods_list.get(j);
                if (goodListBean.isSelect()) {
                    String goodsPrice;
                    // When shopType is "20" and the line's sign is "10", the cost price is summed
                    // instead of the normal price, matching what getChildView shows for that line.
                    if (shopType.equals("20") && goodListBean.getSign().equals("10")) {
                        goodsPrice = goodListBean.getGoods_cost_price();
                    } else {
                        goodsPrice = goodListBean.getGoods_price();
                    }
                    // Both strings are parsed as doubles; a null or non-numeric value throws here
                    // and stops the render.
                    double sumMoney = Double.parseDouble(goodListBean.getTotal_num());
                    final double price = Double.parseDouble(goodsPrice);
                    total_price += sumMoney * price;
                    DecimalFormat df = new DecimalFormat("0.00");
                    SpannableString span1 = new SpannableString("合计:¥" + df.format(total_price));
                    ForegroundColorSpan color1 = new ForegroundColorSpan(ContextCompat.getColor(
                            context, R.color.text_ff0000));
                    span1.setSpan(color1,3, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan size1 = new AbsoluteSizeSpan(17, true);
                    span1.setSpan(size1, 4, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    tvTotalPrice.setText(span1);
                }
            }
        }

        /*         ----------- 计算已选商品总金额  ------------           */

        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onOrderClick(groupPosition);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(groupPosition);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        //复用ViewHolder
        final ChildViewHolder holder;
        // Same recycling as the header: inflate and tag a new holder only when no view is offered,
        // otherwise reuse the tagged one and overwrite all its content.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_cart_child, null);
            //创建一个ViewHolder，并将holder与View绑定
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        //给ViewHolder的内部类的Item赋值
        final ShopCartBean.DataBean.StoreGoodListBean datasBean = goodListBeans.get(groupPosition);
        datasBean.getShop_id();
        datasBean.getName();
        datasBean.isSelect_shop();
        final ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodsListBean = datasBean.getGoods_list().get(childPosition);
        final String image = goodsListBean.getImage();
        goodsListBean.getManystore_goods_id();
        final String goodsName = goodsListBean.getGoods_name();
        final String goodsPrice = goodsListBean.getGoods_price();
        final String goodsCostPrice = goodsListBean.getGoods_cost_price();
        final String totalNum = goodsListBean.getTotal_num();
        // getGoods_sku() is dereferenced directly, so every line must carry a sku object.
        final String goods_attr = goodsListBean.getGoods_sku().getGoods_attr();
        final boolean isSelect = goodsListBean.isSelect();

        Glide.with(context).load(image).into(holder.ivGoods);
        if (goodsName != null) {
            holder.tvName.setText(goodsName);
        } else {
            holder.tvName.setText("");
        }
        if (goodsPrice != null) {
            // The cost price is shown under the same shopType "20" and sign "10" rule used for the
            // total, otherwise the normal price; when the normal price is null the label shows
            // only the currency sign.
            if (shopType.equals("20") && datasBean.getGoods_list().get(childPosition).getSign().equals("10")) {
                holder.tvGoodsPrice.setText("¥" + goodsCostPrice);
            } else {
                holder.tvGoodsPrice.setText("¥" + goodsPrice);
            }
        } else {
            holder.tvGoodsPrice.setText("¥");
        }
        if (totalNum != null) {
            holder.tvEditBuyNumber.setText(totalNum);
        } else {
            holder.tvEditBuyNumber.setText("");
        }
        if (goods_attr != null) {
            holder.tvSkuName.setText(goods_attr);
        } else {
            holder.tvSkuName.setText("");
        }

        if (isSelect) {
            holder.ivSelect.setImageResource(R.drawable.icon_cart_checked);
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_cart_uncheck);
        }
        //单独勾选
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsListBean.setSelect(!isSelect);
                if (isSelect) {
                    datasBean.setSelect_shop(false);
                }
                notifyDataSetChanged();
            }
        });
        //加数量
        holder.tvNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCartChangeClick(groupPosition, childPosition, 1);
                }
            }
        });
        //减数量
        holder.tvNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCartChangeClick(groupPosition, childPosition, 2);
                }
            }
        });
        //更换规格
        holder.tvSkuName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSkuChangeClick(groupPosition, childPosition);
                }
            }
        });
        //跳到详情
        holder.clChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCartItemClick(groupPosition, childPosition);
                }
            }
        });
        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCartItemClick(groupPosition, childPosition);
                }
            }
        });
        // The divider is shown only under the last line of a store; it is set both ways because a
        // recycled view may carry either state.
        if (childPosition == goodListBeans.get(groupPosition).getGoods_list().size() - 1) {
            //显示最后一条横线
            holder.llLast.setVisibility(View.VISIBLE);
        } else {
            //隐藏最后一条线
            holder.llLast.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * ButterKnife fills these fields through the generated binding class, which assigns them
     * directly, so they must stay non-private.
     */
    static class GroupViewHolder {
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.ll)
        LinearLayout ll;
        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its iv_select is a different view from the header's because each holder looks it up in its
     * own inflated layout.
     */
    static class ChildViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.clChild)
        ConstraintLayout clChild;
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvNumSubtract)
        TextView tvNumSubtract;
        @BindView(R.id.tv_edit_buy_number)
        TextView tvEditBuyNumber;
        @BindView(R.id.tvNumAdd)
        TextView tvNumAdd;
        @BindView(R.id.llLast)
        LinearLayout llLast;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setOnItemClickListener is called; every forwarding click checks it, so taps are
     * dropped while no listener is set.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Callbacks receive adapter positions, which the receiver resolves against the list passed to
     * setData.
     */
    public interface OnItemClickListener {
        void onCartItemClick(int groupPosition, int childPosition);
        void onCartChangeClick(int groupPosition, int childPosition, int flag);  //flag 1:加数量 2：减数量
        void onSkuChangeClick(int groupPosition,int childPosition);
        void onOrderClick(int groupPosition);
        void onDeleteClick(int groupPosition);
    }
}
