/*
 * Drives WeChat sign-in end to end under Robolectric against the test backend. It fakes an
 * installed WeChat, taps the login button, and then plays WeChat's authorisation reply into
 * WXEntryActivity. The first reply makes LoginActivity start BindPhoneActivity for a result. The
 * test fills in a fresh mobile and the SMS code the backend recorded, submits it, and hands the OK
 * result back to LoginActivity. It then clears the saved user and replays the same auth code into
 * a new LoginActivity, which must finish with the same mobile saved.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.BindPhoneActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends AppTestSupport {

    /** WeChat's signing certificate, the one the WeChat SDK checks an installed WeChat against. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Job: log in with WeChat — the first time the WeChat account is bound to a phone by SMS code; the next time it signs in directly. */
    @Test
    public void weChatAuthorisationBindsAPhoneOnceThenSignsInDirectly() {
        // Registers a package with WeChat's package name and signing certificate in the shadow
        // package manager, so the SDK in the app treats WeChat as installed when the login button
        // is tapped.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The code is unique to this run, so the first answer cannot match an account bound in an
        // earlier run. Reusing it for the second answer is what makes that sign-in a returning
        // one.
        String authCode = "auth" + System.nanoTime();

        MainActivity main = Accounts.openMine();
        // Signed out, tapping the name on the Mine tab opens the login screen.
        LoginActivity login = Accounts.click(main, Accounts.mine(main).findViewById(R.id.tv_mine_name), LoginActivity.class);
        // Drops activities started so far, so the next started activity read below is the one the
        // WeChat button starts.
        shadowOf(app).clearNextStartedActivities();
        tap(login.findViewById(R.id.iv_login_wx));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The SDK carries the requested scope in this extra; the app must ask for user info.
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        // From here WeChat is not involved: its reply is built and delivered to the app directly.
        weChatAnswers(app, authCode);
        // A one-slot array lets the lambda hand the found intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Drains every for-result start LoginActivity has made and keeps only one with request
            // code 1. When none has come yet, it returns false so waitFor tries again.
            while ((next = shadowOf(login).getNextStartedActivityForResult()) != null) {
                if (next.requestCode == 1) {
                    started[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        Intent bind = started[0];
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is built from the exact intent LoginActivity sent, so it gets whatever
        // extras LoginActivity put on it.
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        String mobile = Accounts.newMobile();
        seen((EditText) bindPhone.findViewById(R.id.et_bind_phone)).setText(mobile);
        tap(bindPhone.findViewById(R.id.tv_bind_phone_send_code));
        // The send-code request runs asynchronously, so the backend is polled until it holds a
        // code for this mobile.
        waitFor(() -> Backend.smsCode(mobile) != null);
        seen((EditText) bindPhone.findViewById(R.id.et_bind_phone_code)).setText(Backend.smsCode(mobile));
        tap(bindPhone.findViewById(R.id.tv_bind_phone_submit));
        waitFor(bindPhone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bindPhone).getResultCode());
        // Robolectric does not route results between activities by itself. The bind intent
        // identifies the request, and LoginActivity gets the OK result as onActivityResult would
        // deliver it.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        waitFor(login::isFinishing);
        assertEquals(mobile, SPUtils.getUserInfo().getMobile());

        // signed out, the same WeChat account now signs in without binding
        SPUtils.saveUserInfo("");
        // A fresh login screen stands for a later sign-in. No button tap is needed, because the
        // reply goes straight to WXEntryActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers(app, authCode);
        // With the WeChat account already bound, no bind screen is started and the login screen
        // finishes by itself.
        waitFor(again::isFinishing);
        assertEquals(mobile, SPUtils.getUserInfo().getMobile());
    }

    /** WeChat's reply to the authorisation request, delivered to the app's WXEntryActivity as WeChat sends it. */
    private static void weChatAnswers(Application app, String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 marks a successful response in the SDK's response model; the auth code
        // rides in code.
        resp.errCode = 0;
        resp.code = authCode;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's own sender builds the intent, so its extras are laid out as WXEntryActivity's
        // handler expects. Targeting the app's own package lets the shadow capture that intent as
        // a started activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        shadowOf(app).clearNextStartedActivities();
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity();
        // Adds the token extra WeChat itself puts on a reply, so the intent matches one WeChat
        // delivers.
        reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The reply is handled while WXEntryActivity is created, so setup alone delivers it.
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        waitFor(() -> true);
    }
}
