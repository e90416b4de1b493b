/*
 * Binds a single row holder of each of three spec-value adapters to a value and then to a second
 * value, as RecyclerView does when it reuses a row. The second value carries a different status.
 * Gson builds each adapter's own item bean type from one shared JSON literal. After the second
 * bind the tvName view must have no background.
 */
package com.alvanix.shop.ui.home.adapter;

import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.GoodsDetailBean;
import com.alvanix.shop.ui.home.bean.GroupDetailBean;
import com.alvanix.shop.ui.mine.adapter.LibSelectAdapter;
import com.alvanix.shop.ui.mine.bean.LibDetailBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spec value chips of the goods, group and library screens: a row reused for a disabled value loses the old style. */
@RunWith(RobolectricTestRunner.class)
public class SpecChipAdaptersTest {

    /**
     * Status "0" for the first value and "2" for the second; the second must end up with no
     * background.
     */
    private static final String CHOSEN_THEN_DISABLED = "[{\"spec_value\":\"红色\",\"status\":\"0\"},{\"spec_value\":\"蓝色\",\"status\":\"2\"}]";

    /**
     * Parses the same JSON into whichever bean type the TypeToken names, so every adapter gets its
     * own item class with identical data.
     */
    private static <T> List<T> items(TypeToken<List<T>> type) {
        return new Gson().fromJson(CHOSEN_THEN_DISABLED, type.getType());
    }

    /**
     * Raw types let one helper take three adapters whose view holder types differ.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void assertDisabledChipLosesTheChosenStyle(RecyclerView.Adapter adapter) {
        // A single holder is bound twice; a fresh holder for each item would never show styling
        // left over from the earlier bind.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // A null background means the second bind left nothing drawn behind the name, whatever the
        // first bind set.
        assertNull(row.itemView.findViewById(R.id.tvName).getBackground());
    }

    @Test
    public void aDisabledValueIsNotDrawnAsTheChipTheRowShowedBefore() {
        Context context = RuntimeEnvironment.getApplication();
        assertDisabledChipLosesTheChosenStyle(new AttrSelectAdapter(context,
                items(new TypeToken<List<GoodsDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean>>() {})));
        assertDisabledChipLosesTheChosenStyle(new AttrGroupAdapter(context,
                items(new TypeToken<List<GroupDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean>>() {})));
        assertDisabledChipLosesTheChosenStyle(new LibSelectAdapter(context,
                items(new TypeToken<List<LibDetailBean.DataBean.SpecDataBean.SpecAttrBean.SpecItemsBean>>() {})));
    }
}
