package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.CheckOrderActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.AddLearnerAdapter2;
import com.selvinix.witowitproject.ui.adapter.CategoryDetailAdapter;
import com.selvinix.witowitproject.ui.dialog.PrivacyDialog;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.util.SPUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Moving between the buying screens as the app starts them, and reads of what the server holds for a user. */
abstract class OrdersSupport extends AppTestSupport {

    /** Like waitFor, but lets the clock run as on a device, so frames are drawn (lists lay out their rows) and delayed steps happen. */
    static void await(BooleanSupplier condition) {
        // Ten seconds of wall time in all. The condition is checked before the clock moves, so one
        // that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Moves the looper clock 20 ms so posted and delayed tasks run and frames are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // Gives background threads (network answers) real time to post their results to
                // the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity the caller starts next (once it does), built from its intent; fails if it is another one. */
    static <T extends Activity> T next(Activity caller, Class<T> type) {
        // The start may come from a callback, so the wait is needed before reading it.
        await(() -> shadowOf(caller).peekNextStartedActivity() != null);
        // Consumes the start, so a later next() on the same caller sees the following one.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Builds the activity as the system starts it; its first frame is drawn before any answer to its first calls is handled, as on a
     * device. Animations are off (as in the developer setting), so frames drawn without the clock moving come to an end.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The scale is set through reflection and stays at 0 for the rest of the run.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        Duration frameDelay = ShadowChoreographer.getFrameDelay();
        // With no frame delay, the first frame is drawn during setup, before any queued server
        // answer is handled. It is restored afterwards so that later frames follow the clock in
        // await.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            ShadowChoreographer.setFrameDelay(frameDelay);
        }
    }

