/*
 * Checks the buyer's return-shipment form for an approved return. Commits made with fields missing
 * each raise the prompt for the first empty field, and each prompt is read as the latest toast. A
 * complete commit with an uploaded photo closes the screen, and getRefundDetail then shows the
 * tracking number and images on the server.
 */
package com.alvanix.shop.ui.mine.activity;

import static com.alvanix.shop.ui.mine.activity.Orders.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundExpressActivityTest {

    @Before
    public void setUp() {
        ShopTest.reset();
        ShopTest.login(ShopTest.BUYER);
    }

    @Test
    public void returnShipmentIsSentWithItsPhotoAndEveryFieldIsRequired() throws Exception {
        int refundId = Orders.approvedReturn();
        RefundExpressActivity screen = Robolectric.buildActivity(RefundExpressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundExpressActivity.class).putExtra("refundId", refundId)).setup().get();
        // With nothing filled in, the company-name check comes first, so its prompt is the one
        // shown.
        click(screen.findViewById(R.id.tvCommit));
        assertEquals("请输入物流公司名称", ShadowToast.getTextOfLatestToast());

        Orders.pickPhoto(screen, screen.findViewById(R.id.rvImage));
        // The commit must wait for the upload: the first picListData entry must report isType()
        // true and isLoading() equal to 1.
        ShopTest.waitFor("the photo uploaded", () -> screen.picListData.get(0).isType() && screen.picListData.get(0).isLoading() == 1);
        ((EditText) screen.findViewById(R.id.etCompany)).setText("顺丰");
        ((EditText) screen.findViewById(R.id.etNumber)).setText("SF1001");
        click(screen.findViewById(R.id.tvCommit));
        // Company and number are set, but the content is still empty, so the content prompt
        // appears; filling fields one at a time lets each prompt be checked on its own.
        assertEquals("请输入补充内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etContent)).setText("已寄回");
        click(screen.findViewById(R.id.tvCommit));
        ShopTest.waitFor("the shipment sent", screen::isFinishing);

        JSONObject refund = Orders.api().getRefundDetail(refundId).execute().body().getJSONObject("data");
        assertEquals("SF1001", refund.getString("express_no"));
        // A non-empty images field shows that the uploaded photo went out with the shipment.
        assertFalse(refund.getString("images").isEmpty());
    }
}
