/*
 * Robolectric tests of two payment flows: the software-service fee reached from the Mine grid, and
 * the yearly customization membership reached from a home category. Each flow drives the screens
 * to ChoosePayDialog and picks Alipay. It checks that a payment record appears but stays unpaid,
 * then marks the order paid with Backend.reportPayment. Finally it rebuilds the screen from the
 * same intent so the paid state is reloaded and checked. Expected values such as price, detail
 * text and membership types come straight from the server API for the same user, so the UI is
 * compared with server data. The helpers scan backend records for the payment or membership order,
 * and scan the home category pager for an entry id.
 */
package com.selvinix.witowitproject.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.ActivityListActivity;
import com.selvinix.witowitproject.ui.activity.DefineVipActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.PayMoreActivity;
import com.selvinix.witowitproject.ui.activity.SoftServicePayActivity;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeePaymentTest extends MineTestSupport {

    /** Job 33: Mine → "缴纳费用" → software-service fee: one order, unpaid after Alipay answers, reused; due no more once reported paid. */
    @Test
    public void paysTheSoftwareServiceFee() {
        UserBean user = login("teacher02");
        // Reads the type-2 fee that is due, as the server reports it, before the UI is touched;
        // its price is in cents.
        JsonObject due = call(user, "serverCostOrder/selectByType?type=2", null).getAsJsonObject();
        // Converts cents to yuan with two decimals, for example 12345 becomes "123.45"; the pay
        // dialog must show exactly this text.
        String price = String.format("%.2f", due.get("price").getAsDouble() / 100);
        MainActivity main = launch();
        // Type 11 is the Mine grid entry that must open PayMoreActivity, as asserted next.
        tapGrid(mineTab(main), 11);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayMoreActivity.class.getName(), next.getComponent().getClassName());
        PayMoreActivity payMore = Robolectric.buildActivity(PayMoreActivity.class, next).setup().get();
        tap(payMore.findViewById(R.id.rl_pay_more_service));
        Intent fee = shadowOf(payMore).getNextStartedActivity();
        assertEquals(SoftServicePayActivity.class.getName(), fee.getComponent().getClassName());

        SoftServicePayActivity pay = Robolectric.buildActivity(SoftServicePayActivity.class, fee).setup().get();
        // Waits until the fee list holds exactly one row, meaning the due fee has loaded, before
        // reading the label.
        waitFor(() -> itemCount(pay.getWindow().getDecorView(), R.id.rv_soft_service) == 1);
        assertEquals(due.get("detail").getAsString(), ((TextView) seen(pay.findViewById(R.id.tv_soft_service_label))).getText().toString());

        tap(pay.findViewById(R.id.rl_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals(price, ((TextView) seen(choose.findViewById(R.id.tv_choose_pay_price))).getText().toString());
        // Read after the dialog appears, by which time the commit tap has produced the fee order.
        // The same query is repeated after the second tap to show that this order is reused.
        String orderId = call(user, "serverCostOrder/selectByType?type=2", null).getAsJsonObject().get("orderId").getAsString();
        tap(choose.findViewById(R.id.ll_zhifubao));
        tap(choose.findViewById(R.id.tv_choose_pay_submit));
        // Choosing Alipay and submitting should close the dialog and leave a payment record for
        // this order; both are polled for.
        waitFor(() -> !choose.isShowing() && payment(orderId) != null);
        // Nothing completes the Alipay payment in the test, so the record exists but paid is
        // false.
        assertFalse(payment(orderId).get("paid").getAsBoolean());
        // After the unpaid attempt, the screen must return to a payable state, with the commit
        // button visible and the fee row still listed.
        waitFor(() -> pay.findViewById(R.id.rl_commit).getVisibility() == View.VISIBLE && itemCount(pay.getWindow().getDecorView(), R.id.rv_soft_service) == 1);

        // paying again reuses the unpaid order
        tap(pay.findViewById(R.id.rl_commit));
        // Comparing against the first dialog ensures that the wait ends on a newly shown
        // ChoosePayDialog, not on the old one.
        waitFor(() -> ShadowDialog.getLatestDialog() != choose && ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        assertEquals(orderId, call(user, "serverCostOrder/selectByType?type=2", null).getAsJsonObject().get("orderId").getAsString());

        // Marks the order paid in the backend; true is expected because the order exists.
        assertTrue(Backend.reportPayment(orderId));
        // A fresh activity built from the same intent reloads the fee state from the server, which
        // now reports it paid.
        SoftServicePayActivity paid = Robolectric.buildActivity(SoftServicePayActivity.class, fee).setup().get();
        // A paid fee is shown with the commit button INVISIBLE and an empty list, while the detail
        // label is still filled.
        waitFor(() -> paid.findViewById(R.id.rl_commit).getVisibility() == View.INVISIBLE);
        assertEquals(due.get("detail").getAsString(), ((TextView) seen(paid.findViewById(R.id.tv_soft_service_label))).getText().toString());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) paid.findViewById(R.id.rv_soft_service)).getAdapter()).getData().size());
    }

    /** Job 34: Home → 活动专区 → "陪练定制": buy the yearly membership (unpaid after Alipay), once paid post a demand in the H5 page. */
    @Test
    public void buysTheCustomizationMembershipThenPostsADemand() {
        UserBean user = phoneLogin("13712340032");
        MainActivity main = launch();
        ViewPager categories = fragment(main, HomeFragment.class).getView().findViewById(R.id.vp_category);
        // A one-element array lets the lambda store the found list, because locals captured by a
        // lambda must be effectively final.
        RecyclerView[] hot = new RecyclerView[1];
        // Category pages fill asynchronously, so the test polls until some attached page's list
        // contains entry id 0, the activity area.
        waitFor(() -> (hot[0] = categoryPage(categories, 0)) != null);
        tap(row(hot[0], position(hot[0], 0)));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityListActivity.class.getName(), next.getComponent().getClassName());
        ActivityListActivity activities = Robolectric.buildActivity(ActivityListActivity.class, next).setup().get();
        tap(activities.findViewById(R.id.tv_go_vip));
        Intent open = shadowOf(activities).getNextStartedActivity();
        assertEquals(DefineVipActivity.class.getName(), open.getComponent().getClassName());

        DefineVipActivity vip = Robolectric.buildActivity(DefineVipActivity.class, open).setup().get();
        // The membership types are fetched from the server so the row count, the menu count and
        // the price can be checked against them.
        JsonArray types = call(user, "vip/getVipInformation", null).getAsJsonObject().getAsJsonArray("vipInformation");
        RecyclerView typeList = vip.findViewById(R.id.rv_buy_list);
        waitFor(() -> itemCount(vip.getWindow().getDecorView(), R.id.rv_buy_list) == types.size());
        // cl_vip_not_buy being visible confirms that this account holds no membership before
        // buying.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.cl_vip_not_buy).getVisibility());
        // Index 1 is used as the yearly type. Tapping row 1 selects it, so rv_buy_config must then
        // show as many rows as that type's menus.
        JsonObject yearly = types.get(1).getAsJsonObject();
        tap(row(typeList, 1));
        assertEquals(yearly.getAsJsonArray("menus").size(), itemCount(vip.getWindow().getDecorView(), R.id.rv_buy_config));

        tap(vip.findViewById(R.id.tv_vip_go_buy));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        Dialog choose = ShadowDialog.getLatestDialog();
        // nowPrice is in cents and is shown in yuan with two decimals, the same conversion as the
        // service fee.
        assertEquals(String.format("%.2f", yearly.get("nowPrice").getAsDouble() / 100),
                ((TextView) seen(choose.findViewById(R.id.tv_choose_pay_price))).getText().toString());
        tap(choose.findViewById(R.id.ll_zhifubao));
        tap(choose.findViewById(R.id.tv_choose_pay_submit));
        // Called right after submitting, so the membership order the submit produced is among the
        // backend orders.
        String orderId = vipOrder(user);
        waitFor(() -> !choose.isShowing() && payment(orderId) != null);
        assertFalse(payment(orderId).get("paid").getAsBoolean());
        // A null user field in the membership information shows that an unpaid order does not
        // grant membership.
        assertTrue(call(user, "vip/getVipInformation", null).getAsJsonObject().get("user").isJsonNull());

        assertTrue(Backend.reportPayment(orderId));
        // Rebuilt from the same intent so the screen reloads and finds the membership now paid.
        DefineVipActivity member = Robolectric.buildActivity(DefineVipActivity.class, open).setup().get();
        // The paid state is recognised by the bought indicator being visible and the remaining
        // count matching the yearly type's customizeNumber.
        waitFor(() -> member.findViewById(R.id.ci_vip_is_buy).getVisibility() == View.VISIBLE
                && yearly.get("customizeNumber").getAsString().equals(((TextView) member.findViewById(R.id.tv_vip_u_last_num)).getText().toString()));
        seen(member.findViewById(R.id.tv_vip_u_last_num));
        tap(member.findViewById(R.id.tv_vip_u_post));
        Intent demand = shadowOf(member).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), demand.getComponent().getClassName());
        // The demand form opens in WebActivity; its url must end with the H5 page path carrying
        // the user's token.
        assertTrue(demand.getStringExtra("url").endsWith("indexH5.html?token=" + user.getToken() + "#/pages/vip/fill-in-demand"));
    }

    /** The page of the home category pager whose list holds the entry of that id. */
    private static RecyclerView categoryPage(ViewPager pager, int id) {
        // Only pages currently attached to the pager are scanned. A page not yet created is not
        // found, and the method returns null so the caller keeps polling.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_item);
            // Pages whose list or adapter is not ready are skipped instead of failing.
            if (list != null && list.getAdapter() != null && position(list, id) >= 0) {
                return list;
            }
        }
        return null;
    }

    /**
     * Returns the index of the entry with this id, or -1. Unlike categoryPage it assumes the
     * adapter is already set.
     */
    private static int position(RecyclerView list, int id) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((CategoryDetailBean) data.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans every order and keeps the last vip order of this user, so with several matches the
     * later record wins; null when none exist.
     */
    private static String vipOrder(UserBean user) {
        String orderId = null;
        for (JsonObject o : Backend.records("orders")) {
            if ("vip".equals(o.get("kind").getAsString()) && o.get("userId").getAsLong() == user.getId()) {
                orderId = o.get("orderId").getAsString();
            }
        }
        return orderId;
    }

    /**
     * Returns the first payment for the order, or null. The null result lets waitFor poll until
     * the payment has been recorded.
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
