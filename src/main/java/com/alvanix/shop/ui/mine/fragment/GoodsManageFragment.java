/*
 * Shows a paged, pull-to-refresh list of managed goods for one list type, and lets the user open
 * each item or change its recommend flag, listing state or deletion. init reads the type argument
 * and wires the adapter's click callbacks to dialogs and requests, while initData registers the
 * refresh and load-more listeners and starts an automatic refresh. A success code of 1 from any of
 * the recommend, delete or up/down requests resets page to 1 and calls getManageData again.
 * getManageData shares page, totalPage and isRefresh with the listeners to decide whether rows are
 * replaced or appended and whether a failed load-more rolls page back.
 */
package com.alvanix.shop.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseFragment;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.activity.PreviewDetailActivity;
import com.alvanix.shop.ui.mine.adapter.ManageGoodsAdapter;
import com.alvanix.shop.ui.mine.bean.GoodsManageBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 商品管理
 */
public class GoodsManageFragment extends BaseFragment {
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private ManageGoodsAdapter adapter;
    /**
     * Passed to the adapter at construction; setOrderData clears and fills this same list in place
     * before notifyDataSetChanged, and the click handlers index it by adapter position.
     */
    private List<GoodsManageBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    /**
     * 1-based page to request next; load-more increments it before the call, and the load-more
     * failure paths decrement it so the same page is asked for again.
     */
    private int page = 1;
    /**
     * last_page from the latest successful response; it stays 0 until then, so a load-more before
     * any data arrives takes the no-more-data branch because 1 < 0 is false.
     */
    private int totalPage;
    /**
     * Tells the callback in getManageData which indicator to close and whether a failure should
     * undo the page increment: true after pull-to-refresh, false after load-more.
     */
    private boolean isRefresh = true;
    /**
     * Sent to the server as the type parameter of every list request; stays 0 when no arguments
     * were set.
     */
    private int type;

    /**
     * Stores the list type under the type key, which init reads back.
     */
    public static GoodsManageFragment newInstance(int type) {
        GoodsManageFragment fragment = new GoodsManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_goods_manage;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        adapter = new ManageGoodsAdapter(getActivity(), dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setAdapter(adapter);

        adapter.setOnManageItemClickListener(new ManageGoodsAdapter.OnManageItemClickListener() {
            @Override
            public void onManageItemClick(int position) {
                dataBeans.get(position).getCheck_status();
                dataBeans.get(position).getGoods_status();
                dataBeans.get(position).getIs_delete();
                // Preview opens with goods_id, while the recommend, delete and up/down requests
                // below use manystore_goods_id.
                startActivity(new Intent(getActivity(), PreviewDetailActivity.class)
                        .putExtra("id", dataBeans.get(position).getGoods_id()));
            }

            @Override
            public void onRecommendClick(int position) {
                int goodsId = dataBeans.get(position).getManystore_goods_id();
                // is_tuijian flips between the strings 10 and 20: a row holding 10 sends 20 and
                // one holding 20 sends 10; any other value sends no request.
                String isTui = dataBeans.get(position).getIs_tuijian();
                //切换推荐状态
                switch (isTui) {
                    case "10":
                        getRecommend(goodsId, "20");
                        break;
                    case "20":
                        getRecommend(goodsId, "10");
                        break;
                    default:
                }
            }

            @Override
            public void onChangeItemClick(int position, String type) {
                int goodsId = dataBeans.get(position).getManystore_goods_id();
                int status = dataBeans.get(position).getGoods_status();
                // type is the action label passed by the adapter: 删除 asks to delete, and any other
                // label is treated as a listing toggle and is placed inside the prompt text.
                switch (type) {
                    case "删除":
                        new EaseAlertDialog(getActivity(), "提示", "是否删除该商品？",
                                getString(R.string.cancel), getString(R.string.sure),
                                null,
                                new EaseAlertDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(int confirmed, Bundle bundle) {
                                        // Only a result of 1 starts the delete request; any other
                                        // result closes the dialog without a call.
                                        if (confirmed == 1) {
                                            getGoodsDelete(goodsId);
                                        }
                                    }
                                }, true, true, false, true, null).show();
                        break;
                    default:
                        // A goods_status of 30 shows no dialog, so the toggle does nothing for
                        // such rows.
                        if (status != 30) {
                            new EaseAlertDialog(getActivity(), "提示", "是否" + type + "商品？",
                                    getString(R.string.cancel), getString(R.string.sure),
                                    null,
                                    new EaseAlertDialog.AlertDialogUser() {
                                        @Override
                                        public void onResult(int confirmed, Bundle bundle) {
                                            if (confirmed == 1) {
                                                //切换上下架状态
                                                switch (status) {
                                                    // After confirmation, status 10 is sent as 20 and 20
                                                    // as 10; any other status is confirmed but sends no
                                                    // request.
                                                    case 10:
                                                        getGoodsUpDown(goodsId, 20);
                                                        break;
                                                    case 20:
                                                        getGoodsUpDown(goodsId, 10);
                                                        break;
                                                    default:
                                                }
                                            }
                                        }
                                    }, true, true, false, true, null).show();
                        }
                }
            }
        });
    }

