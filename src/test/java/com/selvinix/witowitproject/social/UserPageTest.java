/*
 * Tests the author page and the follow and fan lists from start to end against the backend. Each
 * test first sets up the server side through as(), which creates authors, dynamics and follows for
 * other users, then signs a fresh user into the app with loginNewUser so that the app's own calls
 * act as that user. Screens are built with Robolectric from the intents the app actually starts,
 * and their views are checked against what the server reports. waitFor polls because counts and
 * lists fill in from server calls after setup. The helpers list and text are shared by both tests.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.activity.UserFocusListActivity;
import com.selvinix.witowitproject.ui.fragment.UserDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.UserPictureDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.UserVideoDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest extends SocialTestSupport {

    /** Job 16: a feed avatar opens the author's page: counts, their dynamics, pictures and videos; follow them. */
    @Test
    public void userPageShowsDynamicsPicturesVideosAndFollows() {
        // A fresh mobile starts with no dynamics and no fans, so the expected counts are exactly 3
        // dynamics and 0 fans; its first as() call registers it through the SMS login.
        String author = newMobile();
        as(author, "trends/postTrends", "details", "words only");
        as(author, "trends/postTrends", "details", "two pictures", "imgsUrl", "u1.png,u2.png");
        // The id of the video dynamic is kept because the videos list must open exactly this
        // dynamic later.
        int video = as(author, "trends/postTrends", "details", "a video", "videoUrl", "u.mp4", "imgsUrl", "u3.png")
                .getAsJsonObject().get("id").getAsInt();
        // This is the server's numeric id, which the by-user queries and the player's int "userId"
        // extra both need.
        String authorId = as(author, "account/refreshUser").getAsJsonObject().get("id").getAsString();
        // From here the app acts as me, so the follow tap below makes me the author's first fan.
        String me = loginNewUser();

        // The page is built from the intent the app produced, not one made by hand, so its "user"
        // extra is whatever the feed passed.
        Intent intent = DynamicDetailTest.fromFeed(video, R.id.iv_dynamic_avatar);
        assertEquals(UserDynamicActivity.class.getName(), intent.getComponent().getClassName());
        HomeDynamicBean.UserInfoBean user = (HomeDynamicBean.UserInfoBean) intent.getSerializableExtra("user");
        UserDynamicActivity page = Robolectric.buildActivity(UserDynamicActivity.class, intent).setup().get();
        assertEquals(user.getUserName(), text(page, R.id.tv_user_dynamic_name));
        // A user registered by mobile is named "用户" plus the last four digits: 13712345678 has 11
        // characters, substring(7) gives "5678", and the name is 用户5678.
        assertEquals("用户" + author.substring(7), user.getUserName());
        waitFor(() -> text(page, R.id.tv_user_dynamic_num_dynamic).equals("3"));
        assertEquals("0", text(page, R.id.tv_user_dynamic_num_fans));

        RecyclerView dynamics = list(fragment(page, UserDynamicFragment.class).getView());
        RecyclerView pictures = list(fragment(page, UserPictureDynamicFragment.class).getView());
        RecyclerView videos = list(fragment(page, UserVideoDynamicFragment.class).getView());
        // The expected order is taken from the server's own by-user list, so the comparison does
        // not assume any sort order.
        java.util.List<Integer> theirs = FeedTest.ids(serverData("trends/getCircleListByUserId?pageNum=1&pageSize=10&userId=" + authorId));
        assertEquals(3, theirs.size());
        // The three fragments load separately, and one wait covers all of them.
        waitFor(() -> FeedTest.ids(dynamics).equals(theirs) && rows(pictures) == 2 && rows(videos) == 1);

        tap(row(videos, 0));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicVideoActivityNew.class.getName(), play.getComponent().getClassName());
        assertEquals(video, ((HomeDynamicBean) play.getSerializableExtra("data")).getList().getId());
        // The extra is an int, so the string id is parsed before comparing.
        assertEquals(Integer.parseInt(authorId), play.getIntExtra("userId", -1));

        assertEquals("关注", text(page, R.id.tv_user_dynamic_focus));
        tap(page.findViewById(R.id.tv_user_dynamic_focus));
        // The label changes as soon as the tap happens, before the server confirms; the next line
        // then waits for the server's fansNum to reach 1.
        assertEquals("已关注", text(page, R.id.tv_user_dynamic_focus));
        waitFor(() -> serverData("trends/getDataByUserId?userId=" + authorId).getAsJsonObject().get("fansNum").getAsInt() == 1);
        // get(0) is enough because me follows no one else.
        assertEquals(authorId, as(me, "trends/getFocusPeople").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
    }

    /** Job 17: Mine's 关注 and 粉丝 counts open the lists; unfollow (after confirming) and follow back a fan. */
    @Test
    public void followAndFanListsUnfollowAndFollowBack() {
        String me = loginNewUser();
        String myId = as(me, "account/refreshUser").getAsJsonObject().get("id").getAsString();
        // me follows catalogue user 201, who appears below under the name 王老师, giving a following
        // count of 1.
        as(me, "trends/focus?type=1&id=201");
        String fan = newMobile();
        // The new fan follows me, which gives a fans count of 1.
        as(fan, "trends/focus?type=1&id=" + myId);
        String fanId = as(fan, "account/refreshUser").getAsJsonObject().get("id").getAsString();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        waitFor(() -> ((TextView) seen(mine.findViewById(R.id.tv_mine_num_attention))).getText().toString().equals("1")
                && ((TextView) seen(mine.findViewById(R.id.tv_mine_num_fans))).getText().toString().equals("1"));

        tap(mine.findViewById(R.id.ll_mine_num_attention));
        // Robolectric only records started intents, so each list screen is built from the recorded
        // intent.
        UserFocusListActivity following = Robolectric.buildActivity(UserFocusListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView people = following.findViewById(R.id.rv_list);
        waitFor(() -> rows(people) == 1);
        assertEquals("王老师", ((TextView) seen(row(people, 0).findViewById(R.id.tv_recommend_focus_name))).getText().toString());
        assertEquals("已关注", ((TextView) seen(row(people, 0).findViewById(R.id.tv_dynamic_focus))).getText().toString());
        // Unfollowing asks for confirmation first, and only the yes button sends the call.
        tap(row(people, 0).findViewById(R.id.tv_dynamic_focus));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要取消关注吗？", ((TextView) seen(confirm.findViewById(R.id.tv_alert_content))).getText().toString());
        tap(confirm.findViewById(R.id.tv_alert_yes));
        waitFor(() -> as(me, "trends/getFocusPeople").getAsJsonArray().size() == 0);
        // The row stays in the list after unfollowing; only its button label goes back to 关注.
        assertEquals("关注", ((TextView) seen(row(people, 0).findViewById(R.id.tv_dynamic_focus))).getText().toString());

        tap(mine.findViewById(R.id.ll_mine_num_fans));
        UserFocusListActivity fans = Robolectric.buildActivity(UserFocusListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.rv_list);
        waitFor(() -> rows(fanList) == 1);
        // The same activity serves both lists, and the title tells them apart.
        assertEquals("粉丝", text(fans, R.id.title_text));
        tap(row(fanList, 0).findViewById(R.id.tv_dynamic_focus));
        // The server returns ids as JSON numbers, so the match is on "id": followed by the bare
        // number, without quotes.
        waitFor(() -> as(me, "trends/getFocusPeople").toString().contains("\"id\":" + fanId));
        assertEquals("已关注", ((TextView) seen(row(fanList, 0).findViewById(R.id.tv_dynamic_focus))).getText().toString());

        tap(row(fanList, 0));
        Intent page = shadowOf(fans).getNextStartedActivity();
        assertEquals(UserDynamicActivity.class.getName(), page.getComponent().getClassName());
        // The user bean carries the id as a String, so it compares directly with fanId.
        assertEquals(fanId, ((HomeDynamicBean.UserInfoBean) page.getSerializableExtra("user")).getUserId());
    }

    /**
     * All three fragments of the user page use the same list id.
     */
    static RecyclerView list(View fragmentView) {
        return fragmentView.findViewById(R.id.rv_user_dynamic);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) seen(activity.findViewById(id))).getText().toString();
    }
}
