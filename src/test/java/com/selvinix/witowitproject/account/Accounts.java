package com.selvinix.witowitproject.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.fragment.MineFragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Fresh accounts for tests that change what the server holds about a user, and calls made with a user's token. */
final class Accounts {
    /**
     * Seeded from the clock so that runs against the same server use different numbers. Within one
     * run the counter only goes up.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    private Accounts() {
    }

    /** A mobile number no account has yet. */
    static String newMobile() {
        // "137" plus the counter padded to 8 digits: 42 gives "13700000042", which is 11 digits.
        return String.format("137%08d", next.incrementAndGet());
    }

    /** Registers a new account on the server by SMS code (not saved in the app). */
    static UserBean register(String server) {
        String mobile = newMobile();
        // Asks the server to issue a code; the code is then read back from Backend.
        call(server, null, new Request.Builder().url(server + "/hrjy-api/account/sendMessage?sendType=3&mobile=" + mobile));
        // Logging in by code with a number no account holds creates the account.
        String body = call(server, null, new Request.Builder().url(server + "/hrjy-api/account/phoneLogin")
                .post(json("{\"mobile\":\"" + mobile + "\",\"code\":\"" + Backend.smsCode(mobile) + "\"}")));
        BaseBean<UserBean> bean = new Gson().fromJson(body, new TypeToken<BaseBean<UserBean>>() {
        }.getType());
        return bean.getData();
    }

    /** Starts the app from the launcher and opens the "Mine" tab; the activity, with the tab's fragment showing. */
    static MainActivity openMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.mineTab(activity);
        return activity;
    }

    /** The view of the "Mine" tab. */
    static View mine(MainActivity activity) {
        return AppTestSupport.fragment(activity, MineFragment.class).getView();
    }

    /** Taps the view as a user does and builds the activity it starts, as the system would. */
    static <T extends Activity> T click(Activity from, View view, Class<T> next) {
        // Cleared so that an intent left from an earlier tap is not taken as the result of this
        // one.
        Shadows.shadowOf(from).clearNextStartedActivities();
        AppTestSupport.tap(view);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // If no activity started, or a different one did, the test fails and shows the intent it
        // got.
        if (intent == null || !next.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + next.getSimpleName() + " to start, got " + intent);
        }
        // The activity is built from the captured intent, so the extras the app put in it reach
        // the new activity.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** The response body of a call to the server, sent with the token when one is given. */
    static String call(String server, String token, Request.Builder request) {
        if (token != null) {
            // The token travels in a header named "token".
            request.header("token", token);
        }
        // The response is closed by try-with-resources. Its body is returned whatever the HTTP
        // status, and any failure is rethrown unchecked.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
