/*
 * Robolectric test of the explore page. It attaches an ExploreFragment to the launcher activity
 * and asks the server for nearby skills using the app's cached position. It then waits until the
 * fragment's adapter holds the same ids in the same order. Finally it taps the first row, the
 * search bar and the location entry, and checks which activity each tap starts, popping them one
 * by one from the shadow activity's queue of started intents.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.activity.FindAddrActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SearchActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.FindNearAdapter;
import com.selvinix.witowitproject.ui.fragment.ExploreFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends SocialTestSupport {

    /** Job 25 (nothing adds this fragment; hosted here in the launcher): nearby skills by distance, a tap opens one, search and place entries. */
    @Test
    public void exploreListsNearbySkillsAndOpensThem() {
        MainActivity main = circleTab();
        ExploreFragment explore = new ExploreFragment();
        // commitNow runs the transaction at once, so getView() on the next line already returns
        // the inflated page; a plain commit would still be pending and give null.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, explore).commitNow();
        View page = explore.getView();
        RecyclerView list = page.findViewById(R.id.rv_explor);
        // The query uses App.locationCache, the same position the app has cached, and asks for
        // page 1 of size 20, so the expected list can be compared element by element with the
        // shown one.
        JsonObject where = new JsonObject();
        where.addProperty("lat", App.locationCache.getLatitude());
        where.addProperty("lon", App.locationCache.getLongitude());
        where.addProperty("pageSize", 20);
        where.addProperty("pageNum", 1);
        List<Integer> nearest = new ArrayList<>();
        for (JsonElement s : asJson(newMobile(), "skillsNew/skillsListOrderByDis", where).getAsJsonObject().getAsJsonArray("list")) {
            nearest.add(s.getAsJsonObject().get("id").getAsInt());
        }
        // List.equals checks order as well as content, so the page must keep the server's distance
        // order. The non-empty check stops an empty server answer from matching an empty adapter
        // and passing.
        waitFor(() -> ids(list).equals(nearest) && !nearest.isEmpty());

        tap(row(list, 0));
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // activity started by the tap just before it.
        Intent skill = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), skill.getComponent().getClassName());
        assertEquals((int) nearest.get(0), skill.getIntExtra("id", 0));
        tap(page.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(page.findViewById(R.id.ll_explor_location));
        assertEquals(FindAddrActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads ids from the adapter's data rather than from bound row views, so items that are not
     * yet laid out still count.
     */
    static List<Integer> ids(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (NearSearchBean.ListBean item : ((FindNearAdapter) list.getAdapter()).getData()) {
            out.add(item.getId());
        }
        return out;
    }
}
