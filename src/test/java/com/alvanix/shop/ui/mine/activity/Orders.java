package com.alvanix.shop.ui.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;
import com.alvanix.shop.ui.camera.UserPhotoActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the Mine screens' tests share: orders made through the server, and reading rows and started screens. */
final class Orders {

    private Orders() {
    }

    static GetDataFromServerInterface api() {
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /** One of a store goods (single spec) bought by the logged-in user with the cashier; paid through the payment result when paid. */
    static int buy(int storeGoodsId, boolean paid) throws IOException {
        int addressId = api().getAddress().execute().body().getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("address_id");
        JSONObject d = api().getBuyPay(storeGoodsId, 0, "1", "0", addressId, "", 3).execute().body().getJSONObject("data");
        if (paid) {
            ShopTest.server().payNotify(d.getString("pay_no"));
        }
        return d.getIntValue("order_id");
    }

    /** A refund of the logged-in buyer's paid order's only line, by type and reason; its id. */
    static int refund(int orderId, int type, String reason) throws IOException {
        int line = order(orderId).getJSONArray("goods").getJSONObject(0).getIntValue("id");
        return api().getOrderRefund(orderId, line, type, reason).execute().body().getJSONObject("data").getIntValue("refundid");
    }

    /** The buyer's return of a goods of the merchant's store, shipped once the store paid its cost and approved by the store. */
    static int approvedReturn() throws IOException {
        int orderId = buy(15, true);
        ShopTest.login(ShopTest.MERCHANT);
        api().getStoreSend(2, orderId, 4).execute();
        ShopTest.login(ShopTest.BUYER);
        int refundId = refund(orderId, 20, "尺寸不对");
        ShopTest.login(ShopTest.MERCHANT);
        api().getStoreCheck(2, refundId, 20, "").execute();
        ShopTest.login(ShopTest.BUYER);
        return refundId;
    }

    /** Adds a photo to a photo grid the way the app takes one from the gallery: the add tile, the chooser's album answer, the picked file. */
    static void pickPhoto(Activity screen, RecyclerView grid) throws IOException {
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        shadowOf(screen).receiveResult(started(screen, UserPhotoActivity.class), 60, null);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        File picture = new File(screen.getCacheDir(), "picked.png");
        Files.copy(new File("src/main/res/drawable/icon_select.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    static JSONObject order(int id) throws IOException {
        return api().getOrderDetail(id).execute().body().getJSONObject("data").getJSONObject("order");
    }

    /**
     * Starts a list screen that loads its list at start and again on resume, and waits for both answers, so
     * that a late one can't undo what the test does next (the manage mode).
     */
    static <T extends Activity> T loadedTwice(Class<T> cls, Intent intent, int listId) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).create();
        int[] loads = {0};
        ((RecyclerView) c.get().findViewById(listId)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        c.start().postCreate(null).resume().visible();
        ShopTest.waitFor("both loads of the list", () -> loads[0] == 2);
        return c.get();
    }

    /** The row at position once the list has it, scrolled into view. */
    static View row(RecyclerView list, int position) {
        ShopTest.waitFor("row " + position + " in the list", () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        ShopTest.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, checked to be cls. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started " + next);
        }
        return next;
    }

    /** Clicks a view bound with @OnClick: ButterKnife takes one such click per main-loop turn, so the loop runs first. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Answers the confirmation dialog shown last with its OK button. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }
}
