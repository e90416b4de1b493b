package com.alvanix.shop.ui.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.https.GetDataFromServerInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the store screens' tests share: the merchant logged in, and driving views, lists and dialogs. */
final class StoreScreens {

    private StoreScreens() {
    }

    /** ShopTest.reset and the merchant's login. ButterKnife lets one click through until the main looper has run its re-enable,
     *  which a test that ended right after a click never ran: allowed again here. */
    static void merchant() throws ReflectiveOperationException {
        ShopTest.reset();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ShopTest.login(ShopTest.MERCHANT);
    }

    static GetDataFromServerInterface api() {
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService();
    }

    /** A click, then the main looper runs (ButterKnife's re-enable among it). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text (another screen's toast may come after it). */
    static void waitToast(String text) {
        ShopTest.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Lays the list out so that its rows exist, then clicks the row at position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity a, int id, int position) {
        return row((RecyclerView) a.findViewById(id), position);
    }

    /** The sure button of the latest EaseAlertDialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.btn_ok));
    }

    /** A buyer's order of the merchant's bananas (store goods 15), paid through the cashier: its id. Logs the merchant in again. */
    static int paidOrder() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        com.alibaba.fastjson.JSONObject data = api().getBuyPay(15, 2, "1", "0", 1, "", 3).execute().body().getJSONObject("data");
        ShopTest.server().payNotify(data.getString("pay_no"));
        ShopTest.login(ShopTest.MERCHANT);
        return data.getIntValue("order_id");
    }

    /** The buyer asks for an after-sale of the order's goods (type 10 refund only, 20 return): its refund id. */
    static int refund(int orderId, int type) throws Exception {
        ShopTest.login(ShopTest.BUYER);
        int line = api().getOrderDetail(orderId).execute().body().getJSONObject("data").getJSONObject("order")
                .getJSONArray("goods").getJSONObject(0).getIntValue("id");
        int id = api().getOrderRefund(orderId, line, type, "不想要了").execute().body().getJSONObject("data").getIntValue("refundid");
        ShopTest.login(ShopTest.MERCHANT);
        return id;
    }

    /** A layout pass over the screen, as a frame would do: a ViewPager makes its pages' fragments in it. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the first fragment of type c that the activity (or one of its fragments) holds. */
    static View fragmentView(androidx.fragment.app.FragmentManager fm, Class<?> c) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
            View inner = f.isAdded() ? fragmentView(f.getChildFragmentManager(), c) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
