/*
 * Shows paged store search results for a query name in a pull-to-refresh list, with sort buttons
 * and a bottom filter dialog. The query name arrives through the fragment arguments, and the
 * adapter is built over the shared dataBean list. getSearchStoreData installs the refresh and
 * load-more listeners and starts an auto refresh, and each fetch then goes through getStoreData
 * using the current name, filter, sort and page fields. Page 1 replaces the list and later pages
 * append to it, with totalPage from the response limiting load-more. Sort buttons and the dialog's
 * reset and confirm buttons change the shared fields, set page back to 1 and fetch again.
 */
package com.alvanix.shop.ui.search.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.search.adapter.SearchStoreAdapter;
import com.alvanix.shop.ui.search.bean.SearchStoreBean;
import com.alvanix.shop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchStoreFragment extends BaseFragment {

    @BindView(R.id.tvDefault)
    TextView tvDefault;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvGood)
    TextView tvGood;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.rvStore)
    RecyclerView rvStore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Query text sent as "name" on every request; it is read from the arguments in init and
     * replaced by upData.
     */
    private String name;
    /**
     * 1-based page of the current request; refresh, sort and filter actions reset it to 1,
     * load-more increments it, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Decides which spinner the callback finishes; only the refresh and load-more listeners set
     * it, so sort and filter fetches reuse whatever value it last had.
     */
    private boolean isRefresh = true;
    /**
     * last_page from the latest successful response; it stays 0 until then, so an early load-more
     * takes the no-more-data branch.
     */
    private int totalPage;
    private SearchStoreAdapter storeAdapter;
    private String shop_type = ""; // 商户类型筛选  20 旗舰店  10 专卖店  30个人店
    private String shop_cate = ""; // 商家类型筛选  10自营  20非自营
    private String sort = "";// 排序方式 normal / credit
    /**
     * Backing list shared with the adapter; click positions index into it, and setStoreData
     * notifies the adapter after each change.
     */
    private List<SearchStoreBean.DataBean.PagedataBean.DataBeanX> dataBean = new ArrayList<>();
    private Dialog screenDialog;
    /**
     * These five chips belong to the most recently inflated dialog; showScreenDialog reassigns
     * them each time and onClickListener restyles them.
     */
    private TextView tvMonopoly;
    private TextView tvFlag;
    private TextView tvPerson;
    private TextView tvSelf;
    private TextView tvNon;

    public SearchStoreFragment() {
    }

    /**
     * Stores the query under "name" in the arguments, where init reads it back.
     */
    public SearchStoreFragment(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        setArguments(bundle);
    }

    /**
     * Writes the new query to both the field and the arguments, so a later init also sees it, then
     * reinstalls the listeners and auto-refreshes page 1; arguments must already exist.
     */
    public void upData(String name) {
        this.name = name;
        getArguments().putString("name", name);
        getSearchStoreData();
    }

    @Override
    protected int setView() {
        return R.layout.fragment_search_store;
    }

    @Override
    protected void init(View view) {
        name = getArguments().getString("name");
        rvStore.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeAdapter = new SearchStoreAdapter(getActivity(), dataBean);
        rvStore.setAdapter(storeAdapter);
        storeAdapter.setOnStoreItemClickListener(new SearchStoreAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreItemClick(int position) {
                // position indexes dataBean, the same list the adapter renders, so the shop id
                // matches the tapped row.
                startActivity(new Intent(getActivity(), MyStoreActivity.class).putExtra("shopId", dataBean.get(position).getId()));
            }

            @Override
            public void onGoodsItemClick(int storePosition, int goodPosition) {
                // Opens the detail page with type 2 and the manystore_goods_id of the tapped
                // recommended item inside the tapped store.
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("type", 2).putExtra("id", dataBean.get(storePosition).getShop_tuijian_list().get(goodPosition).getManystore_goods_id()));
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        getSearchStoreData();
    }

    /**
     * Each call replaces any earlier listeners; autoRefresh fires onRefresh, which resets page to
     * 1 and fetches.
     */
    private void getSearchStoreData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getStoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 2 fetches page 3; on page 3 it
                // marks no more data, stops the spinner and shows a toast.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getStoreData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getStoreData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("shop_type", shop_type);
        params.put("shop_cate", shop_cate);
        params.put("sort", sort);
        params.put("page", page);
        // Captures the page this request is for, so the failure handler can tell whether page has
        // moved since the request was sent.
        final int requestPage = page;
        // A new query starts at page 1, so load-more may run again after an earlier end of data.
        if (page == 1) refreshLayout.setNoMoreData(false);
        GetDataFromServer.getInstance(getActivity()).getService().getStoreList(params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is finished before the body is checked, so it also stops on an empty
                // or failed response.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // With no body, nothing is parsed and the list stays as it was.
                if (response.body() == null) {
                    return;
                }

                // Converts the fastjson object to its string and parses that with Gson into the
                // bean.
                SearchStoreBean bean = new Gson().fromJson(response.body().toString(), SearchStoreBean.class);
                // Code 1 means success; any other code only shows the server's msg.
                if (bean.getCode() == 1) {
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty page hides the list and shows tvNoData even when it is a later
                    // page; dataBean keeps its earlier rows.
                    if (bean.getData().getPagedata().getData().size() == 0) {
                        rvStore.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvStore.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        // setStoreData decides between replace and append from the page field as
                        // it is now, not from requestPage.
                        setStoreData(bean.getData().getPagedata().getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Example: load-more moves page from 2 to 3 and the request fails, so page returns
                // to 2 and the next load-more asks for 3 again. Page 1 is never lowered, and page
                // is left alone if it changed while the request was in flight.
                if (requestPage > 1 && page == requestPage) page--;
                ToastUtil.toastForShort(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    private void setStoreData(List<SearchStoreBean.DataBean.PagedataBean.DataBeanX> data) {
        // Page 1 replaces all rows; any other page appends after the existing ones.
        if (page == 1) {
            dataBean.clear();
        }
        dataBean.addAll(data);
        storeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvDefault, R.id.tvSales, R.id.tvGood, R.id.llScreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDefault:
                // Highlights this button, resets to page 1 and fetches directly rather than
                // through autoRefresh.
                sort = "normal";
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvScreen.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                page = 1;
                getStoreData();
                break;
            case R.id.tvSales:
                sort = "credit";
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                tvScreen.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                page = 1;
                getStoreData();
                break;
            // Only recolors the sort buttons and opens the dialog; nothing is fetched until reset
            // or confirm is tapped.
            case R.id.llScreen:
                tvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                tvSales.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                showScreenDialog();
                break;
        }
    }

    private void showScreenDialog() {
        // A new dialog is built on every open, and its chips start unhighlighted while shop_type
        // and shop_cate keep their earlier values.
        screenDialog = new Dialog(getActivity(), R.style.CustomDialog);
        View screenDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_store_screen_bottom, null);
        ImageView ivClose = screenDialogView.findViewById(R.id.ivClose);
        tvMonopoly = screenDialogView.findViewById(R.id.tvMonopoly);
        tvFlag = screenDialogView.findViewById(R.id.tvFlag);
        tvPerson = screenDialogView.findViewById(R.id.tvPerson);
        tvSelf = screenDialogView.findViewById(R.id.tvSelf);
        tvNon = screenDialogView.findViewById(R.id.tvNon);
        TextView tvReset = screenDialogView.findViewById(R.id.tvReset);
        TextView tvSure = screenDialogView.findViewById(R.id.tvSure);
        screenDialog.setContentView(screenDialogView);
        ViewGroup.LayoutParams layoutParams = screenDialogView.getLayoutParams();
        // Stretches the sheet to the full screen width, and Gravity.BOTTOM below pins it to the
        // bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        screenDialogView.setLayoutParams(layoutParams);
        screenDialog.getWindow().setGravity(Gravity.BOTTOM);
        screenDialog.setCanceledOnTouchOutside(true);// 点击外部可取消
        screenDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        screenDialog.show();

        // 关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenDialog.cancel();
            }
        });

        // 商户类型
        tvMonopoly.setOnClickListener(onClickListener);
        tvFlag.setOnClickListener(onClickListener);
        tvPerson.setOnClickListener(onClickListener);

        // 商家类型
        tvSelf.setOnClickListener(onClickListener);
        tvNon.setOnClickListener(onClickListener);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the sort and both filters, then fetches page 1.
                screenDialog.cancel();
                sort = "";
                shop_type = "";  //商户类型筛选  20 旗舰店  10 专卖店  30个人店
                shop_cate = ""; //商家类型筛选  10自营  20非自营
                page = 1;
                getStoreData();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the chip filters, clears the sort and fetches page 1.
                screenDialog.cancel();
                sort = "";
                page = 1;
                getStoreData();
            }
        });
    }

    /**
     * Shared by the five chips, each group works as a single choice: the tapped chip is
     * highlighted, the others in its group are reset, and one field is set without fetching.
     * Example: tapping tvFlag sets shop_type to "20".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvMonopoly:
                    tvMonopoly.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                    tvMonopoly.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                    tvFlag.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvFlag.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    tvPerson.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    shop_type = "10";
                    break;
                case R.id.tvFlag:
                    tvMonopoly.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvMonopoly.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    tvFlag.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                    tvFlag.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                    tvPerson.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    shop_type = "20";
                    break;
                case R.id.tvPerson:
                    tvMonopoly.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvMonopoly.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    tvFlag.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvFlag.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    tvPerson.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                    tvPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                    shop_type = "30";
                    break;
                case R.id.tvSelf:
                    tvSelf.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                    tvSelf.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                    tvNon.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvNon.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    shop_cate = "10";
                    break;
                case R.id.tvNon:
                    tvSelf.setBackgroundResource(R.drawable.all_square_f6f6f6_round_20_btn);
                    tvSelf.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_666666));
                    tvNon.setBackgroundResource(R.drawable.all_square_solid_f41c2d_round_side_20_btn);
                    tvNon.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_F41C2D));
                    shop_cate = "20";
                    break;
            }
        }
    };

    /**
     * 结束加载更多
     */
    private void finishLoad() {
        // Only stops a load-more that is running, so calling it when none is active changes
        // nothing.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Only stops a refresh that is running, so calling it when none is active changes nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the current query, sort and filters.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {

    }
}
