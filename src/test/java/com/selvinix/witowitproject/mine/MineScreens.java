package com.selvinix.witowitproject.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.fragment.MineFragment;
import com.selvinix.witowitproject.util.SPUtils;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;

/** Ways into the "Mine" screens the user takes, shared by the tests of this area. */
abstract class MineScreens extends AppTestSupport {

    /** The launcher with the Mine tab selected and shown. */
    static MineFragment openMine(MainActivity main) {
        mineTab(main);
        return fragment(main, MineFragment.class);
    }

    /** The intent the activity started last for that screen (earlier unrelated ones are skipped). */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        // Each call consumes started intents up to the match, so asking twice for one screen needs
        // two starts.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    /** Builds the screen the activity opened, as the system would from its intent. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // The screen is built from the intent the activity actually started, extras included.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Runs the main looper until no HTTP call of the app is queued or running (the open chat socket aside). */
    static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The chat socket is a call that never ends, so it is left out or this wait would never
        // finish.
        waitFor(() -> dispatcher.queuedCallsCount() == 0 && dispatcher.runningCalls().stream()
                .allMatch(call -> call.request().url().encodedPath().endsWith("/websocket")));
    }

    /** A new account made by SMS sign-up, signed in as the app does after its login screen succeeds. */
    static UserBean signUp() {
        // "137" plus 8 digits from microseconds: nanoTime 123456789012345 gives 123456789012, mod
        // 10^8 is 56789012, so the mobile is "13756789012".
        String mobile = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        answer("account/sendMessage?sendType=3&mobile=" + mobile, null);
        // The code exists only after sendMessage above, so the two calls must stay in this order.
        JsonObject data = answer("account/phoneLogin?mobile=" + mobile + "&code=" + Backend.smsCode(mobile), null)
                .getAsJsonObject("data");
        UserBean user = new Gson().fromJson(data, UserBean.class);
        // Signed in as this user; a later signUp replaces it.
        SPUtils.saveUserInfo(user);
        return user;
    }

    /** The whole answer (code, msg, data) of the server to a GET with that session token (none if null). */
    static JsonObject answer(String pathAndQuery, String token) {
        return answer(pathAndQuery, null, token);
    }

    /** The same for a POST of that JSON body (a GET when the body is null). */
    static JsonObject answer(String pathAndQuery, JsonObject body, String token) {
        Request.Builder request = new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
        }
        if (token != null) {
            request.header("token", token);
        }
        // A separate client, not the app's OkGo one, so these calls never count in settle.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the tile of the Mine function grid with that name, as the user does. */
    static void tapTile(MineFragment mine, String name) {
        RecyclerView sections = mine.getView().findViewById(R.id.rv_mine);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            RecyclerView tiles = row(sections, i).findViewById(R.id.rv_mine_items);
            for (int j = 0; j < tiles.getAdapter().getItemCount(); j++) {
                View tile = row(tiles, j);
                if (((TextView) tile.findViewById(R.id.tv_mine_name)).getText().toString().equals(name)) {
                    tap(tile);
                    return;
                }
            }
        }
        throw new AssertionError("no tile " + name);
    }
}
