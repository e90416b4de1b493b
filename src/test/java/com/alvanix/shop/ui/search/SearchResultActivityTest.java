/*
 * Opens SearchResultActivity with the extras SearchActivity sends and drives its goods and stores
 * fragments against the data ShopTest serves, which is reset before each test. open() finds the
 * fragment of the requested class in the fragment manager. ShopTest.waitFor then polls until the
 * lists show the expected rows. The tests cover sorting by price and sales, a price filter and its
 * reset, a store type filter, paging past the last page, the search kept across recreate, and
 * checking the input of a new search.
 */
package com.alvanix.shop.ui.search;

import static com.alvanix.shop.ui.search.SearchActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.ui.home.activity.GoodsDetailActivity;
import com.alvanix.shop.ui.mine.activity.MyStoreActivity;
import com.alvanix.shop.ui.search.fragment.SearchGoodsFragment;
import com.alvanix.shop.ui.search.fragment.SearchStoreFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SearchResultActivity as SearchActivity opens it: goods sorted, stores filtered, each opened; a new search. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Set by open() so that assertOpens can read the activities it starts. The recreate test
     * builds its own screen and leaves this unused.
     */
    private SearchResultActivity activity;

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    /** Opened as SearchActivity opens it; returns the fragment of the given class. */
    private <T extends Fragment> T open(String name, int id, Class<T> tab) {
        // The same extras SearchActivity sends: an empty shopId, the keyword, and the hot
        // keyword's id or -1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("shopId", "").putExtra("name", name).putExtra("id", id);
        activity = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        // Both fragments are in the manager after setup(), so the wanted one is found by class. If
        // none matches, an AssertionError is thrown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) return tab.cast(f);
        throw new AssertionError("no " + tab);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads a text view in the row bound at this position. It throws NullPointerException if
        // that row is not laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void waitFirst(RecyclerView list, int id, String shown) {
        // The null check lets the poll wait through the moment when row 0 does not exist yet,
        // instead of failing.
        ShopTest.waitFor("first row " + shown, () -> list.findViewHolderForAdapterPosition(0) != null && shown.equals(text(list, 0, id)));
    }

    private void assertOpens(Class<?> screen, String key, int id) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // 0 is getIntExtra's default, so a missing extra fails unless the expected id is 0.
        assertEquals(id, next.getIntExtra(key, 0));
    }

    @Test
    public void goodsOfAHotKeywordAreSortedAndOpenTheirDetail() {
        SearchGoodsFragment goods = open("坚果", 21, SearchGoodsFragment.class);
        RecyclerView list = goods.getView().findViewById(R.id.rvGoods);
        ShopTest.waitFor("the goods of 坚果", () -> list.getAdapter().getItemCount() == 4);
        // The first click on the price header puts 39.90 first, and the second click reverses it
        // so 19.90 is first.
        click(goods.getView().findViewById(R.id.tvPrice));
        waitFirst(list, R.id.tvPrice, "¥39.90");
        click(goods.getView().findViewById(R.id.tvPrice));
        waitFirst(list, R.id.tvPrice, "¥19.90");
        click(goods.getView().findViewById(R.id.tvSales));
        // The sales header puts the row with 150 sold first.
        waitFirst(list, R.id.tvSales, "已售150");
        // The top row after the sales sort is goods 4, opened with type 2.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(4, next.getIntExtra("id", 0));
    }

    @Test
    public void goodsAreFilteredByPriceUntilReset() {
        SearchGoodsFragment goods = open("坚果", 21, SearchGoodsFragment.class);
        RecyclerView list = goods.getView().findViewById(R.id.rvGoods);
        ShopTest.waitFor("the goods of 坚果", () -> list.getAdapter().getItemCount() == 4);
        click(goods.getView().findViewById(R.id.tvScreen));
        // The filter sheet is a dialog. Its root view is reached through a known child so the
        // other fields can be found.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.etStart).getRootView();
        ((EditText) sheet.findViewById(R.id.etStart)).setText("20");
        ((EditText) sheet.findViewById(R.id.etEnd)).setText("39.5");
        click(sheet.findViewById(R.id.tvSure));
        // 19.90 and 39.90 lie outside, the two 每日坚果 at 39.00 inside
        ShopTest.waitFor("the goods from 20 to 39.5", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("¥39.00", text(list, 0, R.id.tvPrice));
        assertEquals("¥39.00", text(list, 1, R.id.tvPrice));
        // Reopening the sheet and pressing reset drops the price range and brings back all four
        // goods.
        click(goods.getView().findViewById(R.id.tvScreen));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReset));
        ShopTest.waitFor("all the goods again", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void storesAreFilteredByTypeAndOpenThemselvesOrTheirGoods() {
        // Keyword 店 with id -1, the form a typed search takes.
        SearchStoreFragment stores = open("店", -1, SearchStoreFragment.class);
        // Tapping llStore makes ivRight visible.
        click(activity.llStore);
        assertEquals(View.VISIBLE, activity.ivRight.getVisibility());
        RecyclerView list = stores.getView().findViewById(R.id.rvStore);
        ShopTest.waitFor("three stores", () -> list.getAdapter().getItemCount() == 3);
        click(stores.getView().findViewById(R.id.tvSales));
        // After the sales sort, the store with credit 100 is first.
        waitFirst(list, R.id.tvCredit, "信用分:100");
        click(stores.getView().findViewById(R.id.llScreen));
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.tvPerson).getRootView();
        // Choosing tvPerson and confirming leaves only the one personal store.
        click(sheet.findViewById(R.id.tvPerson));
        click(sheet.findViewById(R.id.tvSure));
        ShopTest.waitFor("the one personal store", () -> list.getAdapter().getItemCount() == 1);
        waitFirst(list, R.id.tvStoreName, "阿杰的小店");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEnter));
        // tvEnter opens MyStoreActivity for shop 3.
        assertOpens(MyStoreActivity.class, "shopId", 3);
        RecyclerView recommended = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvStoreGoods);
        click(recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivGoods));
        // A goods image in the store row's nested list opens GoodsDetailActivity for goods 23.
        assertOpens(GoodsDetailActivity.class, "id", 23);
    }

    /** A pull past the end of the list, as the refresh layout starts a load-more. */
    private static void loadMore(SmartRefreshLayout layout) throws ReflectiveOperationException {
        // startLoadMore is private in SmartRefreshLayout, so it is reached by reflection. If the
        // method is renamed, this fails with NoSuchMethodException.
        Method pull = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        pull.setAccessible(true);
        pull.invoke(layout);
    }

    @Test
    public void goodsLoadMoreAgainInAnotherSortAfterTheLastPage() throws Exception {
        // An empty keyword gives more than one page of 10 rows.
        SearchGoodsFragment goods = open("", -1, SearchGoodsFragment.class);
        RecyclerView list = goods.getView().findViewById(R.id.rvGoods);
        SmartRefreshLayout refresh = goods.getView().findViewById(R.id.refreshLayout);
        ShopTest.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Loads pages until the toast 暂无更多数据 reports the last one. The loop has no other exit.
        while (!"暂无更多数据".equals(ShadowToast.getTextOfLatestToast())) {
            loadMore(refresh);
            ShopTest.settle();
        }
        // Changing the sort restarts paging. The list drops back to 10 rows, and loading more
        // works again after the end of the previous sort.
        click(goods.getView().findViewById(R.id.tvSales));
        ShopTest.waitFor("the first page by sales", () -> list.getAdapter().getItemCount() == 10);
        loadMore(refresh);
        ShopTest.waitFor("the second page by sales", () -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void bothTabsKeepTheirSearchWhenTheScreenIsRecreated() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("shopId", "").putExtra("name", "阿杰").putExtra("id", -1);
        ActivityController<SearchResultActivity> screen = Robolectric.buildActivity(SearchResultActivity.class, i).setup();
        // recreate() destroys and rebuilds the activity. The fragments come back from the manager,
        // so their views are looked up afresh.
        screen.recreate();
        View goods = null, stores = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchGoodsFragment) goods = f.getView();
            if (f instanceof SearchStoreFragment) stores = f.getView();
        }
        RecyclerView storeList = stores.findViewById(R.id.rvStore);
        ShopTest.waitFor("the one store named 阿杰", () -> storeList.getAdapter().getItemCount() == 1);
        // The goods tab also kept the keyword and shows its tvNoData view for 阿杰.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tvNoData).getVisibility());
        screen.get().etName.setText("坚果");
        // A new search from the recreated screen must still reach the goods tab's list.
        click(screen.get().tvSearch);
        RecyclerView goodsList = goods.findViewById(R.id.rvGoods);
        ShopTest.waitFor("the goods of 坚果", () -> goodsList.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aNewSearchNeedsAName() {
        SearchGoodsFragment goods = open("坚果", 21, SearchGoodsFragment.class);
        RecyclerView list = goods.getView().findViewById(R.id.rvGoods);
        ShopTest.waitFor("the goods of 坚果", () -> list.getAdapter().getItemCount() == 4);
        // A single space counts as no name.
        activity.etName.setText(" ");
        click(activity.tvSearch);
        assertEquals("请输入搜索名字", ShadowToast.getTextOfLatestToast());
        activity.etName.setText("苹果");
        click(activity.tvSearch);
        // 苹果 refills the same RecyclerView, which now shows two rows.
        ShopTest.waitFor("the goods of 苹果", () -> list.getAdapter().getItemCount() == 2);
    }
}
