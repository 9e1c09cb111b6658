/*
 * Covers three camp flows: buying lessons of a camp course, a try-out sign-up that becomes a paid
 * order once the camp ends it, and the history of camp customizations. The test changes server
 * state itself with Backend.endTryout and Backend.reportPayment, then reads it back through call.
 * The private tryout helper is used for this user's try-out record on camp -501. Screens that must
 * reflect new server state are reopened from the camp page's try-out button, and each
 * TryoutActivity it starts is taken with next.
 */
package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CourseListBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.CampCheckOrderActivity;
import com.selvinix.witowitproject.ui.activity.CampCustomActivityTemp;
import com.selvinix.witowitproject.ui.activity.CampCustomHistoryActivity;
import com.selvinix.witowitproject.ui.activity.CampCustomSuccessActivity;
import com.selvinix.witowitproject.ui.activity.CampDetailActivity;
import com.selvinix.witowitproject.ui.activity.CampListActivity;
import com.selvinix.witowitproject.ui.activity.TryoutActivity;
import com.selvinix.witowitproject.ui.adapter.CampContentAdapter;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.dialog.TryoutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CampTest extends OrdersSupport {

    /** Job 16: home "活动营地" → camp list → camp page; two lessons of a course are priced, ordered for a learner and left unpaid until reported. */
    @Test
    public void buysLessonsOfACampCourse() {
        UserBean me = newUser();
        CampListActivity list = open(CampListActivity.class, fromHomeCategory(-1));
        RecyclerView camps = list.findViewById(R.id.rv_camp_list);
        // The camp list must hold one row per skill the server returns from getAllSkills. Row 0 is
        // identified by its expected title.
        await(() -> camps.getAdapter().getItemCount() == serverData("own/skills/getAllSkills").getAsJsonArray().size());
        assertEquals("京郊自然探索营", ((TextView) seen(row(camps, 0).findViewById(R.id.tv_camp_list_title))).getText().toString());
        tap(row(camps, 0));

        CampDetailActivity detail = next(list, CampDetailActivity.class);
        RecyclerView content = detail.findViewById(R.id.rv_camp_detail_content);
        await(() -> content.getAdapter().getItemCount() > 0);
        CampContentAdapter courses = (CampContentAdapter) content.getAdapter();
        // Course 5012 is searched for among rows of mixed types; only CourseListBean rows are
        // courses. The index stays -1 if no course has that id, and the last match wins.
        int weekend = -1;
        for (int i = 0; i < courses.getData().size(); i++) {
            if (courses.getData().get(i) instanceof CourseListBean && ((CourseListBean) courses.getData().get(i)).getId() == 5012) {
                weekend = i;
            }
        }
        ViewGroup counter = row(content, weekend).findViewById(R.id.sb_item_camp_sub);
        // Two taps on the counter's plus child. By the job's description that is two lessons, so
        // ¥798 means 399 each.
        tap(counter.getChildAt(2));
        tap(counter.getChildAt(2));
        TextView total = detail.findViewById(R.id.tv_camp_detail_all_price);
        // The camp page shows the total as ¥798, while the check screen below shows ¥ 798.00. Each
        // screen's format is compared as it stands.
        await(() -> total.getText().toString().equals("¥798"));
        seen(total);
        tap(detail.findViewById(R.id.tv_check_order_submit));

        // The learner is created on the server and picked on the learner screen, which leads to
        // the camp's own order check type.
        CampCheckOrderActivity check = checkOrderWithALearner(detail, me, CampCheckOrderActivity.class);
        TextView price = check.findViewById(R.id.tv_camp_check_price);
        await(() -> price.getText().toString().equals("¥ 798.00"));
        seen(price);
        assertEquals("京郊自然探索营", ((TextView) seen(check.findViewById(R.id.tv_camp_check_title))).getText().toString());
        TextView toPay = check.findViewById(R.id.tv_check_order_all_price);
        await(() -> toPay.getText().length() > 0);
        tap(check.findViewById(R.id.tv_check_order_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog shows the amount without the "¥ " prefix, so the prefix is stripped
        // before comparing.
        assertEquals(seen(toPay).getText().toString().replace("¥ ", ""), ((TextView) seen(pay.findViewById(R.id.tv_choose_pay_price))).getText().toString());
        // The order id is read from the check screen's private field, for the status queries
        // below.
        String orderId = ReflectionHelpers.getField(check, "orderId");

        tap(pay.findViewById(R.id.ll_zhifubao));
        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(AllOrderActivity.class.getName(), shadowOf(check).peekNextStartedActivity().getComponent().getClassName());
        JsonObject query = new JsonObject();
        query.addProperty("orderId", orderId);
        // checkOrderStatus is false after the app's pay submit and true only once reportPayment
        // succeeds.
        assertFalse(call(me, "vip/checkOrderStatus", query).getAsBoolean());
        assertTrue(Backend.reportPayment(orderId));
        assertTrue(call(me, "vip/checkOrderStatus", query).getAsBoolean());
    }

    /** Job 17: the camp page's try-out sign-up for two learners; once the camp has held it, the camp page reopens it with them to submit and pay the order with a ¥10 coupon. */
    @Test
    public void signsUpForATryoutAndPaysForItAfterwards() {
        UserBean me = newUser();
        // Coupons for the new user. Whether one applies to the try-out price is checked below
        // through the quote.
        call(me, "index/obtainCoupon", null);
        CampListActivity list = open(CampListActivity.class, fromHomeCategory(-1));
        RecyclerView camps = list.findViewById(R.id.rv_camp_list);
        await(() -> camps.getAdapter().getItemCount() > 0);
        tap(row(camps, 0));
        CampDetailActivity detail = next(list, CampDetailActivity.class);
        View tryoutButton = detail.findViewById(R.id.tv_check_order_tryout);
        // the button is there before the camp is: wait for the camp's name
        TextView name = detail.findViewById(R.id.tv_camp_detail_title);
        await(() -> name.getText().length() > 0 && tryoutButton.getVisibility() == View.VISIBLE);
        tap(tryoutButton);
        await(() -> ShadowDialog.getLatestDialog() instanceof TryoutDialog);
        // Submitting the try-out dialog opens the learner picker. Two learners are created on the
        // server and both are chosen, which leads to a TryoutActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_try_out_submit));
        TryoutActivity signedUp = checkOrderWithLearners(detail, me, TryoutActivity.class,
                "{name:'周小试',mobile:'13922223333'}", "{name:'郑小训',mobile:'13922224444'}");
        assertEquals("报名成功", ((TextView) seen(signedUp.findViewById(R.id.title_text))).getText().toString());
        // Status 1 right after sign-up. Once the order is submitted later, the record reads 4.
        assertEquals(1, tryout(me).get("status").getAsInt());

        // Ends this user's try-out on camp -501 on the server. The same try-out button then opens
        // the ended state.
        assertTrue(Backend.endTryout(me.getId(), "-501"));
        tap(tryoutButton);
        TryoutActivity ended = next(detail, TryoutActivity.class);
        TextView title = ended.findViewById(R.id.title_text);
        TextView total = ended.findViewById(R.id.tv_camp_detail_all_price);
        // The expected price is recomputed as the server quotes it. If conList.c0 has any usable
        // coupon, the first one's cId is sent. price arrives in cents, so 18800 becomes 188.0.
        JsonObject quote = call(me, "own/skills/getOwnTryTrainCou?skillId=-501", null).getAsJsonObject();
        JsonArray usable = quote.getAsJsonObject("conList").getAsJsonArray("c0");
        if (usable.size() > 0) {
            quote = call(me, "own/skills/getOwnTryTrainCou?skillId=-501&couId=" + usable.get(0).getAsJsonObject().get("cId").getAsInt(), null)
                    .getAsJsonObject();
        }
        double price = quote.get("price").getAsInt() / 100.0;
        assertEquals(188.0, price, 0);
        // The total is compared as a number after stripping "¥ ", so 188.00 on screen equals
        // 188.0.
        await(() -> title.getText().toString().equals("试训结束") && total.getText().length() > 0
                && Double.parseDouble(total.getText().toString().replace("¥ ", "")) == price);
        seen(title);
        seen(total);
        RecyclerView learners = ended.findViewById(R.id.rv_try_out_detail);
        assertEquals(2, learners.getAdapter().getItemCount());
        assertEquals("周小试", ((TextView) seen(row(learners, 0).findViewById(R.id.tv_try_out_name))).getText().toString());
        assertEquals("郑小训", ((TextView) seen(row(learners, 1).findViewById(R.id.tv_try_out_name))).getText().toString());
        // Submitting creates the order: the try-out record moves to status 4 and carries the
        // orderId that is paid later.
        tap(ended.findViewById(R.id.tv_check_order_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        JsonObject waiting = tryout(me);
        assertEquals(4, waiting.get("status").getAsInt());
        // %.2f renders 188.0 as 188.00, the dialog's format.
        assertEquals(String.format("%.2f", price),
                ((TextView) seen(pay.findViewById(R.id.tv_choose_pay_price))).getText().toString());

        tap(pay.findViewById(R.id.ll_zhifubao));
        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        // After the app's pay submit, the screen shows the waiting title until the payment is
        // reported.
        await(() -> title.getText().toString().equals("等待付款"));
        seen(title);
        assertTrue(Backend.reportPayment(waiting.get("orderId").getAsString()));
        // Reopened from the camp page so the new screen loads the paid state and the amount paid.
        tap(tryoutButton);
        TryoutActivity paid = next(detail, TryoutActivity.class);
        await(() -> ((TextView) paid.findViewById(R.id.title_text)).getText().toString().equals("支付成功"));
        seen(paid.findViewById(R.id.title_text));
        assertEquals("已支付188元", ((TextView) seen(paid.findViewById(R.id.tv_try_out_status))).getText().toString());
    }

    /** Job 18: from "定制成功" the user's customizations of the camp are listed; one opens read-only with its price and details. */
    @Test
    public void seesTheCampCustomizationHistory() {
        // Uses a seeded account that already has one completed customization of camp -501, instead
        // of a new user.
        login("teacher02");
        CampCustomSuccessActivity success = open(CampCustomSuccessActivity.class, new Intent().putExtra("id", -501));
        tap(success.findViewById(R.id.tv_success_go_order));
        CampCustomHistoryActivity history = next(success, CampCustomHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_camp_custom_history);
        // Exactly one history entry is expected. Opening it shows the customization read-only,
        // with its name, amount and contact number.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已完成", ((TextView) seen(row(list, 0).findViewById(R.id.tv_camp_custom_status))).getText().toString());
        tap(row(list, 0));
        CampCustomActivityTemp custom = next(history, CampCustomActivityTemp.class);
        assertEquals("京郊自然探索营·班级定制", ((TextView) seen(custom.findViewById(R.id.tv_camp_custom_name))).getText().toString());
        assertEquals("¥12800", ((TextView) seen(custom.findViewById(R.id.tv_camp_custom_monty))).getText().toString());
        assertEquals("13800000202", ((TextView) seen(custom.findViewById(R.id.tv_camp_custom_phone))).getText().toString());
    }

    /**
     * This user's try-out record for camp -501. The callers read its status and orderId fields.
     */
    private static JsonObject tryout(UserBean me) {
        return call(me, "own/skills/getOwnTryTrain?skillId=-501", null).getAsJsonObject();
    }
}
