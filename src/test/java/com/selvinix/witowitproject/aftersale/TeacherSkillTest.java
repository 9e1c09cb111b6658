/*
 * Tests editing a saved skill draft in PublishActivity2 and what the server then stores. Each test
 * saves a uniquely named draft for teacher04 through skillsNew/publishSkills. It opens the skill
 * store from the Mine page, switches to its fifth tab, waits for the draft by name, records its id
 * and opens it. The tests change class prices or add a two-person or trial class, tick both
 * agreement boxes and submit. They then read the skill back through serverData to check prices in
 * cents and other fields. page, classPage and fillClass reach the nested ViewPager pages that hold
 * each class's form. byClassType and position search the saved classes and the draft list.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.activity.SkillStoreHourseActivity2;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.adapter.MySkillAdapter;
import com.selvinix.witowitproject.ui.view.FilterEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherSkillTest extends AfterSaleSupport {

    /** Job 34: a teacher opens a saved skill from 我的技能, changes a class's price, adds a two-person class and a trial class, and submits it. */
    @Test
    public void editsTheClassesAndTrialOfASkill() {
        UserBean teacher = login("teacher04");
        // Keeps only the last five digits of nanoTime, so the name is the prefix followed by a
        // number from 0 to 99999. This keeps repeat runs from matching an older draft.
        String name = "吉他小班" + System.nanoTime() % 100000;
        // The draft's class price 10000 shows on the form as "100.00", as asserted below. The form
        // and the server differ by a factor of 100.
        JsonObject draft = JsonParser.parseString("{categoryId:1,typeId:12,teachingProgramme:'从和弦基础到完整弹唱，每节课学会一首小曲，循序渐进',"
                + "appSkillImg:'skill.png',appSkillImgUrl:['https://media.example/skill.png'],totalPeriod:8,duration:60,tryStudyStatus:0,isActive:0,"
                + "skillsContents:[{teachMode:1,classType:1,price:10000,totalPeriod:8,duration:60,teachAddr:'朝阳路1号',teachAddrPre:'北京,北京市,朝阳区',"
                + "startTime:'2027-03-01 09:00:00',endTime:'2027-06-30 18:00:00'}]}").getAsJsonObject();
        draft.addProperty("skillsName", name);
        call(teacher, "skillsNew/publishSkills", draft);

        RecyclerView items = row(mineTab(launch()).findViewById(R.id.rv_mine), 0).findViewById(R.id.rv_mine_items);
        tap(row(items, 1));
        Intent intent = shadowOf((android.app.Activity) items.getContext()).getNextStartedActivity();
        assertEquals(SkillStoreHourseActivity2.class.getName(), intent.getComponent().getClassName());
        SkillStoreHourseActivity2 store = Robolectric.buildActivity(SkillStoreHourseActivity2.class, intent).setup().get();
        ViewPager tabs = store.findViewById(R.id.wv_skill_store);
        // The fifth tab is selected before its fragment's view is read for the draft list.
        tabs.setCurrentItem(4);
        RecyclerView drafts = ((ExplorePageAdapter) tabs.getAdapter()).getItem(4).getView().findViewById(R.id.rv_skill_store);
        int[] mine = {-1};
        // The lambda stores the found index in the one-element array, because a lambda cannot
        // assign a local variable. -1 means the draft is not listed yet.
        waitFor(() -> (mine[0] = position(drafts, name)) >= 0);
        // The id is taken from the adapter's data and later used to fetch the saved skill from the
        // server.
        int skillId = ((MySkillAdapter) drafts.getAdapter()).getData().get(mine[0]).getId();
        tap(row(drafts, mine[0]));
        intent = shadowOf(store).getNextStartedActivity();
        assertEquals(PublishActivity2.class.getName(), intent.getComponent().getClassName());

        PublishActivity2 publish = Robolectric.buildActivity(PublishActivity2.class, intent).setup().get();
        // The form loads the draft asynchronously. The name field matching is the sign that it has
        // been filled in.
        waitFor(() -> name.equals(((FilterEditText) publish.findViewById(R.id.et_publish_skill_name)).getText()));
        seen(publish.findViewById(R.id.et_publish_skill_name));
        // In the teaching-mode pager, page 0 holds the class that is checked later as classType 1.
        View offline = page(publish.findViewById(R.id.vp_teach_mode), 0);
        View oneToOne = classPage(offline, 0);
        TextView price = oneToOne.findViewById(R.id.et_item_add_class_type_price);
        assertEquals("100.00", seen(price).getText().toString());
        // Typing 120 is expected to be saved as 12000.
        seen(price).setText("120");

        // Tapping class_two must switch the class-type pager to page 1. That page is then filled
        // so that 90, 8 and 45 become price 9000, totalPeriod 8 and duration 45.
        tap(offline.findViewById(R.id.class_two));
        assertEquals(1, ((ViewPager) offline.findViewById(R.id.vp_teach_type)).getCurrentItem());
        fillClass(classPage(offline, 1), "90", "8", "45");

        // Ticking cb_is_try opens the trial form. Its price 9.9 is expected back as 990, with
        // teachMode 7 and tryStudyStatus 1.
        tap(publish.findViewById(R.id.cb_is_try));
        View trial = page(publish.findViewById(R.id.vp_try_skill), 0);
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_address))).setText("朝阳路1号");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_period))).setText("1");
        ((TextView) seen(trial.findViewById(R.id.et_publish_skill_teach_one_time))).setText("30");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_max_num))).setText("3");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_price))).setText("9.9");

        // Submitting before both agreement boxes are ticked only shows a toast. The boxes are then
        // ticked and the submit retried.
        tap(publish.findViewById(R.id.tv_publish_submit));
        assertEquals("请先阅读并同意协议和授业承诺", toastText());
        tap(publish.findViewById(R.id.cb_publish_protocol));
        tap(publish.findViewById(R.id.cb_publish_promise));
        tap(publish.findViewById(R.id.tv_publish_submit));
        // Success is judged by the toast text, and only then is the server copy read.
        waitFor(() -> "提交成功\n3-5个工作日查看结果".equals(toastText()));

        // The saved skill must hold exactly two classes: the edited one and the added one.
        JsonObject saved = serverData("skillsNew/" + skillId + "/1").getAsJsonObject();
        JsonArray classes = saved.getAsJsonArray("skillsContents");
        assertEquals(2, classes.size());
        assertEquals(12000, byClassType(classes, 1).get("price").getAsInt());
        JsonObject two = byClassType(classes, 2);
        assertEquals(9000, two.get("price").getAsInt());
        assertEquals(8, two.get("totalPeriod").getAsInt());
        assertEquals(45, two.get("duration").getAsInt());
        assertEquals(1, two.get("teachMode").getAsInt());
        assertEquals(1, saved.get("tryStudyStatus").getAsInt());
        JsonObject trialClass = saved.getAsJsonArray("tryStudyList").get(0).getAsJsonObject();
        assertEquals(7, trialClass.get("teachMode").getAsInt());
        assertEquals(990, trialClass.get("price").getAsInt());
        assertEquals(3, trialClass.get("maxLearningNum").getAsInt());
        assertEquals(30, trialClass.get("duration").getAsInt());
    }

    /** Job 34: a teacher edits a saved skill's one-to-one class to the price 19.99 and submits it; the server keeps 1999 cents. */
    @Test
    public void keepsACentPriceOfAClass() {
        // A one-element array lets openSavedSkill hand back the id alongside the activity.
        int[] skillId = {0};
        PublishActivity2 publish = openSavedSkill("钢琴一对一", skillId);
        // 19.99 times 100 is not exact in binary floating point, so this checks that the stored
        // value is 1999.
        seen((TextView) classPage(page(publish.findViewById(R.id.vp_teach_mode), 0), 0).findViewById(R.id.et_item_add_class_type_price)).setText("19.99");
        tap(publish.findViewById(R.id.cb_publish_protocol));
        tap(publish.findViewById(R.id.cb_publish_promise));
        tap(publish.findViewById(R.id.tv_publish_submit));
        waitFor(() -> "提交成功\n3-5个工作日查看结果".equals(toastText()));

        JsonArray classes = serverData("skillsNew/" + skillId[0] + "/1").getAsJsonObject().getAsJsonArray("skillsContents");
        assertEquals(1999, byClassType(classes, 1).get("price").getAsInt());
    }

    /** Job 34: a teacher adds a trial class to a saved skill, first typing "." into its price, then 9.9, and submits it. */
    @Test
    public void takesATrialPriceStartedWithAPoint() {
        int[] skillId = {0};
        PublishActivity2 publish = openSavedSkill("书法体验", skillId);
        TextView price = seen(openTrial(publish).findViewById(R.id.et_try_skill_price));
        // Setting "." first checks that a lone point does not upset later input. The final text
        // 9.9 must be saved as 990.
        price.setText(".");
        price.setText("9.9");
        tap(publish.findViewById(R.id.cb_publish_protocol));
        tap(publish.findViewById(R.id.cb_publish_promise));
        tap(publish.findViewById(R.id.tv_publish_submit));
        waitFor(() -> "提交成功\n3-5个工作日查看结果".equals(toastText()));

        JsonObject saved = serverData("skillsNew/" + skillId[0] + "/1").getAsJsonObject();
        assertEquals(990, saved.getAsJsonArray("tryStudyList").get(0).getAsJsonObject().get("price").getAsInt());
    }

    /** Saves a one-class skill draft for teacher04 and opens it from 我的技能 → 草稿 as the teacher does; its id goes into skillId[0]. */
    private static PublishActivity2 openSavedSkill(String prefix, int[] skillId) {
        UserBean teacher = login("teacher04");
        String name = prefix + System.nanoTime() % 100000;
        // Same draft as in editsTheClassesAndTrialOfASkill: one class with teachMode 1, classType
        // 1 and price 10000.
        JsonObject draft = JsonParser.parseString("{categoryId:1,typeId:12,teachingProgramme:'从和弦基础到完整弹唱，每节课学会一首小曲，循序渐进',"
                + "appSkillImg:'skill.png',appSkillImgUrl:['https://media.example/skill.png'],totalPeriod:8,duration:60,tryStudyStatus:0,isActive:0,"
                + "skillsContents:[{teachMode:1,classType:1,price:10000,totalPeriod:8,duration:60,teachAddr:'朝阳路1号',teachAddrPre:'北京,北京市,朝阳区',"
                + "startTime:'2027-03-01 09:00:00',endTime:'2027-06-30 18:00:00'}]}").getAsJsonObject();
        draft.addProperty("skillsName", name);
        call(teacher, "skillsNew/publishSkills", draft);

        RecyclerView items = row(mineTab(launch()).findViewById(R.id.rv_mine), 0).findViewById(R.id.rv_mine_items);
        tap(row(items, 1));
        SkillStoreHourseActivity2 store = Robolectric.buildActivity(SkillStoreHourseActivity2.class,
                shadowOf((android.app.Activity) items.getContext()).getNextStartedActivity()).setup().get();
        ViewPager tabs = store.findViewById(R.id.wv_skill_store);
        tabs.setCurrentItem(4);
        RecyclerView drafts = ((ExplorePageAdapter) tabs.getAdapter()).getItem(4).getView().findViewById(R.id.rv_skill_store);
        int[] mine = {-1};
        waitFor(() -> (mine[0] = position(drafts, name)) >= 0);
        // The draft's id goes into the caller's array before the draft is opened.
        skillId[0] = ((MySkillAdapter) drafts.getAdapter()).getData().get(mine[0]).getId();
        tap(row(drafts, mine[0]));
        PublishActivity2 publish = Robolectric.buildActivity(PublishActivity2.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // Returns only once the form shows the draft's name, so callers can edit its fields
        // straight away.
        waitFor(() -> name.equals(((FilterEditText) publish.findViewById(R.id.et_publish_skill_name)).getText()));
        return publish;
    }

    /** Turns the trial class on and fills it but for its price; gives its page. */
    private static View openTrial(PublishActivity2 publish) {
        // The trial switch is ticked first. Every trial field except the price is then set, and
        // each caller types its own price.
        tap(publish.findViewById(R.id.cb_is_try));
        View trial = page(publish.findViewById(R.id.vp_try_skill), 0);
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_address))).setText("朝阳路1号");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_period))).setText("1");
        ((TextView) seen(trial.findViewById(R.id.et_publish_skill_teach_one_time))).setText("30");
        ((TextView) seen(trial.findViewById(R.id.et_try_skill_max_num))).setText("3");
        return trial;
    }

    /** The view of a page of a pager whose pages are fragments. */
    public static View page(ViewPager pager, int index) {
        // Returns the view of the page's fragment through ExplorePageAdapter. Fragment.getView
        // gives null if that fragment has no view yet.
        return ((ExplorePageAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The first schedule (第一期) of the class type page of a teaching-mode page. */
    public static View classPage(View teachMode, int classType) {
        // Goes two levels down: the classType page of vp_teach_type, then the first child view
        // attached to its vp_class_recent pager.
        View recent = page(teachMode.findViewById(R.id.vp_teach_type), classType);
        return ((ViewPager) recent.findViewById(R.id.vp_class_recent)).getChildAt(0);
    }

    /** Types a class's price, number of lessons and minutes a lesson into its page. */
    public static View fillClass(View page, String price, String lessons, String minutes) {
        ((TextView) seen(page.findViewById(R.id.et_item_add_class_type_price))).setText(price);
        ((TextView) seen(page.findViewById(R.id.et_publish_skill_teach_total_time))).setText(lessons);
        ((TextView) seen(page.findViewById(R.id.et_publish_skill_teach_one_time))).setText(minutes);
        // Returns the same page so that calls can be chained.
        return page;
    }

    /**
     * Returns the first class whose classType matches. The failure message includes the whole
     * array so it shows what the server saved.
     */
    static JsonObject byClassType(JsonArray classes, int classType) {
        for (JsonElement c : classes) {
            if (c.getAsJsonObject().get("classType").getAsInt() == classType) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no class of type " + classType + " in " + classes);
    }

    static int position(RecyclerView list, String name) {
        // While loading, the list may not have its MySkillAdapter yet. Returning -1 then keeps the
        // wait polling.
        if (!(list.getAdapter() instanceof MySkillAdapter)) {
            return -1;
        }
        java.util.List<PublishSkillBean2> skills = ((MySkillAdapter) list.getAdapter()).getData();
        // The first exact name match wins, and -1 is returned if nothing matches.
        for (int i = 0; i < skills.size(); i++) {
            if (name.equals(skills.get(i).getSkillsName())) {
                return i;
            }
        }
        return -1;
    }
}
