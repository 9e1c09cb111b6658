package com.selvinix.witowitproject.aftersale;

import android.view.View;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.util.SPUtils;

import org.junit.Before;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Shared steps of these tests: orders made as the buying screens make them, what the server holds for a user, the launcher and its Mine tab. */
public abstract class AfterSaleSupport extends AppTestSupport {

    /**
     * Each test gets a fresh App with no one signed in, but the OkGo singleton outlives it: every call would still carry
     * the token of an earlier test's user (AppTestSupport resets the other statics).
     */
    @Before
    public void signedOutClient() {
        OkGo.getInstance().getCommonHeaders().remove("token");
    }

    /** A class with no capacity limit that started in 2026 and runs to 2030 (paid, it is "studying"). */
    static final int STUDYING_CLASS = 1003;

    /** Signs a learner in with an SMS code, as the phone login screen does, and saves the answer through SPUtils. */
    static UserBean phoneLogin(String mobile) {
        JsonObject send = new JsonObject();
        send.addProperty("mobile", mobile);
        send.addProperty("sendType", 1);
        // The code is requested first, in the screen's order. The login below sends whatever
        // Backend.smsCode reports for this number.
        call(null, "account/sendMessage", send);
        JsonObject login = new JsonObject();
        login.addProperty("mobile", mobile);
        login.addProperty("code", Backend.smsCode(mobile));
        UserBean user = new Gson().fromJson(call(null, "account/phoneLogin", login), UserBean.class);
        // Saved so that an app launched afterwards starts signed in as this user; session() leaves
        // the saved login alone.
        SPUtils.saveUserInfo(user);
        return user;
    }

    /** Another user's session (e.g. the teacher of a class) without touching the app's saved login. */
    static UserBean session(String username) {
        JsonObject login = new JsonObject();
        login.addProperty("username", username);
        login.addProperty("password", "123456");
        return new Gson().fromJson(call(null, "account/login", login), UserBean.class);
    }

    /** Submits an order of one class for one new learner, as CheckOrderActivity does; paid only if asked. */
    static String newOrder(UserBean user, int contentId, boolean paid) {
        JsonObject learner = new JsonObject();
        learner.addProperty("name", "小测");
        learner.addProperty("mobile", "13911112222");
        JsonArray learners = new JsonArray();
        learners.add(learner);
        JsonObject add = new JsonObject();
        add.add("learnerList", learners);
        // The learner must exist before the order because submitOrder takes its id. Only one
        // learner is sent, so only the first id is read.
        String learnerId = call(user, "learner/addLearner", add).getAsJsonObject().getAsJsonArray("learnerIds").get(0).getAsString();
        // A one-lesson, one-item order. Gson's lenient parser accepts these unquoted keys, and the
        // class id is spliced into the text.
        JsonObject submit = JsonParser.parseString("{goodsType:1,isTryStudy:2,lessonNum:[1],totalCount:1,skillsContentIds:[" + contentId + "]}")
                .getAsJsonObject();
        submit.addProperty("learner", learnerId);
        String orderId = call(user, "order/submitOrder", submit).getAsString();
        if (paid) {
            // Until the payment is reported, the order stays unpaid.
            Backend.reportPayment(orderId);
        }
        return orderId;
    }

    /** The order as the server shows it to its buyer (CheckOrderBean2), or null once it is gone. */
    static JsonObject order(UserBean user, String orderId) {
        JsonArray list = call(user, "order/getOrder/example?flag=1&orderId=" + orderId, null).getAsJsonArray();
        // An empty list is read as the order being gone, e.g. after it is deleted.
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    /** The "data" the server answers the user for a GET (body null) or a JSON POST. */
    static JsonElement call(UserBean user, String pathAndQuery, JsonObject body) {
        // Signed-out calls still carry a token header, with an empty value.
        Request.Builder request = new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery).header("token", user == null ? "" : user.getToken());
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
        }
        // A plain OkHttpClient, not OkGo, so no header set on the app's client reaches these
        // calls. Any I/O error or non-JSON body is rethrown unchecked and fails the test. A
        // missing "data" gives null.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (for the app's delayed posts). */
    static void waitLater(java.util.function.BooleanSupplier condition) {
        // Wall-clock limit of 10 s, whatever the looper clock does.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each round moves the looper clock 100 ms so delayed posts fall due. The short real
            // sleep lets network threads answer.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Types into a text box (a FilterEditText holds its EditText as its only child). */
    static void type(View box, String text) {
        // EditText is a TextView, so a bare input is used as it is.
        View input = box instanceof android.widget.TextView ? box : ((android.view.ViewGroup) box).getChildAt(0);
        seen((android.widget.TextView) input).setText(text);
    }
}
