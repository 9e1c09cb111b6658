/*
 * Robolectric tests of actions on a learner's orders, run against the test backend. One cancels an
 * unpaid order in the order list and deletes it from OrderDetailActivity. The other confirms, then
 * objects to, steps a teacher reports. Orders and reports go straight through the API with
 * newOrder and report. The screens under test are AllOrderActivity pages, whose rows position()
 * finds by order id and status in the page's adapter. After each action, order() checks what the
 * server now holds.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.OrderDetailActivity;
import com.selvinix.witowitproject.ui.adapter.AllOrderContainAdapter;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest extends AfterSaleSupport {

    /** Job 23: cancel an unpaid order from the order list, then delete it from its detail screen. */
    @Test
    public void cancelsAnUnpaidOrderInTheListAndDeletesItFromItsDetail() {
        // A fixed mobile different from the other test's, so each test's orders belong to its own
        // user.
        UserBean user = phoneLogin("13900000303");
        // Unpaid, the order shows in status 1.
        String orderId = newOrder(user, STUDYING_CLASS, false);

        // Index 0 opens the first page; its fragment's view holds the list.
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("index", 0)).setup().get();
        ViewPager pager = orders.findViewById(R.id.wv_all_order);
        View all = ((ExplorePageAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = all.findViewById(R.id.rv_allorder_contain);
        waitFor(() -> position(list, orderId, 1) >= 0);

        // The cancel button in that row asks for confirmation in an AlertMsgDialog.
        tap(row(list, position(list, orderId, 1)).findViewById(R.id.tv_item_order_unpay_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AlertMsgDialog && confirm.isShowing());
        tap(confirm.findViewById(R.id.tv_alert_yes));
        // After confirming, the row must reappear in status 4, and the server must agree.
        waitFor(() -> position(list, orderId, 4) >= 0);
        assertEquals(4, order(user, orderId).get("orderStatus").getAsInt());

        tap(row(list, position(list, orderId, 4)));
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail screen is built from the intent the row tap started, so it gets the order
        // that row passed.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup();
        OrderDetailActivity detail = controller.get();
        View delete = detail.findViewById(R.id.tv_delete);
        android.widget.TextView status = detail.findViewById(R.id.tv_commit_order_status);
        // The status text and delete button both fill in only after the detail loads, so the test
        // waits for both.
        waitFor(() -> status.getText().length() > 0 && delete.getVisibility() == View.VISIBLE);
        // Status 4 is labelled as cancelled.
        assertEquals("已取消", ((android.widget.TextView) seen(status)).getText().toString());

        tap(delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_yes));
        waitFor(detail::isFinishing);
        // Deleting finishes the detail with RESULT_OK. order() then returns null, since the server
        // no longer lists the order.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(order(user, orderId));
    }

    /** Job 25: the teacher reports a step of the course; the learner confirms it in the list, then objects to the next one. */
    @Test
    public void confirmsAReportedStepAndObjectsToTheNext() {
        UserBean user = phoneLogin("13900000301");
        // Paid, the studying class's order shows in status 5 on the "已开课" page.
        String orderId = newOrder(user, STUDYING_CLASS, true);
        UserBean teacher = session("teacher01");
        // The teacher's session reports step 1 through the API.
        report(teacher, orderId, 1);

        // A new activity each time, so its list is loaded after the report is on the server.
        RecyclerView list = studyingList();
        // the row's picture loaded first: it changes the row's size
        waitFor(() -> position(list, orderId, 5) >= 0);
        View picture = row(list, position(list, orderId, 5)).findViewById(R.id.iv_item_order_studing_img);
        waitFor(() -> ((ImageView) picture).getDrawable() != null);
        View row = row(list, position(list, orderId, 5));
        // The progress block is shown while a reported step awaits the learner.
        View progress = row.findViewById(R.id.ll_item_order_studing_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        tap(row.findViewById(R.id.tv_item_order_studing_post_progress));
        // Confirming hides the block, and the server marks the first report with status 2.
        waitFor(() -> progress.getVisibility() == View.GONE);
        JsonObject step1 = order(user, orderId).getAsJsonArray("orderReportList").get(0).getAsJsonObject();
        assertEquals(2, step1.get("status").getAsInt());

        // A second step is reported, and a fresh list is opened to see it.
        report(teacher, orderId, 2);
        RecyclerView again = studyingList();
        waitFor(() -> position(again, orderId, 5) >= 0);
        View picture2 = row(again, position(again, orderId, 5)).findViewById(R.id.iv_item_order_studing_img);
        waitFor(() -> ((ImageView) picture2).getDrawable() != null);
        View row2 = row(again, position(again, orderId, 5));
        assertEquals(View.VISIBLE, row2.findViewById(R.id.ll_item_order_studing_progress).getVisibility());
        // Objecting hides the block and shows a notice that each step may be reported at most
        // twice. The server then gives the second report status 3 and an objection count of 1.
        tap(row2.findViewById(R.id.tv_item_order_studing_wrong));
        waitFor(() -> row2.findViewById(R.id.ll_item_order_studing_progress).getVisibility() == View.GONE);
        assertEquals("每个进度最多可以上报两次，超过次数将由客服介入处理。", toastText());
        JsonObject step2 = order(user, orderId).getAsJsonArray("orderReportList").get(1).getAsJsonObject();
        assertEquals(3, step2.get("status").getAsInt());
        assertEquals(1, step2.get("objectionNum").getAsInt());
    }

    /** The "已开课" page of a newly opened order list. */
    static RecyclerView studyingList() {
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("index", 3)).setup().get();
        ViewPager pager = orders.findViewById(R.id.wv_all_order);
        // The index extra opens the list on its fourth page.
        assertEquals(3, pager.getCurrentItem());
        return ((ExplorePageAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.rv_allorder_contain);
    }

    /** The teacher reports that the course reached that step (what the teacher's side sends). */
    static void report(UserBean teacher, String orderId, int step) {
        // The request body a teacher's report sends: the order, the step reached, and type 1.
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        body.addProperty("teachProcess", step);
        body.addProperty("type", 1);
        call(teacher, "orderReport/submit", body);
    }

    /** The adapter position of that order shown in that state, or -1. */
    static int position(RecyclerView list, String orderId, int status) {
        // -1 while the page has no order adapter yet, so a waitFor on it keeps trying.
        if (!(list.getAdapter() instanceof AllOrderContainAdapter)) {
            return -1;
        }
        java.util.List<CheckOrderBean2> data = ((AllOrderContainAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Both the id and the status must match, so a row still showing the old status does
            // not count, and a wait lasts until the list shows the new one.
            if (orderId.equals(data.get(i).getOrderId()) && data.get(i).getOrderStatus() == status) {
                return i;
            }
        }
        return -1;
    }
}
