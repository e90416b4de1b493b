/*
 * Receives WeChat payment results. onCreate and onNewIntent both pass the incoming intent to one
 * IWXAPI, which calls back onResp. For a pay response, onResp shows the outcome and posts a
 * SendFinishEvent on the default EventBus, and every response then closes the screen.
 */
package com.alvanix.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvanix.shop.event.SendFinishEvent;
import com.alvanix.shop.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调: WeChat starts this screen after a payment. It shows the outcome and tells the
 * paying screen, found by the PayReq's extData, that the payment has ended: SendFinishEvent 5 for
 * "orderPay", 3 for "recharge", 4 for "storePay".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so a new intent can only be handled once
     * onCreate has run.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this result rather than the
        // one that first started the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses get a toast and an event; any other response type goes straight to
        // finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.toastForShort(this, "支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.toastForShort(this, "取消支付");
            } else {
                ToastUtil.toastForShort(this, "支付失败");
            }
            // The cast is sound only because of the type check above. The event is posted for
            // success, cancel and failure alike. An extData matching none of the three keys, null
            // included, posts nothing, since equals is called on the literal.
            String extData = ((PayResp) resp).extData;
            if ("orderPay".equals(extData)) {
                EventBus.getDefault().post(new SendFinishEvent(5));
            } else if ("recharge".equals(extData)) {
                EventBus.getDefault().post(new SendFinishEvent(3));
            } else if ("storePay".equals(extData)) {
                EventBus.getDefault().post(new SendFinishEvent(4));
            }
        }
        // Runs for every response, so the screen never stays open after a callback.
        finish();
    }
}
