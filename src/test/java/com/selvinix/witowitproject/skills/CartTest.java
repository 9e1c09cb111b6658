/*
 * Robolectric tests for the shopping cart, checked both through the screens and through the cart
 * on the server. Tests that need a known cart first empty it through ShopData and then add items
 * either from a skill's detail or straight through the cart API. The cart screen's ticks,
 * select-all toggle, total and checkout intent are then compared with the server's rows, and
 * deletes are checked in both the adapter and ShopData.cartContents. addToCart taps the detail's
 * add button and waits for a new success toast, so later steps see the finished add.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.ShopActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.SkillListActivity;
import com.selvinix.witowitproject.ui.adapter.ShopCarAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillCompareAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleShopDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestSupport {

    /** Job 11: from a skill's detail, a chosen class and a one-to-one practice with 3 lessons go into the cart; the cart totals the picked rows, checks them out and deletes one. */
    @Test
    public void addsClassesToTheCartAndManagesIt() {
        // The cart belongs to this user on the server, so it keeps items from earlier runs until
        // the loop below removes them.
        UserBean user = login("teacher02");
        JsonObject skill = serverData("skillsNew/101/1").getAsJsonObject();
        // The one-to-one practice is stored in the cart under this id, which the later asserts
        // compare with.
        int practice = skill.getAsJsonObject("practicePartner").get("id").getAsInt();
        // Emptying the cart first makes the size, order and total checks below depend only on what
        // this test adds.
        for (JsonElement row : ShopData.asUser(user, "GET", "cart/getNewCart?goodsType=1", null).getAsJsonArray()) {
            ShopData.removeFromCart(user, row.getAsJsonObject().get("skuCid").getAsInt());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivityNew.class).putExtra("id", 101);
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, intent).setup().get();
        // The class carousel is a ViewPager2, and its first child is the RecyclerView holding one
        // row per class.
        RecyclerView classes = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.banner_recent).findViewById(R.id.vp_main)).getChildAt(0);
        waitFor(() -> classes.findViewHolderForAdapterPosition(0) != null);

        tap(detail.findViewById(R.id.tv_skill_detail_put_car));
        // Adding before a class type is chosen gives a toast, and nothing goes into the cart.
        assertEquals("请先选择课程类型", ShadowToast.getTextOfLatestToast());
        tap(row(classes, 0));
        waitFor(() -> row(classes, 0).findViewById(R.id.cl_recent_item).isSelected());
        addToCart(detail);
        assertEquals(1, ShopData.cartContents(user).size());
        int chosen = ShopData.cartContents(user).get(0);
        ViewGroup lessons = detail.findViewById(R.id.add_sub);
        // Two taps on the lesson stepper's third child give the practice the 3 lessons checked
        // later in the row and the checkout extras.
        tap(lessons.getChildAt(2));
        tap(lessons.getChildAt(2));
        addToCart(detail);
        // The cart lists the class first and the practice second, in the order they were added.
        assertEquals(Arrays.asList(chosen, practice), ShopData.cartContents(user));

        tap(detail.findViewById(R.id.title_midIco));
        // The cart icon starts ShopActivity, which is built from that intent.
        ShopActivity cart = Robolectric.buildActivity(ShopActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        ShopCarAdapter adapter = (ShopCarAdapter) rows.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        long total = 0;
        for (JsonElement row : ShopData.asUser(user, "GET", "cart/getNewCart?goodsType=1", null).getAsJsonArray()) {
            JsonObject r = row.getAsJsonObject();
            // Prices come in cents and are multiplied by lessonNum when a row has one, else by 1;
            // e.g. 12000 × 3 lessons adds 36000, shown as ¥360.00 after the division by 100.
            total += r.get("price").getAsLong() * (r.has("lessonNum") ? r.get("lessonNum").getAsInt() : 1);
        }
        assertEquals(3, adapter.getItem(1).getLessonNum().intValue());
        tap(row(rows, 0).findViewById(R.id.rl_item_shop));
        tap(row(rows, 1).findViewById(R.id.rl_item_shop));
        assertEquals(String.format("¥%.2f", total / 100f), ((TextView) seen(cart.findViewById(R.id.tv_shop_all_money))).getText().toString());
        // The title row toggles select-all: with both rows ticked, a tap clears them to ¥0.00, and
        // the next tap ticks them again.
        tap(cart.findViewById(R.id.rl_shop_title));
        assertEquals("¥0.00", ((TextView) seen(cart.findViewById(R.id.tv_shop_all_money))).getText().toString());
        tap(cart.findViewById(R.id.tv_shop_all_commit));
        // Checking out with nothing ticked is refused with a toast.
        assertEquals("请至少选择一项技能", ShadowToast.getTextOfLatestToast());
        tap(cart.findViewById(R.id.rl_shop_title));
        tap(cart.findViewById(R.id.tv_shop_all_commit));
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddLearnerActivity2.class.getName(), checkout.getComponent().getClassName());
        // The checkout intent lists the ticked ids in cart order.
        assertEquals(new ArrayList<>(Arrays.asList(chosen, practice)), checkout.getIntegerArrayListExtra("contentId"));
        assertEquals(1, checkout.getIntExtra("hasSolo", 0));
        // solos maps each practice id to its lesson count, here 3 for the practice added above.
        SparseArray<?> solos = checkout.getExtras().getSparseParcelableArray("solos");
        assertEquals(3, solos.get(practice));

        // A long press on row 0, the chosen class, opens the delete dialog.
        row(rows, 0).performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(delete instanceof LongClickDeleShopDialog);
        tap(delete.findViewById(R.id.tv_dialog_long_click_delete));
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals(practice, adapter.getItem(0).getSkuCid());
        // The delete must reach the server as well, not only the adapter.
        assertEquals(Arrays.asList(practice), ShopData.cartContents(user));
    }

    /** Job 11: a ticked row deleted from the cart takes its tick along; the row left is not ticked, totalled or checked out. */
    @Test
    public void deletingATickedRowLeavesTheOtherUnticked() {
        UserBean user = login("teacher02");
        for (JsonElement row : ShopData.asUser(user, "GET", "cart/getNewCart?goodsType=1", null).getAsJsonArray()) {
            ShopData.removeFromCart(user, row.getAsJsonObject().get("skuCid").getAsInt());
        }
        // Both items are added through the cart API, not through the screens, so the test starts
        // from two known rows.
        ShopData.asUser(user, "POST", "cart/addNewCart", "{\"goodsType\":1,\"pnum\":1,\"skillCid\":1001,\"skillId\":101}");
        ShopData.asUser(user, "POST", "cart/addNewCart", "{\"goodsType\":1,\"pnum\":1,\"skillCid\":1011,\"skillId\":102}");
        // No intent is needed; the cart screen loads the signed-in user's cart itself.
        ShopActivity cart = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        ShopCarAdapter adapter = (ShopCarAdapter) rows.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        tap(row(rows, 0).findViewById(R.id.rl_item_shop));
        // Only row 0 is ticked, so the total is that row's price alone.
        assertEquals("¥120.00", ((TextView) seen(cart.findViewById(R.id.tv_shop_all_money))).getText().toString());

        row(rows, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_long_click_delete));
        waitFor(() -> adapter.getData().size() == 1);
        // After the ticked row is deleted, the total drops to zero, which shows that its tick did
        // not pass to the row that moved up.
        assertEquals("¥0.00", ((TextView) seen(cart.findViewById(R.id.tv_shop_all_money))).getText().toString());
        tap(cart.findViewById(R.id.tv_shop_all_commit));
        assertEquals("请至少选择一项技能", ShadowToast.getTextOfLatestToast());
    }

    /** Job 11: adding a skill to the cart leaves the detail's similar-skills list as it was, each entry once. */
    @Test
    public void addingToTheCartKeepsTheSimilarSkillsListed() {
        login("teacher02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivityNew.class).putExtra("id", 101);
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, intent).setup().get();
        RecyclerView classes = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.banner_recent).findViewById(R.id.vp_main)).getChildAt(0);
        // The similar-skills list loads apart from the classes, so both are waited for before the
        // counts are taken.
        SkillCompareAdapter similar = (SkillCompareAdapter) ((RecyclerView) detail.findViewById(R.id.rv_skill_detail_compare)).getAdapter();
        waitFor(() -> classes.findViewHolderForAdapterPosition(0) != null && similar.getItemCount() > 0);
        // The list object and its size are kept to detect when the detail reloads the list after
        // the add.
        List<?> shown = similar.getData();
        int count = shown.size();

        tap(row(classes, 0));
        waitFor(() -> row(classes, 0).findViewById(R.id.cl_recent_item).isSelected());
        addToCart(detail);
        // Either a new list object or a changed count shows the reload has arrived.
        waitFor(() -> similar.getData() != shown || similar.getItemCount() != count); // the list's reload has come
        // Counting the items through the window's view tree catches any entries added twice by the
        // reload.
        assertEquals(count, itemCount(detail.getWindow().getDecorView(), R.id.rv_skill_detail_compare));
    }

    /** Taps "add to cart" and waits for the app's answer. */
    static void addToCart(SkillDetailActivityNew detail) {
        // The toast count is taken before the tap so the wait only ends on a toast shown after it.
        int toasts = ShadowToast.shownToastCount();
        tap(detail.findViewById(R.id.tv_skill_detail_put_car));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Any other toast text, such as the prompt to choose a class, fails the add here.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 11 from a category list: signed out, the cart icon asks to log in; signed in, it adds the skill's cheapest class. */
    @Test
    public void addsFromACategoryListOnlyWhenSignedIn() {
        // No one is signed in at this point, so the cart icon leads to LoginActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillListActivity.class).putExtra("id", 21);
        SkillListActivity list = Robolectric.buildActivity(SkillListActivity.class, intent).setup().get();
        RecyclerView skills = list.findViewById(R.id.rv_skill_list);
        waitFor(() -> skills.findViewHolderForAdapterPosition(0) != null);
        tap(row(skills, 0).findViewById(R.id.iv_item_skill_shop_car));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        UserBean user = login("teacher01");
        SkillListBean2.ListBean first = ((SkillListAdapter2) skills.getAdapter()).getItem(0);
        // The cheapest class is removed first, so the add below puts it in the cart afresh.
        ShopData.removeFromCart(user, first.getMinContentId());
        tap(row(skills, 0).findViewById(R.id.iv_item_skill_shop_car));
        // The toast text is polled, not counted, since the add finishes after the tap returns.
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShopData.cartContents(user).contains(first.getMinContentId()));
    }
}
