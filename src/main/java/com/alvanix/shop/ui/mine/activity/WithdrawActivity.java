/*
 * Withdrawal screen for a shop's wallet. On start it loads the shop's balance and an HTML
 * explanation as two independent requests. The user then picks a bank card in BankSelectActivity,
 * types an amount and a password, and submits. Every click goes through one onClick that reads the
 * amount and password fields first and then dispatches on the view id. The fields balance and
 * bankId are filled by asynchronous callbacks and read later by the withdraw-all and submit paths.
 * bankId stays empty until a card result arrives, and a successful withdraw response closes the
 * screen.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.ExplainBean;
import com.alvanix.shop.ui.mine.bean.WalletBean;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.utils.WebViewutils;
import com.alvanix.shop.weight.MNPasswordEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends BaseActivity {

    /**
     * Request code that tags the BankSelectActivity launch; onActivityResult acts only when the
     * returning request carries this value.
     */
    private final int REQUEST_BANK = 1002;

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvWithdrawAll)
    TextView tvWithdrawAll;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvZfb)
    TextView tvZfb;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvState)
    WebView tvState;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.etWord)
    EditText etWord;

    private int payType = 3;
    /**
     * Amount text, re-read from etMoney at the start of every click whatever view was tapped, so
     * it always matches the field at tap time.
     */
    private String money = "";
    /**
     * Balance text exactly as the wallet response returns it, such as "12.50". It stays empty
     * until a response with code 1 arrives, and the withdraw-all path compares it as a string.
     */
    private String balance = "";
    private List<String> bankString = new ArrayList<>();
    private int shopId;
    private String bankName = "";
    /**
     * Card id sent with every withdraw request. It remains an empty string until a card is
     * returned from BankSelectActivity, and each later pick replaces it.
     */
    private String bankId = "";

    @Override
    public void initView() {
        // The launching intent must carry an int "shopId" extra; Bundle.getInt yields 0 when the
        // key is absent, and that value goes to the wallet request.
        shopId = getIntent().getExtras().getInt("shopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("提现");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Both requests are enqueued without waiting on each other, so either may finish first;
        // each callback updates only its own view.
        getWalletData();
        getExplain();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withdraw;
    }

    private void getExplain() {
        // A null body and a network failure are both ignored without feedback; a code other than 1
        // shows the server's msg as a toast.
        GetDataFromServer.getInstance(this).getService().getExplain().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                // The fastjson body is turned back into JSON text with toString and then mapped by
                // Gson, so the bean's fields must follow the response keys.
                ExplainBean explainBean = new Gson().fromJson(response.body().toString(), ExplainBean.class);
                if (explainBean.getCode() == 1) {
                    setExplainData(explainBean.getData());
                } else {
                    ToastUtil.toastForShort(WithdrawActivity.this, explainBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void setExplainData(String data) {
        // A colour of 0 is fully transparent, letting the layout behind the WebView show through
        // the rendered text.
        tvState.setBackgroundColor(0);
        String html = WebViewutils.getHtmlData(this, data);
        // Concatenating with "" hands loadDataWithBaseURL a String in every case; with a null base
        // URL the page has no site to resolve relative links against.
        tvState.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
    }


    private void getWalletData() {
        // Asks for shopId's wallet. On code 1 the balance is shown with a ¥ prefix in tvBalance,
        // and the unprefixed text is kept in balance for the withdraw-all button.
        GetDataFromServer.getInstance(this).getService().getWallet(shopId, 1, 0).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                WalletBean walletBean = new Gson().fromJson(response.body().toString(), WalletBean.class);
                if (walletBean.getCode() == 1) {
                    tvBalance.setText("¥" + walletBean.getData().getShopInfo().getBalance());
                    balance = walletBean.getData().getShopInfo().getBalance();
                } else {
                    ToastUtil.toastForShort(WithdrawActivity.this, walletBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Single handler for the six clickable views. money and the password text are taken from their
     * fields before the switch, so they are current for the submit case.
     */
    @OnClick({R.id.title_left_one_btn, R.id.tvWithdrawAll, R.id.tvWx, R.id.tvZfb, R.id.tvCommit,R.id.tvBank})
    public void onClick(View view) {
        money = etMoney.getText().toString().trim();
        String word = etWord.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvBank:
                Intent intent = new Intent(this, BankSelectActivity.class);
                startActivityForResult(intent, REQUEST_BANK);
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            // Only the exact text "0.00" is refused. Any other balance text, including the empty
            // string before the wallet loads, is copied into etMoney unchanged.
            case R.id.tvWithdrawAll:
                //全部提现
                if (balance.equals("0.00")) {
                    ToastUtil.toastForShort(this, "余额不足,无法提现");
                    return;
                }
                // Filling the amount does not submit; the user still taps tvCommit, which reads
                // the field again.
                etMoney.setText(balance);
                break;
            // The two options act as a radio pair. Each tap puts the checked icon on the tapped
            // option and the unchecked icon on the other, and sets payType (2 here, 1 for tvZfb).
            case R.id.tvWx:
                tvWx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx_shan),
                        null, getResources().getDrawable(R.drawable.icon_checked), null);
                tvZfb.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb_shan),
                        null, getResources().getDrawable(R.drawable.icon_uncheck), null);
                payType = 2;
                break;
            case R.id.tvZfb:
                tvWx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx_shan),
                        null, getResources().getDrawable(R.drawable.icon_uncheck), null);
                tvZfb.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb_shan),
                        null, getResources().getDrawable(R.drawable.icon_checked), null);
                payType = 1;
                break;
            case R.id.tvCommit:
                // Checks run in order: empty amount, empty password, then a literal zero. The
                // first failure shows a toast and returns before any request. Only "0", "0.0" and
                // "0.00" count as zero, so text like "00" reaches the server.
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.toastForShort(this, "请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(word)) {
                    ToastUtil.toastForShort(this, "请输入提现密码");
                    return;
                }
                if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
                    ToastUtil.toastForShort(this, "提现金额不能为0");
                    return;
                }
                getWithdraw(money,word);
                break;
        }
    }

    /**
     * 提现弹框
     */
    private void showPwdDialog(String money, String balance, String free) {
        final Dialog payDialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_center, null);
        final ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        final TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        final MNPasswordEditText etWord = (MNPasswordEditText) view.findViewById(R.id.etWord);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
        SpannableString spannableString = new SpannableString("¥" + this.money);
        spannableString.setSpan(new AbsoluteSizeSpan(27, true), 1, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
        etWord.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text, boolean isFinish) {
            }
        });
        payDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.getWindow().setWindowAnimations(com.alvanix.shop.R.style.BottomDialog_Animation);
        payDialog.show();
    }

    private void getWithdraw(String money, String pwd) {
        // Sends the amount, bankId, an empty third argument and the password. The reply is
        // re-parsed with org.json, whose optInt gives 0 for a missing code, and that takes the
        // failure branch.
        GetDataFromServer.getInstance(this).getService().getWithdraw(money, bankId, "", pwd).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // On code 1 the server's msg is shown and the activity finishes; any other
                    // code shows msg and leaves the form filled for another try.
                    if (object.optInt("code") == 1) {
                        ToastUtil.toastForShort(WithdrawActivity.this, object.optString("msg"));
                        finish();
                    } else {
                        ToastUtil.toastForShort(WithdrawActivity.this, object.optString("msg"));
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; the user sees nothing.
                    e.printStackTrace();
                }

            }

            // On network failure a message is shown and the screen stays as is.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(WithdrawActivity.this, "网络异常,提现结果未知,请稍后查看余额");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not inspected; a non-null data intent is enough to replace the displayed
        // card and bankId.
        if (requestCode == REQUEST_BANK) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            // Keys "name", "number", "bank" and "id" must match the extras BankSelectActivity puts
            // in its result; a missing "id" makes getInt return 0, so bankId becomes "0".
            String name = bundle.getString("name");
            String number = bundle.getString("number");
            String bank = bundle.getString("bank");
            tvBank.setText(bank);
            // Name and card number are shown masked by CommonUtils; only the id is kept for the
            // request.
            tvName.setText(CommonUtils.hideNameNo(name));
            tvBankNum.setText(CommonUtils.hideCardNo(number) );
            // The int id becomes text by concatenation, so 15 becomes "15".
            bankId=bundle.getInt("id")+"";
        }
    }

}
