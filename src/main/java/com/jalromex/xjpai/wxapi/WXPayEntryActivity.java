/*
 * Receives WeChat's pay callback intent, lets the WeChat SDK parse it and dispatch it to onResp,
 * and then closes itself. onResp maps the pay result to the pending PayPopupDialog callback. The
 * static callBack links the dialog and this separately launched screen. It is cleared before use,
 * so a result reaches the dialog at most once.
 */
package com.jalromex.xjpai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns the result of a WeChat Pay request here. PayPopupDialog sets {@link #callBack}
 * right after sending the request; the result is passed on to it once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static PayPopupDialog.CallBack callBack;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent the SDK cannot handle closes the screen at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Taken and cleared before calling, so a repeated response, or a callback that starts
            // a new payment, cannot reuse it.
            PayPopupDialog.CallBack cb = callBack;
            callBack = null;
            if (cb != null) {
                // ERR_OK maps to success, a user cancel to cancel, and every other code to fail.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    cb.success();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    cb.cancel();
                } else {
                    cb.fail();
                }
            }
        }
        // Finishes after every response, including those that are not pay results.
        finish();
    }
}
