/*
 * Drives the cart tab inside MainActivity against the server. Helpers log in and add goods
 * straight through the API, then open the tab and wait for the list rows. Tests tap views and
 * check toasts, row texts and recorded activity starts. Rows are flat positions in the
 * ExpandableListView and count store headers as well as lines.
 */
package com.alvanix.shop.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.MainActivity;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendDataEvent;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.home.activity.GoodsOrderActivity;
import com.alvanix.shop.ui.home.activity.SpecialOrderActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab as MainActivity shows it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShopCartFragmentTest {

    /**
     * Both fields are set by open(); cart is found by type among the activity's fragments.
     */
    private MainActivity main;
    private ShopCartFragment cart;

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    /** Puts store goods into the logged-in user's cart: cart ids count up from 1 in this order. */
    private static void add(int storeGoodsId, String skuId) {
        // Adds goods through the API, not the screen, so the tab only shows them once it is opened
        // or told to reload. Only the goods id and the sku vary between calls here.
        try {
            GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService()
                    .getAddCart(storeGoodsId, 0, "1", skuId).execute();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /** The buyer's cart: store 1 with apples 2.5kg (cart 1) and the special cherries (cart 2), store 2 with bananas (cart 3). */
    private void openWithThreeLines() {
        ShopTest.login(ShopTest.BUYER);
        add(1, "1");
        add(8, "0");
        add(15, "0");
        open();
        // Five rows are two store headers plus three lines.
        waitForRows(5);
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tvShopCart));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) cart = (ShopCartFragment) f;
        }
        ShopTest.settle();
    }

    /** Waits for the list to show this many rows, stores and lines together. */
    private void waitForRows(int rows) {
        // getChildCount counts only laid-out rows, which is why the class asks for a h1200dp
        // screen: every row must fit.
        ShopTest.waitFor(rows + " rows", () -> cart.elvCart.getVisibility() == View.VISIBLE && cart.elvCart.getChildCount() == rows);
    }

    /** The row at flat position i: store 1 at 0, its lines at 1 and 2, store 2 at 3, its line at 4. */
    private View row(int i) {
        return cart.elvCart.getChildAt(i);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        // Idling before the click runs pending work such as list layout; idling after runs what
        // the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Used where the toast appears only after a server answer, unlike the direct asserts used
        // for checks made before any call.
        ShopTest.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheLinesByStore() {
        openWithThreeLines();
        // One group per store.
        assertEquals(2, cart.elvCart.getExpandableListAdapter().getGroupCount());
        assertEquals("平台自营旗舰店", text(0, R.id.tv_store_name));
        assertEquals("红富士苹果", text(1, R.id.tv_name));
        assertEquals("2.5kg", text(1, R.id.tvSkuName));
        assertEquals("¥29.90", text(1, R.id.tvGoodsPrice));
        assertEquals("海南香蕉", text(4, R.id.tv_name));
        assertEquals(View.VISIBLE, cart.tvEdit.getVisibility());
    }

    @Test
    public void reloadsOnLoginAndOnTheDetailsCartButton() {
        open();
        // Logged out, the tab shows its empty state and hides the list.
        assertEquals(View.VISIBLE, cart.tvNoContent.getVisibility());
        assertEquals(View.GONE, cart.elvCart.getVisibility());
        ShopTest.login(ShopTest.BUYER);
        add(1, "1");
        // SendDataEvent(1) reloads the cart; two rows are one store and its line.
        EventBus.getDefault().post(new SendDataEvent(1));
        waitForRows(2);
        add(15, "0");
        EventBus.getDefault().post(new SendToTradeEvent(2));
        // After SendToTradeEvent(2) there are four rows: two stores, each with one line.
        waitForRows(4);
    }

    @Test
    public void checksOutNormalAndSpecialLinesApart() {
        openWithThreeLines();
        tap(cart.tvOrder);
        // With nothing selected, ordering is refused with a toast.
        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        tap(cart.llSelectAll);
        tap(cart.tvOrder);
        // With every line selected, mixing the special with normal goods is refused.
        assertEquals("特价和普通商品不能一起下单", ShadowToast.getTextOfLatestToast());
        tap(row(2).findViewById(R.id.iv_select));   // the special line off
        tap(cart.tvOrder);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("type", 0));
        // The ids are compared as sets, so the order of "1,3" in cartId does not matter.
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), new HashSet<>(Arrays.asList(order.getStringExtra("cartId").split(","))));
        tap(cart.llSelectAll);       // not all were selected: all on
        tap(cart.llSelectAll);       // all off
        tap(row(2).findViewById(R.id.iv_select));
        tap(cart.tvOrder);
        order = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialOrderActivity.class.getName(), order.getComponent().getClassName());
        // The special line alone goes to SpecialOrderActivity, carrying cart id "2".
        assertEquals("2", order.getStringExtra("cartId"));
    }

    @Test
    public void plusAndMinusChangeALineOnTheServer() {
        openWithThreeLines();
        // The bananas at row 4 go from 1 to 2, but only after the server answers.
        tap(row(4).findViewById(R.id.tvNumAdd));
        waitForToast("添加成功");
        ShopTest.waitFor("2 bananas", () -> "2".equals(text(4, R.id.tv_edit_buy_number)));
        tap(row(4).findViewById(R.id.tvNumSubtract));
        waitForToast("减少成功");
        ShopTest.waitFor("1 banana", () -> "1".equals(text(4, R.id.tv_edit_buy_number)));
        // At quantity 1, minus is refused locally with a toast.
        tap(row(4).findViewById(R.id.tvNumSubtract));
        waitForToast("商品数量不能少于1件");
    }

    @Test
    public void changesALinesSpecAndQuantity() {
        openWithThreeLines();
        tap(row(1).findViewById(R.id.tvSkuName));
        ShopTest.waitFor("the spec sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdate) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tvUpdate));
        // The update is refused while no size has been chosen.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // This is the size list of the first spec group; child 1 is the option checked as 5kg at
        // the end.
        RecyclerView sizes = ((RecyclerView) sheet.findViewById(R.id.rvSelectType)).getChildAt(0).findViewById(R.id.rvSpace);
        tap(sizes.getChildAt(1));
        tap(sheet.findViewById(R.id.tvNumAdd));
        // With the token cleared, the update is refused with a login toast.
        MyApplication.Authori = "";
        tap(sheet.findViewById(R.id.tvUpdate));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After logging in again, the same open sheet retries the update.
        ShopTest.login(ShopTest.BUYER);
        tap(sheet.findViewById(R.id.tvUpdate));
        waitForToast("修改成功");
        ShopTest.waitFor("5kg x 2", () -> "5kg".equals(text(1, R.id.tvSkuName)) && "2".equals(text(1, R.id.tv_edit_buy_number)));
    }

    @Test
    public void deletesTheSelectedLinesOfEveryStore() {
        openWithThreeLines();
        tap(cart.tvEdit);
        // In edit mode, deleting with nothing selected is refused.
        tap(cart.btnDelete);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Rows 1 and 4 are lines in different stores, so the delete spans both stores.
        tap(row(1).findViewById(R.id.iv_select));
        tap(row(4).findViewById(R.id.iv_select));
        tap(cart.btnDelete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitForToast("删除成功");
        // Two rows remain: store 1 with the cherries. Store 2 disappears because it has no lines
        // left.
        waitForRows(2);
        assertEquals("特价车厘子", text(1, R.id.tv_name));
    }

    @Test
    public void deletingEveryLineLeavesNothingToOrderAndNoTotal() {
        openWithThreeLines();
        // Everything is selected before edit mode is entered, and that selection carries over into
        // the delete.
        tap(cart.llSelectAll);
        tap(cart.tvEdit);
        tap(cart.btnDelete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitForToast("删除成功");
        // Leaves edit mode before the empty state and the total are checked.
        tap(cart.tvEdit);
        ShopTest.settle();
        assertEquals(View.VISIBLE, cart.tvNoContent.getVisibility());
        assertEquals("合计:¥0.00", cart.tvTotalPrice.getText().toString());
        tap(cart.tvOrder);
        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLineOpensItsGoods() {
        openWithThreeLines();
        // Row 2 is the special cherries, added as store goods 8; it opens detail with type 1, sign
        // "20" and id 8.
        tap(row(2).findViewById(R.id.clChild));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals("20", detail.getStringExtra("sign"));
        assertEquals(8, detail.getIntExtra("id", 0));
    }
}
