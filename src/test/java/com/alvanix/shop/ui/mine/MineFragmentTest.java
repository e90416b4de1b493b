/*
 * Drives MainActivity's Mine tab under Robolectric for a signed-in buyer, a signed-in merchant and
 * a login that no longer holds. Each test starts from ShopTest.reset(), signs in as needed, and
 * builds server-side data through the app's own service before opening the tab: collects, goods
 * views, purchases and payment notifications. openMine then starts MainActivity, taps the Mine tab
 * and returns the fragment, whose view fields the assertions read directly. walk taps a table of
 * views in order and checks each started Intent's target class and its exact set of extras, so
 * each table also maps where every entry of the screen leads.
 */
package com.alvanix.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.MainActivity;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;
import com.alvanix.shop.ui.home.activity.MerchantEnterActivity;
import com.alvanix.shop.ui.login.LoginActivity;
import com.alvanix.shop.ui.mine.activity.AddressActivity;
import com.alvanix.shop.ui.mine.activity.BankActivity;
import com.alvanix.shop.ui.mine.activity.BrowseHistoryActivity;
import com.alvanix.shop.ui.mine.activity.CollectActivity;
import com.alvanix.shop.ui.mine.activity.ComplainActivity;
import com.alvanix.shop.ui.mine.activity.ComputerActivity;
import com.alvanix.shop.ui.mine.activity.FocusStoreActivity;
import com.alvanix.shop.ui.mine.activity.GoodsManageActivity;
import com.alvanix.shop.ui.mine.activity.InviteShopActivity;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.mine.activity.MyWalletActivity;
import com.alvanix.shop.ui.mine.activity.OrderListActivity;
import com.alvanix.shop.ui.mine.activity.OrderManageActivity;
import com.alvanix.shop.ui.mine.activity.ReturnActivity;
import com.alvanix.shop.ui.mine.activity.StoreCreditActivity;
import com.alvanix.shop.ui.mine.activity.StoreMsgActivity;
import com.alvanix.shop.ui.mine.activity.StoreSettingActivity;
import com.alvanix.shop.ui.mine.activity.UserInfoActivity;
import com.alvanix.shop.ui.mine.activity.WebChatActivity;
import com.alvanix.shop.weight.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab (tab 3 of MainActivity): what it shows for a buyer and a merchant, where each entry goes, signed out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by openMine and read later by walk and the signed-out test to inspect the intents
     * started from the activity; it is null until openMine has run.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test starts from ShopTest.reset(); which user is signed in, if any, is chosen
        // inside the test afterwards.
        ShopTest.reset();
    }

    private static GetDataFromServerInterface api() {
        // Setup requests go through the app's own GetDataFromServer service and are run
        // synchronously with execute() before any screen opens, so the data is on the server when
        // the fragment loads.
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /** The buyer's order of one store goods 15 (of store 2), paid or not. */
    private static void buy(boolean paid) throws Exception {
        // Takes the first entry of the signed-in user's address list as the delivery address; with
        // an empty list getJSONObject(0) fails, so this needs a user who already has an address.
        int addressId = api().getAddress().execute().body().getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("address_id");
        // Creates the order for goods 15 and keeps its pay_no, which is the only handle needed to
        // mark the order paid.
        String payNo = api().getBuyPay(15, 0, "1", "0", addressId, "", 3).execute().body().getJSONObject("data").getString("pay_no");
        // Without the notification the order stays unpaid, which is how buy(false) plus buy(true)
        // gives one order to pay and one to ship.
        if (paid) {
            ShopTest.server().payNotify(payNo);
        }
    }

    /** MainActivity started, the Mine tab tapped, both loads of the user (start and resume) taken. */
    private MineFragment openMine() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvMine).performClick();
        // The assertions after openMine read the fragment's views with no wait of their own, so
        // its loads have to have finished here.
        ShopTest.settle();
        // The fragment is found by type among the manager's fragments rather than by tag or id.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        // Reached only when the tab click added no MineFragment.
        throw new AssertionError("no MineFragment");
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** Taps each view of the table, {view id, screen, extra key, value, ...}, and checks the screen it starts with exactly those extras. */
    private void walk(MineFragment mine, Object[][] table) {
        for (Object[] row : table) {
            // The view's resource entry name labels every assertion of the row, so a failure names
            // the entry that broke.
            String view = main.getResources().getResourceEntryName((Integer) row[0]);
            mine.getView().findViewById((Integer) row[0]).performClick();
            // Runs the main looper's pending work so that an activity start posted from the click
            // is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each row sees only what
            // its own click started; a click that starts nothing gives null and fails on the next
            // line.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(view, ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // An intent without extras returns null here, and it is treated as an empty bundle so
            // a row with no extras expects a size of 0.
            Bundle extras = next.getExtras() == null ? new Bundle() : next.getExtras();
            // Row length minus the id and the class, halved, is the number of expected key and
            // value pairs: {R.id.tvViewAll, OrderListActivity.class, "shopType", "10",
            // "selectPosition", 0} has 6 entries and expects exactly 2 extras, so any extra the
            // table does not list fails here.
            assertEquals(view + " " + extras, (row.length - 2) / 2, extras.size());
            for (int i = 2; i < row.length; i += 2) {
                // Values are compared with equals, so their types matter: "10" must be a String
                // extra and 0 an Integer one.
                assertEquals(view + " " + row[i], row[i + 1], extras.get((String) row[i]));
            }
        }
    }

    @Test
    public void theBuyerSeesCountersAndBadgesAndEachEntryOpensItsScreen() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        // Server data for the counters below: goods 2 collected, goods 2 and 3 viewed, then one
        // unpaid and one paid order of goods 15.
        api().getCollect(2).execute();
        api().getStoreGoodDetail(2).execute();
        api().getStoreGoodDetail(3).execute();
        buy(false);
        buy(true);
        MineFragment mine = openMine();
        assertEquals("买家小王", text(mine.tvName));
        assertEquals("1\n我的收藏", text(mine.tvCollect));
        assertEquals("0\n关注店铺", text(mine.tvFocus));
        assertEquals("2\n浏览记录", text(mine.tvBrowse));
        // one to pay, one to ship; none to receive
        assertEquals(View.VISIBLE, mine.tvPendNum.getVisibility());
        assertEquals("1", text(mine.tvPendNum));
        assertEquals("1", text(mine.tvProcessNum));
        // With nothing to receive the badge is hidden rather than showing 0.
        assertEquals(View.GONE, mine.tvReceivedNum.getVisibility());
        // For a buyer the store panel is hidden and the merchant-entry link shown; the merchant
        // test asserts the opposite.
        assertEquals(View.GONE, mine.llStore.getVisibility());
        assertEquals(View.VISIBLE, mine.tvMerchant.getVisibility());
        // Buyer entries carry shopType "10", while the same after-sale entry carries "20" in the
        // merchant test; the avatar, name and settings icon all lead to UserInfoActivity.
        walk(mine, new Object[][]{
                {R.id.civTitle, UserInfoActivity.class}, {R.id.tvName, UserInfoActivity.class}, {R.id.ivSetting, UserInfoActivity.class},
                {R.id.tvMineAddress, AddressActivity.class, "type", 1},
                {R.id.tvViewAll, OrderListActivity.class, "shopType", "10", "selectPosition", 0},
                {R.id.llPendPay, OrderListActivity.class, "shopType", "10", "selectPosition", 1},
                {R.id.llProcess, OrderListActivity.class, "shopType", "10", "selectPosition", 2},
                {R.id.llReceive, OrderListActivity.class, "shopType", "10", "selectPosition", 3},
                {R.id.llAssess, OrderListActivity.class, "shopType", "10", "selectPosition", 4},
                {R.id.llAfterSale, ReturnActivity.class, "shopType", "10"},
                {R.id.tvCard, BankActivity.class},
                {R.id.ivService, WebChatActivity.class}, {R.id.tvMineService, WebChatActivity.class},
                {R.id.tvFeedback, ComplainActivity.class, "type", 1},
                {R.id.tvMineFocus, FocusStoreActivity.class}, {R.id.tvFocus, FocusStoreActivity.class},
                {R.id.tvMineBrowse, BrowseHistoryActivity.class, "shopType", "10"}, {R.id.tvBrowse, BrowseHistoryActivity.class, "shopType", "10"},
                {R.id.tvMineCollect, CollectActivity.class, "shopType", "10"}, {R.id.tvCollect, CollectActivity.class, "shopType", "10"},
                {R.id.tvMerchant, MerchantEnterActivity.class},
        });
    }

    @Test
    public void aReceivedOrderShowsTheFinishedBadge() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        // Places a gift order for gift 1 and reads both pay_no and order_id from the same
        // response.
        JSONObject gift = api().getGiftPay(1, "", 3).execute().body().getJSONObject("data");
        ShopTest.server().payNotify(gift.getString("pay_no"));
        // Finishing the paid gift order gives the one finished order, a case the buyer test's
        // orders do not reach.
        api().getFinish(gift.getIntValue("order_id")).execute();
        MineFragment mine = openMine();
        assertEquals(View.VISIBLE, mine.tvFinishNum.getVisibility());
        assertEquals("1", text(mine.tvFinishNum));
    }

    @Test
    public void theMerchantSeesTheStorePanelAndItsEntriesCarryTheShopId() throws Exception {
        // The buyer buys and pays first, then the session switches to the merchant, whose store 2
        // sells goods 15 and so holds one paid order.
        ShopTest.login(ShopTest.BUYER);
        buy(true);
        ShopTest.login(ShopTest.MERCHANT);
        MineFragment mine = openMine();
        assertEquals("小鹿店长", text(mine.tvName));
        assertEquals(View.VISIBLE, mine.llStore.getVisibility());
        // For a merchant the merchant-entry link is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, mine.tvMerchant.getVisibility());
        assertEquals("小鹿优选专卖店", text(mine.tvStoreName));
        // The panel shows the store's invite ID, not the shop id 2 that the entries below carry.
        assertEquals("ID:100002", text(mine.tvInvite));
        assertEquals("银牌店铺", text(mine.tvStoreLevel));
        assertEquals("信用极好", text(mine.tvStoreClass));
        assertEquals("信用分:92", text(mine.tvScoreCredit));
        // the paid order whose cost the store has to pay, and the unread customer messages
        assertEquals("1", text(mine.tvOrderNum));
        assertEquals(View.VISIBLE, mine.tvMsgNum.getVisibility());
        assertEquals("1", text(mine.tvMsgNum));
        // Entries that need the store pass shopId 2 as an int extra; goods management, customer
        // messages and the computer entry start without extras.
        walk(mine, new Object[][]{
                {R.id.tvStoreGoods, GoodsManageActivity.class},
                {R.id.tvStoreOrder, OrderManageActivity.class, "shopId", 2},
                {R.id.tvStoreService, StoreMsgActivity.class},
                {R.id.tvStoreInvite, InviteShopActivity.class, "shopId", 2},
                {R.id.tvStoreWallet, MyWalletActivity.class, "shopId", 2},
                {R.id.tvStoreMine, MyStoreActivity.class, "shopId", 2},
                {R.id.tvStoreSetting, StoreSettingActivity.class, "shopId", 2},
                {R.id.tvStoreCredit, StoreCreditActivity.class, "shopId", 2},
                {R.id.tvStoreComputer, ComputerActivity.class},
                {R.id.llAfterSale, ReturnActivity.class, "shopType", "20"},
        });
    }

    @Test
    public void aLapsedLoginIsClearedAndTheEntriesAskToLogIn() {
        // A token set directly rather than through login, so the tab opens with a login that no
        // longer holds; the tab's load is expected to empty it.
        MyApplication.Authori = "lapsed";
        MineFragment mine = openMine();
        assertEquals("", MyApplication.Authori);
        assertEquals("请登录", text(mine.tvName));
        assertEquals(View.GONE, mine.llStore.getVisibility());
        // Signed out, the address entry shows LoginDialog and starts no screen.
        mine.tvMineAddress.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Runs the looper's pending work after the dialog before walking; the avatar is the one
        // entry checked to start LoginActivity directly.
        shadowOf(Looper.getMainLooper()).idle();
        walk(mine, new Object[][]{{R.id.civTitle, LoginActivity.class}});
    }
}
