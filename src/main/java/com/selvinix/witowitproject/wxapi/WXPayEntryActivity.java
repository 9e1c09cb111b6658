/*
 * Receives WeChat's payment result after the WeChat app returns to this app. The result is turned
 * into an RxBus event and the screen closes at once. The SDK's handleIntent, called from onCreate
 * and from onNewIntent, parses the incoming intent and calls onResp for responses. onResp posts
 * WECHAT_PAY_SUCCESS only for a pay response with ERR_OK, and WECHAT_PAY_FAILED for any other pay
 * response.
 */
package com.selvinix.witowitproject.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.util.RxBus;

/**
 * 微信支付结果回调：成功发出 WECHAT_PAY_SUCCESS，其余（失败、取消）发出 WECHAT_PAY_FAILED
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false turns off the SDK's signature check when it creates the API object.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent consistent when WeChat reuses this activity for
        // another result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.WECHAT_PAY_SUCCESS));
            } else {
                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.WECHAT_PAY_FAILED));
            }
        }
        // Finishes for every response, including ones that are not pay results, so this screen is
        // never left open.
        finish();
    }
}