    /**
     * Sends the new is_tuijian value for one store goods id. On code 1 it shows the server msg and
     * reloads from page 1; on any other code it only shows msg, and a null body or network failure
     * shows nothing.
     */
    private void getRecommend(int id, String isTui) {
        GetDataFromServer.getInstance(getActivity()).getService().getRecommend(id, isTui)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        org.json.JSONObject jsonObject = null;
                        try {
                            // The body is turned back into text and parsed with org.json so optInt
                            // and optString give defaults instead of throwing; a missing code
                            // reads as 0 and counts as failure.
                            jsonObject = new org.json.JSONObject(response.body().toString());
                            if (jsonObject.optInt("code") != 1) {
                                ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                                return;
                            } else {
                                ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                                // With page at 1, setOrderData clears the list, so the reload
                                // replaces rows instead of appending them.
                                page = 1;
                                getManageData();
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
     * 删除
     *
     * @param goodsId
     */
    private void getGoodsDelete(int goodsId) {
        // Requests deletion of one store goods id, with the same response handling as
        // getRecommend: code 1 shows msg and reloads page 1.
        GetDataFromServer.getInstance(getActivity()).getService().getGoodsDelete(goodsId)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        org.json.JSONObject jsonObject = null;
                        try {
                            jsonObject = new org.json.JSONObject(response.body().toString());
                            if (jsonObject.optInt("code") != 1) {
                                ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                                return;
                            } else {
                                ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                                page = 1;
                                getManageData();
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
     * 上下架
     *
     * @param goodsId
     * @param status
     */
    private void getGoodsUpDown(int goodsId, int status) {
        // Sends the new listing status for one store goods id; code 1 shows msg and reloads page
        // 1, like the other two actions.
        GetDataFromServer.getInstance(getActivity()).getService().getUpDown(goodsId, status)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        org.json.JSONObject jsonObject = null;
                        try {
                            jsonObject = new org.json.JSONObject(response.body().toString());
                            if (jsonObject.optInt("code") != 1) {
                                ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                                return;
                            } else {
                                ToastUtil.toastForShort(getActivity(), jsonObject.optString("msg"));
                                page = 1;
                                getManageData();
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and turns load-more back on, which may have
                // been switched off once the last page was reached.
                page = 1;
                isRefresh = true;
                getManageData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPage 3: load-more at page 1 requests 2, at page 2 requests 3,
                // and at page 3 marks no more data, closes the footer and shows a toast.
                if (page < totalPage) {
                    page++;
                    isRefresh = false;
                    getManageData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
        // autoRefresh fires the onRefresh listener above, so the first page loads through the same
        // path as a pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the query from the current page and type, with categoryid and sort fixed; the
     * callback runs later and reads page and isRefresh as they are at that time.
     */
    private void getManageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryid", -2);
        map.put("page", page);
        map.put("sort", "normal");
        map.put("type", type);
        GetDataFromServer.getInstance(getActivity()).getService().getManageGoods(map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // The indicator is closed before the body is checked, so it also stops
                        // when the body is null or code is not 1. A network failure closes it
                        // in onFailure.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            finishLoad();
                        }
                        if (response.body() == null) {
                            // A load-more that returns no body undoes its page increment so the
                            // next load-more asks for the same page.
                            if (!isRefresh) {
                                page--;
                            }
                            return;
                        } else {
                            // Gson maps the body into GoodsManageBean, and only code 1 is taken as
                            // success.
                            GoodsManageBean goodsManageBean = new Gson().fromJson(response.body().toString(), GoodsManageBean.class);
                            if (goodsManageBean.getCode() == 1) {
                                // last_page caps how far load-more may advance.
                                totalPage = goodsManageBean.getData().getPagedata().getLast_page();
                                // An empty data array hides the list and shows tvNoData; rows
                                // already held in dataBeans are left as they were.
                                if (goodsManageBean.getData().getPagedata().getData().size() == 0) {
                                    rvGoods.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    rvGoods.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    setOrderData(goodsManageBean.getData().getPagedata().getData());
                                }
                            } else {
                                // A non-1 code shows the server msg and, on load-more, rolls page
                                // back.
                                if (!isRefresh) {
                                    page--;
                                }
                                ToastUtil.toastForShort(getActivity(), goodsManageBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // On refresh a network failure only closes the indicator; on load-more it
                        // also undoes the page increment. Both show a load-failure toast.
                        if (isRefresh) {
                            finishRefresh();
                        } else {
                            page--;
                            finishLoad();
                        }
                        ToastUtil.toastForShort(getActivity(), "加载失败");
                    }
                });
    }

    /**
     * Page 1 replaces all rows and any later page appends. Example: 10 rows on page 1 and then 10
     * on page 2 leave 20 rows.
     */
    private void setOrderData(List<GoodsManageBean.DataBean.PagedataBean.DataBeans> dataBeans) {
        if (page == 1){
            this.dataBeans.clear();
        }
        this.dataBeans.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the footer only while a load-more is running, so any path can call it.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Closes the header only while a refresh is running, so any path can call it.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts another auto refresh, which reloads from page 1.
        refreshLayout.autoRefresh();
    }
}
