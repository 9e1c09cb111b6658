package com.selvinix.witowitproject.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.util.SPUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;

/** What the social tests share: acting on the server as another user, the circle tab, and the user's gestures. */
abstract class SocialTestSupport extends AppTestSupport {

    /** The data of a call made by that user (signed in on the server only, not in the app). */
    static JsonElement as(String username, String pathAndQuery, String... form) {
        // Signs in again on every call, so each call costs one or two extra requests; for a new
        // mobile the first such call registers it.
        return call(signIn(username).get("token").getAsString(), pathAndQuery, form);
    }

    /** The data of a JSON POST made by that user. */
    static JsonElement asJson(String username, String path, JsonObject body) {
        // Same sign-in as as(), but the body goes as JSON rather than as form fields.
        Request request = new Request.Builder().url(backend.url() + "/hrjy-api/" + path)
                .header("token", signIn(username).get("token").getAsString())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the "data" member of the answer is returned. A body that is not a JSON object
            // throws, and that surfaces as IllegalStateException.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user, registered by the SMS login, signed in as the app does after its login screen. */
    static String loginNewUser() {
        String mobile = newMobile();
        // The server's login answer is stored as the app's user, so the next launch starts signed
        // in and never shows the login screen.
        SPUtils.saveUserInfo(new Gson().fromJson(signIn(mobile), UserBean.class));
        return mobile;
    }

    /** A mobile no user has yet: its first call through as() registers it. */
    static String newMobile() {
        // 137 plus eight zero-padded digits, e.g. 0.0421 × 100000000 = 4210000 gives
        // "13704210000". This must keep matching signIn's pattern, or the number is sent to the
        // password login.
        return "137" + String.format("%08d", (int) (Math.random() * 100000000));
    }

    /** The server's login answer: password 123456 for the catalogue's users, the SMS code for a mobile. */
    private static JsonObject signIn(String username) {
        // Only 137 followed by eight digits takes the SMS path. Every other name is signed in with
        // the password.
        if (username.matches("137\\d{8}")) {
            // A code is asked for first, so phoneLogin has one to check.
            call(null, "account/sendMessage", "mobile", username, "sendType", "1");
            return call(null, "account/phoneLogin", "mobile", username, "code", Backend.smsCode(username)).getAsJsonObject();
        }
        return call(null, "account/login", "username", username, "password", "123456").getAsJsonObject();
    }

    /**
     * form holds name, value pairs. An odd count throws on the last name. With no pairs the
     * request is a GET.
     */
    private static JsonElement call(String token, String pathAndQuery, String... form) {
        Request.Builder request = new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery);
        // A null token sends no token header, as for the login calls.
        if (token != null) {
            request.header("token", token);
        }
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            // Only form calls are POSTs; a GET carries its arguments in pathAndQuery.
            request.post(body.build());
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As in a fresh process, the picture picker's guard against double taps (a static time on the
     * test clock, which restarts with each test while the JVM is shared) has seen no earlier tap.
     */
    @After
    public void leavePickerFresh() {
        freshPicker();
    }

    static void freshPicker() {
        try {
            // The library's private static field is looked up by name, so a rename there throws at
            // once.
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Half of Long.MIN_VALUE keeps a difference now − last inside long range for any clock
            // below about 4.6e18. MIN_VALUE itself would wrap: 1000 − MIN_VALUE overflows to a
            // negative number.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG put in the stand-in's OSS bucket as the app's upload does; its name. */
    static String uploadPicture() {
        // nanoTime keeps each name distinct within a run.
        String name = "pic" + System.nanoTime() + ".png";
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            // Uploaded under /selvinix/; WebPageTest reads it back under /files/.
            Request put = new Request.Builder().url(backend.url() + "/selvinix/" + name)
                    .put(okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray())).build();
            // The response is closed at once, and its status is not checked.
            new OkHttpClient().newCall(put).execute().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return name;
    }

    /** A new picture-less dynamic of that user; its id. */
    static int postDynamic(String username, String details) {
        // Without imgsUrl or videoUrl the dynamic has only text.
        return as(username, "trends/postTrends", "details", details).getAsJsonObject().get("id").getAsInt();
    }

    /** The dynamic as that user's latest feed shows it (null if it is not there). */
    static JsonObject dynamic(String username, int id) {
        // One page of 1000 covers the whole feed. A dynamic beyond that reads as absent, giving
        // null. Each item keeps the dynamic under "list".
        for (JsonElement item : as(username, "trends/getCircleList?pageNum=1&pageSize=1000").getAsJsonArray()) {
            if (item.getAsJsonObject().getAsJsonObject("list").get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The launcher, its privacy terms agreed to as on a first start, on tab 2 (circle). */
    static MainActivity circleTab() {
        // The circle tab's menu item id is navigation_shop.
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.navigation_main)).setSelectedItemId(R.id.navigation_shop);
        return main;
    }

    /** The finger drags the view down from its top. */
    static void pullDown(View view) {
        // Down at y 10, twenty moves of 40 px up to y 800, then up at 900 ms. Event times grow
        // with y, so the view sees a steady drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 800; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    /** The number of items the list's adapter holds (without its headers and load-more row). */
    static int rows(RecyclerView list) {
        // Assumes a BaseQuickAdapter; any other adapter throws ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
