/*
 * Receives callbacks from the WeChat open SDK. The activity hands its intent to the app-wide
 * IWXAPI, which calls back onReq or onResp on this object. onResp logs the response, posts it as a
 * JSON string through EventDispatch and closes the activity, so the screen is only shown while a
 * callback is being handled.
 */
package com.test.iAppTrade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;

import unnamed.EventDispatch;
import unnamed.JsonUtils;
import unnamed.Logger;

public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxentry);

        api = CydedorApp.getInstance().getWxApi();
        // handleIntent returns false when the SDK does not accept the intent; the activity then
        // closes at once because no callback will follow.
        if(!api.handleIntent(getIntent(), this)) {
            finish();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data,this);
        Logger.infoSecond("ShareAction", "微信的 data = " + data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before the SDK sees it; the
        // activity finishes after dispatching.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.infoSecond("ShareAction", "微信的请求参数是 :" + JsonUtils.toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.infoSecond("ShareAction", "微信的返回 :" + JsonUtils.toJson(baseResp));
        // Listeners get the same JSON text that was logged, not the response object itself.
        EventDispatch.postIfRegistered(new EventDispatch.MessageEvent(JsonUtils.toJson(baseResp)));
        finish();
    }
}
