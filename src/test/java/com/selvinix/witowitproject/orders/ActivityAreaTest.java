/*
 * Drives the activity-area screens end to end under Robolectric against the test backend, using
 * the helpers inherited from OrdersSupport. open builds each screen, await runs the main looper
 * until a condition holds, next takes the activity a screen starts, and call asks the server as
 * the signed-in user. The first test checks the list against the server's own answer, and checks
 * that the notice popup appears on the first visit but not the second. The second test buys a
 * membership and reads its state before and after Backend.reportPayment. Each test begins with
 * newUser, so it runs as a fresh account.
 */
package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.ActivityListActivity;
import com.selvinix.witowitproject.ui.activity.DefineVipActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.dialog.OneByOneActivityPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityAreaTest extends OrdersSupport {

    /** Job 20: home "活动专区" lists the activity skills; its notice pops up on the first visit only; a skill opens its page. */
    @Test
    public void browsesTheActivityAreaAndSeesItsNoticeOnce() {
        // A fresh account makes this the user's first visit, which the popup assertions below
        // depend on.
        newUser();
        // Tile id 0 on the home page's first category page. The returned intent is kept and reused
        // for the second visit, so both visits start the area the same way.
        Intent fromHome = fromHomeCategory(0);
        ActivityListActivity area = open(ActivityListActivity.class, fromHome);
        RecyclerView list = area.findViewById(R.id.rv_skill_list);
        // The expected row count comes from asking the server for the first page of 20 skills of
        // type 0, so the test follows the seeded data instead of a fixed number.
        int skills = serverData("skillsNew/skillsByExample?pageNum=1&pageSize=20&typeId=0").getAsJsonObject().getAsJsonArray("list").size();
        assertTrue(skills > 0);
        // All three conditions must hold in the same pass: the adapter is filled to the server's
        // count, the banner image is visible, and the latest popup window is the notice. Waiting
        // on the list alone could pass before the popup is created.
        await(() -> list.getAdapter() != null && ((SkillListAdapter2) list.getAdapter()).getData().size() == skills
                && area.findViewById(R.id.iv_activity_show).getVisibility() == View.VISIBLE
                && shadowOf(area.getApplication()).getLatestPopupWindow() instanceof OneByOneActivityPop);
        PopupWindow notice = shadowOf(area.getApplication()).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        // The notice is closed here, so the final assertFalse shows that the second visit did not
        // show this popup again.
        tap(notice.getContentView().findViewById(R.id.iv_one_by_one_close));

        // Only the end of the title is compared, so any prefix the row puts before the skill name
        // does not matter.
        assertTrue(((TextView) seen(row(list, 0).findViewById(R.id.tv_item_skill_title))).getText().toString().endsWith("成人钢琴零基础入门"));
        tap(row(list, 0));
        // getNextStartedActivity consumes the intent, which is only read here and never built into
        // an activity. The id extra defaults to 0, so a missing extra fails the 101 check.
        Intent skill = shadowOf(area).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), skill.getComponent().getClassName());
        assertEquals(101, skill.getIntExtra("id", 0));

        ActivityListActivity again = open(ActivityListActivity.class, fromHome);
        await(() -> again.findViewById(R.id.iv_activity_show).getVisibility() == View.VISIBLE);
        PopupWindow latest = shadowOf(again.getApplication()).getLatestPopupWindow();
        // Either no popup was created since the first visit (the latest is still the closed one),
        // or the newest is of another kind. A second OneByOneActivityPop instance fails this
        // check.
        assertTrue(latest == notice || !(latest instanceof OneByOneActivityPop));
        assertFalse(notice.isShowing());
    }

    /** Job 19: "go VIP" from the activity area; a membership type is bought; the payment stays unpaid until reported, then the page shows the membership. */
    @Test
    public void buysACoachingMembershipThatCountsOnceItsPaymentIsReported() {
        UserBean me = newUser();
        // Opened directly with id 0 instead of through the home tile, because only the go-VIP
        // button is needed.
        ActivityListActivity area = open(ActivityListActivity.class, new Intent().putExtra("id", 0));
        tap(area.findViewById(R.id.tv_go_vip));
        DefineVipActivity vip = next(area, DefineVipActivity.class);
        RecyclerView types = vip.findViewById(R.id.rv_buy_list);
        // The server offers two membership types. Row 1, the second one, is the type whose price
        // the pay dialog shows as 999.00.
        await(() -> types.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.cl_vip_not_buy).getVisibility());
        tap(row(types, 1));
        tap(vip.findViewById(R.id.tv_vip_go_buy));
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("999.00", ((TextView) seen(pay.findViewById(R.id.tv_choose_pay_price))).getText().toString());
        // A payment method is picked before submitting. Once the dialog closes, the page holds the
        // order id only in its private orderId field, which is read by reflection.
        tap(pay.findViewById(R.id.ll_zhifubao));
        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        await(() -> !pay.isShowing());
        String orderId = ReflectionHelpers.getField(vip, "orderId");
        JsonObject query = new JsonObject();
        query.addProperty("orderId", orderId);
        // Submitting payment in the app does not settle it. The server reports the order unpaid
        // until Backend.reportPayment marks it paid.
        assertFalse(call(me, "vip/checkOrderStatus", query).getAsBoolean());

        assertTrue(Backend.reportPayment(orderId));
        // A new page instance with an empty intent loads the membership from the server again. It
        // should then show 12 remaining and the bought badge.
        DefineVipActivity member = open(DefineVipActivity.class, new Intent());
        TextView left = member.findViewById(R.id.tv_vip_u_last_num);
        await(() -> left.getText().toString().equals("12"));
        seen(left);
        assertEquals(View.VISIBLE, member.findViewById(R.id.ci_vip_is_buy).getVisibility());
        // Showing the membership must not start any other screen.
        assertNull(shadowOf(member).getNextStartedActivity());
    }
}

