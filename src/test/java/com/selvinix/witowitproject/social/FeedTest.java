/*
 * UI tests for the circle feeds: the latest feed, the following feed, likes, follows, sharing and
 * the ··· menu. Each test creates its own dynamics or users on the server, drives the fragment
 * views by taps and scrolls, and waits until the adapter's data matches what the server returns
 * for the same query. Expected lists are always fetched from the server rather than written into
 * the test. Dynamics a test posts are deleted in a finally block so later tests see a predictable
 * feed.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.activity.DynamicDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.fragment.FocusDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.HomeCircleFragment;
import com.selvinix.witowitproject.ui.fragment.HomeDynamicFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends SocialTestSupport {

    /** Job 1: the latest feed pages in 20 at a time, a pull brings the newest, a tap opens the detail or the video pager. */
    @Test
    public void latestFeedLoadsMoreRefreshesAndOpensItems() {
        // Collects the ids of every dynamic this test posts, including the one posted later, so
        // the finally block can delete all of them even when an assertion fails halfway.
        List<Integer> mine = new ArrayList<>();
        try {
            // Twenty new posts fill at least one whole page of 20, so the feed has a page boundary
            // for the scroll below to cross.
            for (int i = 0; i < 20; i++) {
                mine.add(postDynamic("teacher04", "feed " + i));
            }
            MainActivity main = circleTab();
            // The test waits until the fragment exists and has a view, because the findViewById
            // calls below need a non-null page.
            waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
            View page = fragment(main, HomeDynamicFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.can_content_view);
            // Page 1, and pages 1 and 2 joined, are fetched straight from the server, so the
            // assertions do not depend on how many dynamics exist in total.
            List<Integer> first = ids(serverData("trends/getCircleList?pageNum=1&pageSize=20"));
            List<Integer> both = new ArrayList<>(first);
            both.addAll(ids(serverData("trends/getCircleList?pageNum=2&pageSize=20")));
            waitFor(() -> ids(list).equals(first));

            // Scrolling to the last loaded item should append page 2 after page 1; equals then
            // demands exactly both pages, in server order, with nothing repeated.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor(() -> ids(list).equals(both));

            int newest = postDynamic("teacher04", "feed newest");
            mine.add(newest);
            list.scrollToPosition(0);
            // The pull is only sent once the list cannot scroll further up (direction -1), that
            // is, once it sits at its very top.
            waitFor(() -> !list.canScrollVertically(-1));
            pullDown(page.findViewById(R.id.sl_home_dynamic));
            // After the pull the newest post must be first and the list must be back to exactly 20
            // items. So the refresh replaces the loaded pages with page 1 rather than adding to
            // them.
            waitFor(() -> ids(list).get(0) == newest);
            assertEquals(20, ids(list).size());

            tap(row(list, 0));
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail activity gets the whole bean as a Serializable extra under "data"; the id
            // nested under getList() identifies the dynamic.
            assertEquals(newest, ((HomeDynamicBean) detail.getSerializableExtra("data")).getList().getId());

            // Reaching the last row again lets the list grow until dynamic 902 is among the ids.
            // Tapping that row must open the video activity, not the detail one, with the same
            // "data" extra.
            row(list, list.getAdapter().getItemCount() - 1);
            waitFor(() -> ids(list).contains(902));
            tap(row(list, ids(list).indexOf(902)));
            Intent video = shadowOf(main).getNextStartedActivity();
            assertEquals(DynamicVideoActivityNew.class.getName(), video.getComponent().getClassName());
            assertEquals(902, ((HomeDynamicBean) video.getSerializableExtra("data")).getList().getId());
        } finally {
            // Cleanup runs as the author of the posts; it happens whether or not the assertions
            // above passed.
            for (int id : mine) {
                as("teacher04", "trends/delById?id=" + id);
            }
        }
    }

    /** Job 2: following nobody, the 关注 page recommends people; following one shows their dynamics instead. */
    @Test
    public void followingFeedRecommendsPeopleUntilOneIsFollowed() {
        // A freshly logged-in user follows nobody, which is the state in which the following page
        // shows recommendations.
        String me = loginNewUser();
        MainActivity main = circleTab();
        waitFor(() -> fragment(main, FocusDynamicFragment.class) != null && fragment(main, FocusDynamicFragment.class).getView() != null);
        ((ViewPager) fragment(main, HomeCircleFragment.class).getView().findViewById(R.id.vp_home_circle)).setCurrentItem(1);
        // The following fragment already has a view before its page is selected, which is why the
        // wait above could pass first.
        RecyclerView list = fragment(main, FocusDynamicFragment.class).getView().findViewById(R.id.can_content_view);
        HomeDynamicAdapter adapter = (HomeDynamicAdapter) list.getAdapter();
        // The recommendations are taken from the server for this user, and the header's list must
        // show the same number of people.
        JsonArray recommended = as(me, "trends/recommendFollowList").getAsJsonArray();
        waitFor(() -> adapter.hasHeaderLayout()
                && itemCount(adapter.getHeaderLayout(), R.id.rv_home_focus_recommend) == recommended.size());
        RecyclerView people = adapter.getHeaderLayout().findViewById(R.id.rv_home_focus_recommend);
        assertEquals(recommended.get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) seen(row(people, 0).findViewById(R.id.tv_recommend_focus_name))).getText().toString());

        // Follows the first recommended person. The expected feed is then that user's focusType=1
        // list, fetched after the tap.
        tap(row(people, 0).findViewById(R.id.tv_dynamic_focus));
        int followed = recommended.get(0).getAsJsonObject().get("id").getAsInt();
        List<Integer> theirs = ids(as(me, "trends/getCircleList?pageNum=1&pageSize=20&focusType=1"));
        // An empty following feed would let the next wait pass with nothing shown, so it is ruled
        // out first.
        assertTrue(!theirs.isEmpty());
        // Once someone is followed, the header must be gone and the list must hold exactly the
        // server's following feed, in order.
        waitFor(() -> !adapter.hasHeaderLayout() && ids(list).equals(theirs));
        JsonArray following = as(me, "trends/getFocusPeople").getAsJsonArray();
        // Exactly one entry in getFocusPeople shows that the single tap followed that person and
        // no one else.
        assertEquals(1, following.size());
        assertEquals(followed, following.get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** Jobs 7 and 8: on a feed item, like then unlike it, and follow its author. */
    @Test
    public void feedItemIsLikedUnlikedAndItsAuthorFollowed() {
        String me = loginNewUser();
        // teacher02's new post is the newest dynamic, so the wait below expects it as row 0.
        int theirs = postDynamic("teacher02", "like me");
        try {
            MainActivity main = circleTab();
            waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
            RecyclerView list = fragment(main, HomeDynamicFragment.class).getView().findViewById(R.id.can_content_view);
            waitFor(() -> !ids(list).isEmpty() && ids(list).get(0) == theirs);
            // With no likes, the label shows the word instead of a count.
            assertEquals("点赞", likes(row(list, 0)));

            tap(row(list, 0).findViewById(R.id.ll_home_dynamic_like));
            // UI and server must agree. The row must read "1", and this user's own copy of the
            // newest dynamic must report likeShow 1; the shared likeCount is then checked to be 1.
            waitFor(() -> likes(row(list, 0)).equals("1") && button(as(me, "trends/getCircleList?pageNum=1&pageSize=1"), "likeShow") == 1);
            assertEquals(1, button(serverData("trends/getCircleList?pageNum=1&pageSize=1"), "likeCount"));
            // A second tap on the same button undoes the like: the server count goes back to 0 and
            // the label returns to the word.
            tap(row(list, 0).findViewById(R.id.ll_home_dynamic_like));
            waitFor(() -> button(serverData("trends/getCircleList?pageNum=1&pageSize=1"), "likeCount") == 0);
            waitFor(() -> likes(row(list, 0)).equals("点赞"));

            // On another person's post the follow button is visible; after following, the same row
            // must hide it (GONE).
            TextView follow = row(list, 0).findViewById(R.id.tv_dynamic_focus);
            assertEquals(View.VISIBLE, follow.getVisibility());
            assertEquals("关注", seen(follow).getText().toString());
            tap(follow);
            // The raw JSON of this user's follow list must contain id 202 before the button is
            // expected to disappear.
            waitFor(() -> as(me, "trends/getFocusPeople").toString().contains("\"id\":202"));
            waitFor(() -> row(list, 0).findViewById(R.id.tv_dynamic_focus).getVisibility() == View.GONE);
        } finally {
            as("teacher02", "trends/delById?id=" + theirs);
        }
    }

    /** Job 13: share a dynamic from the feed and from its detail; each share counts on the server. */
    @Test
    public void dynamicIsSharedFromTheFeedAndTheDetail() {
        // Posted through the raw call instead of postDynamic so the dynamic carries an uploaded
        // picture in imgsUrl.
        int id = as("teacher01", "trends/postTrends", "details", "share me", "imgsUrl", uploadPicture())
                .getAsJsonObject().get("id").getAsInt();
        try {
            MainActivity main = circleTab();
            waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
            RecyclerView list = fragment(main, HomeDynamicFragment.class).getView().findViewById(R.id.can_content_view);
            waitFor(() -> ids(list).contains(id));
            tap(row(list, ids(list).indexOf(id)).findViewById(R.id.ll_home_dynamic_share));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
            // No WeChat client is installed in the test environment, so this share only shows a
            // toast. The server count must still reach 1, so the count does not wait for a
            // completed share.
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
            waitFor(() -> dynamic("teacher01", id).getAsJsonObject("buttonInfo").get("shareCount").getAsInt() == 1);

            tap(row(list, ids(list).indexOf(id)));
            // The detail activity is built from the intent the feed tap queued, so it receives the
            // same extras a real launch would.
            DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            tap(detail.findViewById(R.id.title_rightIco));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_moments));
            // A second share, from the detail's title icon to moments, raises the same dynamic's
            // count to 2; shares accumulate on one dynamic.
            waitFor(() -> dynamic("teacher01", id).getAsJsonObject("buttonInfo").get("shareCount").getAsInt() == 2);
        } finally {
            as("teacher01", "trends/delById?id=" + id);
        }
    }

    /** Jobs 14 and 15: ··· on my dynamic deletes it; on another's it reports (a toast) or hides it here only. */
    @Test
    public void moreMenuDeletesMineAndReportsOrHidesOthers() {
        String me = loginNewUser();
        int theirs = postDynamic("teacher01", "someone else's");
        // Posted after teacher01's post, so this user's dynamic is row 0 and teacher01's is row 1,
        // as the wait below demands.
        int mine = as(me, "trends/postTrends", "details", "mine").getAsJsonObject().get("id").getAsInt();
        try {
            MainActivity main = circleTab();
            waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
            RecyclerView list = fragment(main, HomeDynamicFragment.class).getView().findViewById(R.id.can_content_view);
            waitFor(() -> ids(list).size() > 1 && ids(list).get(0) == mine && ids(list).get(1) == theirs);

            tap(row(list, 0).findViewById(R.id.iv_dynamic_more));
            Dialog more = ShadowDialog.getLatestDialog();
            // On one's own dynamic the menu hides report and offers delete.
            assertEquals(View.GONE, more.findViewById(R.id.tv_report).getVisibility());
            tap(more.findViewById(R.id.tv_delete));
            waitFor(() -> ids(list).get(0) == theirs);
            // The null lookup shows the delete reached the server, not only the list.
            assertEquals(null, dynamic(me, mine));

            tap(row(list, 0).findViewById(R.id.iv_dynamic_more));
            more = ShadowDialog.getLatestDialog();
            // On another person's dynamic the roles swap: delete is hidden and report is shown.
            assertEquals(View.GONE, more.findViewById(R.id.tv_delete).getVisibility());
            tap(more.findViewById(R.id.tv_report));
            assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
            tap(row(list, 0).findViewById(R.id.iv_dynamic_more));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlike));
            // tv_unlike removes the dynamic from this list, yet the server lookup still finds it,
            // so the hiding is local to this user's view.
            assertTrue(!ids(list).contains(theirs));
            assertTrue(dynamic(me, theirs) != null);
        } finally {
            as("teacher01", "trends/delById?id=" + theirs);
            as(me, "trends/delById?id=" + mine);
        }
    }

    /**
     * Reads the like label of a row; it shows either the word or a number.
     */
    static String likes(View row) {
        return ((TextView) seen(row.findViewById(R.id.tv_like_count))).getText().toString();
    }

    /**
     * Reads one counter from buttonInfo of the first dynamic in the array. The callers ask for
     * pageSize=1, so index 0 is the newest dynamic.
     */
    static int button(JsonElement dynamics, String key) {
        return dynamics.getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("buttonInfo").get(key).getAsInt();
    }

    /**
     * Adapter items nest the dynamic under getList(), so the id comes from there; the result can
     * be compared with the JSON version below.
     */
    static List<Integer> ids(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (HomeDynamicBean item : ((HomeDynamicAdapter) list.getAdapter()).getData()) {
            out.add(item.getList().getId());
        }
        return out;
    }

    /**
     * Server items nest the dynamic under "list" in the same way, so both ids() versions give
     * lists that equals can compare directly.
     */
    static List<Integer> ids(JsonElement dynamics) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement item : dynamics.getAsJsonArray()) {
            out.add(item.getAsJsonObject().getAsJsonObject("list").get("id").getAsInt());
        }
        return out;
    }
}
