/*
 * Checks the search history in SharedPreferencesUtil: newest entry first, a repeated keyword moved
 * to the front rather than stored twice, and a clean that returns to the empty state.
 */
package com.alvanix.shop.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeats() {
        SharedPreferencesUtil history = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // SearchActivity hides its clear button at the first empty entry
        assertArrayEquals(new String[]{""}, history.getHistoryList());
        history.save("鞋");
        history.save("包");
        // Saving 鞋 again moves it ahead of 包 instead of adding a second entry.
        history.save("鞋");
        assertArrayEquals(new String[]{"鞋", "包"}, history.getHistoryList());
        history.cleanHistory();
        assertArrayEquals(new String[]{""}, history.getHistoryList());
    }
}