    /** Hands the finished activity's result back to its caller, as the system does. */
    static void returnResult(Activity caller, Activity finished, Intent sent) {
        // Robolectric does not deliver activity results by itself; the caller receives it against
        // the intent it sent.
        shadowOf(caller).receiveResult(sent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** From the launcher, taps the tile of that id in the home page's first category page and gives what it starts. */
    static Intent fromHomeCategory(int tileId) {
        MainActivity main = open(MainActivity.class, new Intent());
        // The privacy dialog appears only on some launches; it is accepted if it shows, so the
        // home page can be used.
        if (ShadowDialog.getLatestDialog() instanceof PrivacyDialog) {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_argee));
        }
        ViewPager pager = fragment(main, HomeFragment.class).getView().findViewById(R.id.vp_category);
        // A one-element array, because the lambda cannot assign a local variable.
        RecyclerView[] grid = new RecyclerView[1];
        await(() -> (grid[0] = homeGrid(pager, tileId)) != null);
        List<CategoryDetailBean> tiles = ((CategoryDetailAdapter) grid[0].getAdapter()).getData();
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getId() == tileId) {
                // All tiles with that id are tapped. If none matches, nothing starts and null is
                // returned.
                tap(row(grid[0], i));
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    private static RecyclerView homeGrid(ViewPager pager, int tileId) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.rv_item);
            // Only while the pager shows page 0, so a tile of another category page is never
            // taken.
            if (pager.getCurrentItem() == 0 && grid != null && grid.getAdapter() instanceof CategoryDetailAdapter) {
                for (CategoryDetailBean tile : ((CategoryDetailAdapter) grid.getAdapter()).getData()) {
                    if (tile.getId() == tileId) {
                        return grid;
                    }
                }
            }
        }
        return null;
    }

    /** The skill page of that skill once its classes are shown, with the first recent class picked as a user taps it. */
    static SkillDetailActivityNew skillWithFirstClass(int skillId) {
        SkillDetailActivityNew detail = open(SkillDetailActivityNew.class, new Intent().putExtra("id", skillId));
        BannerViewPager<?> recent = detail.findViewById(R.id.banner_recent);
        await(() -> recent.getData().size() > 0);
        // Taps the first row of the banner's first page, as a user picks the first recent class.
        tap(row((RecyclerView) ((ViewGroup) recent.findViewById(R.id.vp_main)).getChildAt(0), 0));
        // Runs the tap's posted work before the page is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** From the skill page's sign-up: picks a learner of the user (made on the server first) and goes on to the order check. */
    static CheckOrderActivity checkOrderWithALearner(Activity caller, UserBean me) {
        return checkOrderWithALearner(caller, me, CheckOrderActivity.class);
    }

    static <T extends Activity> T checkOrderWithALearner(Activity caller, UserBean me, Class<T> checkType) {
        return checkOrderWithLearners(caller, me, checkType, "{name:'周小试',mobile:'13922223333'}");
    }

    /** The learners (JSON objects) added to the user's, then chosen on the learner screen that the caller opened. */
    static <T extends Activity> T checkOrderWithLearners(Activity caller, UserBean me, Class<T> checkType, String... learnerJson) {
        // Each argument must be one JSON object. Gson parses leniently, so unquoted keys and
        // single quotes are accepted.
        JsonObject add = JsonParser.parseString("{learnerList:[" + String.join(",", learnerJson) + "]}").getAsJsonObject();
        List<String> learnerIds = new ArrayList<>();
        // Learners are made on the server before the learner screen opens, so its first load
        // already lists them.
        call(me, "learner/addLearner", add).getAsJsonObject().getAsJsonArray("learnerIds").forEach(id -> learnerIds.add(id.getAsString()));
        AddLearnerActivity2 learners = next(caller, AddLearnerActivity2.class);
        RecyclerView list = learners.findViewById(R.id.rv_add_learner);
        await(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched by the new ids as strings, so learners the user had before are left
            // unpicked.
            if (learnerIds.contains(String.valueOf(((AddLearnerAdapter2) list.getAdapter()).getItem(i).getId()))) {
                tap(row(list, i));
            }
        }
        tap(learners.findViewById(R.id.tv_learner_submit));
        return next(learners, checkType);
    }

    /** An order of one class for a new learner of the user, submitted as the order check does (unpaid). */
    static String placeOrder(UserBean me, int contentId) {
        JsonObject add = JsonParser.parseString("{learnerList:[{name:'吴小单',mobile:'13933334444'}]}").getAsJsonObject();
        String learnerId = call(me, "learner/addLearner", add).getAsJsonObject().getAsJsonArray("learnerIds").get(0).getAsString();
        // One lesson-count entry for the one class id; isTryStudy and goodsType are set to these
        // values for this order.
        JsonObject submit = JsonParser.parseString("{goodsType:1,isTryStudy:2,lessonNum:[null],totalCount:1}").getAsJsonObject();
        submit.add("skillsContentIds", JsonParser.parseString("[" + contentId + "]"));
        submit.addProperty("learner", learnerId);
        // The server's "data" for a submit is the new order's id.
        return call(me, "order/submitOrder", submit).getAsString();
    }

    /** A user of a new mobile number, signed in as the app's SMS login does (no learners, coupons, orders or membership yet). */
    static UserBean newUser() {
        // Always 11 digits: for example 12345 microseconds (mod 10^8) gives "13600012345".
        String mobile = String.format("136%08d", System.nanoTime() / 1000 % 100000000);
        UserBean guest = new UserBean();
        call(guest, "account/sendMessage?sendType=3&mobile=" + mobile, null);
        // Backend.smsCode reads the code the server sent, standing in for the SMS.
        UserBean user = new Gson().fromJson(call(guest, "account/phoneLogin?mobile=" + mobile + "&code=" + Backend.smsCode(mobile), null), UserBean.class);
        // Saved so the app under test acts as this user.
        SPUtils.saveUserInfo(user);
        return user;
    }

    /** The "data" the server answers the user for a GET (body null) or a JSON POST. */
    static JsonElement call(UserBean user, String pathAndQuery, JsonObject body) {
        Request.Builder request = new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery);
        // A guest has no token yet, so the header is only sent once signed in.
        if (user.getToken() != null) {
            request.header("token", user.getToken());
        }
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Only the "data" member of the answer is returned. Any network or parsing failure
            // becomes an IllegalStateException.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
