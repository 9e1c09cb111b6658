/*
 * Drives the login screen end to end against the test backend. The SMS-code form registers a new
 * phone, and the account form signs in with a username and password. Unticked terms, a wrong code
 * and a wrong password all leave the user signed out. Each test checks both the user saved in
 * SPUtils and what the server reports through me, which calls the refresh-user endpoint with the
 * saved token. accountForm switches from the code form, which the screen shows first, to the
 * account form, and tick ticks the terms box before a submit.
 */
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
        // Tapping the name on Mine while logged out is what opens the login screen, returned here
        // as the started LoginActivity.
        LoginActivity login = Accounts.click(main, seen(mine.findViewById(R.id.tv_mine_name)), LoginActivity.class);
        View form = fragment(login, LoginByCodeFragment.class).getView();
        String mobile = Accounts.newMobile();

        seen((EditText) form.findViewById(R.id.et_login_phone)).setText(mobile);
        TextView send = form.findViewById(R.id.tv_login_send_code);
        // A complete phone number must already enable the send button before it is tapped.
        assertTrue(send.isEnabled());
        tap(send);
        // The button hides and disables itself once the code request has gone out, so waiting for
        // both states means the backend should now hold a code for this number.
        waitFor(() -> send.getVisibility() == View.INVISIBLE && !send.isEnabled());
        // Backend.smsCode reads the code the test backend issued to this mobile, the one a real
        // user would receive by SMS.
        seen((EditText) form.findViewById(R.id.et_login_code_hint)).setText(Backend.smsCode(mobile));
        // Without ticking the terms the submit would be refused with a toast, as the next test
        // shows.
        tick(login);
        tap(form.findViewById(R.id.tv_login_submit));

        // The login activity finishing is the sign of success, so the saved user is read only
        // after it.
        waitFor(login::isFinishing);
        assertEquals(mobile, SPUtils.getUserInfo().getMobile());
        // The locally saved token must be accepted by the server and belong to the same mobile.
        JsonObject server = me(SPUtils.getUserInfo().getToken());
        assertEquals(mobile, server.get("mobile").getAsString());
        TextView name = mine.findViewById(R.id.tv_mine_name);
        // Mine updates its name asynchronously after login, so the test waits for the server's
        // nickname instead of asserting at once.
        waitFor(() -> server.get("nickName").getAsString().equals(name.getText().toString()));
        seen(name);
    }

    /** The terms must be ticked, and a wrong code is refused: the screen stays and nobody is signed in. */
    @Test
    public void untickedTermsAndWrongCodeKeepTheUserOut() {
        // Built directly, without Mine, because only the form's own behaviour is checked here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, LoginByCodeFragment.class).getView();
        String mobile = Accounts.newMobile();
        seen((EditText) form.findViewById(R.id.et_login_phone)).setText(mobile);
        tap(form.findViewById(R.id.tv_login_send_code));
        // Waits on the backend having issued a code rather than on the button state, as the code
        // itself is needed below.
        waitFor(() -> Backend.smsCode(mobile) != null);
        String code = Backend.smsCode(mobile);

        seen((EditText) form.findViewById(R.id.et_login_code_hint)).setText(code);
        tap(form.findViewById(R.id.tv_login_submit));
        // Read without waiting, so the terms refusal has to happen on the tap itself, before any
        // server call.
        assertEquals("请阅读并勾选页面底部协议", ShadowToast.getTextOfLatestToast());

        tick(login);
        // Picks a code that surely differs from the issued one: if the real code is 000000 the
        // wrong one is 111111, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        seen((EditText) form.findViewById(R.id.et_login_code_hint)).setText(wrong);
        tap(form.findViewById(R.id.tv_login_submit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong-code toast the screen stays, nothing is saved locally, and submit is
        // enabled again for another attempt.
        assertFalse(login.isFinishing());
        assertNull(SPUtils.getUserInfo());
        assertTrue(form.findViewById(R.id.tv_login_submit).isEnabled());
    }

    /** Job: log in with account and password — switch to the account form, sign in; the next login screen is prefilled; "login by code" goes back. */
    @Test
    public void accountAndPasswordSignInAndArePrefilledNextTime() {
        MainActivity main = Accounts.openMine();
        LoginActivity login = Accounts.click(main, seen(Accounts.mine(main).findViewById(R.id.tv_mine_name)), LoginActivity.class);
        // accountForm taps over to the account fragment and returns its view, where the username
        // and password fields live.
        View form = accountForm(login);
        seen((EditText) form.findViewById(R.id.et_login_account)).setText("teacher03");
        seen((EditText) form.findViewById(R.id.et_login_pwd)).setText("123456");
        tick(login);
        tap(form.findViewById(R.id.tv_login_submit));

        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The server ties the saved token to the username that was typed.
        assertEquals("teacher03", me(SPUtils.getUserInfo().getToken()).get("username").getAsString());
        TextView name = Accounts.mine(main).findViewById(R.id.tv_mine_name);
        waitFor(() -> SPUtils.getUserInfo().getNickName().equals(name.getText().toString()));
        seen(name);

        // A fresh login screen built after the successful sign-in; its account form is expected to
        // carry the last credentials.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View prefilled = accountForm(again);
        assertEquals("teacher03", seen((EditText) prefilled.findViewById(R.id.et_login_account)).getText().toString());
        assertEquals("123456", seen((EditText) prefilled.findViewById(R.id.et_login_pwd)).getText().toString());
        tap(prefilled.findViewById(R.id.tv_login_by_code));
        // Switching back removes the account fragment and shows the code fragment again, so both
        // conditions are awaited together.
        waitFor(() -> fragment(again, LoginByAccountFragment.class) == null && fragment(again, LoginByCodeFragment.class).isVisible());
    }

    /** A wrong password shows the server's error and stays on the screen, signed out. */
    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = accountForm(login);
        seen((EditText) form.findViewById(R.id.et_login_account)).setText("teacher03");
        // Differs from the password the successful account test signs in with, so the server
        // rejects it.
        seen((EditText) form.findViewById(R.id.et_login_pwd)).setText("654321");
        tick(login);
        tap(form.findViewById(R.id.tv_login_submit));

        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SPUtils.getUserInfo());
        assertTrue(form.findViewById(R.id.tv_login_submit).isEnabled());
    }

    /**
     * Taps the link on the code form, then waits until the account fragment exists and has a view,
     * since the fragment switch may not be applied at once; callers look up fields in the returned
     * view.
     */
    private static View accountForm(LoginActivity login) {
        tap(fragment(login, LoginByCodeFragment.class).getView().findViewById(R.id.tv_login_by_account));
        waitFor(() -> fragment(login, LoginByAccountFragment.class) != null && fragment(login, LoginByAccountFragment.class).getView() != null);
        return fragment(login, LoginByAccountFragment.class).getView();
    }

    /** Ticks the terms box at the bottom of the login screen. */
    private static void tick(LoginActivity login) {
        CheckBox terms = login.findViewById(R.id.cb_login_private_label);
        // Tapping a ticked box would untick it, so it is tapped only when unchecked; the assert
        // catches a tap that did not take.
        if (!terms.isChecked()) {
            tap(terms);
        }
        assertTrue(terms.isChecked());
    }

    /** What the server holds about the signed-in user. */
    static JsonObject me(String token) {
        // Calls refreshUser as the token's owner; the JSON answer's data object holds the user
        // fields such as mobile, username and nickName.
        String body = Accounts.call(backend.url(), token, new Request.Builder().url(backend.url() + "/hrjy-api/account/refreshUser"));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
