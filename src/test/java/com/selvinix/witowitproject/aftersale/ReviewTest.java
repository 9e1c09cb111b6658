/*
 * Runs Robolectric tests for after-sale flows in TeachCommentActivity, using the backend helpers
 * of AfterSaleSupport. The first test moves an order through a teacher report and a student
 * confirmation, then reviews it from the order list. It checks the order flag and the skill's
 * newest review, and that the review button hides once the result comes back. The second test
 * posts a "晒一晒" as a teacher. It covers choosing a skill, the text-only refusal and the long-video
 * trimmer hand-off, then publishes with a picture and checks the upload. comments reads a skill's
 * newest reviews the way the detail page does.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.DynamicSkillBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.TeachCommentActivity;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.dialog.ChooseDynamicSkillDialog;
import com.videotrimmer.library.ui.TrimmerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends AfterSaleSupport {

    /** Job 26: review a finished order from the "已结课" list with a grade and a text; the review button goes away. */
    @Test
    public void reviewsAFinishedOrderFromTheList() {
        // Signs in by phone number; this user is the student who places and later reviews the
        // order.
        UserBean user = phoneLogin("13900000302");
        String orderId = newOrder(user, STUDYING_CLASS, true);
        // The teacher side reports teaching progress 4 on the order before the student answers it.
        OrderActionsTest.report(session("teacher01"), orderId, 4);
        // The student's orderReport/submit answer repeats the order and teachProcess 4 with status
        // 2 and type 2. After it, the test expects the order in the list of tab 4.
        JsonObject confirm = new JsonObject();
        confirm.addProperty("orderId", orderId);
        confirm.addProperty("teachProcess", 4);
        confirm.addProperty("status", 2);
        confirm.addProperty("type", 2);
        call(user, "orderReport/submit", confirm);

        // The "index" extra 4 selects the same page whose fragment is read on the next lines.
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("index", 4)).setup().get();
        ViewPager pager = orders.findViewById(R.id.wv_all_order);
        // The page's fragment view already exists after setup, so its order list can be found
        // directly.
        RecyclerView list = ((ExplorePageAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.rv_allorder_contain);
        // The list loads asynchronously, so the test polls until the order's row position is
        // non-negative.
        waitFor(() -> OrderActionsTest.position(list, orderId, 8) >= 0);
        View review = row(list, OrderActionsTest.position(list, orderId, 8)).findViewById(R.id.tv_item_order_end_nuntalk);
        assertEquals(View.VISIBLE, review.getVisibility());
        tap(review);
        // Robolectric only records the started activity, so the test builds TeachCommentActivity
        // itself from that intent.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(TeachCommentActivity.class.getName(), intent.getComponent().getClassName());

        TeachCommentActivity comment = Robolectric.buildActivity(TeachCommentActivity.class, intent).setup().get();
        assertEquals("评价", ((TextView) seen(comment.findViewById(R.id.title_text))).getText().toString());
        // The middle rating is chosen here, and the stored review is later expected to have grade
        // 2.
        tap(comment.findViewById(R.id.rb_teach_comment_middle));
        type(comment.findViewById(R.id.et_teach_comment), "老师很耐心，进度稍慢");
        tap(comment.findViewById(R.id.tv_teach_comment_submit));
        waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // commFlag 1 on the order is the server-side sign that the order has been reviewed.
        assertEquals(1, order(user, orderId).get("commFlag").getAsInt());
        // comments returns newest first, so index 0 must be the review just written for skill 101.
        JsonObject shown = comments(101).get(0).getAsJsonObject();
        assertEquals("老师很耐心，进度稍慢", shown.get("content").getAsString());
        assertEquals(2, shown.get("grade").getAsInt());

        // The result is fed back to the order list by hand, since the shadow does not deliver it
        // on its own.
        shadowOf(orders).receiveResult(intent, Activity.RESULT_OK, null);
        // The row position is looked up again on each poll, because the list reloads after the
        // result and rows can be rebuilt.
        waitFor(() -> OrderActionsTest.position(list, orderId, 8) >= 0 && row(list, OrderActionsTest.position(list, orderId, 8))
                .findViewById(R.id.tv_item_order_end_nuntalk).getVisibility() == View.GONE);
    }

    /** Job 26: a teacher posts a "晒一晒" from the Mine page about a chosen skill with a picture; text alone is refused. */
    @Test
    public void postsAShowOffWithAPictureAboutAChosenSkill() throws Exception {
        // Before the page opens, two orders with different second arguments are created for the
        // teacher.
        UserBean teacher = login("teacher01");
        newOrder(teacher, 2001, true);
        newOrder(teacher, 3001, true);

        MainActivity main = launch();
        RecyclerView mine = mineTab(main).findViewById(R.id.rv_mine);
        // The rl_more button of Mine's first row starts TeachCommentActivity, here in its "晒一晒"
        // mode, as the title check shows.
        tap(row(mine, 0).findViewById(R.id.rl_more));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeachCommentActivity.class.getName(), intent.getComponent().getClassName());

        TeachCommentActivity post = Robolectric.buildActivity(TeachCommentActivity.class, intent).setup().get();
        assertEquals("晒一晒", ((TextView) seen(post.findViewById(R.id.title_text))).getText().toString());
        TextView skillName = post.findViewById(R.id.tv_skill_name);
        // The skill name is filled in asynchronously, so the chooser is opened only after a first
        // name appears.
        waitFor(() -> skillName.getText().length() > 0);
        tap(post.findViewById(R.id.cl_choose_skill_contain));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose instanceof ChooseDynamicSkillDialog);
        RecyclerView skills = choose.findViewById(R.id.rv_choose_dynamic_skill);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) skills.getAdapter();
        // The loop keeps the last index whose skill id is 301; the index stays -1 if no row
        // matches.
        int english = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            english = ((DynamicSkillBean) adapter.getItem(i)).getSkillsId() == 301 ? i : english;
        }
        DynamicSkillBean chosen = (DynamicSkillBean) adapter.getItem(english);
        tap(row(skills, english));
        // The choice is applied asynchronously, so the test waits until the shown name equals the
        // chosen skill's name.
        waitFor(() -> chosen.getSkillsName().equals(skillName.getText().toString()));
        seen(skillName);

        type(post.findViewById(R.id.et_teach_comment), "学员的第一次口语展示");
        tap(post.findViewById(R.id.tv_teach_comment_submit));
        // A submit with text but no media is refused with this toast, and the screen stays open.
        assertEquals("纯文字不能发布", toastText());
        assertFalse(post.isFinishing());

        // a video over a minute goes to the trimmer first
        LocalMedia longVideo = new LocalMedia();
        longVideo.setPath(new File("long.mp4").getAbsolutePath());
        // The duration is in milliseconds, so 90 * 1000 is a 90-second video, longer than a
        // minute.
        longVideo.setDuration(90 * 1000);
        ArrayList<LocalMedia> video = new ArrayList<>();
        video.add(longVideo);
        tap(post.findViewById(R.id.iv2));
        // Tapping iv2 installs the selector's result listener, and the test calls it directly
        // instead of running the picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(video);
        assertEquals(TrimmerActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the selector ignores a tap within 600 ms of the last one

        File picture = File.createTempFile("show", ".jpg");
        // The bytes are the JPEG start marker, three filler bytes and the JPEG end marker, giving
        // a minimal file that looks like a JPEG.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        // Real path, path, file name, MIME type and size are all set, the fields a LocalMedia from
        // the picker would carry.
        media.setRealPath(picture.getPath());
        media.setPath(picture.getPath());
        media.setFileName(picture.getName());
        media.setMimeType("image/jpeg");
        media.setWidth(640);
        media.setHeight(480);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        tap(post.findViewById(R.id.iv1));
        // Same shortcut as for the video: the listener installed by tapping iv1 is handed the
        // picked picture.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        tap(post.findViewById(R.id.tv_teach_comment_submit));
        // With text and a picture the post goes through, and the screen finishes once it has been
        // published.
        waitFor(post::isFinishing);

        JsonObject shown = comments(301).get(0).getAsJsonObject();
        assertEquals("学员的第一次口语展示", shown.get("content").getAsString());
        String url = shown.getAsJsonArray("images").get(0).getAsString();
        // The stored URL ends in an underscore followed by the temp file's name. For example,
        // "show123.jpg" becomes ".../<prefix>_show123.jpg".
        assertTrue(url.endsWith("_" + picture.getName()));
        // The part after the last '/' is the key under which the backend kept the uploaded file.
        assertNotNull(Backend.uploaded(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** The newest reviews of the skill as its detail page reads them. */
    static JsonArray comments(int skillId) {
        // serverData fetches this endpoint's data. Gson's getAsJsonArray then throws
        // IllegalStateException if the data is not an array.
        JsonElement list = serverData("comment/geList?flag=1&skillsId=" + skillId);
        return list.getAsJsonArray();
    }
}
