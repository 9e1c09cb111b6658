package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.fragment.LoginByAccountFragment;
import com.selvinix.witowitproject.ui.fragment.LoginByCodeFragment;
import com.selvinix.witowitproject.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /** Job: log in / register with an SMS code — a logged-out user taps their name on Mine, gets a code, and a new account is created and signed in. */
    @Test
    public void newPhoneRegistersWithTheSmsCodeAndMineShowsTheUser() {
        MainActivity main = Accounts.openMine();
        View mine = Accounts.mine(main);
        LoginActivity login = Accounts.click(main, mine.findViewById(R.id.tv_mine_name), LoginActivity.class);
        View form = fragment(login, LoginByCodeFragment.class).getView();
        String mobile = Accounts.newMobile();

        ((EditText) form.findViewById(R.id.et_login_phone)).setText(mobile);
        TextView send = form.findViewById(R.id.tv_login_send_code);
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor(() -> send.getVisibility() == View.INVISIBLE && !send.isEnabled());
        ((EditText) form.findViewById(R.id.et_login_code_hint)).setText(Backend.smsCode(mobile));
        ((CheckBox) login.findViewById(R.id.cb_login_private_label)).setChecked(true);
        form.findViewById(R.id.tv_login_submit).performClick();

        waitFor(login::isFinishing);
        assertEquals(mobile, SPUtils.getUserInfo().getMobile());
        JsonObject server = me(SPUtils.getUserInfo().getToken());
        assertEquals(mobile, server.get("mobile").getAsString());
        waitFor(() -> server.get("nickName").getAsString().equals(((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString()));
    }

    /** The terms must be ticked, and a wrong code is refused: the screen stays and nobody is signed in. */
    @Test
    public void untickedTermsAndWrongCodeKeepTheUserOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, LoginByCodeFragment.class).getView();
        String mobile = Accounts.newMobile();
        ((EditText) form.findViewById(R.id.et_login_phone)).setText(mobile);
        form.findViewById(R.id.tv_login_send_code).performClick();
        waitFor(() -> Backend.smsCode(mobile) != null);
        String code = Backend.smsCode(mobile);

        ((EditText) form.findViewById(R.id.et_login_code_hint)).setText(code);
        form.findViewById(R.id.tv_login_submit).performClick();
        assertEquals("请阅读并勾选页面底部协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_login_private_label)).setChecked(true);
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) form.findViewById(R.id.et_login_code_hint)).setText(wrong);
        form.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SPUtils.getUserInfo());
        assertTrue(form.findViewById(R.id.tv_login_submit).isEnabled());
    }

    /** Job: log in with account and password — switch to the account form, sign in; the next login screen is prefilled; "login by code" goes back. */
    @Test
    public void accountAndPasswordSignInAndArePrefilledNextTime() {
        MainActivity main = Accounts.openMine();
        LoginActivity login = Accounts.click(main, Accounts.mine(main).findViewById(R.id.tv_mine_name), LoginActivity.class);
        View form = accountForm(login);
        ((EditText) form.findViewById(R.id.et_login_account)).setText("teacher03");
        ((EditText) form.findViewById(R.id.et_login_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_login_private_label)).setChecked(true);
        form.findViewById(R.id.tv_login_submit).performClick();

        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("teacher03", me(SPUtils.getUserInfo().getToken()).get("username").getAsString());
        waitFor(() -> SPUtils.getUserInfo().getNickName().equals(((TextView) Accounts.mine(main).findViewById(R.id.tv_mine_name)).getText().toString()));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View prefilled = accountForm(again);
        assertEquals("teacher03", ((EditText) prefilled.findViewById(R.id.et_login_account)).getText().toString());
        assertEquals("123456", ((EditText) prefilled.findViewById(R.id.et_login_pwd)).getText().toString());
        prefilled.findViewById(R.id.tv_login_by_code).performClick();
        waitFor(() -> fragment(again, LoginByAccountFragment.class) == null && fragment(again, LoginByCodeFragment.class).isVisible());
    }

    /** A wrong password shows the server's error and stays on the screen, signed out. */
    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = accountForm(login);
        ((EditText) form.findViewById(R.id.et_login_account)).setText("teacher03");
        ((EditText) form.findViewById(R.id.et_login_pwd)).setText("654321");
        ((CheckBox) login.findViewById(R.id.cb_login_private_label)).setChecked(true);
        form.findViewById(R.id.tv_login_submit).performClick();

        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SPUtils.getUserInfo());
        assertTrue(form.findViewById(R.id.tv_login_submit).isEnabled());
    }

    private static View accountForm(LoginActivity login) {
        fragment(login, LoginByCodeFragment.class).getView().findViewById(R.id.tv_login_by_account).performClick();
        waitFor(() -> fragment(login, LoginByAccountFragment.class) != null && fragment(login, LoginByAccountFragment.class).getView() != null);
        return fragment(login, LoginByAccountFragment.class).getView();
    }

    /** What the server holds about the signed-in user. */
    static JsonObject me(String token) {
        String body = Accounts.call(backend.url(), token, new Request.Builder().url(backend.url() + "/hrjy-api/account/refreshUser"));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
