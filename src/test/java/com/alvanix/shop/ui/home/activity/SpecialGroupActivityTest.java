/*
 * Checks the special-price and group-buy lists against the server. goods() fetches the first page
 * the server returns for a sign. Each test waits until the list holds exactly that many rows and
 * the banner has its pager adapter. It then checks the banner page count, and that tapping the
 * first row opens that row's detail with its store-goods id and type 2.
 */
package com.alvanix.shop.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;
import com.alvanix.shop.https.GetDataFromServer;
import com.youth.banner.Banner;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The special-price and group-buy lists (SpecialActivity, GroupActivity) that the home rows' "更多" open. */
@RunWith(RobolectricTestRunner.class)
public class SpecialGroupActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    /** The server's first page of the goods of this sign. */
    private static JSONArray goods(String sign) throws Exception {
        // The filters are fixed and only the sign picks the list; the tests pass 20 for the
        // special list and 30 for the group list.
        HashMap<String, Object> query = new HashMap<>();
        query.put("parent_categoryid", 0);
        query.put("categoryid", -2);
        query.put("page", 1);
        query.put("types", "normal");
        query.put("sign", sign);
        return GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().getStoreGood(query).execute()
                .body().getJSONObject("data").getJSONObject("pagedata").getJSONArray("data");
    }

    private static int bannerPages(Banner banner) {
        // The banner's first child is its ViewPager, and that pager's adapter count is taken as
        // the page count.
        return ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void specialListShowsItsBannerAndGoodsAndOpensOne() throws Exception {
        JSONArray special = goods("20");
        SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        RecyclerView rvGoods = activity.findViewById(R.id.rvGoods);
        Banner banner = activity.findViewById(R.id.banner);
        // A child count alone could pass on a partly filled list, so the adapter count must also
        // equal the server's page size, and the banner must have an adapter before its pages are
        // counted.
        ShopTest.waitFor("special goods and banner", () -> rvGoods.getChildCount() > 0 && rvGoods.getAdapter().getItemCount() == special.size()
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, bannerPages(banner));
        // The old-price label is the server's goods_max_line_price with a ¥ sign in front.
        assertEquals("¥" + special.getJSONObject(0).getString("goods_max_line_price"),
                ((TextView) rvGoods.getChildAt(0).findViewById(R.id.tvOldPrice)).getText().toString());

        rvGoods.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is addressed by the row's manystore_goods_id.
        assertEquals(special.getJSONObject(0).getIntValue("manystore_goods_id"), next.getIntExtra("goodsId", 0));
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void groupListShowsItsBannerAndGoodsAndOpensOne() throws Exception {
        JSONArray group = goods("30");
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        RecyclerView rvGoods = activity.findViewById(R.id.rvGoods);
        Banner banner = activity.findViewById(R.id.banner);
        ShopTest.waitFor("group goods and banner", () -> rvGoods.getChildCount() > 0 && rvGoods.getAdapter().getItemCount() == group.size()
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // The group list's banner has one page, against two on the special list.
        assertEquals(1, bannerPages(banner));

        // In the group list, the row's group button is tapped rather than the row itself.
        rvGoods.getChildAt(0).findViewById(R.id.tvGroup).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group.getJSONObject(0).getIntValue("manystore_goods_id"), next.getIntExtra("goodsId", 0));
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
