/*
 * Robolectric tests that drive the order complaint and order report flows through the real screens
 * against the test backend. Each test signs in, creates a paid order through the server API, and
 * reaches its detail screen with orderDetail. Robolectric only records the activities a screen
 * starts, so every next screen is built by hand from the intent the previous one started. Each
 * test checks the validation toast for missing input first, then submits valid input. comment then
 * looks up the stored record in the backend's "comments" records by order id and type: 1 for a
 * complaint, 2 for a report.
 */
package com.selvinix.witowitproject.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.OrderDetailActivity;
import com.selvinix.witowitproject.ui.activity.TeachComplaintActivity;
import com.selvinix.witowitproject.ui.activity.TeachReportActivity;
import com.selvinix.witowitproject.ui.adapter.AllOrderContainAdapter;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.view.FilterEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends MineTestSupport {

    /** Job 26: Mine → all orders → the order → complain; empty text is refused, the text reaches the server. */
    @Test
    public void complainsAboutAnOrderFromItsDetail() {
        // The returned user supplies the token for the direct API calls made later, such as the
        // order lookup that checks skillId.
        UserBean user = login("teacher02");
        String orderId = newPaidOrder(user);
        OrderDetailActivity detail = orderDetail(orderId);

        tap(detail.findViewById(R.id.tv_tousu));
        // Robolectric records started activities instead of launching them, so the test reads the
        // recorded intent and builds the complaint screen from it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeachComplaintActivity.class.getName(), next.getComponent().getClassName());
        TeachComplaintActivity complaint = Robolectric.buildActivity(TeachComplaintActivity.class, next).setup().get();
        // The first tap happens while the text field is still untouched, so it exercises the
        // empty-input guard before any text is entered.
        tap(complaint.findViewById(R.id.tv_teach_complaint));
        assertEquals("请输入内容", toastText());

        String text = "老师多次迟到 " + orderId;
        ((FilterEditText) seen(complaint.findViewById(R.id.et_teach_complaint))).setText(text);
        tap(complaint.findViewById(R.id.tv_teach_complaint));
        // The screen finishing shows that the submit round trip is over, so the toast and the
        // stored record can be checked after this point.
        waitFor(complaint::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject saved = comment(orderId, 1);
        assertEquals(text, saved.get("content").getAsString());
        // The order is fetched with flag=1, and the first element's skuId is read; the stored
        // complaint's skillId must equal it.
        String skuId = call(user, "order/getOrder/example?flag=1&orderId=" + orderId, null).getAsJsonArray().get(0).getAsJsonObject().get("skuId").getAsString();
        assertEquals(skuId, saved.get("skillId").getAsString());
    }

    /** Job 27: report an order; reason and contact are both required and are sent together. */
    @Test
    public void reportsAnOrderWithReasonAndContact() {
        UserBean user = login("teacher02");
        String orderId = newPaidOrder(user);
        OrderDetailActivity detail = orderDetail(orderId);

        tap(detail.findViewById(R.id.tv_jubao));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeachReportActivity.class.getName(), next.getComponent().getClassName());
        TeachReportActivity report = Robolectric.buildActivity(TeachReportActivity.class, next).setup().get();
        View submit = report.findViewById(R.id.tv_teach_report_submit);
        ((FilterEditText) seen(report.findViewById(R.id.et_teach_report_reason))).setText("虚假宣传");
        tap(submit);
        assertEquals("请填写您的联系方式", toastText());

        ((TextView) seen(report.findViewById(R.id.et_teach_report_qq))).setText("13911112222");
        tap(submit);
        waitFor(report::isFinishing);
        assertEquals("提交成功", toastText());
        // Reason and contact are stored in one content string, joined by a newline and the contact
        // label, which shows that both were sent together.
        assertEquals("虚假宣传\n联系方式:13911112222", comment(orderId, 2).get("content").getAsString());
    }

    /** The order's detail screen, reached as the user does: Mine → all orders → the order's row. */
    private static OrderDetailActivity orderDetail(String orderId) {
        MainActivity main = launch();
        tap(mineTab(main).findViewById(R.id.ll_mine_all_order));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), next.getComponent().getClassName());
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, next).setup().get();
        ViewPager pager = orders.findViewById(R.id.wv_all_order);
        // The order list belongs to the fragment on page 0 of the ViewPager; its view holds
        // rv_allorder_contain.
        RecyclerView list = ((ExplorePageAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_allorder_contain);
        // The list fills asynchronously, so the test polls until the new order's id appears in the
        // adapter data before tapping its row.
        waitFor(() -> position(list, orderId) >= 0);
        tap(row(list, position(list, orderId)));
        next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_commit_order_status);
        // The detail screen loads the order asynchronously; non-empty status text is the readiness
        // signal, so callers tap buttons on a loaded screen.
        waitFor(() -> status.getText().length() > 0);
        return detail;
    }

    /**
     * Returns the order's index in the adapter data, or -1. It also returns -1 while no adapter is
     * set yet, which lets the waitFor lambda poll safely before the list is bound.
     */
    private static int position(RecyclerView list, String orderId) {
        if (list.getAdapter() == null) {
            return -1;
        }
        AllOrderContainAdapter adapter = (AllOrderContainAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The comparison calls equals on the requested id, so a row whose getOrderId is null
            // simply does not match.
            if (orderId.equals(((CheckOrderBean2) adapter.getData().get(i)).getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first record matching both order id and type. If none matches, it throws an
     * AssertionError naming both values, so a missing submission fails the test with a readable
     * message.
     */
    private static JsonObject comment(String orderId, int type) {
        for (JsonObject c : Backend.records("comments")) {
            if (c.get("orderId").getAsString().equals(orderId) && c.get("type").getAsInt() == type) {
                return c;
            }
        }
        throw new AssertionError("no comment of type " + type + " for " + orderId);
    }
}
