/*
 * Walks a teacher through paying the deposit and checks each screen against the backend. It reads
 * the fee due from the backend, follows the Mine tab through PayMoreActivity to
 * PromisePayActivity, and compares the amount shown with that fee. It then pays through
 * ChoosePayDialog and checks two things: the order's payment record exists but is unpaid, and the
 * backend still returns the same order id. Finally it reports the payment and checks that a fresh
 * PromisePayActivity lists no fee and hides its commit button.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.PayMoreActivity;
import com.selvinix.witowitproject.ui.activity.PromisePayActivity;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlatformFeeTest extends AfterSaleSupport {

    /** Job 28: Mine → 缴纳费用 → 保证金: the fee due is shown, paying makes one order that stays unpaid until the payment is reported. */
    @Test
    public void paysTheDepositFromTheMinePage() {
        UserBean teacher = login("teacher03");
        JsonObject due = call(teacher, "serverCostOrder/selectByType?type=1", null).getAsJsonObject();
        // The backend value is divided by 100 and formatted to two places, so 50000 becomes
        // "500.00". The list row (with a ¥ prefix) and the dialog price are both compared with
        // this string.
        String price = String.format("%.2f", due.get("price").getAsDouble() / 100);

        RecyclerView items = row(mineTab(launch()).findViewById(R.id.rv_mine), 0).findViewById(R.id.rv_mine_items);
        tap(row(items, 4));
        // Robolectric only records started intents, so each next screen is built by hand from the
        // recorded intent. The cast holds because the list lives in an Activity.
        Intent intent = shadowOf((android.app.Activity) items.getContext()).getNextStartedActivity();
        assertEquals(PayMoreActivity.class.getName(), intent.getComponent().getClassName());
        PayMoreActivity payMore = Robolectric.buildActivity(PayMoreActivity.class, intent).setup().get();
        tap(payMore.findViewById(R.id.rl_pay_more_promise));
        intent = shadowOf(payMore).getNextStartedActivity();
        assertEquals(PromisePayActivity.class.getName(), intent.getComponent().getClassName());

        PromisePayActivity deposit = Robolectric.buildActivity(PromisePayActivity.class, intent).setup().get();
        RecyclerView fee = deposit.findViewById(R.id.rv_promise_pay);
        // The fee list fills asynchronously, so the test waits for exactly one row before reading
        // it.
        waitFor(() -> itemCount(deposit.getWindow().getDecorView(), R.id.rv_promise_pay) == 1);
        assertEquals("¥" + price, ((TextView) seen(row(fee, 0).findViewById(R.id.tv_need_now_pay_money))).getText().toString());

        tap(deposit.findViewById(R.id.rl_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals(price, ((TextView) seen(pay.findViewById(R.id.tv_choose_pay_price))).getText().toString());
        // The order id is read after the commit opens the dialog. A later check compares against
        // it to show that paying reuses the order rather than replacing it.
        String orderId = call(teacher, "serverCostOrder/selectByType?type=1", null).getAsJsonObject().get("orderId").getAsString();

        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        // Submitting before ll_zhifubao is chosen is expected to give only this toast and leave
        // the dialog in place for the second try.
        assertEquals("微信未安装", toastText());
        tap(pay.findViewById(R.id.ll_zhifubao));
        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        // Both conditions are needed, because the dialog closing alone does not prove the payment
        // record was written.
        waitFor(() -> !pay.isShowing() && payment(orderId) != null);
        assertFalse(payment(orderId).get("paid").getAsBoolean());
        assertEquals(orderId, call(teacher, "serverCostOrder/selectByType?type=1", null).getAsJsonObject().get("orderId").getAsString());

        // The fee only goes away once the backend is told of the payment. The same intent then
        // builds a new PromisePayActivity so the list loads again.
        assertTrue(Backend.reportPayment(orderId));
        PromisePayActivity again = Robolectric.buildActivity(PromisePayActivity.class, intent).setup().get();
        // INVISIBLE, not GONE, is the state the screen is expected to set when nothing is due.
        waitFor(() -> again.findViewById(R.id.rl_commit).getVisibility() == View.INVISIBLE);
        RecyclerView none = again.findViewById(R.id.rv_promise_pay);
        assertTrue(((BaseQuickAdapter<?, ?>) none.getAdapter()).getData().isEmpty());
    }

    /**
     * Scans the backend's payments records and returns the first whose orderId matches, or null if
     * none does. A null keeps the wait above polling.
     */
    private static JsonObject payment(String orderId) {
        for (JsonObject p : Backend.records("payments")) {
            if (orderId.equals(p.get("orderId").getAsString())) {
                return p;
            }
        }
        return null;
    }
}
