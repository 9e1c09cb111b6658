/*
 * Covers what MainActivity does for a saved user. At launch it refreshes the user from the server
 * and shows the platform notice. After a refresh message, once the server session is gone, it
 * clears the user and opens login. Each test changes server state directly with the user's token,
 * builds MainActivity and then waits for SPUtils, a started activity or the shown dialog to
 * reflect the change. noticeFor reads the notice the server currently holds for a user.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.dialog.NoticeDialog;
import org.robolectric.shadows.ShadowDialog;

import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTestSupport {

    /** Job: stay signed in — the launch refreshes the saved user from the server; once the session is gone, the user is sent to login. */
    @Test
    public void launchRefreshesTheUserAndAnExpiredSessionLeadsToLogin() throws Exception {
        UserBean saved = Accounts.register(backend.url());
        SPUtils.saveUserInfo(saved);
        // the profile changes on the server after the app saved the user (e.g. from another device)
        String nick = "新昵称" + saved.getId();
        // The new nickname is posted as a JSON body with the saved user's own token.
        Accounts.call(backend.url(), saved.getToken(), new Request.Builder().url(backend.url() + "/hrjy-api/account/updateAccountInfo")
                .post(Accounts.json("{\"nickName\":\"" + nick + "\"}")));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch must replace the local nickname with the server's while keeping the same
        // token.
        waitFor(() -> nick.equals(SPUtils.getUserInfo().getNickName()));
        assertEquals(saved.getToken(), SPUtils.getUserInfo().getToken());

        // the session ends on the server (signed out elsewhere); the next refresh (socket code 100) finds it gone
        Accounts.call(backend.url(), saved.getToken(), new Request.Builder().url(backend.url() + "/hrjy-api/account/logout"));
        // Clears earlier starts so the activity read below is the one caused by the refresh.
        shadowOf(activity).clearNextStartedActivities();
        // The refresh message is posted straight onto RxBus, so no socket is needed to trigger it.
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_SHENHE_FLAG).setData(0));
        // The saved user is cleared before the activity is read, and then login has to be what was
        // started.
        waitFor(() -> SPUtils.getUserInfo() == null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job: read the platform notice — shown once signed in; agreeing records it on the server and opens the service terms. */
    @Test
    public void signedInUserSeesTheNoticeAndAgreeingOpensTheTerms() {
        UserBean user = Accounts.register(backend.url());
        SPUtils.saveUserInfo(user);
        JsonObject notice = noticeFor(user);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice is fetched after launch, so the test waits until a NoticeDialog is the latest
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and detail must match what the server returns for this user.
        assertEquals(notice.get("title").getAsString(), ((TextView) seen(dialog.findViewById(R.id.tv_privacy_title))).getText().toString());
        assertEquals(notice.get("detail").getAsString(), ((TextView) seen(dialog.findViewById(R.id.tv_privacy_content))).getText().toString());

        shadowOf(activity).clearNextStartedActivities();
        tap(dialog.findViewById(R.id.tv_privacy_argee));
        // Checked right after the tap, so the agree button has to close the dialog on the tap
        // itself.
        assertFalse(dialog.isShowing());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://service.example/fwf.html", web.getStringExtra("url"));
        // A different notice id from the server shows that the agreement was recorded there.
        waitFor(() -> !noticeFor(user).get("id").equals(notice.get("id")));
    }

    private static JsonObject noticeFor(UserBean user) {
        String body = Accounts.call(backend.url(), user.getToken(), new Request.Builder().url(backend.url() + "/hrjy-api/message/notice"));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
