/*
 * Drives the account screens as a user would, each test starting from a fresh account registered
 * on the server by SMS code and saved with SPUtils so the app is signed in. Codes the app asks the
 * server to send are read back with Backend.smsCode. Results are checked in the app (toasts,
 * started activities, the stored user) and on the server, by calling it with the user's token.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AccountSetActivity;
import com.selvinix.witowitproject.ui.activity.ChangePhoneActivity;
import com.selvinix.witowitproject.ui.activity.ChangePwdActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SettingActivity;
import com.selvinix.witowitproject.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends AppTestSupport {

    /** Job: change the password — Mine → settings → account → change password with an SMS code; the user is signed out and the new password works. */
    @Test
    public void passwordChangedWithSmsCodeSignsOutAndTheNewPasswordWorks() {
        UserBean user = Accounts.register(backend.url());
        // Registering alone leaves the app signed out; saving the user makes the screens below act
        // as this account.
        SPUtils.saveUserInfo(user);
        AccountSetActivity account = accountSettings();
        ChangePwdActivity change = Accounts.click(account, account.findViewById(R.id.rl_account_set_change_pwd), ChangePwdActivity.class);
        String mobile = user.getMobile();
        // The label keeps the first three and the last four digits: for 13700000123 it ends in
        // 137****0123.
        assertEquals("当前绑定手机号是：" + mobile.substring(0, 3) + "****" + mobile.substring(7),
                ((TextView) seen(change.findViewById(R.id.tv_change_pwd_phone))).getText().toString());

        tap(change.findViewById(R.id.tv_change_pwd_send_code));
        // The code only exists once the app's send request has reached the server, so the test
        // waits for it before typing it in.
        waitFor(() -> Backend.smsCode(mobile) != null);
        seen((EditText) change.findViewById(R.id.et_change_pwd_code)).setText(Backend.smsCode(mobile));
        seen((EditText) change.findViewById(R.id.et_change_pwd)).setText("abc123");
        seen((EditText) change.findViewById(R.id.et_change_pwd_re)).setText("abc123");
        // Cleared so the next started activity read below is the one the submit leads to.
        shadowOf(change).clearNextStartedActivities();
        tap(change.findViewById(R.id.tv_change_pwd_submit));

        // A successful change clears the stored user; after that the old token answers 401, and a
        // login with the new password answers 200.
        waitFor(() -> SPUtils.getUserInfo() == null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("401", answer(user.getToken(), "account/refreshUser").get("code").getAsString());
        // Sent as a JSON body, while AppTestSupport.login posts a form.
        JsonObject login = JsonParser.parseString(Accounts.call(backend.url(), null, new Request.Builder().url(backend.url() + "/hrjy-api/account/login")
                .post(Accounts.json("{\"username\":\"" + mobile + "\",\"password\":\"abc123\"}")))).getAsJsonObject();
        assertEquals("200", login.get("code").getAsString());
    }

    /** Job: change the bound phone — account settings → change phone: the new number gets a code and is bound on the server. */
    @Test
    public void newPhoneIsBoundWithItsSmsCode() {
        UserBean user = Accounts.register(backend.url());
        SPUtils.saveUserInfo(user);
        AccountSetActivity account = accountSettings();
        ChangePhoneActivity change = Accounts.click(account, account.findViewById(R.id.rl_account_set_change_phone), ChangePhoneActivity.class);
        // A number no account holds yet, drawn from the same counter that gave the registered one.
        String mobile = Accounts.newMobile();

        seen((EditText) change.findViewById(R.id.et_change_phone)).setText(mobile);
        tap(change.findViewById(R.id.tv_change_phone_send_code));
        waitFor(() -> Backend.smsCode(mobile) != null);
        seen((EditText) change.findViewById(R.id.et_change_phone_code)).setText(Backend.smsCode(mobile));
        tap(change.findViewById(R.id.tv_change_phone_save));

        // The activity finishing marks a successful save; the server is then asked for the user's
        // mobile to confirm the new binding.
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, answer(user.getToken(), "account/refreshUser").getAsJsonObject("data").get("mobile").getAsString());
    }

    /** The forms refuse bad input: passwords that differ or are too short, a phone of the wrong length, a phone another account holds. */
    @Test
    public void badPasswordsAndPhonesAreRefused() {
        UserBean user = Accounts.register(backend.url());
        SPUtils.saveUserInfo(user);
        // Built directly rather than reached through Mine; the two refusals below are asserted
        // with no wait for the server.
        ChangePwdActivity pwd = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        seen((EditText) pwd.findViewById(R.id.et_change_pwd_code)).setText("123456");
        seen((EditText) pwd.findViewById(R.id.et_change_pwd)).setText("abc123");
        seen((EditText) pwd.findViewById(R.id.et_change_pwd_re)).setText("abc124");
        tap(pwd.findViewById(R.id.tv_change_pwd_submit));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Five characters break the 6-to-10 length rule named in the toast.
        seen((EditText) pwd.findViewById(R.id.et_change_pwd)).setText("abc12");
        seen((EditText) pwd.findViewById(R.id.et_change_pwd_re)).setText("abc12");
        tap(pwd.findViewById(R.id.tv_change_pwd_submit));
        assertEquals("请输入6-10位数字或字母组合", ShadowToast.getTextOfLatestToast());

        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // Ten digits, one short of a mobile number, are refused at once, with no wait.
        seen((EditText) phone.findViewById(R.id.et_change_phone)).setText("1380000020");
        tap(phone.findViewById(R.id.tv_change_phone_send_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // This number is held by another account; its earlier code is kept so the wait below sees
        // a new code sent by this tap and not a leftover one.
        String taken = "13800000201";
        String earlier = Backend.smsCode(taken);
        seen((EditText) phone.findViewById(R.id.et_change_phone)).setText(taken);
        tap(phone.findViewById(R.id.tv_change_phone_send_code));
        waitFor(() -> Backend.smsCode(taken) != null && !Backend.smsCode(taken).equals(earlier));
        seen((EditText) phone.findViewById(R.id.et_change_phone_code)).setText(Backend.smsCode(taken));
        tap(phone.findViewById(R.id.tv_change_phone_save));
        // The server refuses the taken number with a generic failure toast; the activity stays
        // open, and the user's mobile on the server is unchanged.
        waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertEquals(user.getMobile(), answer(user.getToken(), "account/refreshUser").getAsJsonObject("data").get("mobile").getAsString());
    }

    private static AccountSetActivity accountSettings() {
        // Reaches account settings the way a user does: the Mine tab, then the settings entry,
        // then the account row.
        MainActivity main = Accounts.openMine();
        SettingActivity setting = Accounts.click(main, Accounts.mine(main).findViewById(R.id.tv_mine_setting), SettingActivity.class);
        return Accounts.click(setting, setting.findViewById(R.id.rl_setting_account), AccountSetActivity.class);
    }

    private static JsonObject answer(String token, String path) {
        // A GET of the path with the token header, its body parsed as a JSON object.
        return JsonParser.parseString(Accounts.call(backend.url(), token, new Request.Builder().url(backend.url() + "/hrjy-api/" + path))).getAsJsonObject();
    }
}
