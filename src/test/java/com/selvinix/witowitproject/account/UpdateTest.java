/*
 * Tests the app update check from settings and at launch, with the installed version set through
 * Robolectric's package manager shadow. Version 0.9 is offered the release; from settings it is
 * downloaded to the downloads folder and handed to a package-archive view intent. Version 1.0
 * against the server's 1.0.0 must be offered nothing, so shorter versions are expected to compare
 * equal. The launch tests preset SPUtils flags, one keyed by the version, so that MainActivity
 * reaches the branch that runs the check.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SettingActivity;
import com.selvinix.witowitproject.util.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestSupport {

    /** Job: check for and install an app update — Mine → settings → check version; a newer release is downloaded and handed to the installer. */
    @Test
    public void olderAppFindsTheReleaseDownloadsItAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the versionName the app reads from its own package info.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The release path's last segment names the file the test backend serves for the download.
        String release = serverData("index/androidVersion").getAsJsonObject().get("ANDROID_VERSION_PATH").getAsString();

        MainActivity main = Accounts.openMine();
        SettingActivity setting = Accounts.click(main, Accounts.mine(main).findViewById(R.id.tv_mine_setting), SettingActivity.class);
        // The settings screen shows the faked version, so the override took effect.
        assertEquals("当前版本0.9", ((TextView) seen(setting.findViewById(R.id.tv_setting_version_status))).getText().toString());

        tap(setting.findViewById(R.id.rl_setting_check_version));
        // The check is asynchronous; also requiring the yes button skips any dialog without it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_yes) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("升级提示", ((TextView) seen(dialog.findViewById(R.id.tv_alert_title))).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        tap(dialog.findViewById(R.id.tv_alert_yes));
        // Runs half a second of main-looper work so that anything scheduled after the tap can
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent[] install = new Intent[1];
        // A one-element array carries the started intent out of the lambda, which cannot assign a
        // local variable.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The downloaded update.apk must equal the server's file named by the last path segment; a
        // path ending in /app.apk is compared with Backend.uploaded("app.apk").
        assertArrayEquals(Backend.uploaded(release.substring(release.lastIndexOf('/') + 1)), Files.readAllBytes(apk.toPath()));
    }

    /** The launch also checks, on the branch where location is allowed: an older app is offered the release notes. */
    @Test
    public void launchOffersTheReleaseToAnOlderApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SPUtils.saveBoolean("privacal_show0.9", true);
        // With location permissions granted and both flags set, the launch takes the branch that
        // checks for updates, as the test's own comment states; the first key is built from
        // "privacal_show" plus the version.
        SPUtils.saveBoolean("location_no_allowed", true);
        String notes = serverData("index/androidVersion").getAsJsonObject().get("ANDROID_VERSION_CONTENT").getAsString();

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(notes, ((TextView) seen(dialog.findViewById(R.id.tv_alert_content))).getText().toString());
        assertEquals("立即更新", ((TextView) seen(dialog.findViewById(R.id.tv_alert_yes))).getText().toString());
    }

    /** The launch's check offers nothing to an app whose version is the release's, only written shorter ("1.0" for "1.0.0"). */
    @Test
    public void launchOffersNothingToAnAppOfTheReleasesVersion() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SPUtils.saveBoolean("privacal_show1.0", true);
        SPUtils.saveBoolean("location_no_allowed", true);
        assertEquals("1.0.0", serverData("index/androidVersion").getAsJsonObject().get("ANDROID_VERSION").getAsString());

        Robolectric.buildActivity(MainActivity.class).setup();
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // No dialog is expected, so there is nothing to wait for; instead the test waits until
        // OkGo's dispatcher has no queued or running calls, then idles the main looper so their
        // callbacks run.
        waitFor(() -> calls.queuedCallsCount() == 0 && calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog counts as an update offer when it is showing and has an alert content view.
            assertFalse("update offered", dialog.isShowing() && dialog.findViewById(R.id.tv_alert_content) != null);
        }
    }
}
