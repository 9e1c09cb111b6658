/*
 * Drives the order screens end to end under Robolectric, using users and orders created through
 * the helpers inherited from OrdersSupport. Each test opens real activities, taps views, and
 * checks what the lists, dialogs and detail pages show against what the same user's order queries
 * return. The three tests cover browsing orders by status tab from the Mine tab, paying a pending
 * order from its detail, and camp-course orders including rebuy. The private helpers find a pager
 * page's list, read one order's numeric status, and collect the order ids an order list holds.
 * Rows are then located by order id rather than by a fixed position.
 */
package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.CampDetailActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.OrderDetailActivity;
import com.selvinix.witowitproject.ui.adapter.AllOrderContainAdapter;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.fragment.AllOrderContainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends OrdersSupport {

    /** Job 21: the Mine "unpaid" icon opens the orders on that tab; each tab lists the user's orders of its status; a row opens its detail. */
    @Test
    public void seesTheOrdersOfEachStatusFromMine() {
        UserBean me = newUser();
        // Both orders belong to the same fresh user, and only the second is reported paid, so the
        // two should appear on different tabs.
        String unpaid = placeOrder(me, 2011);
        String paid = placeOrder(me, 4001);
        // A reported payment moves an order from status 1 to 3, as the payment test below shows,
        // so this order belongs on page 2, not page 1.
        assertTrue(Backend.reportPayment(paid));

        MainActivity main = open(MainActivity.class, new Intent());
        tap(mineTab(main).findViewById(R.id.iv_mine_order_1));
        AllOrderActivity orders = next(main, AllOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.wv_all_order);
        // The unpaid icon must open the activity already showing page 1 rather than the first
        // page.
        assertEquals(1, pager.getCurrentItem());

        RecyclerView unpaidList = page(orders, 1);
        // The expected row count comes from the server query for this user's status-1 orders, so
        // the test never relies on a fixed count. The list fills after loading, which is why the
        // next line waits until the counts match.
        int unpaidCount = call(me, "order/getOrder/example?flag=1&orderStatusList=1", null).getAsJsonArray().size();
        await(() -> orderIds(unpaidList).size() == unpaidCount);
        assertTrue(orderIds(unpaidList).contains(unpaid));
        // The row is found by the order's id, because its position depends on the other orders in
        // the list.
        tap(row(unpaidList, orderIds(unpaidList).indexOf(unpaid)).findViewById(R.id.tv_item_order_unpay_pay));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChoosePayDialog);
        // The payment choice shows the tapped order's amount with two decimals.
        assertEquals("90.00", ((TextView) seen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pay_price))).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        pager.setCurrentItem(2);
        RecyclerView notStarted = page(orders, 2);
        await(() -> orderIds(notStarted).contains(paid));
        // Every status-3 order the server returns must be on page 2. The list may hold more, so
        // only containment is checked.
        for (JsonElement o : call(me, "order/getOrder/example?flag=1&orderStatusList=3", null).getAsJsonArray()) {
            assertTrue(orderIds(notStarted).contains(o.getAsJsonObject().get("orderId").getAsString()));
        }
        int at = orderIds(notStarted).indexOf(paid);
        tap(row(notStarted, at));
        // The detail start is read from the shadow's started-activity queue instead of being
        // launched. The order id travels as the "id" string extra.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("id"));
    }

    /** Job 22: an unpaid order's detail shows it waiting; paying it goes through the payment choice and stays unpaid until reported. */
    @Test
    public void paysAPendingOrderFromItsDetail() {
        UserBean me = newUser();
        String orderId = placeOrder(me, 2011);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", orderId));
        TextView status = detail.findViewById(R.id.tv_commit_order_status);
        // The status text is filled only after the detail loads, so the test waits for its exact
        // text before checking that it is shown.
        await(() -> status.getText().toString().equals("等待付款"));
        seen(status);
        assertEquals("待付金额", ((TextView) seen(detail.findViewById(R.id.tv_allprice_label))).getText().toString());

        tap(detail.findViewById(R.id.tv_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof ChoosePayDialog);
        assertEquals("90.00", ((TextView) seen(pay.findViewById(R.id.tv_choose_pay_price))).getText().toString());
        tap(pay.findViewById(R.id.ll_zhifubao));
        tap(pay.findViewById(R.id.tv_choose_pay_submit));
        await(() -> !pay.isShowing());
        // Choosing a method and submitting only closes the dialog. Without a payment report the
        // order is still at status 1.
        assertEquals(1, status(me, orderId));

        // Only the backend payment report moves the order to status 3.
        assertTrue(Backend.reportPayment(orderId));
        assertEquals(3, status(me, orderId));
        // A new detail activity is opened so the status is read from the updated server state, not
        // from the page that was already loaded.
        OrderDetailActivity paid = open(OrderDetailActivity.class, new Intent().putExtra("id", orderId));
        await(() -> ((TextView) paid.findViewById(R.id.tv_commit_order_status)).getText().toString().equals("支付成功，等待开课"));
        seen(paid.findViewById(R.id.tv_commit_order_status));
    }

    /** Job 21 for camps: a bought camp course is listed under 全部 and 待开课 and opens its detail; a cancelled one's rebuy opens the camp page. */
    @Test
    public void seesCampCoursesInTheOrders() {
        UserBean me = newUser();
        String bought = placeCampOrder(me);
        assertTrue(Backend.reportPayment(bought));
        String cancelled = placeCampOrder(me);
        // The cancel path ends with the same value the rebuy button is later expected to pass to
        // the camp page.
        assertTrue(call(me, "order/cancel/" + cancelled + "/-501", null).getAsBoolean());

        MainActivity main = open(MainActivity.class, new Intent());
        tap(mineTab(main).findViewById(R.id.ll_mine_all_order));
        AllOrderActivity orders = next(main, AllOrderActivity.class);
        RecyclerView all = page(orders, 0);
        // Page 0 must list both the paid order and the cancelled one.
        await(() -> orderIds(all).contains(bought) && orderIds(all).contains(cancelled));
        tap(row(all, orderIds(all).indexOf(cancelled)).findViewById(R.id.tv_item_order_cancel_rebuy));
        Intent camp = shadowOf(orders).getNextStartedActivity();
        assertEquals(CampDetailActivity.class.getName(), camp.getComponent().getClassName());
        // The rebuy intent carries the cancel path's last value as an int "id" extra. The default
        // of 0 makes a missing extra fail the assertion.
        assertEquals(-501, camp.getIntExtra("id", 0));

        RecyclerView notStarted = page(orders, 2);
        await(() -> orderIds(notStarted).contains(bought));
        tap(row(notStarted, orderIds(notStarted).indexOf(bought)));
        // Here the detail is taken from the started activity, so its own loading and status text
        // are checked.
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        await(() -> ((TextView) detail.findViewById(R.id.tv_commit_order_status)).getText().toString().equals("支付成功，等待开课"));
        seen(detail.findViewById(R.id.tv_commit_order_status));
        assertEquals("京郊自然探索营", ((TextView) seen(detail.findViewById(R.id.tv_order_detail_title))).getText().toString());
    }

    /** Two lessons of the camp's weekend course for a new learner of the user, submitted as the camp's order check does (unpaid). */
    private static String placeCampOrder(UserBean me) {
        JsonObject add = JsonParser.parseString("{learnerList:[{name:'郑小营',mobile:'13944445555'}]}").getAsJsonObject();
        // addLearner answers with the ids it created, and the only one here is the new learner.
        String learnerId = call(me, "learner/addLearner", add).getAsJsonObject().getAsJsonArray("learnerIds").get(0).getAsString();
        JsonObject submit = JsonParser.parseString("{goodsType:1,isTryStudy:0,lessonNum:[2],totalCount:1,skillsContentIds:[5012]}").getAsJsonObject();
        // The learner field is a comma-terminated id list, so one learner with id 77 would be sent
        // as "77,".
        submit.addProperty("learner", learnerId + ",");
        // The submit call answers with the new order's id as a plain string.
        return call(me, "own/order/submitOrder", submit).getAsString();
    }

    /**
     * Queries by order id and reads orderStatus from the first element, which is 1 before payment
     * and 3 after. An empty answer makes get(0) throw.
     */
    private static int status(UserBean me, String orderId) {
        return call(me, "order/getOrder/example?flag=1&orderId=" + orderId, null).getAsJsonArray().get(0).getAsJsonObject().get("orderStatus").getAsInt();
    }

    /**
     * FragmentPagerAdapter tags each page fragment as "android:switcher:" plus the pager id and
     * the position. A page exists only once the pager has created it and its view, so the wait
     * covers both. The one-element array lets the lambda hand its result out, because captured
     * locals must be effectively final.
     */
    private static RecyclerView page(AllOrderActivity orders, int index) {
        AllOrderContainFragment[] page = new AllOrderContainFragment[1];
        await(() -> (page[0] = (AllOrderContainFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.wv_all_order + ":" + index)) != null && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.rv_allorder_contain);
    }

    /**
     * Keeps the adapter's data order so indexOf matches the row position passed to row(). An
     * absent or different adapter yields an empty list, so callers waiting on it keep waiting
     * instead of failing.
     */
    private static List<String> orderIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        if (list.getAdapter() instanceof AllOrderContainAdapter) {
            for (CheckOrderBean2 o : ((AllOrderContainAdapter) list.getAdapter()).getData()) {
                ids.add(o.getOrderId());
            }
        }
        return ids;
    }
}
