/*
 * Opens "my orders" on a chosen tab, with shopType "10" and the buyer logged in. It checks the
 * rows of that tab's list: their labels, the screens their rows and buttons start, and the server
 * status after a cancel or a receipt. Orders are made through the API before the screen starts, so
 * the tab's first load already holds them. tab() checks that the requested tab is selected and
 * finds that page's fragment by its pager tag.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.row;
import static com.alvanix.shop.ui.mine.activity.Orders.started;
import static com.alvanix.shop.ui.mine.activity.Orders.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.gift.activity.GiftOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    /** My orders opened on a tab, as the Mine tab opens them; the list of that tab. */
    private RecyclerView tab(int position) {
        // selectPosition chooses the tab the screen opens on. The assertion below checks that the
        // TabLayout followed it.
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderListActivity.class).putExtra("shopType", "10").putExtra("selectPosition", position)).setup().get();
        assertEquals(position, ((TabLayout) screen.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        // A ViewPager fed by a FragmentPagerAdapter tags each page fragment
        // "android:switcher:<pager id>:<position>", so this finds the fragment for the requested
        // tab. The lookup returns null if the pager has not created that page.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
                .getView().findViewById(R.id.rvOrder);
    }

    @Test
    public void unpaidOrdersOpenTheirScreensPayAndCancelAfterConfirming() throws Exception {
        int goods = Orders.buy(2, false);
        int gift = Orders.api().getGiftPay(1, "", 3).execute().body().getJSONObject("data").getIntValue("order_id");
        RecyclerView list = tab(1);
        // In the unpaid tab, the test expects the gift order made second at row 0 and the goods
        // order at row 1.
        View giftRow = row(list, 0), goodsRow = row(list, 1);
        assertEquals("待付款", text(goodsRow, R.id.tvOrderType));
        // The list was inflated by the activity, so its context is the screen whose started
        // intents are read below.
        OrderListActivity screen = (OrderListActivity) list.getContext();

        giftRow.performClick();
        // Gift rows open GiftOrderDetailActivity with their state under "types", not the
        // "orderTypes" extra the goods detail gets.
        Intent next = started(screen, GiftOrderDetailActivity.class);
        assertEquals(gift, next.getIntExtra("id", 0));
        assertEquals("待付款", next.getStringExtra("types"));
        goodsRow.performClick();
        assertEquals("待付款", started(screen, OrderDetailActivity.class).getStringExtra("orderTypes"));
        goodsRow.findViewById(R.id.tvBottom).performClick();
        assertEquals(goods, started(screen, OrderPayActivity.class).getIntExtra("id", 0));

        // Unlike the detail screen, cancelling from the list asks for confirmation first.
        goodsRow.findViewById(R.id.tvCancel).performClick();
        Orders.confirm();
        // After the cancel, only the gift order remains in the tab.
        ShopTest.waitFor("the cancelled order to leave the tab", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(20, Orders.order(goods).getIntValue("order_status"));
    }

    @Test
    public void groupOrderWaitingForFriendsInvitesFromItsDetail() throws Exception {
        JSONObject d = Orders.api().getBuyGroup(11, 0, "1", "0", 1, "", 3, 2, "").execute().body().getJSONObject("data");
        ShopTest.server().payNotify(d.getString("pay_no"));
        RecyclerView list = tab(0);
        View groupRow = row(list, 0);
        // A paid group order waiting for members shows the invite label. That button opens the
        // detail rather than sharing directly, passing the group state under "orderTypes".
        assertEquals("邀请好友拼团", text(groupRow, R.id.tvBottom));
        groupRow.findViewById(R.id.tvBottom).performClick();
        Intent detail = started((OrderListActivity) list.getContext(), OrderDetailActivity.class);
        assertEquals(d.getIntValue("order_id"), detail.getIntExtra("id", 0));
        assertEquals("拼团中", detail.getStringExtra("orderTypes"));
    }

    @Test
    public void shippedOrderIsReceivedFromItsBottomButton() throws Exception {
        int order = Orders.buy(2, true);
        // Tab 3 is where the shipped order is expected.
        RecyclerView list = tab(3);
        View goodsRow = row(list, 0);
        assertEquals("确认收货", text(goodsRow, R.id.tvBottom));
        goodsRow.findViewById(R.id.tvBottom).performClick();
        Orders.confirm();
        // Once the tab has no order left, the list view itself is hidden rather than shown empty.
        ShopTest.waitFor("the tab to show no order", () -> list.getVisibility() == View.GONE);
        assertEquals(30, Orders.order(order).getIntValue("order_status"));
    }
}
