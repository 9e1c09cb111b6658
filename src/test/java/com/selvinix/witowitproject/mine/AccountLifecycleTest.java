/*
 * Covers the account end of the Mine tab: logging out, cancelling the account, clearing the cache
 * and the about pages. Each test sets up a user through the server with login or signUp, drives
 * the screens with the MineScreens helpers, and then checks both the local state (SPUtils, toasts,
 * started intents) and the server's view of the same user through answer. A token that
 * account/refreshUser answers with code "401" counts as ended, and "200" as still valid.
 * orderForALearner is the shared setup that gives a user one open order.
 */
package com.selvinix.witowitproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AboutAppActivity;
import com.selvinix.witowitproject.ui.activity.AboutUsActivity;
import com.selvinix.witowitproject.ui.activity.AccountSetActivity;
import com.selvinix.witowitproject.ui.activity.CommpanyEducationActivity;
import com.selvinix.witowitproject.ui.activity.LogOffActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.RoleAndNoticeActivity;
import com.selvinix.witowitproject.ui.activity.SettingActivity;
import com.selvinix.witowitproject.ui.activity.SystemLicenceActivity;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.fragment.MineFragment;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLifecycleTest extends MineScreens {

    /** Job 13: Mine → gear → account → log out: the session is gone here and on the server, and the launcher restarts alone. */
    @Test
    public void logsOutFromTheAccountScreen() {
        UserBean user = login("teacher02");
        MainActivity main = launch();
        MineFragment mine = openMine(main);
        tap(mine.getView().findViewById(R.id.tv_mine_setting));
        SettingActivity setting = open(main, SettingActivity.class);
        tap(setting.findViewById(R.id.rl_setting_account));
        AccountSetActivity account = open(setting, AccountSetActivity.class);
        // The account screen shows the user code in its name field and the username in its
        // account-number field.
        assertEquals(user.getUserCode(), ((TextView) seen(account.findViewById(R.id.tv_account_set_name))).getText().toString());
        assertEquals(user.getUsername(), ((TextView) seen(account.findViewById(R.id.tv_account_set_account_number))).getText().toString());

        tap(account.findViewById(R.id.tv_account_set_logout));
        // Stored user info must be gone as soon as the tap returns, with no waiting.
        assertNull(SPUtils.getUserInfo());
        Intent restart = started(account, MainActivity.class);
        // The restart of MainActivity must carry FLAG_ACTIVITY_CLEAR_TASK, tested as a bit in the
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After pending work settles, neither the old main screen nor the account screen may start
        // anything more, so the restart is the only new screen.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(account).getNextStartedActivity());
        // Polls the old token until the server rejects it with 401.
        waitFor(() -> "401".equals(answer("account/refreshUser", user.getToken()).get("code").getAsString()));
    }

    /** Job 13 rule: once logged out, the Mine tab no longer shows the previous user's order badges. */
    @Test
    public void logoutClearsThePreviousUsersOrderBadges() {
        UserBean user = signUp();
        // One open order for this user is what should put "1" on the first order badge below.
        orderForALearner(user);

        MainActivity main = launch();
        View mine = openMine(main).getView();
        // The badge must be visible and read "1" before logout, so its hiding afterwards is a real
        // change.
        waitFor(() -> mine.findViewById(R.id.num_1).getVisibility() == View.VISIBLE
                && "1".equals(((TextView) seen(mine.findViewById(R.id.num_1))).getText().toString()));
        tap(mine.findViewById(R.id.tv_mine_setting));
        SettingActivity setting = open(main, SettingActivity.class);
        tap(setting.findViewById(R.id.rl_setting_account));
        tap(open(setting, AccountSetActivity.class).findViewById(R.id.tv_account_set_logout));
        settle();
        // The same Mine view, kept from before logout, must fall back to the default nickname and
        // hide all five order badges in place.
        assertEquals(main.getString(R.string.label_nick_default), ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        for (int badge : new int[] {R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5}) {
            assertEquals(View.GONE, mine.findViewById(badge).getVisibility());
        }
    }

    /** Job 14: account → cancel: the checks pass for a fresh account, confirming ends it on the server. */
    @Test
    public void cancelsTheAccountAfterTheChecksAndAConfirm() {
        UserBean user = signUp();
        AccountSetActivity account = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        tap(account.findViewById(R.id.rl_account_set_log_off));
        LogOffActivity logOff = open(account, LogOffActivity.class);
        View button = logOff.findViewById(R.id.tv_log_off);
        // Two check rows in rv_log_off_status mean the checks have loaded; a fresh account must
        // pass them, so the button is enabled.
        waitFor(() -> itemCount(logOff.getWindow().getDecorView(), R.id.rv_log_off_status) == 2);
        assertTrue(button.isEnabled());

        tap(button);
        // Cancelling asks first: the latest dialog is the confirm, and its yes button goes ahead.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_alert_yes));
        // Waits for the stored user to go; then the cancel screen must be finishing, the launcher
        // restarted with a cleared task, and the token rejected by the server.
        waitFor(() -> SPUtils.getUserInfo() == null);
        assertTrue(logOff.isFinishing());
        assertTrue((started(logOff, MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("401", answer("account/refreshUser", user.getToken()).get("code").getAsString());
    }

    /** Job 14 rule: with an order still open the check shows it unmet and the cancel button stays disabled. */
    @Test
    public void keepsCancelDisabledWhileAnOrderIsOpen() {
        UserBean user = signUp();
        // Builds the addLearner body {"learnerList":[{"name","mobile"}]} and reads the new id back
        // from data.learnerIds[0].
        JsonObject learner = new JsonObject();
        learner.addProperty("name", "小明");
        learner.addProperty("mobile", user.getMobile());
        JsonObject learners = new JsonObject();
        learners.add("learnerList", new JsonArray());
        learners.getAsJsonArray("learnerList").add(learner);
        String learnerId = answer("learner/addLearner", learners, user.getToken()).getAsJsonObject("data")
                .getAsJsonArray("learnerIds").get(0).getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("skillsContentIds", "1003");
        order.addProperty("learner", learnerId);
        // An unpaid order of class 1003 is what should leave one cancel check unmet.
        assertEquals("200", answer("order/submitOrder", order, user.getToken()).get("code").getAsString());

        LogOffActivity logOff = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        // Both check rows load as before, but the button now stays disabled, and the server still
        // accepts the token, so nothing was ended.
        waitFor(() -> itemCount(logOff.getWindow().getDecorView(), R.id.rv_log_off_status) == 2);
        assertFalse(logOff.findViewById(R.id.tv_log_off).isEnabled());
        assertEquals("200", answer("account/refreshUser", user.getToken()).get("code").getAsString());
    }

    /** Adds a learner for the user and opens an unpaid order of class 1003 for them, through the server. */
    private static void orderForALearner(UserBean user) {
        // Same request shapes as the open-order test above: the learner id from the first call
        // feeds the order's learner field.
        JsonObject learner = new JsonObject();
        learner.addProperty("name", "小明");
        learner.addProperty("mobile", user.getMobile());
        JsonObject learners = new JsonObject();
        learners.add("learnerList", new JsonArray());
        learners.getAsJsonArray("learnerList").add(learner);
        String learnerId = answer("learner/addLearner", learners, user.getToken()).getAsJsonObject("data")
                .getAsJsonArray("learnerIds").get(0).getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("skillsContentIds", "1003");
        order.addProperty("learner", learnerId);
        // Fails the calling test at once if the server does not accept the order.
        assertEquals("200", answer("order/submitOrder", order, user.getToken()).get("code").getAsString());
    }

    /** Job 15: settings → clear the cache after a confirm: drafts and cached files go, the session stays. */
    @Test
    public void clearsTheLocalCacheButKeepsTheSession() throws Exception {
        login("teacher03");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both draft keys end in the value DisplayUtils.getPackageName returns, so they are read
        // back with the same suffix.
        String version = DisplayUtils.getPackageName(setting);
        SPUtils.saveString("skill_cache" + version, "{\"name\":\"草稿\"}");
        SPUtils.saveString("service_cache" + version, "{\"name\":\"申请\"}");
        File cached = new File(setting.getExternalCacheDir(), "image.jpg");
        File download = new File(setting.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // createNewFile is true only for a file it newly made, so the later exists checks measure
        // what the clear removed.
        assertTrue(cached.createNewFile() && download.createNewFile());

        tap(setting.findViewById(R.id.rl_setting_clear));
        // The clear runs only through the confirm's yes button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_yes));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Cleared keys read back as the "" default, and the external cache file and the downloads
        // file must both be gone.
        assertEquals("", SPUtils.getString("skill_cache" + version, ""));
        assertEquals("", SPUtils.getString("service_cache" + version, ""));
        assertFalse(cached.exists() || download.exists());
        // The session survives: the stored user is still teacher03.
        assertEquals("teacher03", SPUtils.getUserInfo().getUsername());
    }

    /** Job 16: settings → about: the static pages, the rules list from the server, and the legal links. */
    @Test
    public void showsTheAboutPagesAndLegalLinks() {
        // No login here: the about pages open from a settings screen built directly.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.rl_setting_about));
        AboutAppActivity about = open(setting, AboutAppActivity.class);

        tap(about.findViewById(R.id.rl_about_us));
        // Each static page is identified by the text of its title bar.
        assertEquals("关于我们", title(open(about, AboutUsActivity.class)));
        tap(about.findViewById(R.id.rl_about_licence));
        assertEquals("平台资质", title(open(about, SystemLicenceActivity.class)));
        tap(about.findViewById(R.id.rl_about_education));
        assertEquals("企业教育", title(open(about, CommpanyEducationActivity.class)));
        tap(about.findViewById(R.id.rl_about_notice));
        RoleAndNoticeActivity rules = open(about, RoleAndNoticeActivity.class);
        JsonArray statements = serverData("index/getPolicyStatement").getAsJsonArray();
        RecyclerView list = rules.findViewById(R.id.rv_role_and_notice);
        // The rules list must hold exactly as many rows as the server has policy statements, and
        // row 0 shows the first one's name.
        waitFor(() -> list.getAdapter().getItemCount() == statements.size());
        assertEquals(statements.get(0).getAsJsonObject().get("name").getAsString(),
                ((TextView) seen(row(list, 0).findViewById(R.id.role_name))).getText().toString());

        tap(about.findViewById(R.id.tv_about_privacy));
        // The two legal links both open WebActivity and are told apart only by the ending of their
        // url extra.
        assertTrue(started(about, WebActivity.class).getStringExtra("url").endsWith("/privacy.html"));
        tap(about.findViewById(R.id.tv_about_protocol));
        assertTrue(started(about, WebActivity.class).getStringExtra("url").endsWith("/pingtairuzhu.html"));
    }

    /**
     * Reads a screen's title-bar text after passing the view through seen.
     */
    private static String title(Activity screen) {
        return ((TextView) seen(screen.findViewById(R.id.title_text))).getText().toString();
    }
}
