/*
 * Drives the order detail screen under Robolectric against the test server, which setUp resets and
 * logs the buyer into before each test. Each test first makes an order through the API with the
 * Orders helpers, then opens the detail with that order's id and list state and waits until the
 * state text is shown. It then clicks the screen's buttons and rows and checks the intent of the
 * screen started next, the clipboard, or the order's status as the server reports it afterwards.
 * Views bound with @OnClick go through Orders.click, which idles the main looper before clicking.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GroupDetailActivity;
import com.alvanix.shop.ui.home.activity.SpecialDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    /** The detail as the order list opens it (order id, the row's state), once it shows the state. */
    private OrderDetailActivity open(int id, String orderTypes, String state) {
        // setup() takes the activity through create, start and resume, which sends the detail
        // request. The wait below lets the answer fill in the state text before any click acts on
        // an order that is not yet loaded.
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("id", id).putExtra("orderTypes", orderTypes)).setup().get();
        ShopTest.waitFor(state, () -> state.equals(text(screen, R.id.tvOrderType)));
        return screen;
    }

    /**
     * Reads the text of the first item in the system clipboard's primary clip. If nothing was
     * copied, getPrimaryClip() returns null and the call chain throws, so a missing copy fails the
     * test instead of comparing against null.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void unpaidOrderGoesToPaymentOrIsCancelled() throws Exception {
        // Passing false leaves the order unpaid, so the detail offers payment on tvBottom and
        // cancelling on tvCancel.
        int id = Orders.buy(2, false);
        OrderDetailActivity screen = open(id, "待付款", "待付款");
        click(screen.findViewById(R.id.tvBottom));
        assertEquals(id, started(screen, OrderPayActivity.class).getIntExtra("id", 0));
        // No confirmation dialog is answered here, so the detail cancels on the click alone and
        // then finishes by itself.
        click(screen.findViewById(R.id.tvCancel));
        ShopTest.waitFor("the cancelled order to close", screen::isFinishing);
        // After the cancel, the server reports order_status 20 for this order.
        assertEquals(20, Orders.order(id).getIntValue("order_status"));
    }

    @Test
    public void shippedOrderCopiesItsNumberLeadsToGoodsStoreAndAfterSaleAndIsReceived() throws Exception {
        // Passing true sends the payment notice, so the order is past payment and opens in the
        // state named by the second argument.
        int id = Orders.buy(2, true);
        OrderDetailActivity screen = open(id, "待收货", "待收货");
        click(screen.findViewById(R.id.tvCopy));
        assertEquals(Orders.order(id).getString("order_no"), clip());

        View goods = row(screen.findViewById(R.id.rvOrderGoods), 0);
        goods.performClick();
        // A store goods row opens GoodsDetailActivity under the "id" extra, carrying the goods id
        // 2 used to buy it.
        assertEquals(2, started(screen, GoodsDetailActivity.class).getIntExtra("id", 0));
        goods.findViewById(R.id.tvAfterSale).performClick();
        assertTrue(started(screen, RefundTypeActivity.class).hasExtra("data"));
        click(screen.findViewById(R.id.llStore));
        // The store block starts MyStoreActivity with shopId 1.
        assertEquals(1, started(screen, MyStoreActivity.class).getIntExtra("shopId", 0));

        // Receiving asks for confirmation first. Orders.confirm presses OK on the latest dialog,
        // and only then does the screen finish and the status become 30.
        click(screen.findViewById(R.id.tvBottom));
        Orders.confirm();
        ShopTest.waitFor("the received order to close", screen::isFinishing);
        assertEquals(30, Orders.order(id).getIntValue("order_status"));
    }

    @Test
    public void groupOrderShowsItsGroupInvitesByCodeAndSpecialOrGroupGoodsOpenByGoodsId() throws Exception {
        int addressId = 1;
        // A group purchase of goods 11 is placed straight through the API. It is paid with the
        // returned pay_no, so the order waits for other buyers to join.
        JSONObject d = Orders.api().getBuyGroup(11, 0, "1", "0", addressId, "", 3, 2, "").execute().body().getJSONObject("data");
        ShopTest.server().payNotify(d.getString("pay_no"));
        // For a group order, the state passed by the list differs from the state the detail shows,
        // so open takes both.
        OrderDetailActivity screen = open(d.getIntValue("order_id"), "拼团中", "待分享");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llGroup).getVisibility());
        row(screen.findViewById(R.id.rvOrderGoods), 0).performClick();
        // Group goods rows open GroupDetailActivity keyed by "goodsId", not "id" as store goods
        // do.
        assertEquals(11, started(screen, GroupDetailActivity.class).getIntExtra("goodsId", 0));

        click(screen.findViewById(R.id.tvBottom));
        // Waiting for llCommand inside the latest dialog makes sure that dialog is the share
        // sheet. A check for any dialog could pass before the sheet appears.
        ShopTest.waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.llCommand) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.llCommand).performClick();
        // The invite command copied to the clipboard carries the group goods' name.
        assertTrue(clip().contains("拼团猕猴桃"));

        // A second, ordinary shipped order of goods 8 checks that its row opens
        // SpecialDetailActivity, again keyed by "goodsId".
        OrderDetailActivity special = open(Orders.buy(8, true), "待收货", "待收货");
        RecyclerView goods = special.findViewById(R.id.rvOrderGoods);
        row(goods, 0).performClick();
        assertEquals(8, started(special, SpecialDetailActivity.class).getIntExtra("goodsId", 0));
    }
}
