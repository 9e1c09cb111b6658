/*
 * Exercises the skill page's links to comparison and to the store. One test follows a similar
 * skill into the compare list, chooses a class for it, and checks the compare page URL built from
 * both classes. It then removes a skill through the web page's JavaScript bridge. The other test
 * enters the store from a skill and checks its skill list and similar-stores section against
 * server data. It then toggles the favourite and opens the contact page. The collected helper
 * scans the user's favourites for store 4, the same teacher id used in the store's skill query.
 */
package com.selvinix.witowitproject.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.js.BaseJsInterface;
import com.selvinix.witowitproject.ui.activity.CompareListActivity;
import com.selvinix.witowitproject.ui.activity.ContactStoreActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.dialog.CompareChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreCompareTest extends OrdersSupport {

    /** Job 14: a similar skill from the skill page goes to the compare list; a class is chosen for it; the compare page gets both classes. */
    @Test
    public void comparesTheChosenClassWithASimilarSkillsClass() {
        login("teacher01");
        SkillDetailActivityNew detail = skillWithFirstClass(401);
        RecyclerView similar = detail.findViewById(R.id.rv_skill_detail_compare);
        // Skill 401 is expected to have exactly one similar skill.
        await(() -> similar.getAdapter().getItemCount() == 1);
        assertEquals("成人素描基础", ((TextView) seen(row(similar, 0).findViewById(R.id.tv_item_compare_name))).getText().toString());
        tap(row(similar, 0).findViewById(R.id.rl_item_compare_buy));

        CompareListActivity compare = next(detail, CompareListActivity.class);
        RecyclerView list = compare.findViewById(R.id.rv_compare_list);
        // After the buy tap the compare list holds two rows, and the similar skill sits at index
        // 1.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("成人素描基础", ((TextView) seen(row(list, 1).findViewById(R.id.tv_item_compare_name))).getText().toString());
        tap(row(list, 1).findViewById(R.id.rl_item_compare_more));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose instanceof CompareChooseDialog);
        assertEquals("¥ 100.00", ((TextView) seen(choose.findViewById(R.id.tv_compare_choose_price))).getText().toString());
        // Submitting the choice before tapping go is what puts the chosen class into the compare
        // URL.
        tap(choose.findViewById(R.id.tv_compare_choose_submit));
        tap(compare.findViewById(R.id.tv_compare_go));
        Intent web = shadowOf(compare).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL must end with the two class ids joined by a comma. The URL itself is the
        // assertion message, so a failure shows the actual value.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("raceskillTwo?id=4001,4011"));

        // Calls the bridge directly, as the web page would, with a JSON payload naming skill 402,
        // and the compare list must shrink to one row.
        new BaseJsInterface(new WebView(compare)).deleteCompareSkillContentIdAction("{\"id\":402}");
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Job 15: "enter store" shows the store, its skills and similar stores; collecting and uncollecting change the user's favourites; the name row opens its contacts. */
    @Test
    public void visitsTheStoreOfASkillAndCollectsIt() {
        UserBean me = newUser();
        SkillDetailActivityNew detail = skillWithFirstClass(401);
        tap(detail.findViewById(R.id.tv_skill_detail_in_shop));
        StoreDetailActivityNew store = next(detail, StoreDetailActivityNew.class);
        TextView name = store.findViewById(R.id.tv_store_detail_name);
        // The expected count covers only the first page of up to 20 skills, the same page the list
        // is compared against.
        int skills = serverData("skillsNew/skillsByExample?teacherId=4&pageNum=1&pageSize=20").getAsJsonObject().getAsJsonArray("list").size();
        await(() -> ((RecyclerView) store.findViewById(R.id.rv_store_detail_skill)).getAdapter() != null
                && itemCount(store.getWindow().getDecorView(), R.id.rv_store_detail_skill) == skills);
        assertEquals("小画家美术馆", seen(name).getText().toString());
        // The similar-stores block must be visible exactly when the server has any similar store
        // for store 4. The flag is computed once, before the wait.
        boolean similar = serverData("skills/goodStoreResemble/4").getAsJsonArray().size() > 0;
        await(() -> similar == (store.findViewById(R.id.rl_stores).getVisibility() == View.VISIBLE));

        // The same title icon both collects and uncollects. Each tap is checked by its toast and
        // by the server's favourites list.
        tap(store.findViewById(R.id.title_midIco));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(me));
        tap(store.findViewById(R.id.title_midIco));
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(me));

        tap(store.findViewById(R.id.ll_name));
        ContactStoreActivity contact = next(store, ContactStoreActivity.class);
        TextView contactName = contact.findViewById(R.id.tv_contact_store_name);
        await(() -> contactName.getText().toString().equals("小画家美术馆"));
        seen(contactName);
        assertEquals("陈老师", ((TextView) seen(contact.findViewById(R.id.tv_contact_store_teacher))).getText().toString());
        // The contact screen must still be open after its data has loaded.
        assertFalse(contact.isFinishing());
    }

    /**
     * Stops at the first favourite whose goodsStoreId is 4 and returns false when the list is
     * empty.
     */
    private static boolean collected(UserBean me) {
        for (JsonElement f : call(me, "favorite/getListByUserId", null).getAsJsonArray()) {
            if (f.getAsJsonObject().get("goodsStoreId").getAsInt() == 4) {
                return true;
            }
        }
        return false;
    }
}
