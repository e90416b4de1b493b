/*
 * Lists the user's bank cards so one can be picked and returned to the screen that started this
 * one. getBankList fills the shared dataBeans list through setBankData, as in BankActivity.
 * Tapping a row marks it in the adapter and copies that card's name, account, bank name and id
 * into fields. tvSure puts those four values into an Intent, sets result code 1002 and finishes.
 * The list reloads in onResume, so a card added through BankAddActivity appears on return.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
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
import com.alvanix.shop.ui.mine.adapter.BankSelectAdapter;
import com.alvanix.shop.ui.mine.bean.BankBean;
import com.alvanix.shop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择银行卡
 */
public class BankSelectActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    private BankSelectAdapter adapter;
    private List<BankBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Hold the last tapped card. Before any tap they are null and id is 0, and those are the
     * values tvSure returns in that case.
     */
    private String name,number,bank;//银行账户及卡号
    private int id;//银行卡id

    @Override
    public void initListener() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bank_select;
    }

    @Override
    public void initView() {
        //标题
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("选择银行卡");
        rvData.setLayoutManager(new LinearLayoutManager(BankSelectActivity.this));
        adapter=new BankSelectAdapter(this,dataBeans);
        rvData.setAdapter(adapter);
        adapter.setOnBankItemClickListener(new BankSelectAdapter.OnBankItemClickListener() {
            @Override
            public void onBankItemClick(int pos) {
                // A later tap overwrites the stored card, so only the last tap counts.
                adapter.setSelectPosition(pos);
                //银行名称账号
                name=dataBeans.get(pos).getName();
                number=dataBeans.get(pos).getAccount();
                bank=dataBeans.get(pos).getBankname();
                id=dataBeans.get(pos).getId();
            }
        });
    }

    @Override
    public void initData() {
        getBankList();
    }

    /**
     * Works the same as the fetch in BankActivity, except that a network failure shows a toast
     * asking the user to check the network.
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
                    ToastUtil.toastForShort(BankSelectActivity.this, bankBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(BankSelectActivity.this, "获取银行卡列表失败，请检查网络");
            }
        });
    }

    /**
     * Clears and refills the adapter's list in place. The stored selection fields are left as they
     * were.
     */
    private void setBankData(List<BankBean.DataBean> list) {
        if (dataBeans != null) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left_one_btn,R.id.llAdd,R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.llAdd://去添加
                startActivity(new Intent(BankSelectActivity.this, BankAddActivity.class));
                break;
            // Returns name, number, bank and id under those keys with result code 1002. The caller
            // must read them with the same keys, and read id as an int.
            case R.id.tvSure:
                Intent intent=new Intent();
                intent.putExtra("name",name);
                intent.putExtra("number",number);
                intent.putExtra("bank",bank);
                intent.putExtra("id",id);
                setResult(1002,intent);
                finish();
                break;
        }
    }

    /**
     * Reloads the list each time the screen comes back to the front, including after
     * BankAddActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBankList();
    }
}
