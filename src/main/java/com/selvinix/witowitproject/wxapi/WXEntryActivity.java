/*
 * Receives the WeChat SDK's result callback, turns a successful login authorization into an RxBus
 * message carrying the auth code, and closes itself. onStart builds and registers the API, then
 * hands it the launching intent. The API calls back onReq or onResp with this activity as the
 * handler.
 */
package com.selvinix.witowitproject.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.util.RxBus;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;
    private MyHandler handler;

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated on every onStart, so each visit re-registers the app id and re-dispatches the
        // same intent.
        api = WXAPIFactory.createWXAPI(WXEntryActivity.this, APP_ID, false);
        api.registerApp(APP_ID);
        handler = new MyHandler(WXEntryActivity.this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is success; any other code posts WECHAT_LOGIN_ERROR with no data.
        switch (resp.errCode) {
            case 0:
                // A successful response of another type posts nothing and only finishes.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.WECHAT_LOGIN).setData(code));
                    finish();
                }
                break;

            default:
                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.WECHAT_LOGIN_ERROR));
                break;
        }
        // Runs for every response, so the activity closes whether or not anything was posted.
        finish();
    }

    //使用弱引用，防止内存泄露
    private class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    final Bundle bundle = msg.getData();
                    break;
            }
        }
    }

}
