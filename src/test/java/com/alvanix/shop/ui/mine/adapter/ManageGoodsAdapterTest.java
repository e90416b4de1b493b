/*
 * Checks that ManageGoodsAdapter resets view visibility when one holder is rebound to a different
 * goods row, as happens when RecyclerView recycles it. Rows are parsed with Gson from a
 * server-shaped JSON page. Each test binds row 0, whose state hides a view, then binds row 1 into
 * the same holder and expects that view shown again.
 */
package com.alvanix.shop.ui.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alvanix.shop.ui.mine.bean.GoodsManageBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageGoodsAdapterTest {

    @Test
    public void aRowRecycledFromClosedGoodsShowsTheRecommendToggleAgain() {
        // The two goods differ only in goods_status (30, then 10). Both have check_status 20 and
        // are not deleted.
        GoodsManageBean bean = new Gson().fromJson("{\"data\":{\"pagedata\":{\"data\":["
                + "{\"check_status\":20,\"goods_status\":30,\"is_delete\":0,\"is_tuijian\":\"10\",\"litestoregoods\":{\"spec_type\":\"10\"}},"
                + "{\"check_status\":20,\"goods_status\":10,\"is_delete\":0,\"is_tuijian\":\"10\",\"litestoregoods\":{\"spec_type\":\"10\"}}"
                + "]}}}", GoodsManageBean.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManageGoodsAdapter adapter = new ManageGoodsAdapter(activity, bean.getData().getPagedata().getData());
        // One holder is reused for both positions, as a recycled row would be.
        ManageGoodsAdapter.ManageViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The row with goods_status 30 hides the recommend toggle.
        assertEquals(View.INVISIBLE, holder.tvRecommend.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        // Binding the goods_status 10 row must set the toggle back to VISIBLE. Code that only ever
        // hid it would leave it INVISIBLE here.
        assertEquals(View.VISIBLE, holder.tvRecommend.getVisibility());
    }

    @Test
    public void aRowRecycledFromGoodsOffTheShelfShowsTheReviewStatus() {
        // Row 0 has check_status 20 and goods_status 20. Row 1 has check_status 10 and
        // goods_status 10.
        GoodsManageBean bean = new Gson().fromJson("{\"data\":{\"pagedata\":{\"data\":["
                + "{\"check_status\":20,\"goods_status\":20,\"is_delete\":0,\"is_tuijian\":\"10\",\"litestoregoods\":{\"spec_type\":\"10\"}},"
                + "{\"check_status\":10,\"goods_status\":10,\"is_delete\":0,\"is_tuijian\":\"10\",\"litestoregoods\":{\"spec_type\":\"10\"}}"
                + "]}}}", GoodsManageBean.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManageGoodsAdapter adapter = new ManageGoodsAdapter(activity, bean.getData().getPagedata().getData());
        ManageGoodsAdapter.ManageViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The check_status 20, goods_status 20 row hides the status label.
        assertEquals(View.INVISIBLE, holder.tvGoodsType.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        // check_status 10 shows 待审核, and the label must be made visible again after the previous
        // row hid it.
        assertEquals("待审核", holder.tvGoodsType.getText().toString());
        assertEquals(View.VISIBLE, holder.tvGoodsType.getVisibility());
    }
}
