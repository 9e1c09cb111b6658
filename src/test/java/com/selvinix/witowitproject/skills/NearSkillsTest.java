/*
 * Checks the nearby skills on the home screen and in the list that the 发现附近 tile opens. The first
 * test uses the cached coordinates; the second picks a city through FindAddrActivity. The home
 * list and the full list are both read through `ids(RecyclerView)`, which only accepts a
 * HomeNearAdapter, and both are compared with the server's `list` ids. `openFindNear` and the
 * `ids` helpers are shared with other tests.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.activity.FindAddrActivity;
import com.selvinix.witowitproject.ui.activity.FindNearListActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.CategoryDetailAdapter;
import com.selvinix.witowitproject.ui.adapter.HomeNearAdapter;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearSkillsTest extends AppTestSupport {

    /** Job 3: the home "nearby" list and the 发现附近 tile show the skills nearest to the cached location; a tap opens the detail. */
    @Test
    public void listsTheSkillsNearMeOnHomeAndInFindNear() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, HomeFragment.class).getView();
        // Page 1 of 20 for category 0 at the cached coordinates; the screen is expected to show
        // exactly this page.
        JsonElement near = serverData("skillsNew/skillsListOrderByDis?category=0&pageSize=20&pageNum=1&lat="
                + App.locationCache.getLatitude() + "&lon=" + App.locationCache.getLongitude());
        List<Integer> nearest = ids(near);
        RecyclerView homeNear = home.findViewById(R.id.rv_home_near);
        waitFor(() -> ids(homeNear).equals(nearest));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_home_near).getVisibility());
        String closest = ((TextView) seen(row(homeNear, 0).findViewById(R.id.tv_home_near_instance))).getText().toString();
        double metres = near.getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("distance").getAsDouble();
        // Distance text rule: above 1000 the metres are cut to an int, divided by 1000 and shown
        // with two decimals plus 千米; otherwise the int metres plus 米. For example, 1534.7 gives
        // 1534 and "1.53千米", 820.9 gives "820米", and exactly 1000 gives "1000米".
        assertEquals(metres > 1000 ? new DecimalFormat("#0.00").format((int) metres / 1000f) + "千米" : (int) metres + "米", closest);
        tap(row(homeNear, 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals((int) nearest.get(0), detail.getIntExtra("id", 0));

        FindNearListActivity list = openFindNear(main, home);
        RecyclerView rows = list.findViewById(R.id.can_content_view);
        waitFor(() -> ids(rows).equals(nearest));
        // Row 1 holds the second nearest skill; its detail should get that skill's id.
        tap(row(rows, 1));
        assertEquals((int) nearest.get(1), shadowOf(list).getNextStartedActivity().getIntExtra("id", 0));
        assertTrue(nearest.size() > 1);
    }

    /** Job 3 with a picked city: home → location → 切换地址 → 上海市; the nearby section and 发现附近 list that city's skills. */
    @Test
    public void listsThePickedCitysSkills() {
        MainActivity main = launch();
        View home = fragment(main, HomeFragment.class).getView();
        tap(home.findViewById(R.id.tv_location));
        FindAddrActivity pick = Robolectric.buildActivity(FindAddrActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Typing 上海 filters the city list, and the test takes its first row.
        seen((EditText) pick.findViewById(R.id.et_find_addr_search)).setText("上海");
        RecyclerView cities = pick.findViewById(R.id.rv_find_addr_city);
        tap(row(cities, 0));
        // The expected list is queried by city name rather than by coordinates.
        List<Integer> shanghai = ids(serverData("skillsNew/skillsListOrderByDis?category=0&pageSize=20&pageNum=1&cityName=上海市上海市"));
        assertTrue(!shanghai.isEmpty());
        RecyclerView homeNear = home.findViewById(R.id.rv_home_near);
        waitFor(() -> ids(homeNear).equals(shanghai));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_home_near).getVisibility());
        RecyclerView rows = openFindNear(main, home).findViewById(R.id.can_content_view);
        waitFor(() -> ids(rows).equals(shanghai));
    }

    /** Taps the 发现附近 tile of the home categories and starts the list it opens. */
    static FindNearListActivity openFindNear(MainActivity main, View home) {
        // A one-element array lets the lambda hand back the grid it found, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> (grid[0] = BrowseSkillsTest.categoryGrid(home.findViewById(R.id.vp_category), -2)) != null);
        CategoryDetailAdapter tiles = (CategoryDetailAdapter) grid[0].getAdapter();
        int findNear = -1;
        // Keeps the last index whose id is -2, which is the tile this method taps; it stays -1
        // when no tile matches.
        for (int i = 0; i < tiles.getData().size(); i++) {
            findNear = tiles.getData().get(i).getId() == -2 ? i : findNear;
        }
        tap(row(grid[0], findNear));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FindNearListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FindNearListActivity.class, intent).setup().get();
    }

    /**
     * Reads the `id` of each entry in the page object's `list` array, in order.
     */
    static List<Integer> ids(JsonElement page) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement item : page.getAsJsonObject().getAsJsonArray("list")) {
            out.add(item.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }

    /**
     * Empty until the adapter is a HomeNearAdapter; both the home list and the 发现附近 list are read
     * this way.
     */
    static List<Integer> ids(RecyclerView recycler) {
        List<Integer> out = new ArrayList<>();
        if (recycler.getAdapter() instanceof HomeNearAdapter) {
            for (NearSearchBean.ListBean item : ((HomeNearAdapter) recycler.getAdapter()).getData()) {
                out.add(item.getId());
            }
        }
        return out;
    }
}
