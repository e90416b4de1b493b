/*
 * Runs SearchActivity end to end, with ShopTest resetting shared state before each test. The test
 * waits for the hot keywords, checks that an empty search only shows a toast, and then checks that
 * a typed keyword, a hot chip and a history chip each start SearchResultActivity with the name and
 * id extras. History is read back after a pause and resume, and clearing it empties the chips and
 * hides the clear button. SearchResultActivityTest reuses the click helper.
 */
package com.alvanix.shop.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search from SearchActivity: a typed keyword, a hot keyword, a history chip; the history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    private static String chips(ViewGroup flow) {
        StringBuilder s = new StringBuilder();
        // Joins the chip texts in child order with commas, e.g. "坚果,苹果". Every child must be a
        // TextView.
        for (int i = 0; i < flow.getChildCount(); i++) s.append(i == 0 ? "" : ",").append(((TextView) flow.getChildAt(i)).getText());
        return s.toString();
    }

    /** A click, then the main looper idled (ButterKnife's clicks are taken again only after that). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(SearchActivity a, String name, int id) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // Every search from this screen passes an empty shopId.
        assertEquals("", next.getStringExtra("shopId"));
        assertEquals(name, next.getStringExtra("name"));
        // A typed or history keyword carries id -1, while a hot chip carries its own id (21 for
        // 坚果). 0 is getIntExtra's default, so a missing extra fails.
        assertEquals(id, next.getIntExtra("id", 0));
    }

    @Test
    public void aTypedHistoryOrHotKeywordOpensTheResultsAndIsKept() {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        ShopTest.waitFor("hot keywords", () -> a.flHot.getChildCount() > 0);
        assertEquals("水果,坚果,纸品,清洁", chips(a.flHot));
        click(a.tvSearch);
        assertEquals("请输入搜索商品名称", ShadowToast.getTextOfLatestToast());
        // An empty name must start no activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        a.etName.setText("苹果");
        click(a.tvSearch);
        assertOpens(a, "苹果", -1);
        click(a.flHot.getChildAt(1));
        assertOpens(a, "坚果", 21);
        // After the pause and resume the activity shows the saved history, newest first, so 坚果
        // comes before 苹果.
        c.pause().resume();
        assertEquals("坚果,苹果", chips(a.flHistory));
        click(a.flHistory.getChildAt(1));
        assertOpens(a, "苹果", -1);
        // A history chip also puts its keyword into the input field.
        assertEquals("苹果", a.etName.getText().toString());
        click(a.tvClear);
        assertEquals("已清除历史记录！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.flHistory.getChildCount());
        // Clearing hides the clear button as well as emptying the chips.
        assertEquals(View.GONE, a.tvClear.getVisibility());
    }
}
