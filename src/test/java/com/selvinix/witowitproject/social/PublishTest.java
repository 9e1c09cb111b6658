/*
 * UI tests for publishing: dynamics with pictures or video, the centre "+" menu, the teacher's
 * skill form and the Mine entry for preparation material. Each test reaches a screen by tapping
 * through the launcher. It builds the next activity from the intent the shadow recorded, feeds it
 * input by setting text, answering dialogs and popups, or calling the image picker's result
 * listener directly, and then reads the result back from the server. Uploaded files are checked
 * byte for byte with Backend.uploaded against the local temp files they came from. Created
 * dynamics and skills are deleted again.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.aftersale.TeacherSkillTest;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.bean.DynamicSkillBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.dialog.ChooseDynamicSkillDialog;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.activity.PublishDynamic;
import com.selvinix.witowitproject.ui.activity.PublishPrepareActivity;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.fragment.HomeDynamicFragment;
import com.videotrimmer.library.ui.TrimmerActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends SocialTestSupport {

    /** Job 18: publish button (login first) → text, a circle, a bought skill, two pictures uploaded to OSS → the feed shows the new dynamic. */
    @Test
    public void publishesADynamicWithPicturesInACircle() throws Exception {
        MainActivity main = circleTab();
        waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
        View feedPage = fragment(main, HomeDynamicFragment.class).getView();
        waitFor(() -> feedPage.findViewById(R.id.iv_home_dynamic_publish).isShown());
        tap(feedPage.findViewById(R.id.iv_home_dynamic_publish));
        // Before any login, the publish button starts LoginActivity instead of the editor.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String me = loginNewUser();
        // The user follows circle 802 first; the circle picked in the dialog below is later
        // expected to be 802 on the server.
        as(me, "trends/focus?type=2&id=802");
        // Buys one class so the skill dialog has exactly one bought skill. A learner is added, its
        // id goes into the order, and Backend.reportPayment must accept the order number that
        // submitOrder returns.
        JsonObject learner = JsonParser.parseString("{learnerList:[{name:'钱小发',mobile:'13955556666'}]}").getAsJsonObject();
        JsonObject order = JsonParser.parseString("{goodsType:1,isTryStudy:2,lessonNum:[null],totalCount:1,skillsContentIds:[2011]}").getAsJsonObject();
        order.add("learner", asJson(me, "learner/addLearner", learner).getAsJsonObject().getAsJsonArray("learnerIds").get(0));
        assertTrue(Backend.reportPayment(asJson(me, "order/submitOrder", order).getAsString()));
        tap(feedPage.findViewById(R.id.iv_home_dynamic_publish));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishDynamic.class.getName(), intent.getComponent().getClassName());
        PublishDynamic publish = Robolectric.buildActivity(PublishDynamic.class, intent).setup().get();
        View send = publish.findViewById(R.id.tv_publish_dynamic_send);
        // Send stays disabled until the text field has content.
        assertFalse(send.isEnabled());
        ((TextView) seen(publish.findViewById(R.id.et_publish_dynamic))).setText("my first post");
        assertTrue(send.isEnabled());

        tap(publish.findViewById(R.id.ll_publish_community));
        // The circle dialog fills in after it opens, so the test waits until its window's decor
        // view contains the circle's label before tapping it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "游泳打卡") != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "游泳打卡"));
        assertEquals("游泳打卡", ((TextView) seen(publish.findViewById(R.id.tv_publish_dynamic_circle))).getText().toString());

        tap(publish.findViewById(R.id.ll_publish_dynamic_skill));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose instanceof ChooseDynamicSkillDialog);
        RecyclerView bought = choose.findViewById(R.id.rv_choose_dynamic_skill);
        // The bought-skill list loads in the dialog; exactly one row is expected, the class
        // ordered above, and its bean is kept to compare name and id later.
        waitFor(() -> bought.getAdapter() != null && bought.getAdapter().getItemCount() == 1);
        DynamicSkillBean skill = (DynamicSkillBean) ((BaseQuickAdapter<?, ?>) bought.getAdapter()).getItem(0);
        tap(row(bought, 0));
        assertEquals(skill.getSkillsName(), ((TextView) seen(publish.findViewById(R.id.tv_publish_dynamic_skill))).getText().toString());

        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture("first"));
        picked.add(picture("second"));
        // A fresh picker configuration is set up before the image button is tapped. The test then
        // delivers the two files through onResultCallListener, as the picker would after a
        // selection.
        freshPicker();
        tap(publish.findViewById(R.id.iv1));
        // The tap must start an activity from the picker library's package.
        assertTrue(shadowOf(publish).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rv_publish_dynamic_pic).getVisibility());

        tap(send);
        // Sending finishes the editor on success, so isFinishing marks the upload and post as
        // done.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject mine = as(me, "trends/getCircleListByUserId?pageNum=1&pageSize=10").getAsJsonArray().get(0).getAsJsonObject();
        int id = mine.getAsJsonObject("list").get("id").getAsInt();
        try {
            assertEquals("my first post", mine.getAsJsonObject("list").get("details").getAsString());
            assertEquals(802, mine.getAsJsonObject("circle").get("id").getAsInt());
            assertEquals(skill.getSkillsId(), mine.getAsJsonObject("list").getAsJsonObject("skillsTrends").get("skillsId").getAsInt());
            JsonArray urls = mine.getAsJsonObject("list").getAsJsonArray("imgsUrl");
            assertEquals(2, urls.size());
            for (int i = 0; i < 2; i++) {
                String url = urls.get(i).getAsString();
                // Every URL points at the test backend's /files/ path. The stored name ends with
                // "_" plus the original file name, so each URL is matched to its source and the
                // bytes are compared without assuming the URLs' order.
                assertTrue(url.startsWith(backend.url() + "/files/"));
                String name = url.substring(url.lastIndexOf('/') + 1);
                LocalMedia source = name.endsWith("_" + picked.get(0).getFileName()) ? picked.get(0) : picked.get(1);
                assertArrayEquals(Files.readAllBytes(new File(source.getRealPath()).toPath()), Backend.uploaded(name));
            }

            RecyclerView feed = feedPage.findViewById(R.id.can_content_view);
            // Advances the main looper's clock by 600 ms, running tasks posted with delays up to
            // that, before waiting for the feed to show the new id first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            waitFor(() -> !FeedTest.ids(feed).isEmpty() && FeedTest.ids(feed).get(0) == id);
        } finally {
            as(me, "trends/delById?id=" + id);
        }
    }

    /** Job 18, video: a 150 s video goes to the trimmer; a 30 s one is published with its first frame as cover. */
    @Test
    public void publishesAVideoWithItsFirstFrameAsCover() throws Exception {
        String me = loginNewUser();
        MainActivity main = circleTab();
        waitFor(() -> fragment(main, HomeDynamicFragment.class) != null && fragment(main, HomeDynamicFragment.class).getView() != null);
        View publishButton = fragment(main, HomeDynamicFragment.class).getView().findViewById(R.id.iv_home_dynamic_publish);
        waitFor(publishButton::isShown);
        tap(publishButton);
        PublishDynamic publish = Robolectric.buildActivity(PublishDynamic.class, shadowOf(main).getNextStartedActivity()).setup().get();

        freshPicker();
        tap(publish.findViewById(R.id.iv2));
        // Removes the picker's launch intent from the queue so the next read sees what the
        // selection started.
        shadowOf(publish).getNextStartedActivity();
        // 150000 ms is 150 s. That video must be sent to the trimmer, and send stays disabled; the
        // 30000 ms clip below is accepted directly.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(video("long", 150000));
        Intent trim = shadowOf(publish).getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertFalse(publish.findViewById(R.id.tv_publish_dynamic_send).isEnabled());

        freshPicker();
        tap(publish.findViewById(R.id.iv2));
        ArrayList<LocalMedia> clip = video("short", 30000);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(clip);
        assertTrue(publish.findViewById(R.id.tv_publish_dynamic_send).isEnabled());
        tap(publish.findViewById(R.id.tv_publish_dynamic_send));
        waitFor(publish::isFinishing);

        JsonObject mine = as(me, "trends/getCircleListByUserId?pageNum=1&pageSize=10").getAsJsonArray().get(0).getAsJsonObject();
        // The post is deleted before the asserts run, so a failing assert does not leave it
        // behind; mine still holds the data read before.
        as(me, "trends/delById?id=" + mine.getAsJsonObject("list").get("id").getAsInt());
        JsonObject list = mine.getAsJsonObject("list");
        // No text was typed, so details is empty. Width 1280 and height 720 come from the metadata
        // that video() registered.
        assertEquals("", list.get("details").getAsString());
        assertEquals(1280, list.get("mediaWidth").getAsInt());
        assertEquals(720, list.get("mediaHeight").getAsInt());
        String video = list.getAsJsonArray("videoUrl").get(0).getAsString();
        assertTrue(video.endsWith("_" + clip.get(0).getFileName()));
        assertArrayEquals(Files.readAllBytes(new File(clip.get(0).getRealPath()).toPath()), Backend.uploaded(video.substring(video.lastIndexOf('/') + 1)));
        String cover = list.getAsJsonArray("imgsUrl").get(0).getAsString();
        // The cover is a separate upload named preview.jpeg, made from the frame video()
        // registered; it only has to be non-empty.
        assertTrue(cover.endsWith("preview.jpeg"));
        assertTrue(Backend.uploaded(cover.substring(cover.lastIndexOf('/') + 1)).length > 0);
    }

    /** Job 19: the middle "+" opens the server's menu: a learner is refused skill publishing and decorating; a teacher gets the skill form; a web entry opens with the token. */
    @Test
    public void plusMenuChecksPermissionsAndOpensItsEntries() {
        loginNewUser();
        MainActivity main = circleTab();
        // The test waits for App.buttonData, then expects the fan menu to have one child per item
        // of the server's littleMenu.
        waitFor(() -> App.buttonData != null);
        JsonArray items = serverData("index/littleMenu").getAsJsonArray();
        View menu = openMenu(main);
        assertEquals(items.size(), ((ViewGroup) menu.findViewById(R.id.center_sector_menu)).getChildCount());
        tap(menuEntry(menu, "发布技能"));
        // A plain user is refused both entries with a toast instead of a new screen.
        waitFor(() -> "申请教学审核通过后才能发布技能".equals(ShadowToast.getTextOfLatestToast()));
        tap(menuEntry(menu, "店铺装修"));
        assertEquals("申请教学审核通过后才能店铺装修", ShadowToast.getTextOfLatestToast());

        // After logging in as teacher01, the same open menu is used again; its entries now act for
        // the teacher.
        UserBean teacher = login("teacher01");
        tap(menuEntry(menu, "发布技能"));
        // peek checks for a started activity without removing it, so getNextStartedActivity below
        // still returns it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent skill = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity2.class.getName(), skill.getComponent().getClassName());
        assertEquals(1, skill.getIntExtra("type", 0));

        tap(menuEntry(openMenu(main), "新手教程"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The teacher's token goes in the query string before the "#" fragment of the guide page.
        assertEquals("https://app.example/indexH5.html?token=" + teacher.getToken() + "#/pages/guide/guide", web.getStringExtra("url"));
        assertEquals(2, web.getIntExtra("type", 0));
    }

    /** Job 20: from the "+" menu a teacher fills the skill form (both teaching modes, three classes, a trial class), each missing part refused in turn, and submits it for review. */
    @Test
    public void teacherPublishesASkillOnceTheFormIsComplete() throws Exception {
        login("teacher01");
        MainActivity main = circleTab();
        waitFor(() -> App.buttonData != null);
        tap(menuEntry(openMenu(main), "发布技能"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PublishActivity2 form = Robolectric.buildActivity(PublishActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        int notices = serverData("skillsNew/notice").getAsJsonArray().size();
        // The form is only checked once every notice from the server is listed.
        waitFor(() -> rows(form.findViewById(R.id.rv_xuzhi)) == notices);
        // With an empty form, category is the first thing refused; each step below clears one
        // error and the next submit shows the next one.
        assertEquals("请先选择类别", submit(form));

        // The first category from the server must be row 0 of the popup, and the skill types are
        // then requested for that category's id.
        JsonObject music = serverData("index/getCategoryList").getAsJsonArray().get(0).getAsJsonObject();
        tap(form.findViewById(R.id.et_publish_type));
        tap(row(popupList(form), 0));
        assertEquals(music.get("name").getAsString(), text(form, R.id.et_publish_type));
        assertEquals("请先选择技能", submit(form));
        JsonObject kind = serverData("index/getGoodsTypeListByCategory?id=" + music.get("id").getAsInt()).getAsJsonArray().get(0).getAsJsonObject();
        tap(form.findViewById(R.id.et_publish_type_detail));
        tap(row(popupList(form), 0));
        assertEquals(kind.get("name").getAsString(), text(form, R.id.et_publish_type_detail));

        type(form.findViewById(R.id.et_publish_skill_name), "尤克里里周末班");
        type(form.findViewById(R.id.et_publish_teach_outline), "太短");
        // The outline must have at least 20 characters, and a short text is refused before the
        // pictures are checked.
        assertEquals("教学大纲不得少于20字", submit(form));
        type(form.findViewById(R.id.et_publish_teach_outline), "第一课认识乐器，第二课和弦，第三课弹唱一首完整的歌曲");
        assertEquals("技能展示图片不能为空", submit(form));

        // A temp file with known bytes stands in for a chosen photo. Its file Uri is returned
        // through the ACTION_GET_CONTENT result, and the counter must then read 1/4.
        File photo = File.createTempFile("ukulele", ".jpg");
        Files.write(photo.toPath(), "ukulele photo".getBytes());
        RecyclerView pictures = form.findViewById(R.id.rv_publish_imgs);
        tap(row(pictures, 0));
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "1/4".equals(text(form, R.id.tv_publish_imgs_countdown)));
        // Each submit call clears the toasts and taps again, so waitFor keeps resubmitting until
        // the picture is accepted and price is the next error.
        waitFor(() -> "请填写价格".equals(submit(form)));

        View offline = TeacherSkillTest.page(form.findViewById(R.id.vp_teach_mode), 0);
        // Prices typed in yuan are stored in cents: "260" becomes 26000, "150" becomes 15000, and
        // the trial "19.9" becomes 1990, as the asserts below check.
        View oneToOne = TeacherSkillTest.fillClass(TeacherSkillTest.classPage(offline, 0), "260", "10", "60");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        pickToday(oneToOne.findViewById(R.id.et_item_add_class_type_start));
        pickToday(oneToOne.findViewById(R.id.et_item_add_class_type_end));
        // Choosing the third class type opens a third class page (index 2), which is stored with
        // classType 3 and a class size of 6.
        tap(offline.findViewById(R.id.class_three));
        View small = TeacherSkillTest.fillClass(TeacherSkillTest.classPage(offline, 2), "150", "12", "45");
        ((TextView) seen(small.findViewById(R.id.et_item_add_class_type_maxnum))).setText("6");
        // The remote tab is page 1 of vp_teach_mode, and its class is stored with teachMode 2; the
        // offline classes have teachMode 1.
        tap(withText(form.findViewById(R.id.ir_teach_mode), "远程授业"));
        TeacherSkillTest.fillClass(TeacherSkillTest.classPage(TeacherSkillTest.page(form.findViewById(R.id.vp_teach_mode), 1), 0), "180", "8", "40");
        tap(form.findViewById(R.id.cb_is_try));
        View trial = TeacherSkillTest.page(form.findViewById(R.id.vp_try_skill), 0);
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_address))).setText("文三路100号");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_period))).setText("1");
        ((TextView) seen(trial.findViewById(R.id.et_publish_skill_teach_one_time))).setText("40");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_max_num))).setText("4");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_price))).setText("19.9");
        // The agreements are the last check: with every field filled, only the two unchecked boxes
        // block the submit.
        assertEquals("请先阅读并同意协议和授业承诺", submit(form));
        ((CheckBox) seen(form.findViewById(R.id.cb_publish_protocol))).setChecked(true);
        ((CheckBox) seen(form.findViewById(R.id.cb_publish_promise))).setChecked(true);
        tap(form.findViewById(R.id.tv_publish_submit));
        waitFor(() -> "提交成功\n3-5个工作日查看结果".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonObject skill = null;
        // Finds the new skill by its name; if several skills match, the last one wins.
        for (JsonElement s : as("teacher01", "skillsNew/skillsByUser").getAsJsonArray()) {
            skill = "尤克里里周末班".equals(s.getAsJsonObject().get("skillsName").getAsString()) ? s.getAsJsonObject() : skill;
        }
        // Deleted before the asserts so a failure leaves no skill behind.
        as("teacher01", "skills/deleteSkill?id=" + skill.get("id").getAsInt());
        assertEquals(1, skill.get("isActive").getAsInt());
        assertEquals(kind.get("id").getAsInt(), skill.get("typeId").getAsInt());
        JsonArray classes = skill.getAsJsonArray("skillsContents");
        assertEquals(3, classes.size());
        // For example, class 0 must be offline (1), one-to-one (1), 26000 cents, 10 lessons and 60
        // minutes.
        assertClass(classes.get(0), 1, 1, 26000, 10, 60);
        assertEquals(today, classes.get(0).getAsJsonObject().get("startTime").getAsString());
        assertEquals(today, classes.get(0).getAsJsonObject().get("endTime").getAsString());
        assertClass(classes.get(1), 1, 3, 15000, 12, 45);
        assertEquals(6, classes.get(1).getAsJsonObject().get("classPeoNum").getAsInt());
        assertClass(classes.get(2), 2, 1, 18000, 8, 40);
        JsonObject trialClass = skill.getAsJsonArray("tryStudyList").get(0).getAsJsonObject();
        assertEquals(7, trialClass.get("teachMode").getAsInt());
        assertEquals(1990, trialClass.get("price").getAsInt());
        assertEquals(4, trialClass.get("maxLearningNum").getAsInt());
        String picture = skill.get("appSkillImg").getAsString();
        assertTrue(picture.endsWith(photo.getName()));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Backend.uploaded(picture));
    }

    /** Job 22: a teacher's Mine 发布技能 entry shows the materials to prepare; back closes it. */
    @Test
    public void mineEntryShowsTheMaterialsToPrepare() {
        login("teacher04");
        MainActivity main = circleTab();
        // Group 0 of the Mine list is the teaching group, and item 3 in it is the 发布技能 entry.
        RecyclerView groups = mineTab(main).findViewById(R.id.rv_mine);
        RecyclerView teaching = row(groups, 0).findViewById(R.id.rv_mine_items);
        assertEquals("发布技能", ((TextView) seen(withText(row(teaching, 3), "发布技能"))).getText().toString());
        tap(row(teaching, 3));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishPrepareActivity.class.getName(), intent.getComponent().getClassName());
        PublishPrepareActivity prepare = Robolectric.buildActivity(PublishPrepareActivity.class, intent).setup().get();
        assertEquals("发布装修前准备材料", text(prepare, R.id.title_text));
        tap(prepare.findViewById(R.id.title_leftIco));
        assertTrue(prepare.isFinishing());
    }

    /** Types into the field (a FilterEditText holds its EditText inside). */
    static void type(View field, String text) {
        ((TextView) seen((field instanceof TextView ? field : ((ViewGroup) field).getChildAt(0)))).setText(text);
    }

    /** Opens the date field's picker and confirms the day it offers (today). */
    static void pickToday(View field) {
        // Opens the date picker dialog and confirms its default day.
        tap(field);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Compares the five fields as one array, in the order teachMode, classType, price,
     * totalPeriod, duration, so a failure shows all of them together.
     */
    static void assertClass(JsonElement content, int teachMode, int classType, int price, int lessons, int minutes) {
        JsonObject c = content.getAsJsonObject();
        assertArrayEquals(new int[]{teachMode, classType, price, lessons, minutes}, new int[]{c.get("teachMode").getAsInt(),
                c.get("classType").getAsInt(), c.get("price").getAsInt(), c.get("totalPeriod").getAsInt(), c.get("duration").getAsInt()});
    }

    static String submit(PublishActivity2 form) {
        // Toasts are cleared first, so the text read after the tap belongs to this submit alone,
        // or is null if it showed no toast.
        ShadowToast.reset();
        tap(form.findViewById(R.id.tv_publish_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    static RecyclerView popupList(PublishActivity2 form) {
        // A one-element array lets the lambda keep the popup it found. The wait lasts until the
        // latest popup is showing and contains its list.
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(form.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing()
                && popup[0].getContentView().findViewById(R.id.recycleview) != null);
        return popup[0].getContentView().findViewById(R.id.recycleview);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) seen(activity.findViewById(id))).getText().toString();
    }

    static View openMenu(MainActivity main) {
        // The popup must be showing right after the tap; its content view is the menu that
        // menuEntry searches.
        tap(main.findViewById(R.id.midle_add));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static View menuEntry(View menu, String name) {
        waitFor(() -> withText(menu, name) != null);
        // Returns the label's parent, the entry around it, which is what the test taps.
        return (View) withText(menu, name).getParent();
    }

    /** A video file the device's media framework knows: 1280x720, that long, with a first frame. */
    static ArrayList<LocalMedia> video(String name, long millis) throws Exception {
        // The file only holds a few bytes of text. The shadow retriever answers with the width,
        // height, duration and frame registered for its path, so the app sees a real-looking
        // video.
        File file = File.createTempFile(name, ".mp4");
        Files.write(file.toPath(), ("video " + name).getBytes());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // A 128x72 frame at time 1 is what the app can use as the cover picture.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(128, 72, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType("video/mp4");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return picked;
    }

    /**
     * A small file with a known text content; width 640 and height 480 are set on the LocalMedia
     * only, not read from the file.
     */
    static LocalMedia picture(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        Files.write(file.toPath(), ("picture " + name).getBytes());
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType("image/png");
        media.setWidth(640);
        media.setHeight(480);
        return media;
    }
}
