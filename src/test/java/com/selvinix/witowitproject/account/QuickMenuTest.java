/*
 * Tests the "+" sector menu on MainActivity against the server's littleMenu list. Each test first
 * waits until App.buttonData holds as many entries as the server returned, since the menu's
 * children are matched against it. tap finds an item by its server id, opens the menu, taps the
 * item and returns the next started activity, so null means the tap started nothing. sectorPop
 * reads MainActivity's private popup by reflection so that the tests can check whether it is
 * showing and dismiss it.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AddGoodsStoreActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.activity.ServiceApplyActivity;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.view.SectorPop;
import com.selvinix.witowitproject.util.SPUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest extends AppTestSupport {

    /** Job: open the "+" quick-action menu — it shows the server's menu; a teacher's taps open publishing, the apply form and H5 pages. */
    @Test
    public void teacherOpensTheServersMenuItems() {
        UserBean teacher = login("teacher01");
        JsonArray items = serverData("index/littleMenu").getAsJsonArray();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu data is loaded after launch, so nothing is tapped until it has arrived in full.
        waitFor(() -> App.buttonData != null && App.buttonData.size() == items.size());

        ViewGroup menu = openMenu(activity);
        for (int i = 0; i < items.size(); i++) {
            // Each menu child is a group whose second child is the item's label, expected in the
            // server's order.
            TextView label = (TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(1);
            assertEquals(items.get(i).getAsJsonObject().get("name").getAsString(), seen(label).getText().toString());
        }

        // Items are looked up by their server id rather than by position, so reordering on the
        // server does not change which item is tapped.
        Intent publish = tap(activity, items, 27);
        assertEquals(PublishActivity2.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("type", 0));
        Intent apply = tap(activity, items, 23);
        assertEquals(ServiceApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("type", 0));
        assertEquals(AddGoodsStoreActivity.class.getName(), tap(activity, items, 24).getComponent().getClassName());
        Intent web = tap(activity, items, 30);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The H5 page gets the teacher's token as a query parameter ahead of the page's hash
        // route.
        assertEquals("https://app.example/indexH5.html?token=" + teacher.getToken() + "#/pages/guide/guide", web.getStringExtra("url"));
    }

    /** Who may use which item: a plain user is told to apply first; a logged-out user is sent to login. */
    @Test
    public void plainAndLoggedOutUsersAreStopped() {
        // A freshly registered user is not a teacher, so the teacher-only items should refuse.
        SPUtils.saveUserInfo(Accounts.register(backend.url()));
        JsonArray items = serverData("index/littleMenu").getAsJsonArray();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> App.buttonData != null && App.buttonData.size() == items.size());

        // Null means the tap started no activity; the toast that follows gives the reason.
        assertNull(tap(activity, items, 24));
        assertEquals("申请教学审核通过后才能店铺装修", ShadowToast.getTextOfLatestToast());
        assertNull(tap(activity, items, 27));
        assertEquals("申请教学审核通过后才能发布技能", ShadowToast.getTextOfLatestToast());

        // After the saved user is cleared, the apply item leads to login instead of the form.
        SPUtils.saveUserInfo("");
        assertEquals(LoginActivity.class.getName(), tap(activity, items, 23).getComponent().getClassName());
    }

    private static ViewGroup openMenu(MainActivity activity) {
        // The middle "+" button shows the popup; its items may be added after it shows, so the
        // child count is awaited.
        tap(activity.findViewById(R.id.midle_add));
        SectorPop pop = sectorPop(activity);
        assertTrue(pop.isShowing());
        ViewGroup menu = pop.getContentView().findViewById(R.id.center_sector_menu);
        waitFor(() -> menu.getChildCount() == App.buttonData.size());
        return menu;
    }

    /** Opens the menu, taps the item with this id and answers the activity it started (null if none). */
    private static Intent tap(MainActivity activity, JsonArray items, int id) {
        // The id must be present in items; otherwise the loop runs past the end and get throws.
        int index = 0;
        while (items.get(index).getAsJsonObject().get("id").getAsInt() != id) {
            index++;
        }
        ViewGroup menu = openMenu(activity);
        // Clears earlier started activities so only one started by this tap is returned.
        shadowOf(activity).clearNextStartedActivities();
        tap(menu.getChildAt(index));
        SectorPop pop = sectorPop(activity);
        // Gives the tap up to 3000 ms to close the popup; the loop ends as soon as it closes, and
        // a popup that stays open simply uses up the time.
        long end = System.currentTimeMillis() + 3000;
        while (pop.isShowing() && System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Dismissed in every case so the next openMenu starts from a closed popup.
        pop.dismiss();
        return next;
    }

    private static SectorPop sectorPop(MainActivity activity) {
        try {
            // The popup is a private field of MainActivity; a reflection failure is rethrown
            // unchecked so callers need not declare it.
            Field field = MainActivity.class.getDeclaredField("sectorPop");
            field.setAccessible(true);
            return (SectorPop) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
