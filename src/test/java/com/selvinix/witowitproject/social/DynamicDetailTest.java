/*
 * Runs Robolectric tests of the dynamic detail screens, the video pagers and the comment dialogs
 * against the test backend. Each test posts its own dynamics as a seeded teacher through `as`,
 * which takes alternating key/value pairs. It opens the screen with fromFeed, which taps the
 * dynamic, or one of its buttons, in the latest feed. Likes, follows, joins, comments and replies
 * are checked both in the views and through server queries, and a finally block deletes the posted
 * dynamics even when an assertion fails. send spaces sends one second apart, and ids reads the
 * pager's dynamic ids in order.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.SkillCommentBean;
import com.selvinix.witowitproject.ui.activity.DynamicDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicReplyDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.adapter.DynamicReplyAdapter;
import com.selvinix.witowitproject.ui.adapter.TikTokRecyclerViewAdapter;
import com.selvinix.witowitproject.ui.dialog.DynamicCommentDialog1;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.fragment.HomeDynamicFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends SocialTestSupport {

    /** Job 9: a tap on a picture dynamic opens its detail; like it, follow its author and join its circle from there. */
    @Test
    public void detailShowsTheDynamicAndLikesFollowsAndJoins() {
        // loginNewUser signs in a fresh account and returns the handle that `as` and `dynamic` use
        // for its requests.
        String me = loginNewUser();
        // Arguments after the endpoint are key/value pairs. This dynamic is posted in circle 801
        // about skill 101 with two images, and the reply carries the new id.
        int id = as("teacher03", "trends/postTrends", "details", "detail view", "circleId", "801", "skillsId", "101",
                "imgsUrl", "d1.png,d2.png").getAsJsonObject().get("id").getAsInt();
        // The finally block deletes the dynamic whether or not the checks pass.
        try {
            // A null button makes fromFeed tap the whole row, which starts the detail screen.
            DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, fromFeed(id, null)).setup().get();
            JsonObject shown = dynamic(me, id);
            assertEquals("Emma", text(detail, R.id.tv_dynamic_nike));
            assertEquals("detail view", text(detail, R.id.tv_dynamic_content));
            // Two image URLs were posted, so the picture list must hold two items.
            assertEquals(2, itemCount(detail.getWindow().getDecorView(), R.id.rv_dynamic_pic));
            assertEquals("钢琴爱好者", text(detail, R.id.tv_circle_name));
            assertEquals(shown.getAsJsonObject("list").getAsJsonObject("skillsTrends").get("skillsName").getAsString(), text(detail, R.id.tv_skill_name));
            // The comment count loads after the rest of the detail, so it is polled.
            waitFor(() -> text(detail, R.id.tv_dynamic_detail_comment_count).equals("全部评论(0)"));
            // the user scrolls the dynamic up: its author and 关注 show in the top bar
            ((AppBarLayout) detail.findViewById(R.id.appbar)).setExpanded(false, false);
            assertEquals("关注", text(detail, R.id.tv_dynamic_focus));

            tap(detail.findViewById(R.id.ll_like_num));
            // The like count updates on screen at once, while the server's likeShow flag is polled
            // afterwards.
            assertEquals("1", text(detail, R.id.tv_like_count));
            waitFor(() -> dynamic(me, id).getAsJsonObject("buttonInfo").get("likeShow").getAsInt() == 1);

            tap(detail.findViewById(R.id.tv_dynamic_focus));
            assertEquals("已关注", text(detail, R.id.tv_dynamic_focus));
            // The follow is confirmed on the server by the followed list containing id 203.
            waitFor(() -> as(me, "trends/getFocusPeople").toString().contains("\"id\":203"));

            // and back down to its circle
            ((AppBarLayout) detail.findViewById(R.id.appbar)).setExpanded(true, false);
            tap(detail.findViewById(R.id.iv_join_circle));
            // Joining is confirmed by circle 801 appearing in the user's joined circles on the
            // server.
            waitFor(() -> CircleTest.circleIds(as(me, "trends/joinCircleList")).contains(801));
            // After the join, the detail sets RESULT_OK as its result.
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        } finally {
            // The post is deleted as its author, teacher03.
            as("teacher03", "trends/delById?id=" + id);
        }
    }

    /** Jobs 11, 12, 14: the comment button opens the detail ready to comment; comment, reply, read the replies, delete my comment. */
    @Test
    public void commentsRepliesAndDeletesAComment() {
        String me = loginNewUser();
        int id = postDynamic("teacher03", "comment on me");
        try {
            // Passing the comment button to fromFeed opens the detail straight into comment input,
            // shown by the input dialog appearing on its own.
            DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                    fromFeed(id, R.id.ll_home_dynamic_comment)).setup().get();
            RecyclerView comments = detail.findViewById(R.id.rv_dynamic_comment);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputDialogUtils && ShadowDialog.getLatestDialog().isShowing());
            send(ShadowDialog.getLatestDialog(), "nice work");
            // The server must first hold one top-level reply under the dynamic's id; then the list
            // and the header are polled to match.
            waitFor(() -> serverData("trends/getReplyList?pageNum=1&pageSize=10&parentId=" + id).getAsJsonObject().get("count").getAsInt() == 1);
            waitFor(() -> rows(comments) == 1
                    && text(detail, R.id.tv_dynamic_detail_comment_count).equals("全部评论(1)"));
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
            assertEquals("nice work", ((TextView) seen(row(comments, 0).findViewById(R.id.tv_dynamic_content))).getText().toString());

            // Tapping a comment's comment count opens a reply dialog addressed to that comment's
            // author, as its hint shows.
            tap(row(comments, 0).findViewById(R.id.ll_comment_num));
            Dialog reply = ShadowDialog.getLatestDialog();
            HomeDynamicBean comment = ((DynamicReplyAdapter) comments.getAdapter()).getItem(0);
            assertEquals("回复 " + comment.getUserInfo().getUserName(), ((EditText) seen(reply.findViewById(R.id.et_content))).getHint().toString());
            send(reply, "thanks");
            // Replies to a comment are queried with type=2 and the comment's own id as parentId,
            // unlike top-level comments.
            int commentId = comment.getList().getId();
            waitFor(() -> serverData("trends/getReplyList?pageNum=1&pageSize=10&type=2&parentId=" + commentId)
                    .getAsJsonObject().get("count").getAsInt() == 1);
            // The adapter item is read again on each poll, because a refresh replaces the item and
            // its reply list.
            waitFor(() -> ((DynamicReplyAdapter) comments.getAdapter()).getItem(0).getReplyList() != null
                    && ((DynamicReplyAdapter) comments.getAdapter()).getItem(0).getReplyList().getCount() == 1);

            // The comment's bottom area starts DynamicReplyDetailActivity for that comment's
            // thread.
            tap(row(comments, 0).findViewById(R.id.cl_bottom));
            Intent replies = shadowOf(detail).getNextStartedActivity();
            assertEquals(DynamicReplyDetailActivity.class.getName(), replies.getComponent().getClassName());
            DynamicReplyDetailActivity thread = Robolectric.buildActivity(DynamicReplyDetailActivity.class, replies).setup().get();
            waitFor(() -> rows(thread.findViewById(R.id.rv_reply_detail)) == 1);
            // The title counts the thread's replies: one reply gives "1条回复".
            assertEquals("1条回复", text(thread, R.id.title_text));
            // The thread's header comment is a sibling of the reply list, so the loop looks for
            // tv_dynamic_content among the parent's children.
            ViewGroup page = (ViewGroup) thread.findViewById(R.id.rv_reply_detail).getParent();
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i).getId() == R.id.tv_dynamic_content) {
                    assertEquals("nice work", ((TextView) seen(page.getChildAt(i))).getText().toString());
                }
            }
            assertEquals("thanks", ((TextView) seen(row(thread.findViewById(R.id.rv_reply_detail), 0).findViewById(R.id.tv_dynamic_content))).getText().toString());

            // Tapping my own comment's row opens a dialog with a delete option.
            tap(row(comments, 0));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
            // After the delete, the server is checked first, then the list and the "全部评论(0)"
            // header.
            waitFor(() -> serverData("trends/getReplyList?pageNum=1&pageSize=10&parentId=" + id).getAsJsonObject().get("count").getAsInt() == 0);
            waitFor(() -> rows(comments) == 0);
            assertEquals("全部评论(0)", text(detail, R.id.tv_dynamic_detail_comment_count));
        } finally {
            as("teacher03", "trends/delById?id=" + id);
        }
    }

    /** Jobs 10, 7, 8, 11, 12: a video item opens the pager with the older videos after it; like, follow, comment, read comments. */
    @Test
    public void videoPagerLikesFollowsAndComments() {
        String me = loginNewUser();
        // The older video is posted first, so it comes just after the newer one in the feed.
        int older = as("teacher02", "trends/postTrends", "details", "older video", "videoUrl", "v1.mp4", "imgsUrl", "c1.png")
                .getAsJsonObject().get("id").getAsInt();
        int newer = as("teacher02", "trends/postTrends", "details", "newer video", "videoUrl", "v2.mp4", "imgsUrl", "c2.png")
                .getAsJsonObject().get("id").getAsInt();
        try {
            DynamicVideoActivityNew pager = Robolectric.buildActivity(DynamicVideoActivityNew.class, fromFeed(newer, null)).setup().get();
            RecyclerView videos = pager.findViewById(R.id.rv_tiktok);
            // The pager should show the opened video followed by the server's next page of videos
            // after it (pageSize 5, type=2). That page must start with the older video.
            List<Integer> expected = new ArrayList<>(List.of(newer));
            expected.addAll(FeedTest.ids(serverData("trends/getCircleList?pageNum=1&pageSize=5&type=2&id=" + newer)));
            assertEquals(older, (int) expected.get(1));
            waitFor(() -> ids(videos).equals(expected));
            View page = row(videos, 0);
            // The author's nickname is shown with a leading "@".
            assertEquals("@李教练", ((TextView) seen(page.findViewById(R.id.tv_video_nick))).getText().toString());
            assertEquals("newer video", ((TextView) seen(page.findViewById(R.id.tv_video_content))).getText().toString());

            tap(page.findViewById(R.id.iv_home_dynamic_like));
            assertEquals("1", ((TextView) seen(page.findViewById(R.id.tv_like_num))).getText().toString());
            waitFor(() -> dynamic(me, newer).getAsJsonObject("buttonInfo").get("likeShow").getAsInt() == 1);
            // The follow button is visible before following and turns INVISIBLE once the follow is
            // stored.
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_focus).getVisibility());
            tap(page.findViewById(R.id.rl_focus));
            waitFor(() -> as(me, "trends/getFocusPeople").toString().contains("\"id\":202"));
            // The row is looked up again, since the pager can rebind it after the follow.
            waitFor(() -> row(videos, 0).findViewById(R.id.rl_focus).getVisibility() == View.INVISIBLE);

            // The comment button sits beside the video list in the screen, not inside a page, so
            // it is found among the parent's children.
            ViewGroup screen = (ViewGroup) videos.getParent();
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i).getId() == R.id.rl_video_comment) {
                    tap(screen.getChildAt(i));
                }
            }
            Dialog input = ShadowDialog.getLatestDialog();
            assertEquals("期待你的评论～", ((EditText) seen(input.findViewById(R.id.et_content))).getHint().toString());
            send(input, "great swim");
            // The comment count on the page rises to "1" after the send; the toast and the server
            // count are checked next.
            waitFor(() -> "1".equals(((TextView) seen(row(videos, 0).findViewById(R.id.tv_msg_count))).getText().toString()));
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, serverData("trends/getReplyList?pageNum=1&pageSize=10&parentId=" + newer).getAsJsonObject().get("count").getAsInt());

            tap(row(videos, 0).findViewById(R.id.ll_comment));
            Dialog comments = ShadowDialog.getLatestDialog();
            // The comments button opens DynamicCommentDialog1, whose title and list both must show
            // the one comment.
            assertTrue(comments instanceof DynamicCommentDialog1);
            waitFor(() -> "全部评论(1)".equals(((TextView) seen(comments.findViewById(R.id.title))).getText().toString())
                    && rows(comments.findViewById(R.id.rv_item)) == 1);
        } finally {
            // Both posted videos are deleted as their author, teacher02.
            as("teacher02", "trends/delById?id=" + older);
            as("teacher02", "trends/delById?id=" + newer);
        }
    }

    /** Job 10: swiped onto its last page, the pager adds the videos older than its last one. */
    @Test
    public void videoPagerLoadsOlderVideosAtItsEnd() {
        loginNewUser();
        List<Integer> posted = new ArrayList<>();
        // Six videos are posted in order, so posted.get(5) is the newest and is opened first.
        for (int i = 0; i < 6; i++) {
            posted.add(as("teacher02", "trends/postTrends", "details", "video " + i, "videoUrl", "v" + i + ".mp4", "imgsUrl", "c" + i + ".png")
                    .getAsJsonObject().get("id").getAsInt());
        }
        try {
            DynamicVideoActivityNew pager = Robolectric.buildActivity(DynamicVideoActivityNew.class, fromFeed(posted.get(5), null)).setup().get();
            RecyclerView videos = pager.findViewById(R.id.rv_tiktok);
            // The pager starts with the opened video plus a first page of five, 1 + 5 = 6 items.
            waitFor(() -> ids(videos).size() == 6);
            List<Integer> expected = new ArrayList<>(ids(videos));
            // The expected list adds the server's next page after the sixth video's id, the page
            // the pager should load at its end.
            expected.addAll(FeedTest.ids(serverData("trends/getCircleList?pageNum=1&pageSize=5&type=2&id=" + expected.get(5))));
            // More than six items means older videos exist past the pager's first load, so loading
            // more can be observed.
            assertTrue(expected.size() > 6);
            // Counts the times the list comes to rest; a one-element array lets the listener
            // change it.
            int[] rests = {0};
            videos.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Only transitions into SCROLL_STATE_IDLE count, so each swipe that settles
                    // adds one.
                    rests[0] += newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0;
                }
            });
            // Index 5 is the pager's last page before more are loaded.
            videos.smoothScrollToPosition(5);
            waitFor(() -> {
                // Each poll advances the main looper by 50 ms so the smooth scroll and the load
                // after it can run.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return ids(videos).equals(expected);
            });
            // one swipe: the last page fills the pager, so it comes to rest once and loads there
            assertEquals(1, rests[0]);
        } finally {
            // All six posted videos are deleted, whether or not the checks passed.
            for (int id : posted) {
                as("teacher02", "trends/delById?id=" + id);
            }
        }
    }

    /** Job 23: a video in a skill's reviews plays in DynamicVideoActivity with its words, and shares. */
    @Test
    public void reviewVideoPlaysWithItsWordsAndShares() {
        String cover = uploadPicture();
        // nanoTime % 10000 gives the words a run-specific suffix, so the test can find its own
        // review.
        String words = "我的练琴视频" + System.nanoTime() % 10000;
        // A new account posts a type 3 review of skill 101 with grade 5, a video and the uploaded
        // picture as its image.
        as(newMobile(), "comment/addComment", "type", "3", "skillId", "101", "content", words, "grade", "5",
                "videoUrls", "review.mp4", "imgUrls", cover);
        Intent open = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), SkillDetailActivityNew.class).putExtra("id", 101);
        SkillDetailActivityNew skill = Robolectric.buildActivity(SkillDetailActivityNew.class, open).setup().get();
        RecyclerView reviews = skill.findViewById(R.id.rv_comment_list);
        // The first review must be this one, so its words are compared with the adapter's item 0.
        waitFor(() -> rows(reviews) > 0 && words.equals(((SkillCommentBean) ((BaseQuickAdapter<?, ?>) reviews.getAdapter()).getItem(0)).getContent()));
        RecyclerView media = row(reviews, 0).findViewById(R.id.rv_item_img);
        tap(row(media, 0).findViewById(R.id.iv));
        Intent intent = shadowOf(skill).getNextStartedActivity();
        assertEquals(DynamicVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The video URL is the backend address with "/files/" and the posted file name.
        assertEquals(backend.url() + "/files/review.mp4", intent.getStringExtra("url"));

        DynamicVideoActivity video = Robolectric.buildActivity(DynamicVideoActivity.class, intent).setup().get();
        assertEquals(words, text(video, R.id.tv_content));
        // The comment bar is not shown in this viewer, which only plays and shares.
        assertFalse(video.findViewById(R.id.rl_video_comment).isShown());
        tap(video.findViewById(R.id.title_rightIco));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first.findViewById(R.id.tv_share_wechat));
        // No WeChat client is installed, so sharing ends in this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // a review video without words shares too
        DynamicVideoActivity bare = Robolectric.buildActivity(DynamicVideoActivity.class, new Intent(intent).putExtra("content", "")).setup().get();
        tap(bare.findViewById(R.id.title_rightIco));
        // The new share dialog must not be the first one, which is still the latest dialog until
        // this screen's dialog opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog() != first);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_moments));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the dynamic id of each item in adapter order, which reflects the order of the pages.
     */
    static List<Integer> ids(RecyclerView videos) {
        List<Integer> out = new ArrayList<>();
        for (HomeDynamicBean item : ((TikTokRecyclerViewAdapter) videos.getAdapter()).getData()) {
            out.add(item.getList().getId());
        }
        return out;
    }

    /** Opens the dynamic from the latest feed: a tap on the row, or on one of its buttons; the started intent. */
    static Intent fromFeed(int id, Integer button) {
        // The circle tab is opened, and the dynamic feed fragment and its view appear
        // asynchronously, so both are waited for.
        MainActivity main = circleTab();
        waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
        RecyclerView feed = fragment(main, HomeDynamicFragment.class).getView().findViewById(R.id.can_content_view);
        // The feed is polled until it holds the dynamic, and the row at that id's index is the one
        // tapped.
        waitFor(() -> FeedTest.ids(feed).contains(id));
        View row = row(feed, FeedTest.ids(feed).indexOf(id));
        // A null button taps the whole row; otherwise the given child view of the row is tapped.
        tap((button == null ? row : row.findViewById(button)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails here if the tap started no activity.
        assertTrue(intent != null);
        return intent;
    }

    /** Types and sends, a second after any earlier send (the dialog refuses sends less than a second apart, "请勿连续提交"). */
    static void send(Dialog input, String text) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        ((EditText) seen(input.findViewById(R.id.et_content))).setText(text);
        tap(input.findViewById(R.id.tv_send));
    }

    /**
     * Reads the shown text of a TextView found by id in the activity, after passing it through
     * seen.
     */
    static String text(Activity activity, int id) {
        return ((TextView) seen(activity.findViewById(id))).getText().toString();
    }
}
