/*
 * Exercises ShopCartAdapter without the fragment. show() builds a bare activity with plain views
 * for the adapter's select-all, order, delete and total controls. It loads a fixed two-store cart
 * through Gson and expands both groups. The listener records each callback as a string, so tests
 * can compare positions and order.
 */
package com.alvanix.shop.ui.cart.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.cart.bean.ShopCartBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart's rules that live in the adapter: what is selected, the total, and what each row reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShopCartAdapterTest {

    // store 1: a normal line 2 x 10.00 (cost 8.00) and a special line 1 x 5.50; store 2: a normal line 3 x 3.00 (cost 2.00)
    private static final String CART = "{code:1,data:{store_good_list:["
            + "{shop_id:1,name:'A',goods_list:[" + line(11, "10", "10.00", "8.00", 2) + "," + line(12, "20", "5.50", "5.50", 1) + "]},"
            + "{shop_id:2,name:'B',goods_list:[" + line(21, "10", "3.00", "2.00", 3) + "]}]}}";

    /**
     * Builds one line's JSON with every number as a string; goods_name is "g" plus the cart id.
     */
    private static String line(int cartId, String sign, String price, String cost, int num) {
        return "{cart_id:'" + cartId + "',sign:'" + sign + "',goods_price:'" + price + "',goods_cost_price:'" + cost
                + "',total_num:'" + num + "',goods_name:'g" + cartId + "',goods_sku:{goods_attr:''}}";
    }

    private ExpandableListView list;
    private LinearLayout llSelectAll;
    private TextView tvOrder, btnDelete, tvTotalPrice;
    /**
     * Filled by the listener in callback order, then compared as a single string.
     */
    private final List<String> reported = new ArrayList<>();

    /**
     * shopType is passed straight to the adapter; the tests use "10" and "20" to compare how
     * prices are chosen.
     */
    private ShopCartAdapter show(String shopType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        llSelectAll = new LinearLayout(activity);
        tvOrder = new TextView(activity);
        btnDelete = new TextView(activity);
        tvTotalPrice = new TextView(activity);
        list = new ExpandableListView(activity);
        root.addView(llSelectAll);
        root.addView(tvTotalPrice);
        root.addView(list);
        activity.setContentView(root);
        // The ImageView for the select-all icon is never added to the layout; it only satisfies
        // the constructor.
        ShopCartAdapter adapter = new ShopCartAdapter(activity, llSelectAll, new ImageView(activity), tvOrder, btnDelete, tvTotalPrice, shopType);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShopCartAdapter.OnItemClickListener() {
            public void onCartItemClick(int g, int c) { reported.add("open " + g + "/" + c); }
            public void onCartChangeClick(int g, int c, int flag) { reported.add((flag == 1 ? "+ " : "- ") + g + "/" + c); }
            public void onSkuChangeClick(int g, int c) { reported.add("sku " + g + "/" + c); }
            public void onOrderClick(int g) { reported.add("order"); }
            public void onDeleteClick(int g) { reported.add("delete"); }
        });
        adapter.setData(new Gson().fromJson(CART, ShopCartBean.class).getData().getStore_good_list());
        // Both groups are expanded so that the child rows exist at flat positions 1, 2 and 4.
        list.expandGroup(0);
        list.expandGroup(1);
        idle();
        return adapter;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at flat position i of the list: group 0, its lines 1 and 2, group 1 at 3, its line at 4. */
    private void click(int i, int id) {
        // getChildAt counts only laid-out rows, which is why the class uses a h1200dp screen.
        list.getChildAt(i).findViewById(id).performClick();
        idle();
    }

    @Test
    public void totalIsQuantityTimesPriceOfTheSelectedLinesAcrossStores() {
        show("10");
        assertEquals("合计:¥0.00", tvTotalPrice.getText().toString());
        llSelectAll.performClick();
        idle();
        // 2 × 10.00 + 1 × 5.50 + 3 × 3.00 = 34.50.
        assertEquals("合计:¥34.50", tvTotalPrice.getText().toString());
        click(3, R.id.ll);           // store B off
        // Turning store B off removes its 3 × 3.00: 34.50 − 9.00 = 25.50.
        assertEquals("合计:¥25.50", tvTotalPrice.getText().toString());
        click(2, R.id.iv_select);    // store A's special line off
        // Turning the special line off removes 5.50: 25.50 − 5.50 = 20.00.
        assertEquals("合计:¥20.00", tvTotalPrice.getText().toString());
        click(3, R.id.ll);           // store B on again
        // Store B on again adds 9.00 back: 20.00 + 9.00 = 29.00.
        assertEquals("合计:¥29.00", tvTotalPrice.getText().toString());
        llSelectAll.performClick();  // not all were selected: all on
        idle();
        assertEquals("合计:¥34.50", tvTotalPrice.getText().toString());
        llSelectAll.performClick();  // all off
        idle();
        assertEquals("合计:¥0.00", tvTotalPrice.getText().toString());
    }

    @Test
    public void aMerchantPaysTheCostPriceOfNormalGoodsOnly() {
        show("20");
        llSelectAll.performClick();
        idle();
        // Shop type "20" prices normal lines at cost: 2 × 8.00 + 1 × 5.50 + 3 × 2.00 = 27.50.
        assertEquals("合计:¥27.50", tvTotalPrice.getText().toString());
        // The normal line in row 1 shows its cost 8.00 instead of its price 10.00.
        assertEquals("¥8.00", ((TextView) list.getChildAt(1).findViewById(R.id.tvGoodsPrice)).getText().toString());
        assertEquals("¥5.50", ((TextView) list.getChildAt(2).findViewById(R.id.tvGoodsPrice)).getText().toString());
    }

    @Test
    public void eachLineReportsItsOwnPlace() {
        show("10");
        // Flat row 4 is group 1, child 0, so this records "+ 1/0".
        click(4, R.id.tvNumAdd);
        click(1, R.id.tvNumSubtract);
        click(2, R.id.tvSkuName);
        click(4, R.id.ivGoods);
        tvOrder.performClick();
        btnDelete.performClick();
        // The order clicks and delete clicks reach the listener directly, and the entries appear
        // in the order of the clicks above.
        assertEquals("[+ 1/0, - 0/0, sku 0/1, open 1/0, order, delete]", reported.toString());
    }
}
