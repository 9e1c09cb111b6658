/*
 * Checks class buying through the skill page, the learner picker and the order check, then
 * compares the prices on screen with the order the server stores. The first test adds a learner
 * through the app's own form and hands the form's result back with returnResult. The second test
 * creates the learner on the server and picks it with checkOrderWithALearner. Both read the user's
 * unpaid order with flag=1 and orderStatusList=1. The first test then follows that order's
 * orderStatus from 1 to 3 across Backend.reportPayment.
 */
package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.CheckOrderActivity;
import com.selvinix.witowitproject.ui.activity.LearnerAdd2Activity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.fragment.CouponStatus1Fragment;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyClassTest extends OrdersSupport {

    /** Job 12: pick a class on the skill page, add a learner, confirm the price, submit, choose a payment; paid only once reported. */
    @Test
    public void buysAClassForANewLearnerAndItStaysUnpaidUntilThePaymentIsReported() {
        UserBean me = newUser();
        // Skill 103 with its first recent class already picked, so buy-now has a class to order.
        SkillDetailActivityNew detail = skillWithFirstClass(103);
        tap(detail.findViewById(R.id.tv_skill_detail_buy_now));

        AddLearnerActivity2 learners = next(detail, AddLearnerActivity2.class);
        LoadingLayout loading = learners.findViewById(R.id.ll_add_learner);
        // The learner list loads first. If it is empty, the empty view's add button is tapped;
        // otherwise the screen's own add button is used.
        await(() -> !loading.isLoading());
        tap(loading.isEmpty() ? loading.getView("empty", R.id.tv_empty_add) : learners.findViewById(R.id.tv_add_learner_add));
        // The intent is only peeked here, so next can still consume it. The same request intent is
        // then handed back by returnResult.
        Intent addIntent = shadowOf(learners).peekNextStartedActivity();
        LearnerAdd2Activity add = next(learners, LearnerAdd2Activity.class);
        ((EditText) seen(add.findViewById(R.id.et_item_learner_study_name))).setText("林小满");
        ((EditText) seen(add.findViewById(R.id.et_item_learner_study_contact))).setText("13912345678");
        tap(add.findViewById(R.id.tv_item_learner_study_next));
        // The form finishes once the learner is saved. Only then do its result code and result
        // intent exist to return.
        await(add::isFinishing);
        returnResult(learners, add, addIntent);
        RecyclerView list = learners.findViewById(R.id.rv_add_learner);
        // Waits for the list to reload after the result arrives. The new learner is expected as
        // the last row.
        await(() -> list.getAdapter().getItemCount() > 0 && !loading.isLoading());
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("林小满", ((TextView) seen(row(list, last).findViewById(R.id.tv_item_learner_exit_name))).getText().toString());
        tap(row(list, last));
        tap(learners.findViewById(R.id.tv_learner_submit));

        CheckOrderActivity check = next(learners, CheckOrderActivity.class);
        TextView total = check.findViewById(R.id.tv_check_order_all_price);
        await(() -> total.getText().length() > 0);
        tap(check.findViewById(R.id.tv_check_order_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog's amount must match the order check's total exactly, compared as text.
        assertEquals(seen(total).getText().toString(), ((TextView) seen(pay.findViewById(R.id.tv_choose_pay_price))).getText().toString());

        // Submitting the order check has already created an unpaid order on the server. A new user
        // has no other orders, so entry 0 is this one.
        JsonObject order = call(me, "order/getOrder/example?flag=1&orderStatusList=1", null).getAsJsonArray().get(0).getAsJsonObject();
        // Content 1021 is the class picked on skill 103's page. formerPrice 60.0 is its price
        // before any discount, and price must equal the total shown on the check.
        assertEquals(1021, order.getAsJsonObject("skill").getAsJsonArray("skillsContents").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(60.0, order.get("formerPrice").getAsDouble(), 0.001);
        assertEquals(Double.parseDouble(seen(total).getText().toString()), order.get("price").getAsDouble(), 0.001);
        String orderId = order.get("orderId").getAsString();

        tap(pay.findViewById(R.id.ll_zhifubao));
        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        // Paying moves to the order list at tab index 0. The intent is peeked so it is still there
        // for both checks below.
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(AllOrderActivity.class.getName(), shadowOf(check).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(0, shadowOf(check).peekNextStartedActivity().getIntExtra("index", -1));
        // The order stays at status 1 after the app's pay submit. Only after reportPayment does it
        // read 3.
        assertEquals(1, call(me, "order/getOrder/example?flag=1&orderId=" + orderId, null).getAsJsonArray().get(0).getAsJsonObject().get("orderStatus").getAsInt());

        assertTrue(Backend.reportPayment(orderId));
        assertEquals(3, call(me, "order/getOrder/example?flag=1&orderId=" + orderId, null).getAsJsonArray().get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    /** Job 12: one-to-one lessons are priced by count; the first usable coupon is applied, another one chosen in the coupon sheet re-prices and goes with the order. */
    @Test
    public void aCouponChosenOnTheOrderCheckRepricesTheLessonsAndGoesWithTheOrder() {
        UserBean me = newUser();
        // Gives the new user coupons. Two of them turn out to be usable for this order, and the
        // first is applied without any choice.
        call(me, "index/obtainCoupon", new JsonObject());
        SkillDetailActivityNew detail = open(SkillDetailActivityNew.class, new Intent().putExtra("id", 101));
        ViewGroup lessons = detail.findViewById(R.id.add_sub);
        // Waits for the recent classes to appear, as the sign that the skill has loaded, before
        // the lesson counter is used.
        await(() -> ((BannerViewPager<?>) detail.findViewById(R.id.banner_recent)).getData().size() > 0);
        for (int i = 0; i < 3; i++) {
            // Child 2 of the add/sub counter is tapped as the plus control, raising the lesson
            // count three times.
            tap(lessons.getChildAt(2));
        }
        tap(detail.findViewById(R.id.tv_skill_detail_buy_now));
        CheckOrderActivity check = checkOrderWithALearner(detail, me);
        TextView total = check.findViewById(R.id.tv_check_order_all_price);
        // With the first usable coupon the total is 230.00. Against formerPrice 240, that is 10
        // off; the second coupon below brings it to 210.00, or 30 off.
        await(() -> total.getText().toString().equals("230.00"));
        seen(total);

        RecyclerView items = check.findViewById(R.id.rv_check_order);
        // The coupon row of item 0 opens a sheet. Its usable tab is CouponStatus1Fragment, waited
        // for until its view exists.
        tap(row(items, 0).findViewById(R.id.youhuiquan_contain));
        await(() -> fragment(check, CouponStatus1Fragment.class) != null && fragment(check, CouponStatus1Fragment.class).getView() != null);
        View usable = fragment(check, CouponStatus1Fragment.class).getView();
        RecyclerView coupons = usable.findViewById(R.id.rv_choose_coupon);
        // Exactly two usable coupons are listed. Row 1 is the second coupon, the one not applied
        // by default.
        assertEquals(2, coupons.getAdapter().getItemCount());
        tap(row(coupons, 1));
        tap(usable.findViewById(R.id.tv_choose_coupon_submit));
        await(() -> total.getText().toString().equals("210.00"));
        seen(total);

        // Submitting stores the order before the pay dialog appears, and it is left unpaid.
        tap(check.findViewById(R.id.tv_check_order_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        JsonObject order = call(me, "order/getOrder/example?flag=1&orderStatusList=1", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(240.0, order.get("formerPrice").getAsDouble(), 0.001);
        assertEquals(210.0, order.get("price").getAsDouble(), 0.001);
        // cId 2 is the coupon chosen in the sheet, saved on the order together with the discounted
        // price.
        assertEquals(2, order.get("cId").getAsInt());
    }
}
