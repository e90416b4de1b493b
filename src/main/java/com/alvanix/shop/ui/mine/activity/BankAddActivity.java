/*
 * Collects the details of a new bank card, checks them locally and submits them to the server. The
 * bank name is not typed. Tapping tvBankName runs getBankName, which fetches the names and builds
 * a bottom dialog in showBankDialog, and the row the user picks is kept in bankName. tvSave runs
 * the field checks in onClick. Only if all checks pass does getBankAdd send the form, and the
 * screen closes when the server answers code 1.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alvanix.shop.ui.mine.adapter.BankNameAdapter;
import com.alvanix.shop.ui.mine.bean.BankNameBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加银行卡
 */
public class BankAddActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etBranchName)
    EditText etBranchName;
    @BindView(R.id.etWord)
    EditText etWord;
    @BindView(R.id.etWordAgain)
    EditText etWordAgain;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Rebuilt on every showBankDialog call. The row click listener also uses it to mark the picked
     * row.
     */
    private BankNameAdapter nameAdapter;
    private Dialog bankDialog;
    private List<String> nameList = new ArrayList<>();
    /**
     * The bank name sent by getBankAdd. It is set only when a row is tapped in the bank dialog, so
     * it stays empty until then.
     */
    private String bankName="";

    @Override
    public void initListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bank_add;
    }

    @Override
    public void initView() {
        //标题
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("添加银行卡");
    }

    private void setBankName(List<String> list){
        if (nameList!=null){
            nameList.clear();
        }
        nameList.addAll(list);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.title_left_one_btn,R.id.tvBankName,R.id.tvSave})
    public void onClick(View view) {
        // All six fields are read and trimmed on every click, including back and bank-name taps.
        // Input made only of spaces therefore counts as empty in the checks below.
        String name=etName.getText().toString().trim();//持卡人姓名
        String phone=etPhone.getText().toString().trim();//预留手机号
        String bankNum=etBankNum.getText().toString().trim();//银行卡号
        String branch=etBranchName.getText().toString().trim();//支行名称
        String word=etWord.getText().toString().trim();//提现密码
        String wordAgain=etWordAgain.getText().toString().trim();//提现密码
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvBankName://请选择银行名称
                getBankName();
                break;
            case R.id.tvSave://保存
                // The checks run in order and stop at the first failure, each with its own toast.
                // First come the six required fields, then the two passwords must match, then
                // CommonUtils.checkBankCard must accept the card number. For example, a filled
                // name with a blank phone shows only the phone message. The bank name is not among
                // these checks.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.toastForShort(this,"持卡人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.toastForShort(this,"预留手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bankNum)){
                    ToastUtil.toastForShort(this,"银行卡号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(branch)){
                    ToastUtil.toastForShort(this,"支行名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(word)){
                    ToastUtil.toastForShort(this,"请输入提现密码");
                    return;
                }
                if (TextUtils.isEmpty(wordAgain)){
                    ToastUtil.toastForShort(this,"请再次输入提现密码");
                    return;
                }
                if (!word.equals(wordAgain)){
                    ToastUtil.toastForShort(this,"提现密码不一致");
                    return;
                }
                if (!CommonUtils.checkBankCard(bankNum)){
                    ToastUtil.toastForShort(this,"请输入正确的银行卡号");
                    return;
                }
                getBankAdd(name,phone,bankNum,branch,word,wordAgain);
                break;
        }

    }

    /**
     * Sends the form. The bank name comes from the bankName field set by the dialog, not from a
     * parameter, and the sixth argument is an empty string. The reply is re-parsed with org.json,
     * and the server msg is shown for any code. Only code 1 closes the screen; the list screens in
     * this package then reload in their onResume. A network failure shows a save-failed toast,
     * while a null body or bad JSON shows nothing.
     */
    private void getBankAdd(String name,String phone,String bankNum,String branch,String word,String wordAgain){
        Call<JSONObject> bankAdd = GetDataFromServer.getInstance(this).getService().getBankAdd(name,
                bankName,
                bankNum,
                branch,
                phone,
                "",
                word,
                wordAgain);
        bankAdd.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null){
                    return;
                }
                try {
                    org.json.JSONObject jo=new org.json.JSONObject(response.body().toString());
                    if (jo.optInt("code")!=1){
                        ToastUtil.toastForShort(BankAddActivity.this,jo.optString("msg"));
                    }else {
                        ToastUtil.toastForShort(BankAddActivity.this,jo.optString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(BankAddActivity.this,"保存失败");
            }
        });
    }

    //银行名称列表
    private void getBankName(){
        // A Gson-parsed reply with code 1 opens the dialog with the returned names, and any other
        // code shows the server msg. A null body or a network failure does nothing.
        Call<JSONObject> bankName = GetDataFromServer.getInstance(this).getService().getBankName();
        bankName.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body()==null){
                    return;
                }
                BankNameBean nameBean=new Gson().fromJson(response.body().toString(),BankNameBean.class);
                if (nameBean.getCode()==1){
                    showBankDialog(nameBean.getData());
                }else {
                    ToastUtil.toastForShort(BankAddActivity.this,nameBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //银行名称弹窗
    private void showBankDialog(List<String> data){
        // Each call builds a new Dialog and adapter and replaces the bankDialog reference, so
        // every tap on the bank-name field fetches and shows a fresh list.
        bankDialog = new Dialog(this,R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bank_bottom, null);
        RecyclerView rvBank=view.findViewById(R.id.rvBank);
        nameAdapter=new BankNameAdapter(this,data);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(nameAdapter);
        nameAdapter.notifyDataSetChanged();
        nameAdapter.setOnNameItemClickListener(new BankNameAdapter.OnNameItemClickListener() {
            @Override
            public void onNameClick(int pos) {
                //银行卡名称
                bankName=data.get(pos);
                // Marks the row, copies the name into tvBankName and closes the dialog. The
                // bankName value set just above is what getBankAdd will send.
                nameAdapter.setSelectPosition(pos);
                tvBankName.setText(data.get(pos));
                bankDialog.dismiss();
            }
        });
        bankDialog.setContentView(view);
        // The layout params are read only after setContentView has attached the view. The width is
        // then set to the full screen width so the sheet spans the display.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // Pins the window to the bottom with the bottom-dialog animation style, and a touch
        // outside dismisses it.
        bankDialog.getWindow().setGravity(Gravity.BOTTOM);
        bankDialog.setCanceledOnTouchOutside(true);
        bankDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bankDialog.show();
    }
}
