/*
 * Shows the user's collected goods as a paged, pull-to-refresh list, with a manage mode for
 * selecting and deleting items in bulk. getCollectData requests page `page` from the server, and
 * setCollectData either replaces or extends dataBeans, a list the adapter holds by reference. The
 * right title text works as a mode switch: in manage mode each item's show flag is true, so taps
 * toggle selection instead of opening details, and checkAll keeps cbAll in step. A delete asks for
 * confirmation, sends the selected ids joined by commas, and reloads from page 1. The activity
 * registers on EventBus in intiLayout and unregisters in onDestroy, and a SendFinishEvent of type
 * 1 closes it.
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
import com.alvanix.shop.ui.mine.adapter.CollectAdapter;
import com.alvanix.shop.ui.mine.bean.CollectListBean;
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

public class CollectActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;

    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;

    @BindView(R.id.title_right_two_tv)
    TextView titleRightTwoTv;
    @BindView(R.id.rvCollect)
    RecyclerView rvCollect;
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


    private CollectAdapter adapter;
    /**
     * 1-based page of the latest request; reset to 1 by refresh, by a successful delete and by
     * onResume, and stepped back when a load-more fails.
     */
    private int page=1;
    /**
     * Holds last_page from the latest successful response; load-more only asks for another page
     * while page is below it.
     */
    private int  totalPage;
    /**
     * Tells the response handlers which animation to stop: pull-to-refresh when true, load-more
     * when false.
     */
    private  boolean isRefresh = true;
    /**
     * The adapter holds this same list, so every change made here is followed by a notify call.
     */
    private List<CollectListBean.DataBean.PagedataBean.DataBeans> dataBeans = new ArrayList<>();
    private String shopType="";
    @Override
    public int intiLayout() {
        // Registered here and unregistered in onDestroy, so events arrive for as long as the
        // activity exists.
        EventBus.getDefault().register(this);
        return R.layout.activity_collect;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        // Only type 1 closes the screen; every other type is ignored.
        if(event.getType()==1){
         finish();
        }

    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleRightTwoTv.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("我的收藏");
        titleRightTwoTv.setText("管理");
        // The starting intent must carry extras, because a null Bundle here throws
        // NullPointerException.
        shopType = getIntent().getExtras().getString("shopType");
        adapter = new CollectAdapter(this, dataBeans,btnDelete,shopType);
        rvCollect.setLayoutManager(new LinearLayoutManager(this));
        rvCollect.setAdapter(adapter);
        adapter.setOnCollectItemClickListener(new CollectAdapter.OnCollectItemClickListener() {
            @Override
            public void onCollectItemClick(int position) {
                // A false show flag means manage mode is off, so the tap opens goods detail with
                // type 2 and the item's goods id.
                if(!dataBeans.get(position).isShow()){
                    startActivity(new Intent(CollectActivity.this, GoodsDetailActivity.class).putExtra("type",2).putExtra("id",dataBeans.get(position).getManystore_goods_id()));
                }else {

                    CollectListBean.DataBean.PagedataBean.DataBeans beans = dataBeans.get(position);
                    beans.setSelect(!beans.isSelect());
                    adapter.notifyItemChanged(position);
                    // 刷新 是否选中
                    checkAll();

                }
            }

            @Override
            public void onSelectItemClick(int position) {
                CollectListBean.DataBean.PagedataBean.DataBeans beans = dataBeans.get(position);
                beans.setSelect(!beans.isSelect());
                adapter.notifyItemChanged(position);
                checkAll();

            }

            @Override
            public void onCollectDeleteClick(int position) {
                // Collects the ids of the selected items as strings; the order follows the list.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    String id = dataBeans.get(i).getManystore_goods_id()+"";
                    if(dataBeans.get(i).isSelect()){
                        ids.add(id);
                    }

                }
                // With nothing selected the user gets a toast and no dialog, so getCollectDelete
                // never receives an empty list.
                if(ids.size()==0){
                    ToastUtil.toastForShort(CollectActivity.this,"请选择删除商品");
                    return;
                }else{
                    EaseAlertDialog dialog = new EaseAlertDialog(CollectActivity.this, "提示", "确定要删除收藏商品吗？", getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(int result, Bundle bundle) {
                            // Only a result of 1 starts the deletion; any other result leaves the
                            // list as it is.
                            if (result == 1) {
                                getCollectDelete(ids);
                            }
                        }
                    }, true, true, false, true, null);
                    dialog.show();

                }

            }
        });
    }

    /**
     * Joins the ids with commas and no trailing separator, e.g. ["12","7","30"] becomes "12,7,30"
     * and ["5"] becomes "5".
     */
    private void getCollectDelete(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i <list.size() ; i++) {
            if(i<list.size()-1){
                stringBuilder.append(list.get(i)+",");
            }else {
                stringBuilder.append(list.get(i));
            }
        }



        GetDataFromServer.getInstance(CollectActivity.this).getService().getCollectDelete(stringBuilder.toString()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body ends the call silently, with no toast and no reload.
                if(response.body()==null){
                    return;
                }
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // A code of 1 means success; any other code shows the server's msg text.
                    if(object.optInt("code")!=1){
                        ToastUtil.toastForShort(CollectActivity.this,object.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(CollectActivity.this,"删除成功");
                        // Resetting to page 1 makes setCollectData clear the list instead of
                        // appending the reloaded page to stale items.
                        page = 1;
                        getCollectData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(CollectActivity.this,"删除失败");
            }
        });
    }

    /**
     * Unchecks cbAll as soon as any item is unselected and checks it only when the list is
     * non-empty and every item is selected. For example, with 3 items and 2 selected, checkSize
     * ends at 2, which is not 3, so the box stays unchecked. For an empty list the loop never
     * runs, and the box keeps its current state.
     */
    private void checkAll() {
        if(dataBeans==null||dataBeans.size()<0){
            cbAll.setChecked(false);
            return;
        }
        int checkSize = 0;
        for (int i = 0; i <dataBeans.size() ; i++) {
            if(!dataBeans.get(i).isSelect()){
                cbAll.setChecked(false);
            }else {
                checkSize++;
            }
        }
        if(checkSize!=0&&checkSize==dataBeans.size()){
            cbAll.setChecked(true);
        }
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts from page 1 and clears the no-more-data flag so load-more
                // works again.
                page = 1;
                isRefresh = true;
                getCollectData();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. at page 2 with totalPage 3, page 3 is requested; at page 3 the layout is
                // marked as having no more data and the footer animation stops at once.
                if(page < totalPage){
                    page++;
                    isRefresh = false;
                    getCollectData();
                }else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(CollectActivity.this,"暂无更多数据");
                }

            }


        });
        // autoRefresh fires onRefresh above, which makes the first page-1 request.
        refreshLayout.autoRefresh();
    }

    private void getCollectData() {
        GetDataFromServer.getInstance(this).getService().getCollectList(page).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The animation stops before the body check, so the spinner also ends when the
                // body is null.
                if(isRefresh){
                    finishRefresh();
                }else{
                    finishLoad();
                }

                if(response.body()==null)return;
                // The fastjson object is turned back into text and parsed again with Gson into the
                // typed bean.
                CollectListBean collectListBean = new Gson().fromJson(response.body().toString(), CollectListBean.class);
                if(collectListBean.getCode()==1){
                    // Every successful load leaves manage mode. These resets act only on the items
                    // already held, before the new page is merged in.
                    rlBottom.setVisibility(View.INVISIBLE);
                    titleRightTwoTv.setText("管理");
                    cbAll.setChecked(false);
                    checkAll_none(false);
                    setCollectShow(false);
                     // totalPage is updated on each successful page, so it follows the server if
                     // the number of pages changes.
                     totalPage = collectListBean.getData().getPagedata().getLast_page();
                    // An empty page hides the list and shows the empty view. setCollectData still
                    // runs, so an empty page 1 clears the old items.
                    if(collectListBean.getData().getPagedata().getData().size()==0){
                        rvCollect.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        setCollectData(collectListBean.getData().getPagedata().getData());
                    }else {
                        rvCollect.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setCollectData(collectListBean.getData().getPagedata().getData());
                    }
                }else {
                    ToastUtil.toastForShort(CollectActivity.this,collectListBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if(isRefresh){
                    finishRefresh();
                }else{
                    finishLoad();
                    // Undoes the page++ from onLoadMore, so the next load-more asks for the same
                    // page again.
                    if(page>1){
                        page--;
                    }
                }
                ToastUtil.toastForShort(CollectActivity.this,"加载失败");
            }
        });
    }

    private void setCollectData(List<CollectListBean.DataBean.PagedataBean.DataBeans> data) {
        // Page 1 replaces the contents and later pages append, which is why every reload sets page
        // to 1 first.
        if(page==1){
            dataBeans.clear();
        }
        dataBeans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state after the click, and that state is copied
                // to every item.
                boolean checked = cbAll.isChecked();
                checkAll_none(checked);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_two_tv})
    public void onClick(View view) {
        // The label is read before the switch because its text is the only record of whether
        // manage mode is on.
        String s = titleRightTwoTv.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_two_tv:
                // "管理" means manage mode is off. Entering it shows the bottom bar and turns on the
                // selection state of every item.
                if(s.equals("管理")){
                    titleRightTwoTv.setText("取消");
                    rlBottom.setVisibility(View.VISIBLE);
                    setCollectShow(true);
                }else {
                    titleRightTwoTv.setText("管理");
                    // Leaving manage mode also clears all selections, so items picked earlier are
                    // not deleted later by mistake.
                    rlBottom.setVisibility(View.INVISIBLE);
                    checkAll_none(false);
                    setCollectShow(false);
                }

                break;
        }
    }

    /**
     * Sets each item's show flag, which decides in the click handler whether a tap selects or
     * opens details.
     */
    private void setCollectShow(boolean show) {

        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setShow(show);
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * Selects or clears every item and refreshes each row; it leaves cbAll as it is.
     */
    private void checkAll_none(boolean bool) {
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setSelect(bool);
            adapter.notifyItemChanged(i);
        }
    }

    private void finishLoad() {
        // Stops the footer only while it is loading, so a call without a running load does
        // nothing.
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
        }

    }

    private void finishRefresh() {
        // Stops the header only while it is refreshing, so a call without a running refresh does
        // nothing.
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground, e.g. after visiting goods
        // detail. On first start this request runs along with the one from autoRefresh.
        page = 1;
        getCollectData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in intiLayout, so a finished activity gets no further events.
        EventBus.getDefault().unregister(this);
    }
}
