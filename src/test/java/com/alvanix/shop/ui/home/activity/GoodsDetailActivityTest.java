/*
 * Drives GoodsDetailActivity started with "type" and "id" extras and waits until the goods name is
 * shown. It covers the image viewer, the spec sheet for adding to the cart or buying, collecting,
 * sharing, the service, store and cart buttons, and the checks made without login, spec or stock.
 * The static helpers chooseSpec, tap, waitForReload, waitForToast and
 * assertAClearedQuantityStepsFromNothing are also imported by GoodsOrderActivityTest. tap() idles
 * the main looper before every click, and add or buy actions end with waitForReload so that each
 * test ends only after the reload they start. Events posted on the default EventBus are collected
 * in a list only in the test that registers this instance.
 */
package com.alvanix.shop.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.ui.BigImgActivity;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.mine.activity.WebChatActivity;
import com.alvanix.shop.weight.RefreshDialog;
import com.alvanix.shop.weight.dialog.LoginDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    private GoodsDetailActivity open(int type, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("type", type).putExtra("id", id);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // A non-empty name marks that the detail response has arrived and been bound.
        ShopTest.waitFor("the goods detail", () -> a.tvName.getText().length() > 0);
        return a;
    }

    /** Taps the item-th value of the attr-th spec attribute in an open spec sheet. */
    static void chooseSpec(Dialog sheet, int attr, int item) {
        // The sheet's lists are bound only after the main looper runs, so it is idled before their
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView attrs = sheet.findViewById(R.id.rvSelectType);
        // Each child of rvSelectType is one spec attribute with its own rvSpace list of values;
        // item indexes that inner list.
        RecyclerView values = attrs.getChildAt(attr).findViewById(R.id.rvSpace);
        tap(values.getChildAt(item));
    }

    /** A tap as a user makes it: after the main looper has run what is due (ButterKnife takes no tap before). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Waits for the detail that the sheet reloads after adding or buying. */
    static void waitForReload() {
        // The reload is over once the latest dialog is no longer a RefreshDialog or has been
        // dismissed.
        ShopTest.waitFor("the reloaded detail", () -> !(ShadowDialog.getLatestDialog() instanceof RefreshDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    static void waitForToast(String text) {
        ShopTest.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The spec sheet's quantity, cleared: minus refuses, plus gives 1. */
    static void assertAClearedQuantityStepsFromNothing(Dialog sheet) {
        TextView number = sheet.findViewById(R.id.etNumber);
        // Clearing the field leaves no number: minus is refused with 数量不能在减少了, and plus starts
        // again from nothing and gives 1.
        number.setText("");
        tap(sheet.findViewById(R.id.tvNumSubtract));
        assertEquals("数量不能在减少了", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.tvNumAdd));
        assertEquals("1", number.getText().toString());
    }

    @Test
    public void showsTheGoodsAndOpensItsImages() {
        GoodsDetailActivity a = open(1, 1);
        assertEquals("红富士苹果", a.tvName.getText().toString());
        assertEquals("¥29.90", a.tvPrice.getText().toString());
        assertEquals("平台自营旗舰店", a.tvStoreName.getText().toString());
        assertEquals("信用分100", a.tvCredit.getText().toString());
        assertEquals(View.GONE, a.tvCartNum.getVisibility());
        assertTrue(a.rvStoreGoods.getAdapter().getItemCount() > 0);
        // Taps the first banner page; the viewer gets both image URLs and starts at index 0.
        tap(((androidx.viewpager.widget.ViewPager) a.banner.getChildAt(0)).getChildAt(0));
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("imgData").size());
        assertEquals(0, viewer.getIntExtra("clickPosition", -1));
    }

    @Test
    public void addsTheChosenSpecToTheCart() {
        ShopTest.login(ShopTest.BUYER);
        GoodsDetailActivity a = open(1, 1);
        tap(a.tvAddCart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Value 1 of attribute 0 shows 已选:5kg.
        chooseSpec(sheet, 0, 1);
        assertEquals("已选:5kg", ((TextView) sheet.findViewById(R.id.tvNorm)).getText().toString());
        // Plus moves the quantity from 1 to 2, so after adding, the cart badge reads 2.
        tap(sheet.findViewById(R.id.tvNumAdd));
        tap(sheet.findViewById(R.id.tvNormAdd));
        waitForToast("加入购物车成功");
        waitForReload();
        assertEquals("2", a.tvCartNum.getText().toString());
    }

    @Test
    public void buyNowOpensTheCheckoutWithTheChoice() {
        ShopTest.login(ShopTest.BUYER);
        GoodsDetailActivity a = open(1, 1);
        tap(a.tvBuy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        chooseSpec(sheet, 0, 0);
        tap(sheet.findViewById(R.id.tvNormBuy));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("type", 0));
        // Buy now passes the goods and SKU chosen in the sheet, with quantity "1" and SKU "1" from
        // value 0.
        assertEquals(1, order.getIntExtra("store_goods_id", 0));
        assertEquals(1, order.getIntExtra("goods_id", 0));
        assertEquals("1", order.getStringExtra("number"));
        assertEquals("1", order.getStringExtra("skuId"));
        // Buying also starts a detail reload, so the test waits for it before ending.
        waitForReload();
    }

    @Test
    public void collectsAndUncollects() {
        ShopTest.login(ShopTest.BUYER);
        GoodsDetailActivity a = open(1, 2);
        tap(a.tvCollect);
        waitForToast("收藏成功");
        tap(a.tvCollect);
        waitForToast("取消收藏成功");
    }

    @Test
    public void sharesTheLinkOrCopiesTheShareCode() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        GoodsDetailActivity a = open(1, 2);
        // The share text is only in a private field, so it is read by reflection; it becomes
        // non-empty once its request answers.
        Field command = GoodsDetailActivity.class.getDeclaredField("command");
        command.setAccessible(true);
        ShopTest.waitFor("the share code", () -> {
            try {
                return !"".equals(command.get(a));
            } catch (IllegalAccessException e) {
                // IllegalAccessException should not happen after setAccessible, so it is turned
                // into an assertion failure.
                throw new AssertionError(e);
            }
        });
        tap(a.tvShare);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llCommand));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy option puts the whole share text on the clipboard and toasts 复制成功.
        assertEquals(command.get(a), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(command.get(a).toString().contains("【海南香蕉】"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(a.tvShare);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llLink));
        Dialog platforms = ShadowDialog.getLatestDialog();
        tap(platforms.findViewById(R.id.tv_share_wx));
        // Choosing a platform in the link sheet dismisses that sheet.
        assertFalse(platforms.isShowing());
    }

    @Test
    public void opensServiceAndStoreAndClosesIntoTheCart() {
        ShopTest.login(ShopTest.BUYER);
        // Registers this test on the default bus, so the cart button's two posts are recorded in
        // order.
        EventBus.getDefault().register(this);
        // Type 2 goods 14 belong to store 2, which the store button passes on as shopId.
        GoodsDetailActivity a = open(2, 14);
        tap(a.tvService);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(WebChatActivity.class.getName(), chat.getComponent().getClassName());
        tap(a.tvEnter);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(MyStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, store.getIntExtra("shopId", 0));
        tap(a.tvCart);
        assertTrue(a.isFinishing());
        // The cart button posts SendFinishEvent with type 1 first, then SendToTradeEvent with 2,
        // and finishes the detail.
        assertEquals(2, events.size());
        assertEquals(1, ((SendFinishEvent) events.get(0)).getType());
        assertEquals(2, ((SendToTradeEvent) events.get(1)).getSendType());
    }

    @Subscribe
    public void onFinish(SendFinishEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onTrade(SendToTradeEvent e) {
        events.add(e);
    }

    @Test
    public void refusesWithoutLoginSpecOrStockAndKeepsTheQuantityInBounds() {
        GoodsDetailActivity a = open(1, 1);
        tap(a.tvCollect);
        // Without login, collecting shows the login dialog instead of a request.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        tap(a.tvAddCart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tvNormAdd));
        // Adding from the sheet without login also shows the login dialog, and the sheet stays
        // reachable for the next taps.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShopTest.login(ShopTest.BUYER);
        tap(sheet.findViewById(R.id.tvNormAdd));
        // Once logged in, both adding and changing the quantity are refused until a spec is
        // chosen.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.tvNumAdd));
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        chooseSpec(sheet, 0, 0);
        // Quantity 1 is the floor, so minus is refused.
        tap(sheet.findViewById(R.id.tvNumSubtract));
        assertEquals("数量不能在减少了", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet.findViewById(R.id.etNumber)).setText("999999");
        tap(sheet.findViewById(R.id.tvNumAdd));
        assertEquals("数量不能再增加了", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.tvNormAdd));
        waitForToast("商品库存不足");
        waitForReload();
    }

    @Test
    public void aClearedQuantityStepsFromNothing() {
        GoodsDetailActivity a = open(1, 1);
        tap(a.tvAddCart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        chooseSpec(sheet, 0, 0);
        // The same cleared-quantity check runs without login, since only the quantity buttons are
        // used.
        assertAClearedQuantityStepsFromNothing(sheet);
    }
}
