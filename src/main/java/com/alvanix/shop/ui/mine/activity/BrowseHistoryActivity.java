/*
 * Shows the user's paged browse history in a pull-to-refresh list, opens an item's detail screen,
 * and offers a manage mode for selecting and deleting entries. Pages come from getBrowseList
 * through Retrofit, are parsed with Gson and merged into dataBeans, which the adapter renders. The
 * refresh, load-more and response callbacks all share page, totalPage and isRefresh. Manage mode
 * is tracked only by the right-hand title text, and each row's select and show flags drive its
 * checkbox. A confirmed delete sends the selected ids and reloads from page 1.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;
import com.alvanix.shop.ui.mine.adapter.BrowseAdapter;
import com.alvanix.shop.ui.mine.bean.BrowseBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

public class BrowseHistoryActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.title_right_two_tv)
    TextView titleRightTwoTv;
    @BindView(R.id.rvBrowse)
    RecyclerView rvBrowse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;

    private BrowseAdapter adapter;
    /**
     * Next page to request, counting from 1. Refresh, a successful delete and onResume reset it to
     * 1, and only load-more raises it.
     */
    private int page = 1;
    /**
     * Last page number reported by the server, taken from last_page on each successful response.
     */
    private int totalPage;
    /**
     * Tells the response handler which SmartRefreshLayout animation to end, and tells onFailure
     * whether to roll page back.
     */
    private boolean isRefresh =true;
    /**
     * Handed to BrowseAdapter in initView. Every change to it is followed by a notify call so the
     * list redraws.
     */
    private List<BrowseBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();//浏览记录

    @Override
    public int intiLayout() {
        // Registers here, during layout setup, to pair with the unregister in onDestroy. onEvent
        // then closes the screen on the main thread for a SendFinishEvent of type 1 and ignores
        // other types.
        EventBus.getDefault().register(this);
        return R.layout.activity_browse_history;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("浏览记录");
        titleRightTwoTv.setText("管理");
        titleRightTwoTv.setVisibility(View.VISIBLE);
        adapter = new BrowseAdapter(this, dataBeans,btnDelete);
        rvBrowse.setLayoutManager(new LinearLayoutManager(this));
        rvBrowse.setAdapter(adapter);

        adapter.setOnBrowseItemClickListener(new BrowseAdapter.OnBrowseItemClickListener() {
            @Override
            public void onBrowseItemClick(int position) {//点击选择
                // Toggles the tapped row's selection, then re-derives the select-all checkbox from
                // the whole list.
                BrowseBean.DataBean.PagedataBean.DataBeans beans = dataBeans.get(position);
                beans.setSelect(!beans.isSelect());
                adapter.notifyItemChanged(position);
                checkAll();
            }

            @Override
            public void onBrowseDetailClick(int position) {//点击详情

                // The goods sign picks the detail screen. Sign 10 passes the id under "id", while
                // 20 and 30 pass it under "goodsId", all with type 2. Any other sign opens
                // nothing.
                String sign = dataBeans.get(position).getGoods().getSign();

                switch (sign) {

                    case "10":  //普通商品
                        //普通商品  type=2   id
                        startActivity(new Intent(BrowseHistoryActivity.this, GoodsDetailActivity.class)
                                .putExtra("type", 2)
                                .putExtra("id", dataBeans.get(position).getManystore_goods_id()));
                        break;
                    case "20":   //特卖商品   goodsId
                        startActivity(new Intent(BrowseHistoryActivity.this, SpecialDetailActivity.class)
                                .putExtra("type", 2)
                                .putExtra("goodsId", dataBeans.get(position).getManystore_goods_id()));

                        break;
                    case "30":   //拼团商品    goodsId
                        startActivity(new Intent(BrowseHistoryActivity.this, GroupDetailActivity.class)
                                .putExtra("type", 2)
                                .putExtra("goodsId", dataBeans.get(position).getManystore_goods_id()));
                        break;
                }
            }

            @Override
            public void onBrowseSelectClick(int position) {
                // Outside manage mode a tap opens GoodsDetailActivity whatever the sign. In manage
                // mode it toggles the selection, as onBrowseItemClick does.
                if (!dataBeans.get(position).isShow()) {
                    startActivity(new Intent(BrowseHistoryActivity.this, GoodsDetailActivity.class)
                            .putExtra("type", 2)
                            .putExtra("id", dataBeans.get(position).getManystore_goods_id()));
                } else {
                    BrowseBean.DataBean.PagedataBean.DataBeans beans = dataBeans.get(position);
                    beans.setSelect(!beans.isSelect());
                    adapter.notifyItemChanged(position);
                    checkAll();
                }
            }

            @Override
            public void onBrowseDeleteClick(int position) {//点击删除

                // Ids come from every selected row, not from position, so one delete removes the
                // whole selection.
                List<String> ids = new ArrayList<>();
                String      id;
                for (int i = 0; i < dataBeans.size(); i++) {
                    id = dataBeans.get(i).getId() + "";
                    if (dataBeans.get(i).isSelect()) {
                        ids.add(id);
                    }
                }
                // With nothing selected, a toast is shown and no dialog opens.
                if (ids.size() == 0){
                    ToastUtil.toastForShort(BrowseHistoryActivity.this,"请选择删除商品");
                }else{
                    new EaseAlertDialog(BrowseHistoryActivity.this,"提示","确定要删除浏览商品吗？",getString(R.string.cancel),getString(R.string.sure),null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(int confirmed, Bundle bundle) {
                            // Only a result of 1 from the dialog sends the request; any other
                            // result leaves the list as it is.
                            if (confirmed == 1){
                                getBrowseDelete(ids);
                            }
                        }
                    },true,true,false,true,null).show();
                }
            }
        });
    }

    private void checkAll() {
        if (dataBeans == null || dataBeans.size()<0) {
            cbAll.setChecked(false);
        } else {
            // Counts the selected rows. Any unselected row unchecks cbAll, and only a non-empty
            // list with every row selected checks it. For example, 3 of 3 selected checks it and 2
            // of 3 unchecks it. On an empty list neither branch runs, so cbAll keeps its state.
            int i=0;
            for (int j = 0; j < dataBeans.size(); j++) {
                if (!dataBeans.get(j).isSelect()) {
                    cbAll.setChecked(false);
                }else {
                    i++;
                }
            }
            if (i != 0 && i == dataBeans.size()) {
                cbAll.setChecked(true);
            }
        }
    }

    private void getBrowseDelete(List<String> ids) {
        StringBuilder str=new StringBuilder();

        // Joins the ids with commas and no trailing separator, so ["5","9"] becomes "5,9".
        for (int i = 0; i < ids.size(); i++) {
            if (i < ids.size()-1){
                str.append(ids.get(i)+",");
            }else{
                str.append(ids.get(i));
            }
        }

        GetDataFromServer.getInstance(this).getService().getBrowseDelete(str.toString()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body ends the callback with no toast and no reload.
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject=new org.json.JSONObject(response.body().toString());
                    cbAll.setChecked(false);
                    // A code other than 1 shows the server's msg. A code of 1 reloads from page 1
                    // so the deleted rows disappear.
                    if (jsonObject.optInt("code") != 1) {
                        ToastUtil.toastForShort(BrowseHistoryActivity.this, jsonObject.optString("msg"));
                    } else {
                        ToastUtil.toastForShort(BrowseHistoryActivity.this, "删除成功");
                        page = 1;
                        getBrowseData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(BrowseHistoryActivity.this, "删除失败");
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and turns load-more back on, since it may have been switched
                // off when the last page was reached.
                page = 1;
                isRefresh =true;
                getBrowseData();
                refreshLayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 and totalPage 3, the next request asks for page 3. At page 3,
                // load-more stops, is marked as having no more data and shows a toast.
                if (page < totalPage) {
                    page++;
                    isRefresh =false;
                    getBrowseData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(BrowseHistoryActivity.this,"暂无更多数据");
                }
            }
        });
        // autoRefresh starts the refresh animation and fires the listener above, so the first page
        // loads through onRefresh.
        refreshLayout.autoRefresh();
    }

    private void getBrowseData() {
        GetDataFromServer.getInstance(this).getService().getBrowseList(page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Ends the animation for whichever action started this request before checking the
                // body, so a null body still stops the spinner.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null){
                    return;
                }
                BrowseBean bean = new Gson().fromJson(response.body().toString(), BrowseBean.class);
                if (bean.getCode() == 1) {
                    // A successful load leaves manage mode. The bottom bar hides, the title
                    // returns to "管理", and the current rows lose their selection and checkbox
                    // before the new rows are merged.
                    rlBottom.setVisibility(View.INVISIBLE);
                    titleRightTwoTv.setText("管理");
                    checkAll_none(false);
                    setBrowseShow(false);
                    totalPage = bean.getData().getPagedata().getLast_page();
                    // An empty page shows the no-data view; on page 1 it also empties dataBeans.
                    if (bean.getData().getPagedata().getData().size() == 0) {
                        rvBrowse.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        setBrowseData(bean.getData().getPagedata().getData());
                    } else {
                        rvBrowse.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setBrowseData(bean.getData().getPagedata().getData());
                    }
                } else {
                    ToastUtil.toastForShort(BrowseHistoryActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Both finishers are called because each acts only if its own animation is
                // running.
                finishRefresh();
                finishLoad();
                // Rolls back a failed load-more so the next attempt asks for the same page; for
                // example, a failure on page 3 returns page to 2.
                if (!isRefresh && page > 1) {
                    page--;
                }
                ToastUtil.toastForShort(BrowseHistoryActivity.this, "加载失败");
            }
        });
    }

    private void setBrowseData(List<BrowseBean.DataBean.PagedataBean.DataBeans> list) {
        // Page 1 replaces the list and later pages append to it, so page must already hold the
        // requested number when the response arrives.
        if (page == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when this listener runs, so every row is
                // set to match it.
                boolean check = cbAll.isChecked();
                checkAll_none(check);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_two_tv})
    public void onClick(View view) {
        // The title text itself records the mode: "管理" means normal mode and "取消" means manage
        // mode.
        String title = titleRightTwoTv.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_two_tv:
                if (title.equals("管理")) {
                    titleRightTwoTv.setText("取消");
                    // Entering manage mode shows the bottom bar and the row checkboxes, and
                    // leaving it also clears every selection.
                    rlBottom.setVisibility(View.VISIBLE);
                    setBrowseShow(true);
                } else {
                    titleRightTwoTv.setText("管理");
                    rlBottom.setVisibility(View.INVISIBLE);
                    checkAll_none(false);
                    setBrowseShow(false);
                }
                break;
        }
    }

    /**
     * Sets every row's select flag and notifies each row, leaving cbAll untouched.
     */
    private void checkAll_none(boolean check){
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setSelect(check);
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * Sets the show flag on every row, which onBrowseSelectClick reads to tell manage mode from
     * normal mode.
     */
    private void setBrowseShow(boolean show){
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setShow(show);
            adapter.notifyItemChanged(i);
        }
    }

    private void finishLoad(){
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh(){
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first, using whatever value isRefresh
        // currently holds.
        page = 1;
        getBrowseData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
