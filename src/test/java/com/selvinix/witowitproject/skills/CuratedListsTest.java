/*
 * Checks that the first two home feed sections each open their curated list, show the server's
 * skills in order, and open a skill's detail on tap. The test reads each section's type from the
 * feed adapter. The type decides which screen it expects, which server query gives the expected
 * ids, and which list view it reads. The two `ids` overloads turn the server's JSON and the
 * screen's adapter data into the same ordered list of skill ids, so the two can be compared.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.EliteBean;
import com.selvinix.witowitproject.bean.HomeFeedBean;
import com.selvinix.witowitproject.ui.activity.EliteActivity;
import com.selvinix.witowitproject.ui.activity.JiangXinActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.HomeFeedAdapter;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CuratedListsTest extends AppTestSupport {

    /** Job 7: each home feed section's "more" opens its curated list (精英汇聚 / 匠心甄选) with the server's skills; a tap opens the detail. */
    @Test
    public void opensBothCuratedListsFromTheHomeFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_elite);
        // The loop below reads items 0 and 1, so the test waits for the adapter to hold more than
        // one section before going on.
        waitFor(() -> feed.getAdapter() instanceof HomeFeedAdapter && feed.getAdapter().getItemCount() > 1);
        HomeFeedAdapter sections = (HomeFeedAdapter) feed.getAdapter();
        for (int i = 0; i < 2; i++) {
            HomeFeedBean section = sections.getItem(i);
            tap(row(feed, i).findViewById(R.id.rl_item_more));
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Type 1 selects EliteActivity, the `getElite?type=2` query and `rv_elite`. Any other
            // type expects JiangXinActivity, `getIngenuity` and `rv_jiangxin`.
            boolean elite = section.getType() == 1;
            Class<? extends Activity> screen = elite ? EliteActivity.class : JiangXinActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // The list screen is built from the intent the feed started, so whatever the feed put
            // in it reaches the screen, including what the title check relies on.
            Activity list = Robolectric.buildActivity(screen, intent).setup().get();
            assertEquals(section.getTitle(), ((TextView) seen(list.findViewById(R.id.title_text))).getText().toString());
            List<Integer> expected = ids(serverData(elite ? "index/getElite?type=2" : "index/getIngenuity"));
            // The tap below uses index `expected.size() - 1`; an empty list would make that -1.
            assertTrue(!expected.isEmpty());
            RecyclerView rows = list.findViewById(elite ? R.id.rv_elite : R.id.rv_jiangxin);
            // List equality also compares order, so the screen must list the skills in the
            // server's order.
            waitFor(() -> ids(rows).equals(expected));
            assertEquals(View.VISIBLE, rows.getVisibility());
            tap(row(rows, expected.size() - 1));
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(SkillDetailActivityNew.class.getName(), detail.getComponent().getClassName());
            // The cast unboxes the Integer so both arguments are primitive numbers and are
            // compared by value.
            assertEquals((int) expected.get(expected.size() - 1), detail.getIntExtra("id", 0));
        }
    }

    /**
     * Reads `skillsId` from each element of a JSON array, in order; an input that is not an array
     * makes Gson throw.
     */
    static List<Integer> ids(JsonElement list) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement item : list.getAsJsonArray()) {
            out.add(item.getAsJsonObject().get("skillsId").getAsInt());
        }
        return out;
    }

    /**
     * Returns an empty list until the adapter is a BaseQuickAdapter, so `waitFor` can poll before
     * the list loads without failing. The unchecked cast treats the rows as EliteBean.
     */
    @SuppressWarnings("unchecked")
    static List<Integer> ids(RecyclerView rows) {
        List<Integer> out = new ArrayList<>();
        if (rows.getAdapter() instanceof BaseQuickAdapter) {
            for (EliteBean item : ((BaseQuickAdapter<EliteBean, ?>) rows.getAdapter()).getData()) {
                out.add(item.getSkillsId());
            }
        }
        return out;
    }
}
