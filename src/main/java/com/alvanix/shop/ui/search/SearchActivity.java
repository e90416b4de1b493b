/*
 * Search entry screen: it shows hot keywords from the server and search history from local storage
 * as tappable chips, and opens SearchResultActivity for a typed, hot or history keyword. Hot
 * keywords load once in initView, while history is rebuilt in onResume, so terms saved on another
 * screen show up on return. Typed and hot searches are saved to history, but a tapped history
 * entry is not saved again. The activity registers with EventBus in intiLayout, unregisters in
 * onDestroy and closes itself when a SendFinishEvent of type 1 arrives.
 */
package com.alvanix.shop.ui.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.search.bean.HotSearchBean;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.ZFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.flHistory)
    ZFlowLayout flHistory;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.flHot)
    ZFlowLayout flHot;

    @Override
    public int intiLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        getKeyword();
    }

    /**
     * Fetches hot keywords: code 1 fills the chips and any other code shows the server message,
     * while a null body or a network failure leaves the hot area unchanged.
     */
    private void getKeyword() {
        GetDataFromServer.getInstance(this).getService().getHotKey().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                HotSearchBean bean = new Gson().fromJson(response.body().toString(),HotSearchBean.class);
                if (bean.getCode() == 1) {
                    setHotData(bean.getData().getList());
                } else {
                    ToastUtil.toastForShort(SearchActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Clears flHot first so chips are not duplicated on a reload; every chip shares one margin
     * object of 10 px on each side.
     */
    private void setHotData(List<HotSearchBean.DataBean.ListBean> list) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        margin.setMargins(10, 10, 10, 10);
        flHot.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View categoryView = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView tvContent = (TextView) categoryView.findViewById(R.id.tv_content);
            tvContent.setText(list.get(i).getName());
            tvContent.setBackgroundResource(R.drawable.all_square_f3f4f6_round_15_btn);
            flHot.addView(categoryView, margin);
            // index keeps the loop position for the click handler. A hot-keyword search passes the
            // keyword's id along with its name and an empty shopId.
            final  int index = i;
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SearchActivity.this,SearchResultActivity.class)
                            .putExtra("shopId","").putExtra("name",list.get(index).getName())
                            .putExtra("id",list.get(index).getId()));
                    SharedPreferencesUtil.getInstance(SearchActivity.this).save(list.get(index).getName());
                }
            });
        }
    }

    /**
     * Only type 1 is handled; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFinishEvent event) {
        switch (event.getType()) {
            case 1:
                finish();
                break;
        }
    }


    /**
     * Rebuilds the history chips from the stored entries in array order. If the array is empty the
     * loop never runs and tvClear keeps its earlier visibility.
     */
    private void initHistory() {
        String [] historys = SharedPreferencesUtil.getInstance(this).getHistoryList();
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        margin.setMargins(10, 10, 10, 10);
        flHistory.removeAllViews();
        for (int i = 0; i < historys.length; i++) {
            // The first null or empty entry ends the loop; tvClear is hidden only if no entry came before it.
            if (isNullorEmpty(historys[i])) {
                tvClear.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                return;
            }
            tvClear.setVisibility(View.VISIBLE);
            View categoryView = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView tvContent = (TextView) categoryView.findViewById(R.id.tv_content);
            tvContent.setText(historys[i]);
            tvContent.setBackgroundResource(R.drawable.all_square_f3f4f6_round_15_btn);
            flHistory.addView(categoryView, margin);
            final  int index = i;
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A history tap also copies the term into the search box and searches with id
                    // -1, just as a typed search does.
                    etName.setText(historys[index]);
                    startActivity(new Intent(SearchActivity.this,SearchResultActivity.class)
                            .putExtra("shopId","").putExtra("id",-1).putExtra("name",historys[index]));
                }
            });
        }
    }

    private boolean isNullorEmpty(String keyword) {
        return keyword == null || "".equals(keyword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initHistory();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ivBack,R.id.tvSearch,R.id.tvClear,R.id.tvChange})
    public void onClick(View view) {
        String name = etName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                // An empty name is not saved: a toast asks for one and nothing opens.
                if (!TextUtils.isEmpty(name)) {//搜索名字不为空
                    SharedPreferencesUtil.getInstance(this).save(name);
                } else {
                    ToastUtil.toastForShort(this, "请输入搜索商品名称");
                    break;
                }
                startActivity(new Intent(SearchActivity.this,SearchResultActivity.class)
                        .putExtra("shopId","").putExtra("name",name).putExtra("id",-1));
                break;
            // After clearing storage, initHistory rebuilds the chips from whatever storage now
            // returns, which also updates the visibility of tvClear.
            case R.id.tvClear:
                SharedPreferencesUtil.getInstance(this).cleanHistory();
                ToastUtil.toastForShort(this, "已清除历史记录！");
                initHistory();
                break;
            case R.id.tvChange:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
