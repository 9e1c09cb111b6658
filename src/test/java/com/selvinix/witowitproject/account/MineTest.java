/*
 * Checks the Mine dashboard against the test backend, first for a freshly registered user and then
 * for a teacher signed in on the same screen. The test first changes server state with direct
 * calls, a follow and a cart item, and reads the expected counts from the server. It then opens
 * Mine and waits until the views match those values. data fetches one endpoint's data element with
 * a user's token. sections reads the expected section titles from the mine_list.json asset, and
 * shownSections reads the titles the list adapter actually holds.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MineTileBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.adapter.MineListAdapter;
import com.selvinix.witowitproject.util.SPUtils;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    /** Job: see the "Mine" dashboard — name, social counts, cart and order badges and the function grid; a teacher also gets the teaching section. */
    @Test
    public void dashboardShowsTheUsersCountsBadgesAndGrid() throws Exception {
        UserBean user = Accounts.register(backend.url());
        SPUtils.saveUserInfo(user);
        String url = backend.url() + "/hrjy-api/";
        // Following one account makes the follow count exactly 1, which is asserted below.
        Accounts.call(backend.url(), user.getToken(), new Request.Builder().url(url + "trends/focus?type=1&id=201"));
        // One cart item gives the cart badge a nonzero count to compare.
        Accounts.call(backend.url(), user.getToken(), new Request.Builder().url(url + "cart/addNewCart")
                .post(new FormBody.Builder().add("skillCid", "1001").build()));
        // Read after the changes above, so these expected counts already include them.
        JsonObject nums = data(user, "trends/getDataByUserId").getAsJsonObject();
        int cart = data(user, "index/getNumberByType/1").getAsInt();

        MainActivity main = Accounts.openMine();
        View mine = Accounts.mine(main);
        // The follow count and the cart badge both arrive after the screen opens; once they match,
        // the other fields are asserted without waiting.
        waitFor(() -> text(mine, R.id.tv_mine_num_attention).equals(nums.get("focusNum").getAsString())
                && text(mine, R.id.num_shop).equals(String.valueOf(cart)));
        assertEquals(user.getNickName(), text(mine, R.id.tv_mine_name));
        assertEquals("1", nums.get("focusNum").getAsString());
        assertEquals(nums.get("fansNum").getAsString(), text(mine, R.id.tv_mine_num_fans));
        assertEquals(nums.get("trendsNum").getAsString(), text(mine, R.id.tv_mine_num_dynamic));
        assertEquals(nums.get("praiseNum").getAsString(), text(mine, R.id.tv_mine_num_liked));
        assertEquals(String.valueOf(cart), text(mine, R.id.num_shop));
        // A plain user sees every section except the first, teacher-only one.
        assertEquals(sections(false), shownSections(mine));

        // the grid's learner entry opens learner management
        RecyclerView grid = row(mine.findViewById(R.id.rv_mine), 0).findViewById(R.id.rv_mine_items);
        AddLearnerActivity2 learners = Accounts.click(main, row(grid, 0), AddLearnerActivity2.class);
        assertEquals(2, learners.getIntent().getIntExtra("type", 0));

        // a teacher signs in on the same screen: their name, order badges and the teaching section
        UserBean teacher = login("teacher01");
        List<String> teacherSections = sections(true);
        waitFor(() -> text(mine, R.id.tv_mine_name).equals(teacher.getNickName()) && shownSections(mine).equals(teacherSections));
        int[] badges = {R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5};
        int[] totals = new int[5];
        for (JsonElement e : data(teacher, "order/getOrderStatusNumByUser").getAsJsonArray()) {
            int status = e.getAsJsonObject().get("orderStatus").getAsInt();
            // Maps order statuses to badge slots: 1 to the first, 3 to the second, 5 to the third,
            // 8 to the fourth, and 9 and 10 both into the fifth; any other status is ignored. For
            // example, status 9 with total 2 and status 10 with total 3 make the fifth badge 5.
            int slot = status == 1 ? 0 : status == 3 ? 1 : status == 5 ? 2 : status == 8 ? 3 : status == 9 || status == 10 ? 4 : -1;
            if (slot >= 0) {
                totals[slot] += e.getAsJsonObject().get("total").getAsInt();
            }
        }
        waitFor(() -> {
            for (int i = 0; i < 5; i++) {
                TextView badge = mine.findViewById(badges[i]);
                boolean shown = badge.getVisibility() == View.VISIBLE;
                // A badge must be visible exactly when its total is above zero, and then show that
                // total capped at 99, so a total of 120 shows 99.
                if (shown != totals[i] > 0 || shown && !seen(badge).getText().toString().equals(String.valueOf(Math.min(totals[i], 99)))) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Returns the raw data element, which is an object, a number or an array depending on the
     * endpoint.
     */
    private static JsonElement data(UserBean user, String path) {
        String body = Accounts.call(backend.url(), user.getToken(), new Request.Builder().url(backend.url() + "/hrjy-api/" + path));
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    /**
     * Reads the text of the TextView with this id under root, after passing it through seen.
     */
    private static String text(View root, int id) {
        return ((TextView) seen(root.findViewById(id))).getText().toString();
    }

    /** Section titles of asset mine_list.json; the first one is for teachers only. */
    private static List<String> sections(boolean teacher) throws Exception {
        // Parses the asset as a UTF-8 JSON array; each element carries a name field.
        JsonArray all = JsonParser.parseReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("mine_list.json"), "UTF-8")).getAsJsonArray();
        List<String> names = new ArrayList<>();
        // Starting at index 1 drops the teacher-only first section; for a teacher the loop starts
        // at 0.
        for (int i = teacher ? 0 : 1; i < all.size(); i++) {
            names.add(all.get(i).getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private static List<String> shownSections(View mine) {
        List<String> names = new ArrayList<>();
        // Reads names from the adapter's data rather than from laid-out rows, so every section
        // counts even if it is not on screen.
        for (MineTileBean tile : ((MineListAdapter) ((RecyclerView) mine.findViewById(R.id.rv_mine)).getAdapter()).getData()) {
            names.add(tile.getName());
        }
        return names;
    }
}
