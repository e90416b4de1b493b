/*
 * Drives GroupDetailActivity against the test server. setUp has the staff account open a
 * two-person group on goods 11 and then drops the login, so each test starts logged out with one
 * open group. open() starts the activity with the extras GroupActivity passes and waits for the
 * detail to load. groupOrder() takes the next started intent and checks that it is a
 * GroupOrderActivity order for goods 11. The tests cover joining, starting a group and buying
 * alone (order status 3, 2 and 1), a delisted goods, recommendations, the login and duplicate-join
 * refusals, and the shared quantity check.
 */
package com.alvanix.shop.ui.home.activity;

import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.assertAClearedQuantityStepsFromNothing;
import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.tap;
import static com.alvanix.shop.ui.home.activity.GoodsDetailActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.weight.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        ShopTest.reset();
        // the staff member starts a group of the kiwis (2 people), paid as a staff order
        ShopTest.login(ShopTest.STAFF);
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService()
                .getBuyGroup(11, 11, "1", "", 3, "", 6, 2, "").execute();
        // Clears the token set by the staff login, so a test that needs a user must log in again;
        // refusesJoiningWithoutLoginOrTwice relies on starting logged out.
        MyApplication.Authori = "";
    }

    private GroupDetailActivity open() {
        // as GroupActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("type", 2).putExtra("goodsId", 11);
        GroupDetailActivity a = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        // The name text is filled only once the detail answer arrives, so waiting on it keeps
        // later assertions from reading empty views.
        ShopTest.waitFor("the group detail", () -> a.tvName.getText().length() > 0);
        return a;
    }

    private static Intent groupOrder(GroupDetailActivity a) {
        // Peeking leaves the intent queued while waiting; the next line then takes it, so a second
        // call sees the next order started.
        ShopTest.waitFor("the group order", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(11, order.getIntExtra("store_goods_id", 0));
        assertEquals(11, order.getIntExtra("goods_id", 0));
        assertEquals("", order.getStringExtra("skuId"));
        return order;
    }

    @Test
    public void showsTheOpenGroupsAndJoinsOne() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        GroupDetailActivity a = open();
        assertEquals(View.VISIBLE, a.clGroup.getVisibility());
        assertEquals("¥39.90\n单独购买", a.tvNowBuy.getText().toString());
        assertEquals("¥29.90\n发起拼团", a.tvGroupBuy.getText().toString());
        // The one row is the group setUp opened: it needs 2 people and has its starter, so the row
        // reads one person short.
        ShopTest.waitFor("the open group", () -> a.rvGroup.getChildCount() == 1);
        View row = a.rvGroup.getChildAt(0);
        assertEquals("员工小李", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("还差1人成团", ((TextView) row.findViewById(R.id.tvPeople)).getText().toString());
        tap(row.findViewById(R.id.tvOrderGroup));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGroup));
        Intent order = groupOrder(a);
        // Status 3 marks joining an existing group, against 2 for starting one and 1 for buying
        // alone in startsAGroupOrBuysAlone.
        assertEquals(3, order.getIntExtra("status", 0));
        // The group id is read back from the server's goods detail, so the test checks that the
        // activity passes the id of the exact group whose row was tapped.
        String groupId = GetDataFromServer.getInstance(a).getService().getStoreGoodDetail(11).execute().body()
                .getJSONObject("data").getJSONArray("pintuanList").getJSONObject(0).getString("pintuan_order_id");
        assertEquals(groupId, order.getStringExtra("pintuan_order_id"));
    }

    @Test
    public void startsAGroupOrBuysAlone() {
        ShopTest.login(ShopTest.BUYER);
        GroupDetailActivity a = open();
        tap(a.tvGroupBuy);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGroup));
        // Each groupOrder call consumes one started intent, so the buy-alone order below is
        // checked on its own.
        assertEquals(2, groupOrder(a).getIntExtra("status", 0));
        tap(a.tvNowBuy);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGroup));
        Intent alone = groupOrder(a);
        assertEquals(1, alone.getIntExtra("status", 0));
        assertEquals("", alone.getStringExtra("pintuan_order_id"));
    }

    @Test
    public void aDelistedGoodsIgnoresTheStoreAndBuyButtons() throws Exception {
        // the merchant takes its kiwi group goods off the shelf
        ShopTest.login(ShopTest.MERCHANT);
        // The delisting is done as the merchant, and the activity is then opened while still
        // logged in as the merchant.
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getUpDown(22, 20).execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("type", 2).putExtra("goodsId", 22);
        GroupDetailActivity a = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        waitForToast("商品已下架");
        tap(a.tvEnter);
        tap(a.tvNowBuy);
        // Neither the enter-store button nor the buy-alone button may start anything once the
        // delisted toast has shown.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void opensARecommendedItemAsAGroupDetail() {
        GroupDetailActivity a = open();
        ShopTest.waitFor("the recommendations", () -> a.rvStoreGoods.getChildCount() > 0);
        tap(a.rvStoreGoods.getChildAt(0));
        // The first recommendation is goods 12; its intent is reused unchanged to open a second
        // detail, which shows that it is enough to load that goods.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(12, next.getIntExtra("goodsId", 0));
        GroupDetailActivity b = Robolectric.buildActivity(GroupDetailActivity.class, next).setup().get();
        ShopTest.waitFor("the recommended group goods", () -> b.tvName.getText().length() > 0);
        assertEquals("拼团腰果", b.tvName.getText().toString());
    }

    @Test
    public void refusesJoiningWithoutLoginOrTwice() {
        GroupDetailActivity a = open();
        ShopTest.waitFor("the open group", () -> a.rvGroup.getChildCount() == 1);
        // While logged out, confirming the join brings up a LoginDialog in place of an order.
        tap(a.rvGroup.getChildAt(0).findViewById(R.id.tvOrderGroup));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGroup));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // The staff member opened this group in setUp, so once logged in, the same join is refused
        // as a second one.
        ShopTest.login(ShopTest.STAFF);
        tap(a.rvGroup.getChildAt(0).findViewById(R.id.tvOrderGroup));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGroup));
        waitForToast("您已参与该拼团");
    }

    @Test
    public void aClearedQuantityStepsFromNothing() {
        GroupDetailActivity a = open();
        tap(a.tvGroupBuy);
        // The quantity sheet opened by the group button gets the same cleared-quantity check as
        // the goods detail tests.
        assertAClearedQuantityStepsFromNothing(ShadowDialog.getLatestDialog());
    }
}
