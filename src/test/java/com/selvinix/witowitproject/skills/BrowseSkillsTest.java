/*
 * Robolectric tests for browsing skills from the home screen: a category tile leads to a skill
 * list that is sorted, searched and opened, and a type-1 category leads to a lesson list narrowed
 * by grade. Each expected list is fetched from the server with the same query the screen should
 * send, and the test waits until the adapter's skill ids match it. categoryGrid does a depth-first
 * search of the home view tree for the grid holding a given tile id. categoryTab picks a page
 * title out of the home tab strip. The two ids overloads turn an adapter and a server page into
 * comparable lists of skillsId values.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.ui.activity.LessonListActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.SkillListActivity;
import com.selvinix.witowitproject.ui.adapter.CategoryDetailAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.adapter.SortTypeAdapter;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseSkillsTest extends AppTestSupport {

    /** Job 2: home category tile → the category's skills, sorted by a chip, searched within, a tap opens the detail. */
    @Test
    public void browsesTheSkillsOfACategoryFromTheHomeGrid() {
        // The app is started with no login here, unlike the lesson-list test, which goes through
        // launch().
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView[] grid = new RecyclerView[1];
        // The grid is assigned inside the lambda so the test keeps the same grid that satisfied
        // the wait; the search returns null until a tile with id 11 is laid out.
        waitFor(() -> (grid[0] = categoryGrid(home.findViewById(R.id.vp_category))) != null);
        CategoryDetailAdapter tiles = (CategoryDetailAdapter) grid[0].getAdapter();
        // The loop keeps the last tile with id 11; the wait above ensures this grid has one, so
        // piano is not left at -1.
        int piano = -1;
        for (int i = 0; i < tiles.getData().size(); i++) {
            piano = tiles.getData().get(i).getId() == 11 ? i : piano;
        }
        tap(row(grid[0], piano));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillListActivity.class.getName(), intent.getComponent().getClassName());

        SkillListActivity list = Robolectric.buildActivity(SkillListActivity.class, intent).setup().get();
        RecyclerView skills = list.findViewById(R.id.rv_skill_list);
        RecyclerView chips = list.findViewById(R.id.rv_skill_sort_type);
        // The query has to be built from the app's cached location so that it matches the request
        // the list screen makes.
        String where = "skillsNew/skillsByExampleV2?typeId=11&pageNum=1&pageSize=20&lat=" + App.locationCache.getLatitude()
                + "&lon=" + App.locationCache.getLongitude();
        // sortColumn=0 is the default order the list shows before any chip is tapped.
        List<Integer> byDefault = ids(serverData(where + "&sortColumn=0"));
        waitFor(() -> ids((SkillListAdapter2) skills.getAdapter()).equals(byDefault));
        TextView distance = row(skills, 0).findViewById(R.id.tv_item_skill_distance);
        // Row 0 shows a distance computed from the location, ending in "km".
        assertTrue(seen(distance).getText().toString().endsWith("km"));

        SortTypeAdapter sorts = (SortTypeAdapter) chips.getAdapter();
        // The third chip, labelled 价格, is the one tapped below, and its answer is requested with
        // sortColumn=2.
        assertEquals("价格", sorts.getItem(2).getName());
        SkillListAdapter2 shown = (SkillListAdapter2) skills.getAdapter();
        // The current list object is kept so a later wait can tell, by identity, that a new answer
        // has replaced it.
        List<?> unsorted = shown.getData();
        tap(row(chips, 2));
        List<Integer> byPrice = ids(serverData(where + "&sortColumn=2"));
        // the answer replaces the list even when the order is the same, so the search below is not overtaken by it
        waitFor(() -> shown.getData() != unsorted && ids(shown).equals(byPrice));

        // Setting the text alone starts the search, with no submit tap; the expected query keeps
        // sortColumn=2 and adds a skillName parameter.
        seen((TextView) list.findViewById(R.id.et_search)).setText("少儿");
        List<Integer> found = ids(serverData(where + "&sortColumn=2&skillName=%E5%B0%91%E5%84%BF"));
        // Exactly one hit is required, so row 0 below is that skill.
        assertEquals(1, found.size());
        waitFor(() -> ids((SkillListAdapter2) skills.getAdapter()).equals(found));

        tap(row(skills, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        // Unboxing found.get(0) makes both sides plain numbers for assertEquals.
        assertEquals((int) found.get(0), detail.getIntExtra("id", 0));
    }

    /**
     * Type 11 is the tile the first test taps.
     */
    static RecyclerView categoryGrid(View view) {
        return categoryGrid(view, 11);
    }

    /** The home category grid that holds the tile of that skill type. */
    static RecyclerView categoryGrid(View view, int typeId) {
        // The view itself is checked first, and it matches only if it is a RecyclerView whose
        // CategoryDetailAdapter holds a tile with that id.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CategoryDetailAdapter) {
            for (CategoryDetailBean tile : ((CategoryDetailAdapter) ((RecyclerView) view).getAdapter()).getData()) {
                if (tile.getId() == typeId) {
                    return (RecyclerView) view;
                }
            }
        }
        // For views that are not ViewGroups the loop condition fails at once; children are
        // searched in order, and the first grid found below any child is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = categoryGrid(((ViewGroup) view).getChildAt(i), typeId);
            if (found != null) {
                return found;
            }
        }
        // Null means no grid in this subtree holds the tile yet, which makes the callers' waits
        // keep polling.
        return null;
    }

    /** Job 2 for a category of type 1: its page's tile opens the lesson list, whose 级别 choice narrows the list to that grade. */
    @Test
    public void narrowsTheLessonListOfACategoryByGrade() {
        MainActivity main = launch();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView[] grid = new RecyclerView[1];
        // The wait finds the grid for type 41 before its page is shown, and the tap on tab 4
        // brings that page up.
        waitFor(() -> (grid[0] = categoryGrid(home.findViewById(R.id.vp_category), 41)) != null);
        tap(categoryTab(home, 4));
        // Row 0 of that grid must be the tile for type 41, as the id extra checked below shows.
        tap(row(grid[0], 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(41, intent.getIntExtra("id", 0));

        LessonListActivity lessons = Robolectric.buildActivity(LessonListActivity.class, intent).setup().get();
        SkillListAdapter2 shown = (SkillListAdapter2) ((RecyclerView) lessons.findViewById(R.id.rv_lesson_list)).getAdapter();
        List<Integer> all = ids(serverData("skillsNew/skillsByExampleV2?typeId=41&pageNum=1&pageSize=20"));
        List<Integer> advanced = ids(serverData("skillsNew/skillsByExampleV2?typeId=41&pageNum=1&pageSize=20&gradeNum=2"));
        // The grade-2 list must be non-empty and differ from the full list, or the last wait could
        // not tell that the grade choice took effect.
        assertTrue(!advanced.isEmpty() && !advanced.equals(all));
        RecyclerView tabs = lessons.findViewById(R.id.rv_lesson_tab);
        // Waiting for the full list first keeps a late first answer from being mistaken for the
        // filtered one.
        waitFor(() -> ids(shown).equals(all));
        tap(row(tabs, 0));
        // The first tab opens a popup, and the grade list is found in that popup's content view.
        RecyclerView grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_class_year);
        // Row 1 of the grade list is the choice that should bring the gradeNum=2 list.
        tap(row(grades, 1));
        waitFor(() -> ids(shown).equals(advanced));
    }

    /** The title of that category page in the home tab strip. */
    static View categoryTab(View home, int page) {
        MagicIndicator strip = home.findViewById(R.id.magic_indicator);
        // The indicator's first child is its CommonNavigator, and the title container holds one
        // title per page in page order.
        return ((CommonNavigator) strip.getChildAt(0)).getTitleContainer().getChildAt(page);
    }

    /**
     * The ids come out in display order, so equals checks order as well as membership.
     */
    static List<Integer> ids(SkillListAdapter2 adapter) {
        List<Integer> out = new ArrayList<>();
        for (SkillListBean2.ListBean item : adapter.getData()) {
            out.add(item.getSkillsId());
        }
        return out;
    }

    static List<Integer> ids(com.google.gson.JsonElement page) {
        List<Integer> out = new ArrayList<>();
        // The server page is an object whose "list" array holds the skills; each entry's skillsId
        // is read as an int.
        JsonArray list = page.getAsJsonObject().getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            out.add(((JsonObject) list.get(i)).get("skillsId").getAsInt());
        }
        return out;
    }
}
