/*
 * Drives the circle tab of MainActivity, the circle detail screen and the circle square under
 * Robolectric, and checks what each view shows against what the test backend returns for the same
 * user. Each test starts with loginNewUser, sets up server state with as calls, then polls with
 * waitFor until the adapters' id lists equal the server's lists, and only then taps views and
 * reads the next started intent or the server again. The static helpers turn adapters and JSON
 * arrays into ordered id lists so both sides can be compared with equals. DynamicDetailTest reuses
 * circleIds(JsonElement) to read the joined-circle list.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.ui.activity.CircleDetailActivity;
import com.selvinix.witowitproject.ui.activity.CircleSquareActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.ReportActivity;
import com.selvinix.witowitproject.ui.adapter.CircleSquareAdapter;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.adapter.MyCircleAdapter;
import com.selvinix.witowitproject.ui.adapter.MyRecommendCircleAdapter;
import com.selvinix.witowitproject.ui.fragment.CircleDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.HomeCircleFragment;
import com.selvinix.witowitproject.ui.fragment.HomeDynamicFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric gives the activities and fragments a simulated Android framework, so the tests can
 * build screens, tap views and read started intents inside a JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends SocialTestSupport {

    /** Jobs 3 and 6: 圈子 page — my circle, the others recommended; joining one adds it to my circles and its dynamics to the feed. */
    @Test
    public void circlePageJoinsARecommendedCircleAndShowsItsDynamics() {
        String me = loginNewUser();
        // Joining circle 803 before the tab is opened means my circles starts with exactly that
        // one circle, which the later equals(List.of(803)) and the "(1)" title depend on.
        as(me, "trends/focus?type=2&id=803");
        MainActivity main = circleTab();
        // The circle page fragment and its view may not exist right after the tab opens, and the
        // findViewById calls that follow would throw NullPointerException without this wait.
        waitFor(() -> fragment(main, CircleDynamicFragment.class) != null && fragment(main, CircleDynamicFragment.class).getView() != null);
        ((ViewPager) fragment(main, HomeCircleFragment.class).getView().findViewById(R.id.vp_home_circle)).setCurrentItem(2);
        CircleDynamicFragment page = fragment(main, CircleDynamicFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.can_content_view);
        // Both circle lists live in the header layout of the feed adapter, not in the fragment's
        // own view, so they are reached through getHeaderLayout.
        HomeDynamicAdapter feed = (HomeDynamicAdapter) list.getAdapter();
        View header = feed.getHeaderLayout();
        RecyclerView mine = header.findViewById(R.id.rv_my_circle);
        RecyclerView recommended = header.findViewById(R.id.rv_recomment);
        // The expected lists are read from the server as the same user before waiting, so the
        // screen is compared with exactly what that user's requests return.
        List<Integer> others = circleIds(as(me, "trends/recommendCircleList"));
        List<Integer> before = FeedTest.ids(as(me, "trends/getCircleList?pageNum=1&pageSize=20&focusType=2"));
        // All three lists are compared with ordered equals, so the screen must show the server's
        // items in the server's order, not just the same set.
        waitFor(() -> circleIds(recommended).equals(others) && circleIds(mine).equals(List.of(803)) && FeedTest.ids(list).equals(before));
        assertEquals("我的圈子(1)", ((TextView) seen(header.findViewById(R.id.tv_my_circle_title))).getText().toString());
        // Circle 803 is already mine, so it must not be offered as a recommendation, and dynamic
        // 903 must already be in the feed that came from it.
        assertTrue(!others.contains(803) && FeedTest.ids(list).contains(903));

        tap(header.findViewById(R.id.rl_my_circle_more));
        // getNextStartedActivity removes the intent it returns from the shadow, so the later
        // checks on this activity only see intents started after this tap.
        assertEquals(CircleSquareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The id is taken before the tap because joining removes the circle from the recommended
        // list, and row 0 then belongs to another circle.
        int circle = others.get(0);
        tap(row(recommended, 0).findViewById(R.id.rl_recommend_submit));
        List<Integer> dynamics = FeedTest.ids(as(me, "trends/getCircleList?pageNum=1&pageSize=20&focusType=2"));
        // A longer followed-circles feed after the join shows that the joined circle brought its
        // own dynamics into it.
        assertTrue(dynamics.size() > before.size());
        // Two circles are now mine: 803 from the start plus the one just joined, which must also
        // leave the recommended list.
        waitFor(() -> circleIds(mine).contains(circle) && circleIds(mine).size() == 2 && !circleIds(recommended).contains(circle)
                && FeedTest.ids(list).equals(dynamics));
        assertEquals("我的圈子(2)", ((TextView) seen(header.findViewById(R.id.tv_my_circle_title))).getText().toString());
        assertTrue(circleIds(as(me, "trends/joinCircleList")).contains(circle));

        // The row is found by id because the test does not fix where the joined circle lands in my
        // circles.
        tap(row(mine, circleIds(mine).indexOf(circle)));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole circle as the Parcelable extra "item", so its id is
        // compared after casting to CircleBean.ItemsBean.
        assertEquals(circle, ((CircleBean.ItemsBean) detail.getParcelableExtra("item")).getId());
    }

    /** Issue 35: a new user's recommended circles stay on the card when "my circles" (none) answers after them. */
    @Test
    public void recommendedCirclesStayWhenNoCircleOfMineAnswersLast() {
        String me = loginNewUser();
        // Read before the interceptor is installed, so this request is not held back by the latch
        // below.
        List<Integer> others = circleIds(as(me, "trends/recommendCircleList"));
        // The latch holds back the joinCircleList response until the recommended list is on
        // screen, which forces "my circles" to answer last.
        CountDownLatch recommendedShown = new CountDownLatch(1);
        // newBuilder keeps the existing client's settings and adds one interceptor, and the result
        // is set back on OkGo so the app's requests pass through it.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // Only the my-circles request waits; every other request goes straight to proceed.
            if (chain.request().url().encodedPath().endsWith("trends/joinCircleList")) {
                try {
                    // await gives up after 10 seconds and the request proceeds anyway, so a screen
                    // that never shows the recommendations ends in a failed wait instead of a hung
                    // request.
                    recommendedShown.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Interceptor.intercept may only throw IOException, so the interrupt is passed
                    // on as InterruptedIOException.
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            View header = circleHeader(circleTab());
            RecyclerView recommended = header.findViewById(R.id.rv_recomment);
            TextView title = header.findViewById(R.id.tv_my_circle_title);
            waitFor(() -> circleIds(recommended).equals(others));
            // The title stays empty while the my-circles answer is still being held back.
            assertEquals("", title.getText().toString());
            // Releasing the latch lets the held request finish, so the empty my-circles answer now
            // arrives after the recommendations.
            recommendedShown.countDown();
            waitFor(() -> title.getText().toString().equals("我的圈子(0)"));
            assertEquals("我的圈子(0)", ((TextView) seen(title)).getText().toString());
            // The recommendations must still be the server's list after the late empty answer.
            assertEquals(others, circleIds(recommended));
            seen(row(recommended, 0));
        } finally {
            // Counting down again is harmless once the count is zero, and it makes sure a failed
            // assertion does not leave the held request waiting.
            recommendedShown.countDown();
        }
    }

    /** Jobs 4, 6, 14, 15: a feed item's circle chip opens the circle; join and leave it; ··· deletes my dynamic, reports another's. */
    @Test
    public void circlePageShowsTheCircleJoinsLeavesDeletesAndReports() {
        String me = loginNewUser();
        // The post goes into circle 803 as the logged-in user, and its id is what later checks
        // look for at the top of the feed and the circle list.
        int mine = as(me, "trends/postTrends", "details", "my circle post", "circleId", "803").getAsJsonObject().get("id").getAsInt();
        MainActivity main = circleTab();
        waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
        RecyclerView feed = fragment(main, HomeDynamicFragment.class).getView().findViewById(R.id.can_content_view);
        // The newest item has to be this user's post before row 0 is tapped, so the chip opens
        // circle 803.
        waitFor(() -> !FeedTest.ids(feed).isEmpty() && FeedTest.ids(feed).get(0) == mine);
        tap(row(feed, 0).findViewById(R.id.cl_dynamic_circle));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric does not start activities from startActivity, so the detail screen is built
        // from the captured intent.
        CircleDetailActivity circle = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        JsonObject info = as(me, "trends/getCircleById?id=803").getAsJsonObject();
        List<Integer> dynamics = FeedTest.ids(serverData("trends/getCircleList?pageNum=1&pageSize=20&cIds=803"));
        RecyclerView list = circle.findViewById(R.id.rv_dynamic_comment);
        // The circle name is shown between # signs, and the dynamics list must match the server's
        // list for cIds=803 in order.
        waitFor(() -> text(circle, R.id.tv_circle_name).equals("#英语角#") && FeedTest.ids(list).equals(dynamics));
        // The member count is the server's joinNum followed by "个成员".
        assertEquals(info.get("joinNum").getAsInt() + "个成员", text(circle, R.id.tv_circle_join));
        assertEquals(info.get("content").getAsString(), text(circle, R.id.tv_circle_intro));
        assertTrue(dynamics.contains(903) && dynamics.get(0) == mine);

        // The first tap on the status icon joins the circle; the wait checks the join on the
        // server.
        tap(circle.findViewById(R.id.iv_circle_status));
        waitFor(() -> circleIds(as(me, "trends/joinCircleList")).contains(803));
        // Tapping the status icon of a joined circle asks for confirmation in an alert dialog
        // instead of leaving at once.
        tap(circle.findViewById(R.id.iv_circle_status));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出圈子吗？", ((TextView) seen(leave.findViewById(R.id.tv_alert_content))).getText().toString());
        tap(leave.findViewById(R.id.tv_alert_yes));
        waitFor(() -> !circleIds(as(me, "trends/joinCircleList")).contains(803));

        // The row index comes from the server order, which is valid because the earlier wait made
        // the list equal dynamics.
        tap(row(list, dynamics.indexOf(903)).findViewById(R.id.iv_dynamic_more));
        Dialog others = ShadowDialog.getLatestDialog();
        // On someone else's dynamic the menu hides tv_3, the option that deletes, and tv_2 starts
        // ReportActivity.
        assertEquals(View.GONE, others.findViewById(R.id.tv_3).getVisibility());
        tap(others.findViewById(R.id.tv_2));
        Intent report = shadowOf(circle).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The dynamic id is passed to the report screen as a String extra, not an int.
        assertEquals("903", report.getStringExtra("dynamicId"));

        // Row 0 is this user's post, since dynamics.get(0) == mine was asserted, so this menu
        // offers tv_3 and then a tv_yes confirmation.
        tap(row(list, 0).findViewById(R.id.iv_dynamic_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_3));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitFor(() -> !FeedTest.ids(list).contains(mine));
        assertTrue(!FeedTest.ids(serverData("trends/getCircleList?pageNum=1&pageSize=20&cIds=803")).contains(mine));
        // Exactly one row disappears: the deleted post, and nothing else is reloaded away.
        assertEquals(dynamics.size() - 1, FeedTest.ids(list).size());
    }

    /** Job 5: "find more" opens the square; joining there shows in 我的圈子 and, back on the circle page, in my circles. */
    @Test
    public void circleSquareJoinsACircleOfTheFirstType() {
        String me = loginNewUser();
        MainActivity main = circleTab();
        View header = circleHeader(main);
        // rl_find_more may not be in the header yet, and tapping null would fail, so the test
        // waits for it.
        waitFor(() -> header.findViewById(R.id.rl_find_more) != null);
        tap(header.findViewById(R.id.rl_find_more));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The square is built from the captured intent because Robolectric does not start it by
        // itself.
        CircleSquareActivity square = Robolectric.buildActivity(CircleSquareActivity.class, intent).setup().get();

        ViewPager pages = square.findViewById(R.id.vp_circle_square);
        RecyclerView discover = fragmentAt(square, 0).findViewById(R.id.rv_circle_square_content);
        // The discovery page must show the items of the first circle type that getCircleType
        // returns, in the same order.
        List<Integer> firstType = circleIds(serverData("trends/getCircleType").getAsJsonArray().get(0).getAsJsonObject().get("items"));
        waitFor(() -> squareIds(discover).equals(firstType));
        TextView join = row(discover, 0).findViewById(R.id.tv_join_status);
        assertEquals("加入", seen(join).getText().toString());
        tap(join);
        // A new user has joined nothing before, so the joined list must be exactly the one circle
        // just tapped.
        waitFor(() -> circleIds(as(me, "trends/joinCircleList")).equals(List.of(firstType.get(0))));
        assertEquals("已加入", ((TextView) seen(row(discover, 0).findViewById(R.id.tv_join_status))).getText().toString());
        // The square sets RESULT_OK after a join so that its caller knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(square).getResultCode());

        pages.setCurrentItem(1);
        // Page index 1 of the square lists the circles this user has joined.
        RecyclerView mine = fragmentAt(square, 1).findViewById(R.id.rv_circle_square_content);
        waitFor(() -> squareIds(mine).equals(List.of(firstType.get(0))));

        square.finish();
        // receiveResult hands the result back to MainActivity for the captured intent, standing in
        // for the system's own delivery, which is what makes the header reload to "(1)".
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> ((TextView) seen(header.findViewById(R.id.tv_my_circle_title))).getText().toString().equals("我的圈子(1)"));
    }

    /** The header (my circles, recommended) of the circle page's feed, once the page is made. */
    static View circleHeader(MainActivity main) {
        // The fragment and its view may not exist yet; without the wait, getView would return null
        // and the chain below would throw.
        waitFor(() -> fragment(main, CircleDynamicFragment.class) != null && fragment(main, CircleDynamicFragment.class).getView() != null);
        return ((HomeDynamicAdapter) ((RecyclerView) fragment(main, CircleDynamicFragment.class).getView()
                .findViewById(R.id.can_content_view)).getAdapter()).getHeaderLayout();
    }

    /**
     * Waits until the fragment manager holds more than index fragments and the one at index has a
     * view; the tests treat the manager's order as the pager's page order.
     */
    static View fragmentAt(CircleSquareActivity square, int index) {
        waitFor(() -> square.getSupportFragmentManager().getFragments().size() > index
                && square.getSupportFragmentManager().getFragments().get(index).getView() != null);
        return square.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Ids in the adapter's order, so a comparison with equals also checks the order the square
     * shows.
     */
    static List<Integer> squareIds(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (CircleBean.ItemsBean item : ((CircleSquareAdapter) list.getAdapter()).getData()) {
            out.add(item.getId());
        }
        return out;
    }

    static String text(android.app.Activity activity, int id) {
        // Throws NullPointerException or ClassCastException if the id is missing or is not a
        // TextView, which fails the calling test.
        return ((TextView) seen(activity.findViewById(id))).getText().toString();
    }

    /**
     * Any adapter that is not a MyCircleAdapter is cast to MyRecommendCircleAdapter, so a list
     * with another adapter throws ClassCastException.
     */
    static List<Integer> circleIds(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        if (list.getAdapter() instanceof MyCircleAdapter) {
            for (CircleBean.ItemsBean item : ((MyCircleAdapter) list.getAdapter()).getData()) {
                out.add(item.getId());
            }
        } else {
            for (CircleBean.ItemsBean item : ((MyRecommendCircleAdapter) list.getAdapter()).getData()) {
                out.add(item.getId());
            }
        }
        return out;
    }

    /**
     * Expects a JSON array of objects that each have an int "id"; an empty array gives an empty
     * list, and a non-array makes getAsJsonArray throw IllegalStateException.
     */
    static List<Integer> circleIds(JsonElement circles) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement item : circles.getAsJsonArray()) {
            out.add(item.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }
}
