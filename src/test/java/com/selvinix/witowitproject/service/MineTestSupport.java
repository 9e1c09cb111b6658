package com.selvinix.witowitproject.service;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MineContentBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Starts the launcher, accepts the privacy terms and opens the "Mine" tab, as the user does. */
abstract class MineTestSupport extends AppTestSupport {

    /** Signs a user in with an SMS code as the code login screen does (a new mobile makes a new account). */
    static UserBean phoneLogin(String mobile) {
        // The send step comes first, as on the screen, before the code from Backend.smsCode is
        // used to log in.
        JsonObject send = new JsonObject();
        send.addProperty("mobile", mobile);
        send.addProperty("sendType", 3);
        call(null, "account/sendMessage", send);
        JsonObject login = new JsonObject();
        login.addProperty("mobile", mobile);
        login.addProperty("code", Backend.smsCode(mobile));
        UserBean user = new Gson().fromJson(call(null, "account/phoneLogin", login), UserBean.class);
        // Stored as the code login screen stores it, so the screens launched afterwards run as
        // this user.
        SPUtils.saveUserInfo(user);
        return user;
    }

    /** Picks these files in the PictureSelector that the add cell of an image grid opens, as the user does. */
    static void pickImages(RecyclerView grid, String... names) throws IOException {
        // the selector ignores a tap within 600 ms of its last one, a static time that outlives the test's clock
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // One second back is past the 600 ms window whatever time an earlier tap left there.
            last.setLong(null, SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            // If the field is absent, fail here rather than through a tap that is silently
            // ignored.
            throw new IllegalStateException(e);
        }
        // The add cell is the last row, after any images already picked.
        tap(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.fiv));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            // Each file gets its own temp directory, so repeated names in one call do not
            // overwrite each other.
            File picture = new File(Files.createTempDirectory("pick").toFile(), name + ".jpg");
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia();
            media.setRealPath(picture.getPath());
            media.setPath(picture.getPath());
            media.setFileName(picture.getName());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        // The result goes straight to the selector's listener, bypassing its picker screen; the
        // tap above must come first so that the selector is open.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /** Taps the entry of that type in the Mine function grid (asset mine_list.json). */
    static void tapGrid(View mine, int type) {
        RecyclerView sections = mine.findViewById(R.id.rv_mine);
        // Sections load asynchronously; wait for at least one before searching.
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            RecyclerView items = row(sections, i).findViewById(R.id.rv_mine_items);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
            for (int j = 0; j < adapter.getItemCount(); j++) {
                if (((MineContentBean) adapter.getItem(j)).getType() == type) {
                    tap(row(items, j));
                    return;
                }
            }
        }
        // Reached only when no section holds an entry of this type.
        throw new AssertionError("no Mine entry of type " + type);
    }

    /** A paid order of one class (content 1003, no capacity limit) for one new learner, as CheckOrderActivity submits it. */
    static String newPaidOrder(UserBean user) {
        // Exactly one learner is added, so the first id in learnerIds is that learner.
        JsonObject add = JsonParser.parseString("{learnerList:[{name:'小测',mobile:'13911112222'}]}").getAsJsonObject();
        String learner = call(user, "learner/addLearner", add).getAsJsonObject().getAsJsonArray("learnerIds").get(0).getAsString();
        JsonObject submit = JsonParser.parseString("{goodsType:1,isTryStudy:2,lessonNum:[1],totalCount:1,skillsContentIds:[1003]}").getAsJsonObject();
        submit.addProperty("learner", learner);
        String orderId = call(user, "order/submitOrder", submit).getAsString();
        Backend.reportPayment(orderId);
        return orderId;
    }

    /** The "data" the server answers the user for a GET (body null) or a JSON POST. */
    static JsonElement call(UserBean user, String pathAndQuery, JsonObject body) {
        // With no user the token header is sent empty rather than left out.
        Request.Builder request = new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery).header("token", user == null ? "" : user.getToken());
        if (body != null) {
            // A non-null body makes this a JSON POST; otherwise the builder's default GET is sent.
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Only the "data" field is returned; if it is absent, the result is null.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            // Network and parse errors become unchecked, so tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
