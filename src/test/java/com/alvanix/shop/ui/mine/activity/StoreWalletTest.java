/*
 * Robolectric tests for shop 2's money screens, which open each activity, type and click through
 * StoreScreens, and then check both what the screen shows and what the server reports afterwards
 * through the API. The balance helper reads the wallet from the API, so a money test can prove a
 * change, or its absence, against the starting 1000.00. Screens that hand data to each other, such
 * as the card picker and the withdrawal form, are linked by feeding one activity's result intent
 * into the other with Robolectric's receiveResult. Every test starts from merchant(), and the
 * checks assume the data it starts from: a 1000.00 balance and one bound card.
 */
package com.alvanix.shop.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alvanix.shop.ui.mine.activity.StoreScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's wallet, recharge, withdrawal, bank cards and trade password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreWalletTest {

    @Before
    public void setUp() throws Exception {
        merchant();
    }

    /**
     * Shop 2's balance as the wallet API's shopInfo.balance string, such as "1000.00" at the start
     * and "900.00" after withdrawing 100; comparing strings also checks the two-decimal format.
     */
    static String balance() throws Exception {
        return api().getWallet(2, 1, 0).execute().body().getJSONObject("data").getJSONObject("shopInfo").getString("balance");
    }

    @Test
    public void walletShowsBalanceAndLogsAndOpensWithdraw() {
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        TextView balance = a.findViewById(R.id.tvBalance);
        // The screen shows the same amount with a yen sign, so 1000.00 appears as "¥1000.00";
        // polled because the wallet loads by request.
        ShopTest.waitFor("balance", () -> balance.getText().toString().equals("¥1000.00"));
        assertEquals(1, rows(a, R.id.rvMoney));
        click(a, R.id.tvWithdraw);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        // The withdraw screen is passed the shop id the wallet was opened with, 2.
        assertEquals(2, next.getIntExtra("shopId", 0));
    }

    @Test
    public void rechargeOrdersThePaymentAndTheCashierAnswersUnpaid() throws Exception {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(a, R.id.tvPay);
        // With no amount entered, paying is refused at once, so the toast is read without a wait.
        assertEquals("充值金额不能为空", toast());
        click(row(a, R.id.rvMoney, 0).findViewById(R.id.tvMoney));
        // Tapping the first preset amount fills the amount field, here with 100.
        assertEquals("100", ((EditText) a.findViewById(R.id.etMoney)).getText().toString());
        click(a, R.id.llPay);
        click(a, R.id.tvPay);
        waitToast("未支付：收银台不可用");
        // The cashier's answer arrives later as the unpaid toast, and the balance is still
        // 1000.00, so an unpaid recharge adds nothing.
        assertEquals("1000.00", balance());
    }

    @Test
    public void rechargeReportsAPaymentReturnWithoutCodeAsFailed() {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // A return Uri with no query at all is reported as a failed payment, and the screen
        // finishes.
        a.onNewIntent(new Intent().setData(Uri.parse("recharge://scpay")));
        assertEquals("支付失败", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withdrawToTheCardPickedTakesItOffTheBalance() throws Exception {
        BankSelectActivity select = Robolectric.buildActivity(BankSelectActivity.class).setup().get();
        ShopTest.waitFor("cards", () -> rows(select, R.id.rvData) == 1);
        click(row(select, R.id.rvData, 0));
        click(select, R.id.tvSure);
        // The card is picked on a separately built BankSelectActivity; getResultIntent keeps what
        // it set for its caller, which is later handed to the withdraw screen.
        Intent picked = shadowOf(select).getResultIntent();

        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        click(a, R.id.tvBank);
        Intent toSelect = shadowOf(a).getNextStartedActivity();
        assertEquals(BankSelectActivity.class.getName(), toSelect.getComponent().getClassName());
        // Answers the started picker with result code 1002 and the picked card's intent; the bank
        // label then shows that card's bank.
        shadowOf(a).receiveResult(toSelect, 1002, picked);
        assertEquals("招商银行", ((TextView) a.findViewById(R.id.tvBank)).getText().toString());
        type(a, R.id.etMoney, "100");
        type(a, R.id.etWord, "123456");
        click(a, R.id.tvCommit);
        waitToast("提现申请已提交");
        assertTrue(a.isFinishing());
        // With trade password 123456 the request succeeds, the screen finishes, and 100 comes off
        // the balance: 1000.00 − 100 = 900.00.
        assertEquals("900.00", balance());
    }

    @Test
    public void withdrawRefusesAMissingOrZeroAmountAndAWrongPassword() throws Exception {
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("shopId", 2)).setup().get();
        // The password is typed first so that only the amount is wrong; the checks then come in
        // turn: amount present, then not zero.
        type(a, R.id.etWord, "123456");
        click(a, R.id.tvCommit);
        assertEquals("请输入提现金额", toast());
        // A zero written with decimals is refused as zero, with its own message, not as a missing
        // amount.
        type(a, R.id.etMoney, "0.00");
        click(a, R.id.tvCommit);
        assertEquals("提现金额不能为0", toast());
        click(a, R.id.tvBank);
        // A result built by hand, with the extras name, number, bank and id, takes the place of a
        // trip through the picker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1002, new Intent()
                .putExtra("name", "张小鹿").putExtra("number", "6225880112345678").putExtra("bank", "招商银行").putExtra("id", 1));
        type(a, R.id.etMoney, "100");
        type(a, R.id.etWord, "000000");
        click(a, R.id.tvCommit);
        waitToast("交易密码错误");
        // 000000 is a wrong trade password: the refusal comes after a wait, and the balance stays
        // 1000.00.
        assertEquals("1000.00", balance());
    }

    @Test
    public void bankCardIsUnboundAfterConfirming() {
        BankActivity a = Robolectric.buildActivity(BankActivity.class).setup().get();
        ShopTest.waitFor("cards", () -> rows(a, R.id.rvData) == 1);
        click(row(a, R.id.rvData, 0));
        // Clicking a card row asks for confirmation; the card is removed only after the dialog's
        // OK, and the list then shows zero rows.
        confirm();
        ShopTest.waitFor("card unbound", () -> rows(a, R.id.rvData) == 0);
        click(a, R.id.llAdd);
        // llAdd opens the form for a new card.
        assertEquals(BankAddActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankCardIsAddedWithTheBankPickedAndTheTradePassword() throws Exception {
        BankAddActivity a = Robolectric.buildActivity(BankAddActivity.class).setup().get();
        type(a, R.id.etName, "张小鹿");
        type(a, R.id.etPhone, "13800000002");
        // Only the last digit differs from the number refused in the next test, and with it the
        // number passes the Luhn check.
        type(a, R.id.etBankNum, "6225880112345674");
        type(a, R.id.etBranchName, "深圳福田支行");
        type(a, R.id.etWord, "123456");
        type(a, R.id.etWordAgain, "123456");
        click(a, R.id.tvBankName);
        // The bank sheet is a dialog that may appear only after the click's work, so the test
        // polls for it, then lays out its list and clicks the first bank.
        ShopTest.waitFor("bank sheet", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.rvBank);
        click(row(banks, 0));
        assertEquals("中国工商银行", ((TextView) a.findViewById(R.id.tvBankName)).getText().toString());
        click(a, R.id.tvSave);
        waitToast("添加成功");
        assertTrue(a.isFinishing());
        // The server's card list grows from the one starting card to two.
        assertEquals(2, api().getBankList().execute().body().getJSONArray("data").size());
    }

    @Test
    public void bankCardIsRefusedOnUnequalPasswordsABadNumberOrAWrongTradePassword() throws Exception {
        BankAddActivity a = Robolectric.buildActivity(BankAddActivity.class).setup().get();
        type(a, R.id.etName, "张小鹿");
        type(a, R.id.etPhone, "13800000002");
        type(a, R.id.etBankNum, "6225880112345678");
        type(a, R.id.etBranchName, "深圳福田支行");
        type(a, R.id.etWord, "123456");
        type(a, R.id.etWordAgain, "123457");
        // Unequal passwords are refused first and the bad card number next, so each field is fixed
        // in turn to reach the following check.
        click(a, R.id.tvSave);
        assertEquals("提现密码不一致", toast());
        type(a, R.id.etWordAgain, "123456");
        click(a, R.id.tvSave);
        assertEquals("请输入正确的银行卡号", toast());
        type(a, R.id.etBankNum, "6225880112345674");
        type(a, R.id.etWord, "111111");
        type(a, R.id.etWordAgain, "111111");
        click(a, R.id.tvSave);
        // The last try has a valid number and matching passwords but no bank picked; its refusal
        // comes after a wait, and the card count stays 1.
        waitToast("请选择开户银行");
        assertEquals(1, api().getBankList().execute().body().getJSONArray("data").size());
    }

    @Test
    public void tradePasswordIsSetWithTheSmsCode() throws Exception {
        WithdrawSettingActivity a = Robolectric.buildActivity(WithdrawSettingActivity.class,
                new Intent().putExtra("mobile", ShopTest.MERCHANT)).setup().get();
        // The phone shown is the mobile extra the screen was opened with.
        assertEquals(ShopTest.MERCHANT, ((TextView) a.findViewById(R.id.tvPhone)).getText().toString());
        click(a, R.id.tvCode);
        waitToast("验证码发送成功");
        // The server keeps the code it sent for the purpose settradepwd, so the test types the
        // real one.
        type(a, R.id.etCode, ShopTest.server().smsCode(ShopTest.MERCHANT, "settradepwd"));
        type(a, R.id.etNewWord, "654321");
        type(a, R.id.etWordAgain, "654320");
        click(a, R.id.tvSure);
        // Mismatched new passwords are refused at once, without waiting.
        assertEquals("密码不一致", toast());
        type(a, R.id.etWordAgain, "654321");
        click(a, R.id.tvSure);
        waitToast("设置成功");
        assertTrue(a.isFinishing());
        // Proves the new password works: a withdrawal request with 654321 answers code 1, and msg
        // becomes the assertion message if it does not.
        JSONObject w = api().getWithdraw("10", "1", "", "654321").execute().body();
        assertEquals(w.getString("msg"), 1, w.getIntValue("code"));
    }
}
