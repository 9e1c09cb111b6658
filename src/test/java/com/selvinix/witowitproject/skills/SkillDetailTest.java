/*
 * Opens the skill detail screen and checks it against the server. The first test prepares a coupon
 * and a cart item as a user, then compares the title, teacher, price range, list sizes, coupon
 * line and cart badge. It then follows the exits and checks that the first-open dialog appears
 * only once. The second test posts 22 reviews and checks the three newest on the detail and the
 * paged full list. The third test checks the share dialog's WeChat answer. The `text` helper reads
 * a visible TextView.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.ShopActivity;
import com.selvinix.witowitproject.ui.activity.SkillCommentActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.SkillCommentListAdapter;
import com.selvinix.witowitproject.ui.dialog.OneByOneDetailDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SkillDetailTest extends AppTestSupport {

    /** Job 8: a home feed skill opens its detail with the server's content, coupons, cart badge and lists; its exits lead to the store, cart and comments. */
    @Test
    public void showsASkillsDetailFromTheHomeFeed() {
        UserBean user = login("teacher04");
        // Both calls run before the app starts so that `coupons > 0` and `inCart > 0` hold when
        // they are read below.
        ShopData.asUser(user, "POST", "index/obtainCoupon", "{}");
        ShopData.asUser(user, "POST", "cart/addNewCart", "{\"goodsType\":1,\"pnum\":1,\"skillCid\":1011,\"skillId\":102}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_elite);
        // Each feed section row holds its own inner list of skills; the test taps the first skill
        // of the first section.
        RecyclerView skills = row(feed, 0).findViewById(R.id.rv_item);
        tap(row(skills, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), intent.getComponent().getClassName());
        int id = intent.getIntExtra("id", 0);

        JsonObject skill = serverData("skillsNew/" + id + "/1").getAsJsonObject();
        int comments = serverData("comment/geList?flag=1&skillsId=" + id).getAsJsonArray().size();
        // The "liked" list is expected to show as many rows as this page of up to 50 entries.
        int liked = serverData("skillsNew/skillsListOrderBySort?pageNum=1&pageSize=50").getAsJsonObject().getAsJsonArray("list").size();
        int similar = serverData("skillsNew/compareSkillsList?pageNum=1&pageSize=4&skillsId=" + id + "&typeId=" + skill.get("typeId").getAsInt())
                .getAsJsonObject().getAsJsonArray("list").size();
        int coupons = ShopData.asUser(user, "GET", "coupons/couponsList?type=1", null).getAsJsonObject().getAsJsonArray("c0").size();
        int inCart = ShopData.asUser(user, "GET", "index/getNumberByType/1", null).getAsInt();
        // The teach-type list should have one row per distinct `teachMode`; for example, modes A,
        // B, A give 2 rows.
        Set<String> modes = new HashSet<>();
        for (JsonElement content : skill.getAsJsonArray("skillsContents")) {
            modes.add(content.getAsJsonObject().get("teachMode").getAsString());
        }
        assertTrue(similar > 0 && coupons > 0 && inCart > 0);

        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_skill_detail_title);
        // The screen fills its parts from separate loads, so the test waits for all of them
        // together: the title, both lists, two flipper children and the badge count.
        waitFor(() -> title.getText().length() > 0 && itemCount(detail.getWindow().getDecorView(), R.id.rv_skill_detail_compare) == similar
                && itemCount(detail.getWindow().getDecorView(), R.id.rv_skill_detail_carefully) == liked
                && ((ViewFlipper) detail.findViewById(R.id.vf_skill)).getChildCount() == 2
                && ((TextView) detail.findViewById(R.id.num_shop)).getText().toString().equals(String.valueOf(inCart)));
        assertEquals(skill.get("skillsName").getAsString(), seen(title).getText().toString());
        seen(detail.findViewById(R.id.num_shop));
        assertEquals(skill.get("teacherName").getAsString(), text(detail, R.id.tv_skill_detail_teacher_name));
        // Prices come in hundredths: 12000 and 25000 format as "¥ 120.00～250.00".
        assertEquals(String.format("¥ %.2f～%.2f", skill.get("minPrice").getAsInt() / 100f, skill.get("maxPrice").getAsInt() / 100f),
                text(detail, R.id.tv_skill_detail_money));
        assertEquals(modes.size(), itemCount(detail.getWindow().getDecorView(), R.id.rv_skill_detail_teachtype));
        assertEquals(comments, itemCount(detail.getWindow().getDecorView(), R.id.rv_comment_list));
        assertEquals(skill.getAsJsonArray("noticeList").size(), itemCount(detail.getWindow().getDecorView(), R.id.rv_skill_detail_xuzhi));
        ViewFlipper flipper = detail.findViewById(R.id.vf_skill);
        TextView couponLine = flipper.getChildAt(1).findViewById(R.id.tv_coupon_content);
        // the coupon line shows when the flipper turns to it; its timer waits for a visible window, which Robolectric's never is
        flipper.showNext();
        seen(couponLine);
        assertTrue(couponLine.getText().toString().startsWith("你有" + coupons + "张优惠券未使用"));

        // OneByOneDetailDialog is open after the first visit and closes on the disagree button.
        Dialog once = ShadowDialog.getLatestDialog();
        assertTrue(once instanceof OneByOneDetailDialog && once.isShowing());
        tap(once.findViewById(R.id.tv_privacy_disagree));
        assertTrue(!once.isShowing());

        tap(detail.findViewById(R.id.tv_skill_detail_in_shop));
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreDetailActivityNew.class.getName(), store.getComponent().getClassName());
        assertEquals(skill.get("storeId").getAsInt(), store.getIntExtra("id", 0));
        tap(detail.findViewById(R.id.title_midIco));
        assertEquals(ShopActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tap(detail.findViewById(R.id.ll_comment_more));
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(SkillCommentActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(id, more.getIntExtra("skillsId", 0));

        // The detail is opened again; the latest dialog is still the first one, so no new dialog
        // appeared.
        SkillDetailActivityNew again = Robolectric.buildActivity(SkillDetailActivityNew.class, intent).setup().get();
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_skill_detail_title)).getText().length() > 0);
        assertTrue(ShadowDialog.getLatestDialog() == once);
    }

    /** Job 9: the detail shows the newest three reviews; "more" lists all of them, the next page loading at the end. */
    @Test
    public void readsAllReviewsOfASkill() {
        UserBean reviewer = login("teacher01");
        // The nanosecond stamp makes this run's review texts unique, so texts left by earlier runs
        // are not matched.
        String stamp = String.valueOf(System.nanoTime());
        // 22 reviews is more than the 20 on the full list's first page, so reaching all of them
        // needs a second page.
        for (int i = 0; i < 22; i++) {
            ShopData.asUser(reviewer, "POST", "comment/addComment",
                    "{\"type\":3,\"skillId\":103,\"grade\":5,\"anonymity\":0,\"content\":\"review " + stamp + " " + i + "\"}");
        }
        JsonObject all = serverData("comment/geList?flag=0&type=3&skillsId=103&pageNum=1&pageSize=1000").getAsJsonObject();
        int total = all.getAsJsonArray("list").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivityNew.class).putExtra("id", 103);
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, intent).setup().get();
        RecyclerView newest = detail.findViewById(R.id.rv_comment_list);
        // The detail shows exactly three reviews.
        waitFor(() -> itemCount(detail.getWindow().getDecorView(), R.id.rv_comment_list) == 3);
        row(newest, 2);
        // Reviews are newest first, so the last one posted (index 21) is at row 0.
        assertEquals("review " + stamp + " 21", ((TextView) seen(row(newest, 0).findViewById(R.id.tv_item_comment))).getText().toString());

        tap(detail.findViewById(R.id.ll_comment_more));
        SkillCommentActivity reviews = Robolectric.buildActivity(SkillCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = reviews.findViewById(R.id.rv_skill_comment);
        SkillCommentListAdapter adapter = (SkillCommentListAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        row(list, 0);
        assertEquals("review " + stamp + " 21", adapter.getItem(0).getContent());
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.title_rightIco).getVisibility());
        // Scrolling to the last loaded row should load the following page until all `total`
        // reviews are held.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == total);
        row(list, total - 1);
        assertEquals(all.getAsJsonArray("list").get(total - 1).getAsJsonObject().get("content").getAsString(), adapter.getItem(total - 1).getContent());
    }

    /** Job 8: a catalogue skill of the home feed shares its picture card; WeChat answers that it is not installed. */
    @Test
    public void sharesACatalogueSkill() {
        MainActivity main = launch();
        RecyclerView feed = fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_elite);
        RecyclerView skills = row(feed, 0).findViewById(R.id.rv_item);
        tap(row(skills, 0));
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_skill_detail_title)).getText().length() > 0);
        tap(detail.findViewById(R.id.title_rightIco));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
        // WeChat is not installed in the Robolectric environment, so sharing there ends in this
        // toast.
        assertEquals("您还未安装微信客户端", toastText());
    }

    /**
     * Fails through `seen` unless the view is shown, then returns its text.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) seen(activity.findViewById(id))).getText().toString();
    }
}
