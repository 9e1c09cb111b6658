/*
 * Robolectric tests of the Mine store screens for teacher accounts. The first test decorates the
 * store: it checks validation toasts, picks images with pickImages, saves a draft, reopens the
 * screen to edit and submit it, and finally finds it read-only while under review. The second
 * moves skill 402 between the off-shelf and on-sale tabs and deletes a draft created through the
 * API. The third checks that the publish button refuses an account without an approved teaching
 * application. Server state is checked directly through call, using storeInfo and skillsByUser
 * with isActiveArr and suspended filters. Helpers find rows in MySkillAdapter data by id or name,
 * answer AlertMsgDialog confirmations, and wait for tab views and loading.
 */
package com.selvinix.witowitproject.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AddGoodsStoreActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillStoreHourseActivity2;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.adapter.MySkillAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.fragment.SkillStoreFragment;
import com.selvinix.witowitproject.ui.adapter.GridImageAdapter;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends MineTestSupport {

    /** Job 31: Mine → "店铺装修": fill in the store with logo and promo images, save a draft, then edit and submit it for review. */
    @Test
    public void decoratesTheStoreSavesThenSubmitsForReview() throws Exception {
        UserBean user = login("teacher04");
        MainActivity main = launch();
        // Type 3 is the Mine grid entry that must open AddGoodsStoreActivity.
        tapGrid(mineTab(main), 3);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AddGoodsStoreActivity.class.getName(), open.getComponent().getClassName());
        // opened returns only once loading has ended, so the fields hold the store's saved state
        // before the test types into them.
        AddGoodsStoreActivity store = opened(open);

        ((TextView) seen(store.findViewById(R.id.et_add_goods_name))).setText("王老师钢琴屋");
        ((TextView) seen(store.findViewById(R.id.et_add_goods_master_name))).setText("王老师");
        ((FilterEditText) seen(store.findViewById(R.id.et_add_goods_intro))).setText("一二三四五六七八九十一二三四五六七八九十");
        ((TextView) seen(store.findViewById(R.id.et_add_goods_master_mobile))).setText("13800000204");
        // This first intro text is refused with the intro-length toast. The longer intro set after
        // it passes, so the next tap stops at the promo-image check.
        tap(store.findViewById(R.id.tv_add_goods_pause));
        assertEquals("请输入店铺介绍，至少二十个汉字", toastText());
        ((FilterEditText) seen(store.findViewById(R.id.et_add_goods_intro))).setText("十年钢琴教学经验，一对一授课，少儿启蒙与成人提高均可，欢迎试听。");
        tap(store.findViewById(R.id.tv_add_goods_pause));
        assertEquals("请上传宣传图", toastText());

        RecyclerView logo = store.findViewById(R.id.rv_add_goods_logo);
        RecyclerView images = store.findViewById(R.id.rv_add_goods_imgs);
        // The logo grid gets one picture and the promo grid two; each pickImages call taps that
        // grid's add cell.
        pickImages(logo, "logo");
        pickImages(images, "hall", "piano");
        // Saving waits until both grids hold their full counts with every path already an uploaded
        // URL.
        waitFor(() -> uploaded(logo, 1) && uploaded(images, 2));
        tap(store.findViewById(R.id.tv_add_goods_pause));
        waitFor(store::isFinishing);
        assertEquals("保存成功", toastText());
        JsonObject saved = storeInfo(user);
        assertEquals("王老师钢琴屋", saved.get("name").getAsString());
        // The draft button stores the store with isActive "0", and the backend knows the uploaded
        // logo URL.
        assertEquals("0", saved.get("isActive").getAsString());
        assertNotNull(Backend.uploaded(saved.get("logoapp").getAsString()));

        // Reopening from the same intent loads the saved draft, which this screen then edits.
        AddGoodsStoreActivity edit = opened(open);
        TextView name = edit.findViewById(R.id.et_add_goods_name);
        assertEquals("王老师钢琴屋", seen(name).getText().toString());
        // Both promo images come back from the saved draft into the grid.
        assertEquals(2, ((GridImageAdapter) ((RecyclerView) edit.findViewById(R.id.rv_add_goods_imgs)).getAdapter()).getData().size());
        seen(name).setText("王老师钢琴工作室");
        tap(edit.findViewById(R.id.tv_add_goods_submit));
        waitFor(edit::isFinishing);
        // Submitting finishes the screen with RESULT_OK, and the store is then stored with
        // isActive "1" and the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("王老师钢琴工作室", storeInfo(user).get("name").getAsString());
        assertEquals("1", storeInfo(user).get("isActive").getAsString());

        // under review: the screen only shows the store
        AddGoodsStoreActivity review = opened(open);
        // Opened a third time, the screen shows the store under review with its submitted name.
        assertEquals("王老师钢琴工作室", ((TextView) seen(review.findViewById(R.id.et_add_goods_name))).getText().toString());
        // While the store is under review, the submit button is shown but disabled.
        assertFalse(seen(review.findViewById(R.id.tv_add_goods_submit)).isEnabled());
    }

    /** Job 32: Mine → "技能仓库": put an off-shelf skill on sale and back off, and delete a draft, from the tabs. */
    @Test
    public void managesMySkillsShelfAndDrafts() {
        UserBean user = login("teacher04");
        // The nanoTime suffix makes the draft name unique across runs, so name finds only the
        // draft made here.
        String draft = "草稿技能" + System.nanoTime();
        JsonObject named = JsonParser.parseString("{isActive:0}").getAsJsonObject();
        named.addProperty("skillsName", draft);
        // The draft is created directly through the API with isActive 0 before the screen opens,
        // so the drafts tab can list it.
        call(user, "skillsNew/publishSkills", named);
        MainActivity main = launch();
        // Type 2 is the Mine grid entry that must open SkillStoreHourseActivity2.
        tapGrid(mineTab(main), 2);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillStoreHourseActivity2.class.getName(), open.getComponent().getClassName());
        SkillStoreHourseActivity2 skills = Robolectric.buildActivity(SkillStoreHourseActivity2.class, open).setup().get();
        ViewPager pager = skills.findViewById(R.id.wv_skill_store);
        ExplorePageAdapter tabs = (ExplorePageAdapter) pager.getAdapter();

        // skill 402 of this teacher's store is off the shelf: 下架 tab → 上架, it is on sale; 在售 tab → 下架, it is off again
        pager.setCurrentItem(1);
        // Tab 1 is used as the off-shelf list.
        RecyclerView offShelf = list(tabs, 1);
        waitFor(() -> position(offShelf, "402") >= 0);
        confirm(row(offShelf, position(offShelf, "402")).findViewById(R.id.ll_my_skill_shangjia));
        LoadingLayout offShelfState = tabs.getItem(1).getView().findViewById(R.id.ll_skill_store);
        // Once 402 leaves it, the off-shelf list either shows its empty state or no longer
        // contains 402; either case ends the wait.
        waitFor(() -> offShelfState.isEmpty() || position(offShelf, "402") < 0);
        // The server lists 402 under isActiveArr=2 with suspended=0 after it is put on sale.
        assertTrue(ids(call(user, "skillsNew/skillsByUser?isActiveArr=2&suspended=0", null)).contains("402"));

        pager.setCurrentItem(0);
        ((SkillStoreFragment) tabs.getItem(0)).refresh();
        RecyclerView onSale = list(tabs, 0);
        waitFor(() -> position(onSale, "402") >= 0);
        confirm(row(onSale, position(onSale, "402")).findViewById(R.id.ll_my_skill_xiajia));
        waitFor(() -> position(onSale, "402") < 0);
        // After being taken down, 402 is listed with suspended=1.
        assertTrue(ids(call(user, "skillsNew/skillsByUser?isActiveArr=2&suspended=1", null)).contains("402"));

        // Tab 4 is used as the drafts list.
        pager.setCurrentItem(4);
        RecyclerView drafts = list(tabs, 4);
        waitFor(() -> name(drafts, draft) >= 0);
        // The draft's id is captured before deletion so the server check below can look for it.
        String draftId = String.valueOf(((MySkillAdapter) drafts.getAdapter()).getItem(name(drafts, draft)).getId());
        confirm(row(drafts, name(drafts, draft)).findViewById(R.id.ll_my_skill_delete));
        waitFor(() -> name(drafts, draft) < 0);
        assertEquals("删除成功", toastText());
        // The deleted draft no longer appears among the user's isActiveArr=0 skills.
        assertFalse(ids(call(user, "skillsNew/skillsByUser?isActiveArr=0", null)).contains(draftId));
    }

    /** Job 32, publish button: a user whose teaching application is not approved is told so and stays. */
    @Test
    public void publishingNeedsAnApprovedTeachingApplication() {
        // A fresh phone account has no approved teaching application, which the publish check
        // relies on.
        phoneLogin("13712340031");
        // Built without an intent; the publish check needs only the signed-in user.
        SkillStoreHourseActivity2 skills = Robolectric.buildActivity(SkillStoreHourseActivity2.class).setup().get();
        tap(skills.findViewById(R.id.iv_skill_store_publish));
        // The refusal toast is polled because the check behind it may answer asynchronously.
        waitFor(() -> "申请教学审核通过后才能发布技能".equals(toastText()));
        // A null next intent confirms that the screen stays put and starts nothing.
        assertNull(shadowOf(skills).getNextStartedActivity());
    }

    /** Taps the button and answers "yes" in the confirmation that follows. */
    private static void confirm(View button) {
        tap(button);
        // The confirmation is expected to be the latest dialog, already showing right after the
        // tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertMsgDialog && dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_alert_yes));
    }

    private static RecyclerView list(ExplorePageAdapter tabs, int index) {
        // A tab's fragment has no view until the pager creates its page, so the method waits
        // before reading the list.
        waitFor(() -> tabs.getItem(index).getView() != null);
        return tabs.getItem(index).getView().findViewById(R.id.rv_skill_store);
    }

    /**
     * Ids are compared as strings, so callers pass ids such as "402"; returns -1 when absent.
     */
    private static int position(RecyclerView list, String id) {
        List<PublishSkillBean2> data = ((MySkillAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(String.valueOf(data.get(i).getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds a row by skillsName instead of id, for the draft whose id is unknown until it is
     * listed.
     */
    private static int name(RecyclerView list, String name) {
        List<PublishSkillBean2> data = ((MySkillAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getSkillsName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns a server skill array into its ids as strings, for contains checks against ids such as
     * "402".
     */
    private static List<String> ids(JsonElement skills) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement skill : skills.getAsJsonArray()) {
            out.add(skill.getAsJsonObject().get("id").getAsString());
        }
        return out;
    }

    private static AddGoodsStoreActivity opened(Intent open) {
        AddGoodsStoreActivity store = Robolectric.buildActivity(AddGoodsStoreActivity.class, open).setup().get();
        LoadingLayout loading = store.findViewById(R.id.ll_add_goods);
        waitFor(() -> !loading.isLoading());
        return store;
    }

    /**
     * Reads the first entry of goodsStoreList for applyType=1, which the test treats as the user's
     * store.
     */
    private static JsonObject storeInfo(UserBean user) {
        return call(user, "teacherProviders/getGoodsStoreInfo?applyType=1", null).getAsJsonObject()
                .getAsJsonArray("goodsStoreList").get(0).getAsJsonObject();
    }

    /**
     * Returns true only when every item's path already starts with the upload host prefix and the
     * grid holds exactly count items. A local path means the upload is still pending.
     */
    private static boolean uploaded(RecyclerView grid, int count) {
        List<LocalMedia> data = ((GridImageAdapter) grid.getAdapter()).getData();
        for (LocalMedia media : data) {
            if (!media.getPath().startsWith("https://oss.shop.example/")) {
                return false;
            }
        }
        return data.size() == count;
    }
}
