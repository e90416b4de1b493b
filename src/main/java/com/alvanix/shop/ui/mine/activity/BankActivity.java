/*
 * Shows the user's bound bank cards in a list, lets them unbind one, and opens BankAddActivity to
 * add another. getBankList fetches the cards and Gson parses them into BankBean. setBankData then
 * refills the shared dataBeans list that the BankAdapter reads. Tapping a card opens a confirm
 * dialog; on confirmation getUnbind sends that card's id, and a server reply of code 1 reloads the
 * list. onResume also reloads the list, so a card added in BankAddActivity shows up on return.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.BankAdapter;
import com.alvanix.shop.ui.mine.bean.BankBean;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的银行卡
 */
public class BankActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    private BankAdapter adapter;
    /**
     * The same instance is handed to the adapter in initView. setBankData clears and refills it in
     * place instead of reassigning it, so the adapter keeps reading the current cards.
     */
    private List<BankBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    public void initListener() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bank;
    }

    @Override
    public void initView() {
        //标题
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("银行卡");
        rvData.setLayoutManager(new LinearLayoutManager(BankActivity.this));
        adapter=new BankAdapter(this,dataBeans);
        rvData.setAdapter(adapter);
        adapter.setOnBankItemClickListener(new BankAdapter.OnBankItemClickListener() {
            @Override
            public void onBankItemClick(int pos) {
                // Asks whether to unbind the tapped card. Only a dialog result of 1 reads the card
                // id at pos and calls getUnbind; any other result leaves the list untouched.
                new EaseAlertDialog(BankActivity.this, "提示", "是否解除绑定？", getString(R.string.cancel), getString(R.string.sure),
                        null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int confirmed, Bundle bundle) {
                        if (confirmed == 1) {
                            int id=dataBeans.get(pos).getId();
                            getUnbind(id);
                        }
                    }
                }, true,true,false,true,null).show();
            }
        });
    }

    /**
     * Asks the server to unbind the card with this id. The reply is re-parsed with org.json so
     * that code and msg can be read without a bean. The server's msg is shown for any code, and
     * only code 1 calls getBankList so the removed card disappears. A null body, a parse error or
     * a network failure shows nothing.
     */
    private void getUnbind(int id){
        Call<JSONObject> unbind = GetDataFromServer.getInstance(this).getService().getBankUnbind(id);
        unbind.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null){
                    return;
                }
                try {
                    org.json.JSONObject jo=new org.json.JSONObject(response.body().toString());
                    if (jo.optInt("code")!=1){
                        ToastUtil.toastForShort(BankActivity.this,jo.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(BankActivity.this,jo.optString("msg"));
                        getBankList();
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
    public void initData() {
        getBankList();
    }

    /**
     * Loads the card list by turning the fastjson body back into text and parsing it with Gson
     * into BankBean. Code 1 passes data to setBankData, and any other code shows the server msg. A
     * null body or a network failure leaves the current list as it is.
     */
    private void getBankList() {
        Call<JSONObject> bankList = GetDataFromServer.getInstance(this).getService().getBankList();
        bankList.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                BankBean bankBean = new Gson().fromJson(response.body().toString(), BankBean.class);
                if (bankBean.getCode() == 1) {
                    setBankData(bankBean.getData());
                } else {
                    ToastUtil.toastForShort(BankActivity.this, bankBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces the list contents in place and redraws every row, so an empty list from the server
     * empties the screen.
     */
    private void setBankData(List<BankBean.DataBean> list) {
        if (dataBeans != null) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Back closes the screen. The add row opens BankAddActivity without waiting for a result,
     * because onResume reloads the list when this screen returns.
     */
    @OnClick({R.id.title_left_one_btn,R.id.llAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.llAdd:
                startActivity(new Intent(BankActivity.this, BankAddActivity.class));
                break;
        }
    }

    /**
     * Refetches each time the screen comes back to the foreground, which picks up cards added in
     * BankAddActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBankList();
    }
}
