/*
 * Covers the two trial paths on a skill page. The paid trial strip opens a trial dialog, continues
 * through the order check, and creates an unpaid order at the trial price. Closing the payment and
 * declining the confirmation leads to the unpaid orders tab. "Try now" is refused with a toast for
 * a skill with no free places and for the one-to-one practice, and then books a free class on
 * another skill. Server queries check the orders that were created and the change in the
 * free-place counter.
 */
package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.CheckOrderActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.dialog.TryStudyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrialTest extends OrdersSupport {

    /** Job 13: the trial strip opens the trial classes; the chosen one is ordered at its price; giving up the payment leaves it unpaid. */
    @Test
    public void ordersAPaidTrialFromTheTrialStripAndGivingUpThePaymentLeavesItUnpaid() {
        UserBean me = newUser();
        SkillDetailActivityNew detail = skillWithFirstClass(201);
        View strip = detail.findViewById(R.id.ll_skill_detail_try);
        // The strip becomes visible only after the skill's data has loaded.
        await(() -> strip.getVisibility() == View.VISIBLE);
        // The strip shows the price with a currency sign, while the dialog below shows the bare
        // amount.
        assertEquals("¥50.00", ((TextView) seen(detail.findViewById(R.id.tv_skill_detail_try))).getText().toString());
        tap(strip);
        Dialog trial = ShadowDialog.getLatestDialog();
        assertEquals(TryStudyDialog.class, trial.getClass());
        assertEquals("50.00", ((TextView) seen(trial.findViewById(R.id.tv_try_dialog_price))).getText().toString());
        tap(trial.findViewById(R.id.tv_try_dialog_sure));

        CheckOrderActivity check = checkOrderWithALearner(detail, me);
        TextView total = check.findViewById(R.id.tv_check_order_all_price);
        await(() -> total.getText().length() > 0);
        tap(check.findViewById(R.id.tv_check_order_submit));
        // The payment choice appears only after the order has been submitted, so it marks the
        // point where the server holds the order.
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        // The user is new, so the first unpaid order is the one just placed.
        JsonObject order = call(me, "order/getOrder/example?flag=1&orderStatusList=1", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2003, order.getAsJsonObject("skill").getAsJsonArray("skillsContents").get(0).getAsJsonObject().get("id").getAsInt());
        // The trial price is stored as formerPrice, and 50 matches what both the strip and the
        // dialog showed.
        assertEquals(50.0, order.get("formerPrice").getAsDouble(), 0.001);

        // Closing the payment choice asks for confirmation, and tapping "no" on it gives up the
        // payment.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_pay_close));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(AlertMsgDialog.class, confirm.getClass());
        tap(confirm.findViewById(R.id.tv_alert_no));
        // peekNextStartedActivity leaves the intent queued, so the repeated peeks below all see
        // the same intent.
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(AllOrderActivity.class.getName(), shadowOf(check).peekNextStartedActivity().getComponent().getClassName());
        // Index 1 is the unpaid page, the same page the Mine unpaid icon opens.
        assertEquals(1, shadowOf(check).peekNextStartedActivity().getIntExtra("index", -1));
        // Giving up the payment leaves the order at status 1.
        assertEquals(1, call(me, "order/getOrder/example?flag=1&orderId=" + order.get("orderId").getAsString(), null)
                .getAsJsonArray().get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    /** Job 13: "try now" is refused with no free places left and for the one-to-one practice; a class with free places is booked free. */
    @Test
    public void tryNowBooksAFreePlaceAndIsRefusedWithoutOneOrForOneToOne() {
        UserBean me = newUser();
        SkillDetailActivityNew full = skillWithFirstClass(101);
        tap(full.findViewById(R.id.tv_skill_detail_now_try));
        assertEquals("本店试学服务已结束", ShadowToast.getTextOfLatestToast());
        // Taps each sibling of the solo section that carries the recent-item id, changing the
        // selection before "try now" is tried again.
        ViewGroup page = (ViewGroup) full.findViewById(R.id.cl_skill_detail_solo).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.cl_recent_item) {
                tap(page.getChildAt(i));
            }
        }
        tap(full.findViewById(R.id.tv_skill_detail_now_try));
        assertEquals("陪练课不支持试学", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start another screen.
        assertNull(shadowOf(full).getNextStartedActivity());

        // The counter is read before booking, so the check needs only a change of one, not a known
        // starting value.
        int freeBefore = freePlacesTaken();
        SkillDetailActivityNew detail = skillWithFirstClass(401);
        tap(detail.findViewById(R.id.tv_skill_detail_now_try));
        CheckOrderActivity check = checkOrderWithALearner(detail, me);
        TextView total = check.findViewById(R.id.tv_check_order_all_price);
        await(() -> total.getText().length() > 0);
        tap(check.findViewById(R.id.tv_check_order_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        // A free booking is listed under status 2 instead of 1.
        JsonObject order = call(me, "order/getOrder/example?flag=1&orderStatusList=2", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(4001, order.getAsJsonObject("skill").getAsJsonArray("skillsContents").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(0.0, order.get("price").getAsDouble(), 0.001);
        // Booking raises nowFreeNum by one.
        assertEquals(freeBefore + 1, freePlacesTaken());
    }

    /**
     * Reads nowFreeNum from the first class of skill 401, the class the free booking uses.
     */
    private static int freePlacesTaken() {
        return serverData("skillsNew/401/1").getAsJsonObject().getAsJsonArray("skillsContents").get(0).getAsJsonObject().get("nowFreeNum").getAsInt();
    }
}
