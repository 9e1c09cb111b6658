/*
 * Tests applying for and withdrawing a refund on a paid order. It creates the order, opens
 * OrderDetailActivity, confirms the refund alert and follows the started intent into
 * OrderRebackActivity. There the price shown must match the backend's refund price query.
 * Submitting without a reason is refused. Picking the second reason in ChooseReasonDialog and
 * submitting finishes the screen with RESULT_OK and stores that reason on the order. The result is
 * then fed back to the detail screen, whose withdraw action clears the refund application and sets
 * the order to status 5.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.OrderDetailActivity;
import com.selvinix.witowitproject.ui.activity.OrderRebackActivity;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.ChooseReasonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends AfterSaleSupport {

    /** Job 24: from a paid order's detail, apply for a refund with a reason, then withdraw it. */
    @Test
    public void appliesForARefundWithAReasonAndWithdrawsIt() {
        UserBean user = phoneLogin("13900000302");
        String orderId = newOrder(user, STUDYING_CLASS, true);

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", orderId)).setup().get();
        View refund = detail.findViewById(R.id.tv_tuikuan);
        // The refund button only becomes visible once the detail data has loaded, so the test
        // waits before tapping it.
        waitFor(() -> refund.getVisibility() == View.VISIBLE);
        tap(refund);
        // The alert appears asynchronously. Checking isShowing as well keeps the test from tapping
        // an older dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertMsgDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_yes));
        Intent rebackIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderRebackActivity.class.getName(), rebackIntent.getComponent().getClassName());

        OrderRebackActivity reback = Robolectric.buildActivity(OrderRebackActivity.class, rebackIntent).setup().get();
        JsonObject ask = new JsonObject();
        ask.addProperty("applyType", 1);
        ask.addProperty("orderId", orderId);
        // The expected price comes from the same refund price query, with applyType 1, so the test
        // does not depend on how the price is computed.
        String price = call(user, "refund/selRefundApplyPrice", ask).getAsJsonObject().get("price").getAsString();
        TextView shownPrice = reback.findViewById(R.id.tv_reback_price);
        // The screen shows the returned price string with a ¥ prefix and nothing else changed.
        waitFor(() -> shownPrice.getText().toString().equals("¥" + price));
        seen(shownPrice);

        tap(reback.findViewById(R.id.tv_reback_submit));
        // Without a reason, submitting only shows a toast and the screen must stay open.
        assertEquals("请先选择退款原因", toastText());
        assertFalse(reback.isFinishing());

        tap(reback.findViewById(R.id.ll_reback_reason));
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons instanceof ChooseReasonDialog);
        RadioGroup group = reasons.findViewById(R.id.rg_choose_reason);
        // Child index 1 is the second reason. Its text must appear on the screen and end up as
        // refundReason on the order.
        RadioButton second = (RadioButton) group.getChildAt(1);
        tap(second);
        tap(reasons.findViewById(R.id.tv_choose_reason_submit));
        assertEquals(second.getText().toString(), ((TextView) seen(reback.findViewById(R.id.tv_reback_reason))).getText().toString());

        tap(reback.findViewById(R.id.tv_reback_submit));
        waitFor(reback::isFinishing);
        // This RESULT_OK is what the detail screen receives next so that it reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(reback).getResultCode());
        JsonObject applied = order(user, orderId);
        assertEquals(9, applied.get("orderStatus").getAsInt());
        assertEquals(second.getText().toString(), applied.getAsJsonObject("refundApply").get("refundReason").getAsString());

        // Results do not pass between hand-built activities, so the result is given to the detail
        // screen directly to make it refresh.
        shadowOf(detail).receiveResult(rebackIntent, Activity.RESULT_OK, null);
        View withdraw = detail.findViewById(R.id.tv_cancel_back);
        waitFor(() -> withdraw.getVisibility() == View.VISIBLE);
        assertEquals("退款处理中", ((TextView) seen(detail.findViewById(R.id.tv_commit_order_status))).getText().toString());
        tap(withdraw);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_yes));
        // Waits for both the server status and the returned refund button, because the screen only
        // updates after its server call comes back.
        waitFor(() -> order(user, orderId).get("orderStatus").getAsInt() == 5 && refund.getVisibility() == View.VISIBLE);
        // After withdrawal the refund application may be missing or JSON null, and either is
        // accepted.
        assertTrue(order(user, orderId).get("refundApply") == null || order(user, orderId).get("refundApply").isJsonNull());
    }
}
