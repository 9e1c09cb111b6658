/*
 * Tests the learner and coupon flows: managing learners from Mine, the learner picker rules when
 * buying a class, the coupon tabs, and choosing a coupon at checkout. Setup goes straight to the
 * server through answer, with addLearner and quote building the request bodies, and each screen is
 * then compared with what the server returns for the same user. Prices are compared as text: quote
 * asks orderV2/checkOrder for the total with a given coupon, and yuan formats that total the way
 * the checkout screen is expected to show it.
 */
package com.selvinix.witowitproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.CheckOrderActivity;
import com.selvinix.witowitproject.ui.activity.LearnerAdd2Activity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.MyCouponActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.dialog.ChooseCouponDialog;
import com.selvinix.witowitproject.ui.fragment.CouponStatus1Fragment;
import com.selvinix.witowitproject.ui.fragment.CouponStatus2Fragment;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LearnerCouponTest extends MineScreens {

    /** Job 18: Mine → learner management: add one (an 11-digit mobile is required), see it listed, remove it by a long press. */
    @Test
    public void addsListsAndRemovesALearner() {
        UserBean me = signUp();
        MainActivity main = launch();
        tapTile(openMine(main), "学习者管理");
        AddLearnerActivity2 learners = open(main, AddLearnerActivity2.class);
        assertEquals("学习者管理", ((TextView) seen(learners.findViewById(R.id.title_text))).getText().toString());
        LoadingLayout loading = learners.findViewById(R.id.ll_add_learner);
        // A new user has no learners, so the page shows its empty state, whose own add button
        // starts the form.
        waitFor(loading::isEmpty);

        tap(loading.getView("empty", R.id.tv_empty_add));
        // Peeked, not taken, so the intent stays queued; the same intent is later used to hand the
        // result back.
        Intent addIntent = shadowOf(learners).peekNextStartedActivity();
        LearnerAdd2Activity add = open(learners, LearnerAdd2Activity.class);
        ((EditText) seen(add.findViewById(R.id.et_item_learner_study_name))).setText("林小满");
        ((EditText) seen(add.findViewById(R.id.et_item_learner_study_contact))).setText("1391234567");
        // With a ten-digit mobile the form refuses with a toast and stays open.
        tap(add.findViewById(R.id.tv_item_learner_study_next));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) seen(add.findViewById(R.id.et_item_learner_study_contact))).setText("13912345678");
        // Eleven digits pass, and the test waits for the form to finish.
        tap(add.findViewById(R.id.tv_item_learner_study_next));
        waitFor(add::isFinishing);
        // The finished form's RESULT_OK is delivered to the list by hand for the captured intent;
        // the list must then show one row.
        shadowOf(learners).receiveResult(addIntent, Activity.RESULT_OK, null);

        RecyclerView list = learners.findViewById(R.id.rv_add_learner);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && !loading.isLoading());
        assertEquals("林小满", ((TextView) seen(row(list, 0).findViewById(R.id.tv_item_learner_exit_name))).getText().toString());
        // The phone is masked: "13912345678" shows as "139****5678", the middle four digits
        // hidden, after the label and three spaces.
        assertEquals("手机号   139****5678", ((TextView) seen(row(list, 0).findViewById(R.id.tv_item_learner_exit_phone))).getText().toString());
        // skillId=0 lists the user's learners on the server, which must hold the one mobile
        // entered.
        JsonArray onServer = answer("learner/getLearnerInfo?skillId=0", me.getToken()).getAsJsonObject("data").getAsJsonArray("learnerList");
        assertEquals(1, onServer.size());
        assertEquals("13912345678", onServer.get(0).getAsJsonObject().get("mobile").getAsString());

        row(list, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_long_click_delete));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, answer("learner/getLearnerInfo?skillId=0", me.getToken()).getAsJsonObject("data").getAsJsonArray("learnerList").size());
    }

    /** Job 18 rules when buying: nothing picked is refused; a one-to-one practice class takes one learner only. */
    @Test
    public void picksOnlyOneLearnerForAOneToOneClass() {
        UserBean me = signUp();
        // Both learners share a mobile, so the checks below tell them apart only by name.
        for (String name : new String[]{"甲", "乙"}) {
            JsonObject learner = new JsonObject();
            learner.addProperty("name", name);
            learner.addProperty("mobile", "13911112222");
            JsonObject body = new JsonObject();
            body.add("learnerList", new JsonArray());
            body.getAsJsonArray("learnerList").add(learner);
            answer("learner/addLearner", body, me.getToken());
        }
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, new Intent().putExtra("id", 101)).setup().get();
        View solo = detail.findViewById(R.id.cl_skill_detail_solo);
        // Waits for both the one-to-one section and the title to appear, as both come from the
        // detail load.
        waitFor(() -> solo.getVisibility() == View.VISIBLE && ((TextView) detail.findViewById(R.id.tv_skill_detail_title)).getText().length() > 0);
        // The practice row is a sibling of the solo view with id cl_recent_item; every such
        // sibling is tapped.
        ViewGroup section = (ViewGroup) solo.getParent();
        for (int i = 0; i < section.getChildCount(); i++) {
            if (section.getChildAt(i).getId() == R.id.cl_recent_item) {
                tap(section.getChildAt(i)); // the one-to-one practice row, not a class of the banner
            }
        }
        tap(detail.findViewById(R.id.tv_skill_detail_buy_now));

        AddLearnerActivity2 learners = open(detail, AddLearnerActivity2.class);
        assertEquals("选择学习者", ((TextView) seen(learners.findViewById(R.id.title_text))).getText().toString());
        RecyclerView list = learners.findViewById(R.id.rv_add_learner);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Submitting with no pick gives a toast and starts nothing.
        tap(learners.findViewById(R.id.tv_learner_submit));
        assertEquals("至少选择一个学习者", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(learners).peekNextStartedActivity());

        tap(row(list, 0));
        tap(row(list, 1));
        // A second pick in a one-to-one class is refused with a toast: the first stays checked,
        // the second unchecked.
        assertEquals("一对一陪练课不支持添加两个及以上学员", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) seen(row(list, 0).findViewById(R.id.cb_item_learner_exit))).isChecked());
        assertFalse(((CheckBox) seen(row(list, 1).findViewById(R.id.cb_item_learner_exit))).isChecked());
        tap(learners.findViewById(R.id.tv_learner_submit));
        // The order screen receives the picked learners as a parcelable list extra, here only 甲.
        ArrayList<LearnBean.LearnerListBean> picked = started(learners, CheckOrderActivity.class).getParcelableArrayListExtra("learnerListBeans");
        assertEquals(1, picked.size());
        assertEquals("甲", picked.get(0).getName());
    }

    /** Job 18 when buying: a learner removed above the picked one leaves that same learner picked for the order. */
    @Test
    public void keepsThePickedLearnerWhenOneAboveIsRemoved() {
        UserBean me = signUp();
        // Three learners in the order 甲, 乙, 丙; 乙 at row 1 is the one picked.
        for (String name : new String[]{"甲", "乙", "丙"}) {
            addLearner(me, name);
        }
        AddLearnerActivity2 learners = buyTheFirstClassOfSkill102();
        RecyclerView list = learners.findViewById(R.id.rv_add_learner);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("乙", ((TextView) seen(row(list, 1).findViewById(R.id.tv_item_learner_exit_name))).getText().toString());
        tap(row(list, 1));

        // Deleting 甲 above the pick shifts the rows: if the pick followed the row position, row 1
        // would now be 丙, so a single 乙 in the extra shows the pick follows the learner.
        row(list, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_long_click_delete));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(learners.findViewById(R.id.tv_learner_submit));
        ArrayList<LearnBean.LearnerListBean> picked = started(learners, CheckOrderActivity.class).getParcelableArrayListExtra("learnerListBeans");
        assertEquals(1, picked.size());
        assertEquals("乙", picked.get(0).getName());
    }

    /** Opens skill 102, picks its first class and taps buy now; gives the learner picker that opens. */
    private static AddLearnerActivity2 buyTheFirstClassOfSkill102() {
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, new Intent().putExtra("id", 102)).setup().get();
        BannerViewPager<?> classes = detail.findViewById(R.id.banner_recent);
        // The banner has data once the skill's classes have loaded.
        waitFor(() -> classes.getData().size() > 0);
        // The first child of vp_main is the RecyclerView holding the banner pages; its row 0 is
        // the first class.
        tap(row((RecyclerView) ((ViewGroup) classes.findViewById(R.id.vp_main)).getChildAt(0), 0));
        // Runs posted main-thread work so the class pick takes effect before buy now is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(detail.findViewById(R.id.tv_skill_detail_buy_now));
        AddLearnerActivity2 learners = open(detail, AddLearnerActivity2.class);
        return learners;
    }

    /** Job 19: Mine → coupon card: the unused, used and expired tabs hold what the server holds, with their counts. */
    @Test
    public void showsMyCouponsByStatus() {
        UserBean me = signUp();
        // The new user claims coupons, then one order of class 1003 uses coupon cId 1.
        answer("index/obtainCoupon", me.getToken());
        JsonObject order = new JsonObject();
        order.addProperty("skillsContentIds", "1003");
        order.addProperty("learner", addLearner(me, "丙"));
        order.addProperty("cId", 1);
        assertEquals("200", answer("order/submitOrder", order, me.getToken()).get("code").getAsString());
        // The server's coupon lists are keyed c0, c1 and c2 in the order of the three tabs.
        JsonObject held = answer("coupons/couponsList?type=1", me.getToken()).getAsJsonObject("data");

        MainActivity main = launch();
        tap(openMine(main).getView().findViewById(R.id.ll_go_card));
        MyCouponActivity coupons = open(main, MyCouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.vp_mycoupon);
        waitFor(() -> pager.getAdapter() != null);
        String[] tabs = {"未使用", "已使用", "已过期"};
        for (int tab = 0; tab < tabs.length; tab++) {
            JsonArray expected = held.getAsJsonArray("c" + tab);
            // A tab title reads name, space, count, space: two unused coupons give "未使用 2 ".
            View title = tabTitle(coupons.findViewById(R.id.magicIndicator), tabs[tab] + " " + expected.size() + " ");
            assertNotNull(tabs[tab], title);
            tap(title);
            shadowOf(Looper.getMainLooper()).idle();
            // Each tab's page is found by the FragmentPagerAdapter tag android:switcher:<pager
            // id>:<position>.
            View page = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView();
            // An empty tab must show the empty state instead of a list.
            if (expected.size() == 0) {
                assertTrue(((LoadingLayout) page.findViewById(R.id.ll_my_coupon)).isEmpty());
                continue;
            }
            RecyclerView list = page.findViewById(R.id.rv_my_coupon);
            assertEquals(expected.size(), list.getAdapter().getItemCount());
            for (int i = 0; i < expected.size(); i++) {
                assertEquals(expected.get(i).getAsJsonObject().get("title").getAsString(),
                        ((TextView) seen(row(list, i).findViewById(R.id.tv_coupon_name))).getText().toString());
            }
        }
        // Using one coupon must leave it in the used list and two in the unused one.
        assertEquals(1, held.getAsJsonArray("c1").size());
        assertEquals(2, held.getAsJsonArray("c0").size());
    }

    /** Job 20: at checkout the first usable coupon is applied; another one picked in the dialog, or none, reprices the order. */
    @Test
    public void picksACouponAtCheckout() {
        UserBean me = signUp();
        answer("index/obtainCoupon", me.getToken());
        String learnerId = addLearner(me, "丁");
        // Repeats the steps of buyTheFirstClassOfSkill102 with one learner, who is then picked and
        // submitted to reach checkout.
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, new Intent().putExtra("id", 102)).setup().get();
        BannerViewPager<?> classes = detail.findViewById(R.id.banner_recent);
        waitFor(() -> classes.getData().size() > 0);
        tap(row((RecyclerView) ((ViewGroup) classes.findViewById(R.id.vp_main)).getChildAt(0), 0));
        shadowOf(Looper.getMainLooper()).idle();
        tap(detail.findViewById(R.id.tv_skill_detail_buy_now));
        AddLearnerActivity2 learners = open(detail, AddLearnerActivity2.class);
        RecyclerView learnerList = learners.findViewById(R.id.rv_add_learner);
        waitFor(() -> learnerList.getAdapter().getItemCount() == 1);
        tap(row(learnerList, 0));
        tap(learners.findViewById(R.id.tv_learner_submit));
        Intent checkIntent = started(learners, CheckOrderActivity.class);
        // The class id for the quotes below comes from the first entry of the intent's contentId
        // list.
        int contentId = checkIntent.getIntegerArrayListExtra("contentId").get(0);
        CheckOrderActivity check = Robolectric.buildActivity(CheckOrderActivity.class, checkIntent).setup().get();

        JsonObject quote = quote(me, contentId, learnerId, -1);
        // c0 holds the coupons usable on this class and c3 the unusable ones; two usable ones are
        // needed to switch between them.
        JsonArray usable = quote.getAsJsonObject("conList").getAsJsonArray("c0");
        JsonArray unusable = quote.getAsJsonObject("conList").getAsJsonArray("c3");
        assertTrue(usable.size() >= 2);
        int first = usable.get(0).getAsJsonObject().get("cId").getAsInt();
        int second = usable.get(1).getAsJsonObject().get("cId").getAsInt();
        TextView total = check.findViewById(R.id.tv_check_order_all_price);
        // With no choice made, the total must equal the server's price with the first usable
        // coupon, so that one is applied by default.
        waitFor(() -> total.getText().toString().equals(yuan(quote(me, contentId, learnerId, first))));
        seen(total);

        RecyclerView items = check.findViewById(R.id.rv_check_order);
        tap(row(items, 0).findViewById(R.id.youhuiquan_contain));
        shadowOf(Looper.getMainLooper()).idle();
        // The coupon dialog is added under the tag "coupon"; its usable and unusable pages are
        // separate fragments.
        ChooseCouponDialog dialog = (ChooseCouponDialog) check.getSupportFragmentManager().findFragmentByTag("coupon");
        View usablePage = fragment(check, CouponStatus1Fragment.class).getView();
        View unusablePage = fragment(check, CouponStatus2Fragment.class).getView();
        RecyclerView usableList = usablePage.findViewById(R.id.rv_choose_coupon);
        assertEquals(usable.size(), usableList.getAdapter().getItemCount());
        assertEquals(unusable.size(), itemCount(unusablePage, R.id.rv_choose_coupon));
        tap(row(usableList, 1));
        // Picking row 1 states its saving as price / 100 in integer division, so a price of 550
        // shows "5".
        assertEquals(String.format("已选中优惠券一张，使用可抵扣%s元", usable.get(1).getAsJsonObject().get("price").getAsInt() / 100),
                ((TextView) seen(usablePage.findViewById(R.id.tv_choose_coupon_status))).getText().toString());
        tap(usablePage.findViewById(R.id.tv_choose_coupon_submit));
        // Confirming reprices the order to the server's total with the second coupon, and
        // afterwards the dialog must no longer be showing.
        waitFor(() -> total.getText().toString().equals(yuan(quote(me, contentId, learnerId, second))));
        seen(total);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());

        tap(row(items, 0).findViewById(R.id.youhuiquan_contain));
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // The dialog is rebuilt on reopening: the last CouponStatus1Fragment with a view is taken
        // as the new page, which must not be the old one.
        for (Fragment shown : check.getSupportFragmentManager().getFragments()) {
            page = shown instanceof CouponStatus1Fragment && shown.getView() != null ? shown.getView() : page;
        }
        assertTrue(page != usablePage);
        tap(row(page.findViewById(R.id.rv_choose_coupon), 0)); // the selected one: tapping it again drops it
        assertEquals("请选择优惠券", ((TextView) seen(page.findViewById(R.id.tv_choose_coupon_status))).getText().toString());
        // With nothing picked, confirming reprices to the total without a coupon.
        tap(page.findViewById(R.id.tv_choose_coupon_submit));
        waitFor(() -> total.getText().toString().equals(yuan(quote(me, contentId, learnerId, -1))));
        seen(total);
    }

    /**
     * Adds one learner with a fixed mobile through the server and returns the new learner id from
     * data.learnerIds[0].
     */
    private static String addLearner(UserBean me, String name) {
        JsonObject learner = new JsonObject();
        learner.addProperty("name", name);
        learner.addProperty("mobile", "13911112222");
        JsonObject body = new JsonObject();
        body.add("learnerList", new JsonArray());
        body.getAsJsonArray("learnerList").add(learner);
        return answer("learner/addLearner", body, me.getToken()).getAsJsonObject("data").getAsJsonArray("learnerIds").get(0).getAsString();
    }

    /** The server's price of one class for one learner with that coupon (-1: none). */
    private static JsonObject quote(UserBean me, int contentId, String learnerId, int cId) {
        JsonObject body = new JsonObject();
        body.add("skillsContentIds", new JsonArray());
        body.getAsJsonArray("skillsContentIds").add(contentId);
        body.addProperty("learner", learnerId);
        // -1 leaves out cId, so the quote is priced with no coupon.
        if (cId != -1) {
            body.addProperty("cId", cId);
        }
        return answer("orderV2/checkOrder", body, me.getToken()).getAsJsonObject("data");
    }

    private static String yuan(JsonObject quote) {
        // totalCount is divided by 100 and shown with two decimals: 12345 becomes "123.45" and
        // 9900 becomes "99.00".
        return new DecimalFormat("#0.00").format(quote.get("totalCount").getAsLong() / 100f);
    }

    /** The tab title showing that text (null if none). */
    private static View tabTitle(View indicator, String text) {
        // Depth first, the first TextView whose whole text matches, trailing space included, is
        // returned.
        if (indicator instanceof TextView && ((TextView) indicator).getText().toString().equals(text)) {
            return indicator;
        }
        if (indicator instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) indicator).getChildCount(); i++) {
                View found = tabTitle(((ViewGroup) indicator).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
