/*
 * Shows a shopping cart as an expandable list grouped by store, loads it from the server and loads
 * it again after every change. init builds the adapter, and initData starts a pull-to-refresh that
 * calls getCartData. getCartData parses the reply and passes it to setCartData, which refills
 * storeGoodListBeans; every click handler reads that list by group and child position. Quantity
 * changes, deletion and spec updates each send one request and, on code 1, reload the whole cart
 * instead of changing local state. Changing a spec first fetches goods detail, then opens a bottom
 * dialog whose choices build the shared id string that getCartUpdate sends.
 */
package com.alvanix.shop.ui.cart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendDataEvent;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.cart.adapter.ShopCartAdapter;
import com.alvanix.shop.ui.cart.bean.ShopCartBean;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GoodsOrderActivity;
import com.alvanix.shop.ui.home.activity.SpecialOrderActivity;
import com.alvanix.shop.ui.home.adapter.SpaceSelectAdapter;
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RefreshDialog;
import com.alvanix.shop.weight.RoundImageView;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart screen fragment; the views below are bound by ButterKnife, and the dialog views further
 * down are assigned each time showBottomDialog inflates a new dialog.
 */
public class ShopCartFragment extends BaseFragment {

    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.elvCart)
    ExpandableListView elvCart;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tvNoContent)
    TextView tvNoContent;
    @BindView(R.id.rlTotalPrice)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.tvEdit)
    TextView tvEdit;


    /**
     * Replaced each time setCarAdaptertData runs (on init and on every SendDataEvent), so other
     * code must reach it through this field and not keep its own reference.
     */
    private ShopCartAdapter cartAdapter;
    private int page = 1, totalPage;
    private boolean isRefresh = true;
    /**
     * Group data the click handlers index into; setCartData clears and refills this same instance
     * rather than assigning a new list, so positions reported by the adapter line up with it.
     */
    private List<ShopCartBean.DataBean.StoreGoodListBean> storeGoodListBeans = new ArrayList<>();
    /**
     * Rebuilt in onDeleteClick as a flat list of the goods of every store, so selection can be
     * checked without nesting.
     */
    private List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goodsListBeans = new ArrayList<>();

    /**
     * 更新规格弹窗
     */
    private int stockNum;                    //最大库存数量
    private TextView tvNormName, tvNorm, tvNormPrice, tvNormOld;   //名称、规格、价格、旧价格
    private TextView tvNumSubtract, etNumber, tvNumAdd, tvUpdate;  //购物商品数量加减、数量、下单
    private RecyclerView rvSelectType;  //选择商品规格类型
    private SpaceSelectAdapter selectAdapter;
    private List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean> specAttrBeans = new ArrayList<>();
    private RoundImageView imageView; //商品图片
    private ImageView ivClose;                 //关闭dialog

    /**
     * Item ids of the chosen spec values joined with "_", built by updateText; empty means no
     * complete choice. It is cleared on dialog cancel, on close and after an update is sent, so
     * each dialog starts with no choice.
     */
    String id = ""; //规格值字符串上传
    /**
     * Set to the spec_sku_id that matched id in updateText, and cleared whenever a spec row has
     * nothing chosen.
     */
    private String sku_id = "";//spec_sku_id 确定取值取
    /**
     * Scratch list for onOrderClick, cleared at the start of each call.
     */
    private List<String> cartIds = new ArrayList<>();
    /**
     * Read from SharedPreferences before each adapter is built, because the adapter receives it
     * only at construction.
     */
    private String shopType = "";
    /**
     * Loading indicator shown while goods detail is fetched for a spec change.
     */
    private RefreshDialog dialog;
    private Dialog bottomDialog, freightDialog;

    @Override
    protected int setView() {
        // Registered here, when the layout is requested, and unregistered in onDestroy; the two
        // onEvent/onData subscribers depend on it.
        EventBus.getDefault().register(this);
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void init(View view) {
        // The loading dialog must exist before any click handler can call showLoading.
        dialog = new RefreshDialog(getActivity());
        setBottomData();
        // shopType is read before setCarAdaptertData because the adapter constructor takes it.
        shopType = (String) SharedPreferencesUtil.get(getActivity(), "shopType", "");
        // Removes the default expand/collapse arrow from each group header.
        elvCart.setGroupIndicator(null);
        setCarAdaptertData();
    }


    private void setBottomData() {
        // Starts the total at zero. Span starts count characters of "合计:¥0.00": index 3 is "¥", so
        // the colour covers "¥0.00", and the size span from index 4 covers only "0.00".
        SpannableString spannableString = new SpannableString("合计:¥0.00");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_ff0000));
        spannableString.setSpan(colorSpan1, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second argument true makes 17 a size in dip rather than raw pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(ass, 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(spannableString);
    }

    private void setCarAdaptertData() {
        // The adapter is handed the bottom bar views and shopType directly; building a new one
        // also drops the listener set on the previous one.
        cartAdapter = new ShopCartAdapter(getActivity(), llSelectAll, ivSelectAll, tvOrder, btnDelete, tvTotalPrice, shopType);
        elvCart.setAdapter(cartAdapter);
        cartAdapter.setOnItemClickListener(new ShopCartAdapter.OnItemClickListener() {
            /**
             * 删除
             * @param groupPositiion
             */
            @Override
            public void onDeleteClick(int groupPositiion) {
                List<String> ids = new ArrayList<>();
                ids.clear();
                // The selected items of every store group are collected, as for an order.
                goodsListBeans = new ArrayList<>();
                for (ShopCartBean.DataBean.StoreGoodListBean store : storeGoodListBeans) {
                    goodsListBeans.addAll(store.getGoods_list());
                }
                // Keeps only the cart_id of goods whose select flag is set; for example selected
                // ids 5 and 8 give the list [5, 8].
                for (int i = 0; i < goodsListBeans.size(); i++) {
                    String cart_id = goodsListBeans.get(i).getCart_id();
                    if (goodsListBeans.get(i).isSelect()) {
                        ids.add(cart_id);
                    }
                }
                // With nothing selected the user only gets a toast and no request is made.
                if (ids.size() == 0) {
                    ToastUtil.toastForShort(getActivity(), "请选择要删除的商品");
                } else {
                    new EaseAlertDialog(getActivity(), "提示", "是否删除商品？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(int which, Bundle bundle) {
                            // Only a result of 1 from the alert dialog sends the delete request;
                            // any other result does nothing.
                            if (which == 1) {
                                getCartDelete(ids);
                            }
                        }
                    }, true, true, false, true, null).show();

                }

            }

            /**
             * 规格修改
             * @param groupPositiion
             * @param childPosition
             */
            @Override
            public void onSkuChangeClick(int groupPositiion, int childPosition) {
                // The loading dialog stays up until getGoodsDetail fails, the server rejects the
                // request or showBottomDialog opens; each of those paths hides it.
                dialog.showLoading();
                // All three values come from the same child of storeGoodListBeans and are carried
                // through getGoodsDetail into the dialog and getCartUpdate.
                int manystore_goods_id = storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getManystore_goods_id();
                String cart_id = storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getCart_id();
                int goods_id = storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getGoods_id();
                getGoodsDetail(manystore_goods_id, cart_id, goods_id);
            }

            /**
             * 下单
             * @param groupPositiion
             */
            @Override
            public void onOrderClick(int groupPositiion) {
                // Goods are sorted by sign: "10" into one list and "20" into the other. The two
                // lists decide which order screen opens and block mixed orders.
                cartIds.clear();
                List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> selectList = new ArrayList<>();
                List<String> sing1List = new ArrayList<>();
                List<String> sing2List = new ArrayList<>();
                for (int i = 0; i < storeGoodListBeans.size(); i++) {
                    List<ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean> goodsList = storeGoodListBeans.get(i).getGoods_list();
                    for (int j = 0; j < goodsList.size(); j++) {
                        ShopCartBean.DataBean.StoreGoodListBean.GoodsListBean goodsListBean = goodsList.get(j);
                        boolean select = goodsListBean.isSelect();
                        // Each child first inserts a blank placeholder at index j, and a selected
                        // child then overwrites that slot with its cart_id; blanks are filtered
                        // out below.
                        cartIds.add(j, "");
                        if (select) {
                            cartIds.set(j, goodsList.get(j).getCart_id());
                            selectList.add(goodsListBean);
                            // Selected goods with any sign other than "10" or "20" land in
                            // selectList but in neither sign list.
                            if (goodsListBean.getSign().equals("10")) {
                                sing1List.add(goodsListBean.getSign());
                            } else if (goodsListBean.getSign().equals("20")) {
                                sing2List.add(goodsListBean.getSign());
                            }
                        }
                    }
                }

                StringBuilder sb = new StringBuilder();
                List<String> cartIdList = new ArrayList<>();
                // Drops the blank placeholders so only real cart ids are joined.
                for (String id : cartIds) {
                    if (!id.equals("")) {
                        cartIdList.add(id);
                    }
                }
                // Joins with commas and no trailing separator: ids 5 and 8 give "5,8", and a
                // single id gives "5".
                for (int i = 0; i < cartIdList.size(); i++) {
                    //判断是不是最后一个
                    if (i < cartIdList.size() - 1) {
                        sb.append(cartIdList.get(i) + ",");
                    } else {
                        sb.append(cartIdList.get(i));
                    }
                }

                // Mixing both sign kinds is rejected before any screen opens.
                if (sing1List.size() > 0 && sing2List.size() > 0) { //判断是否全是特价或者是普通商品
                    ToastUtil.toastForShort(getActivity(), "特价和普通商品不能一起下单");
                    return;
                }

                // Sign "10" opens GoodsOrderActivity and "20" opens SpecialOrderActivity, both
                // with type 2 and the joined cart ids. If every selected item has some other sign,
                // neither branch runs and nothing happens.
                if (selectList.size() > 0) {
                    if (sing1List.size() > 0) {
                        startActivity(new Intent(getActivity(), GoodsOrderActivity.class).putExtra("type", 2).putExtra("cartId", sb.toString()));
                    } else if (sing2List.size() > 0) {
                        startActivity(new Intent(getActivity(), SpecialOrderActivity.class).putExtra("type", 2).putExtra("cartId", sb.toString()));
                    }

                } else {
                    ToastUtil.toastForShort(getActivity(), "请选择需要购买的商品");
                }
            }

            /**
             * 增加或减少数量
             * @param groupPositiion
             * @param childPosition
             * @param type
             */
            @Override
            public void onCartChangeClick(int groupPositiion, int childPosition, int type) {
                // Type 1 sends an increase and type 2 a decrease for that cart_id; any other type
                // is ignored.
                switch (type) {
                    case 1:
                        getCartAdd(storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getCart_id());
                        break;
                    case 2:
                        getCartSub(storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getCart_id());
                        break;
                }
            }

            /**
             * 商品详情
             * @param groupPositiion
             * @param childPosition
             */
            @Override
            public void onCartItemClick(int groupPositiion, int childPosition) {
                // Opens the detail screen with type 1, the item's sign and its manystore_goods_id
                // passed as "id".
                int manystore_goods_id = storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getManystore_goods_id();
                String sign = storeGoodListBeans.get(groupPositiion).getGoods_list().get(childPosition).getSign();
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type", 1).putExtra("sign", sign).putExtra("id", manystore_goods_id));
            }
        });
    }

    /**
     * Reloads the cart on the main thread whenever a SendToTradeEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendToTradeEvent event) {
        getCartData();
    }

    /**
     * Reads shopType again and rebuilds the adapter, because the old adapter kept the value it was
     * built with, then reloads the data into the new adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onData(SendDataEvent sendDataEvent) {
        shopType = (String) SharedPreferencesUtil.get(getActivity(), "shopType", "");
        elvCart.setGroupIndicator(null);
        setCarAdaptertData();
        getCartData();
    }

    /**
     * Asks the server to lower the quantity by one. A null body is ignored, a code other than 1
     * shows the server's msg, and a network failure is silently dropped; on success the whole cart
     * is fetched again.
     */
    private void getCartSub(String cartId) {
        GetDataFromServer.getInstance(getActivity()).getService().getCartSub(cartId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(getActivity(), "减少成功");
                        getCartData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Same flow as getCartSub but raises the quantity; the shown count only changes after the
     * reload that follows success.
     */
    private void getCartAdd(String cartId) {
        GetDataFromServer.getInstance(getActivity()).getService().getCartAdd(cartId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(getActivity(), "添加成功");
                        getCartData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }


    /**
     * Sends the ids as one comma-joined string, for example [5, 8] becomes "5,8"; onDeleteClick
     * never calls this with an empty list.
     */
    private void getCartDelete(List<String> cartIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cartIds.size(); i++) {
            //判断是不是最后一个
            if (i < cartIds.size() - 1) {
                sb.append(cartIds.get(i) + ",");
            } else {
                sb.append(cartIds.get(i));
            }
        }
        GetDataFromServer.getInstance(getActivity()).getService().getCartDelete(sb.toString()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {
                        // Success also shows the server's msg rather than a fixed text, then
                        // reloads.
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                        getCartData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the cart and chooses between the empty view and the list; every branch other than a
     * network failure ends in setCartData or an early return.
     */
    private void getCartData() {
        GetDataFromServer.getInstance(getActivity()).getService().getShopCart().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Called first in both callbacks so the refresh spinner stops whatever the
                // outcome.
                finishRefresh();
                // A null body hides the list and edit button and shows the empty text; INVISIBLE
                // keeps the bottom bar's space in the layout while hiding it.
                if (response.body() == null) {
                    elvCart.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.INVISIBLE);
                    tvEdit.setVisibility(View.GONE);
                    tvNoContent.setVisibility(View.VISIBLE);
                    return;
                }
                // The bottom bar is shown before parsing, so it stays visible even when the code
                // check below fails.
                rlBottom.setVisibility(View.VISIBLE);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    // A code other than 1 shows msg and leaves the current list unchanged.
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {
                        if (jsonObject.optJSONObject("data") == null) {
                            elvCart.setVisibility(View.GONE);
                            tvEdit.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.VISIBLE);
                            setCartData(new ArrayList<>());
                        } else {
                            // An empty store list still shows the edit button, unlike the
                            // missing-data branch above, which hides it.
                            if (jsonObject.getJSONObject("data").optJSONArray("store_good_list").length() == 0) {
                                elvCart.setVisibility(View.GONE);
                                tvEdit.setVisibility(View.VISIBLE);
                                tvNoContent.setVisibility(View.VISIBLE);
                                setCartData(new ArrayList<>());

                            } else {
                                tvEdit.setVisibility(View.VISIBLE);
                                // The same body is parsed a second time with Gson into the typed
                                // bean that the adapter uses.
                                ShopCartBean shopCartBean = new Gson().fromJson(response.body().toString(), ShopCartBean.class);
                                List<ShopCartBean.DataBean.StoreGoodListBean> storeGoodListBeans = shopCartBean.getData().getStore_good_list();
                                setCartData(storeGoodListBeans);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                finishRefresh();
            }
        });
    }

    /**
     * Copies the new groups into the shared list, refreshes the adapter and toggles between the
     * list and the empty view.
     */
    private void setCartData(List<ShopCartBean.DataBean.StoreGoodListBean> storeGoodListBeans1) {
        if (storeGoodListBeans != null) {
            storeGoodListBeans.clear();
        }
        // Refilling the existing instance keeps the reference the handlers use; the argument list
        // itself is not kept.
        storeGoodListBeans.addAll(storeGoodListBeans1);
        cartAdapter.setData(storeGoodListBeans);
        // Every group is expanded each time data arrives, so all stores' goods are visible.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            elvCart.expandGroup(i);
        }
        if (storeGoodListBeans1 != null && storeGoodListBeans1.size() > 0) {
            // Returning true consumes group clicks, so a tap on a store header cannot collapse its
            // goods.
            elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
                    return true;
                }
            });
            elvCart.setVisibility(View.VISIBLE);
            tvNoContent.setVisibility(View.GONE);
        } else {
            // An empty cart also resets the total text, with the same spans as setBottomData.
            elvCart.setVisibility(View.GONE);
            tvNoContent.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("合计:¥0.00");
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_ff0000));
            spannableString.setSpan(colorSpan1, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);
            spannableString.setSpan(ass, 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTotalPrice.setText(spannableString);
        }
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pull-to-refresh always reloads the full cart; there is no paging here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCartData();
            }
        });
        // Starts a refresh on open, which calls the listener above and so performs the first load.
        refreshLayout.autoRefresh();


    }

    @Override
    protected void initListener() {

    }

    /**
     * Loads goods detail for the spec dialog. A null body or a network failure only hides the
     * loading dialog, and a code other than 1 also shows msg.
     */
    private void getGoodsDetail(int manystore_goods_id, String cartId, int goodsId) {
        GetDataFromServer.getInstance(getActivity()).getService().getStoreGoodDetail(manystore_goods_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    dialog.hideLoading();
                    return;
                }
                GoodsDetailBean goodsDetailBean = new Gson().fromJson(response.body().toString(), GoodsDetailBean.class);
                if (goodsDetailBean.getCode() == 1) {
                    // specDataBean is only replaced when the reply has spec data; otherwise it
                    // keeps whatever an earlier call stored.
                    if (goodsDetailBean.getData().getSpecData() != null) { //如果有多个规格
                        specDataBean = goodsDetailBean.getData().getSpecData();
                    }
                    showBottomDialog(goodsDetailBean.getData(), cartId, manystore_goods_id, goodsId);
                } else {
                    dialog.hideLoading();
                    ToastUtil.toastForShort(getActivity(), goodsDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                dialog.hideLoading();
            }
        });
    }

    /**
     * Builds a new bottom dialog for each spec change and assigns the dialog view fields again.
     * The price, spec rows and stock come from dataBean, and the three ids are kept for
     * getCartUpdate.
     */
    private void showBottomDialog(GoodsDetailBean.DataBean dataBean, String cartId, int manystore_goods_id, int goodsId) {
        dialog.hideLoading();
        bottomDialog = new Dialog(getActivity(), R.style.CustomDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_size_update, null);
        rvSelectType = inflate.findViewById(R.id.rvSelectType);
        imageView = inflate.findViewById(R.id.imageView);
        ivClose = inflate.findViewById(R.id.ivClose);
        tvNormName = inflate.findViewById(R.id.tvNormName);
        tvNorm = inflate.findViewById(R.id.tvNorm);
        tvNormPrice = inflate.findViewById(R.id.tvNormPrice);
        tvNormOld = inflate.findViewById(R.id.tvNormOld);
        tvNumSubtract = inflate.findViewById(R.id.tvNumSubtract);
        tvNumAdd = inflate.findViewById(R.id.tvNumAdd);
        etNumber = inflate.findViewById(R.id.etNumber);
        tvUpdate = inflate.findViewById(R.id.tvUpdate);
        bottomDialog.setContentView(inflate);
        // The layout params are read after setContentView and widened to the full screen width, so
        // the sheet spans the display.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        // Bottom gravity, together with the animation style, makes the dialog rise from the
        // screen's bottom edge.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Tapping outside cancels the dialog and clears id, so a later dialog does not
                // start with an old spec choice.
                id = "";
            }
        });
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tvNormName.setText(dataBean.getDetail().getLitestoregoods().getGoods_name());
        // Spec type "20" shows the detail's minimum price and maximum line price plus selectable
        // spec rows; any other value uses the first spec entry's prices and the total stock.
        if (dataBean.getDetail().getLitestoregoods().getSpec_type().equals("20")) { //多个规格
            // Skips Glide when CommonUtils.isDestroy reports the activity gone.
            if (!CommonUtils.isDestroy(getActivity())) {
                Glide.with(this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            SpannableString spannableString = new SpannableString("¥" + dataBean.getDetail().getGoods_min_price());
            // The 1.85x size span starts at index 1, so it enlarges the amount but not the "¥"
            // sign.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.85f);
            spannableString.setSpan(sizeSpan, 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(spannableString);
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            // ORs in the strike-through flag, keeping the paint's other flags.
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // specAttrBeans holds the same row objects as dataBean's spec_attr list, so status
            // changes made here are what updateText reads through specDataBean when both come from
            // the same reply.
            specAttrBeans.clear();
            specAttrBeans.addAll(dataBean.getSpecData().getSpec_attr());
            rvSelectType.setLayoutManager(new LinearLayoutManager(getActivity()));
            selectAdapter = new SpaceSelectAdapter(getActivity(), specAttrBeans);
            rvSelectType.setAdapter(selectAdapter);
            selectAdapter.notifyDataSetChanged();
            selectAdapter.setOnSpaceItemClickListener(new SpaceSelectAdapter.OnSpaceItemClickListener() {
                @Override
                public void onSpaceItemClick(GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean specItemsBean, int pos, int posChild) {
                    // Status "0" marks an item as chosen. Tapping a chosen item sets it back to
                    // "1" and marks the row unchosen. Tapping another item first sets every item
                    // in the row to "1" and then the tapped one to "0", so each row has at most
                    // one choice.
                    switch (specItemsBean.getStatus()) {
                        case "0":
                            specAttrBeans.get(pos).getSpec_items().get(posChild).setStatus("1");
                            specAttrBeans.get(pos).setChooseNum(false);
                            updateText(dataBean);
                            selectAdapter.notifyDataSetChanged();
                            break;
                        case "1":
                            for (int i = 0; i < specAttrBeans.get(pos).getSpec_items().size(); i++) {
                                specAttrBeans.get(pos).getSpec_items().get(i).setStatus("1");
                            }
                            specAttrBeans.get(pos).getSpec_items().get(posChild).setStatus("0");
                            specAttrBeans.get(pos).setChooseNum(true);
                            updateText(dataBean);
                            selectAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        } else { //单个规格
            if (!CommonUtils.isDestroy(getActivity())) {
                Glide.with(this).load(dataBean.getDetail().getLitestoregoods().getImage()).into(imageView);
            }
            SpannableString spannableString = new SpannableString("¥" + dataBean.getDetail().getLitestoregoods().getSpec().get(0).getGoods_price());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.85f);
            spannableString.setSpan(sizeSpan, 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNormPrice.setText(spannableString);
            // A single-spec product has no choice line, so the spec text view is hidden.
            tvNorm.setVisibility(View.GONE);

            tvNormOld.setText("¥" + dataBean.getDetail().getLitestoregoods().getSpec().get(0).getLine_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            stockNum = dataBean.getDetail().getLitestoregoods().getTotal_stock_num();
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Closing empties dataBean's spec_attr list as well as id.
                if (dataBean.getSpecData() != null) {
                    dataBean.getSpecData().getSpec_attr().clear();
                }
                id = "";
            }
        });
        tvNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etNumber.getText().toString().trim();
                // When the product has spec data, the quantity cannot change until updateText has
                // built a complete id.
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(getActivity(), "请选择商品规格");
                } else {
                    // An empty field counts as 0. The count never goes below 1: at 1 only the
                    // toast appears.
                    int num = TextUtils.isEmpty(number) ? 0 : Integer.valueOf(number).intValue();
                    if (num > 1) {
                        --num;
                        etNumber.setText("" + num);
                    } else {
                        ToastUtil.toastForShort(getActivity(), "数量不能在减少了");
                    }
                }
            }
        });
        tvNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etNumber.getText().toString().trim();
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(getActivity(), "请选择商品规格");
                } else {
                    int num = TextUtils.isEmpty(number) ? 0 : Integer.valueOf(number).intValue();
                    // The count stops at 999999; at that value only the toast appears.
                    if (num < 999999) {
                        ++num;
                        etNumber.setText("" + num);
                    } else {
                        ToastUtil.toastForShort(getActivity(), "数量不能再增加了");
                    }
                }
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getSpecData() != null && TextUtils.isEmpty(id)) {
                    ToastUtil.toastForShort(getActivity(), "请选择商品规格");
                } else {
                    // Requires a non-empty MyApplication.Authori before sending; otherwise the
                    // dialog stays open with a toast.
                    if (!TextUtils.isEmpty(MyApplication.Authori)) {
                        // getCartUpdate reads id while building the request, before the next lines
                        // clear it, so this order must be kept.
                        getCartUpdate(etNumber.getText().toString().trim(), manystore_goods_id, goodsId, cartId);
                        bottomDialog.dismiss();
                        id = "";
                    } else {
                        ToastUtil.toastForShort(getActivity(), "请先登录");
                    }

                }
            }
        });

    }

    /**
     * Sends the new quantity and the spec id string for one cart entry; on code 1 it reloads the
     * cart. A null body and a network failure are ignored.
     */
    private void getCartUpdate(String number, int manystore_goods_id, int goodsId, String cartId) {
        GetDataFromServer.getInstance(getActivity()).getService().getCartUpdate(cartId, manystore_goods_id, goodsId, number, id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(getActivity(), "修改成功");
                        getCartData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Spec data from the last successful goods detail reply; updateText reads it to resolve the
     * chosen spec.
     */
    private GoodsDetailBean.DataBean.SpecDataBean specDataBean;

    /**
     * Walks the spec rows in order, joining chosen values with "," for display and their item ids
     * with "_" into id. For example, a row with item 12 "Red" and another with item 30 "L" give
     * "已选:Red,L" and id "12_30". The id is then matched against spec_sku_id in spec_list to update
     * the price, line price, stock and image.
     */
    private void updateText(GoodsDetailBean.DataBean dataBean) {
        String norms = "";
        tvNorm.setText("");
        boolean complete = true;
        for (int i = 0; i < specDataBean.getSpec_attr().size(); i++) {
            if (specDataBean.getSpec_attr().get(i).isChooseNum()) {
                if (norms.equals("")) {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            // Takes the item whose status is "0"; the click rules leave at most
                            // one per row.
                            norms = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id = specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id() + "";
                        }
                    }
                } else {
                    for (int j = 0; j < specDataBean.getSpec_attr().get(i).getSpec_items().size(); j++) {
                        if (specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getStatus().equals("0")) {
                            norms += "," + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getSpec_value();
                            id += "_" + specDataBean.getSpec_attr().get(i).getSpec_items().get(j).getItem_id() + "";
                        }
                    }
                }
            } else {
                // A row with nothing chosen clears sku_id and, after the loop, id.
                complete = false;
                sku_id = "";
            }
        }
        // If any row has nothing chosen, id is emptied, so the chosen values may still be shown
        // while no spec entry is matched and the price stays as it was.
        if (!complete) {
            id = "";
        }
        if (!norms.equals("")) {
            tvNorm.setText("已选:" + norms);

            for (int i = 0; i < specDataBean.getSpec_list().size(); i++) {
                if (!id.equals("")) {
                    if (id.equals(specDataBean.getSpec_list().get(i).getSpec_sku_id())) {
                        sku_id = specDataBean.getSpec_list().get(i).getSpec_sku_id();
                        SpannableString spannableString = new SpannableString("¥" + specDataBean.getSpec_list().get(i).getForm().getGoods_price());
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.85f);
                        spannableString.setSpan(sizeSpan, 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvNormPrice.setText(spannableString);

                        tvNormOld.setText("¥" + specDataBean.getSpec_list().get(i).getForm().getLine_price());
                        tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        stockNum = specDataBean.getSpec_list().get(i).getForm().getStock_num();
                        // The image is replaced only when the matched entry has a non-empty
                        // imgshow; otherwise the current image stays.
                        if (!TextUtils.isEmpty(specDataBean.getSpec_list().get(i).getForm().getImgshow())) {
                            if (!CommonUtils.isDestroy(getActivity())) {
                                Glide.with(this).load(specDataBean.getSpec_list().get(i).getForm().getImgshow()).into(imageView);

                            }
                        }
                    }
                }
            }
        } else {
            // With no value chosen, the prices revert to the detail's minimum price and maximum
            // line price, set as plain text without the 1.85x span.
            tvNormPrice.setText("¥" + dataBean.getDetail().getGoods_min_price());
            tvNormOld.setText("¥" + dataBean.getDetail().getGoods_max_line_price());
            tvNormOld.getPaint().setFlags(tvNormOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }


    @OnClick(R.id.tvEdit)
    public void onClick() {
        // Toggles on the button's own text: "管理" switches to delete mode by hiding the total and
        // order button. "完成" restores them and reloads the cart.
        if (tvEdit.getText().toString().trim().equals("管理")) {
            tvEdit.setText("完成");
            rlTotalPrice.setVisibility(View.GONE);
            tvOrder.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setText("管理");
            rlTotalPrice.setVisibility(View.VISIBLE);
            tvOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            getCartData();
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Checks first because getCartData also runs outside pull-to-refresh, for example after an
        // add or delete.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setView, so the events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
