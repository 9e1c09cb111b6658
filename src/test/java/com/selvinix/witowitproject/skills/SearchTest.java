/*
 * Follows the search flow from the home search bar. A keyword search is compared with the server's
 * `skillsByExample` answer. Then the test adds a result to the cart, opens a result's detail,
 * tries two more words from the results page, and checks the history list's order, its fill-in and
 * its clearing. `searchFor` waits for a new results fragment after each search. The cart is
 * prepared and read through ShopData as the logged-in user.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SearchActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.SearchContentAdapter;
import com.selvinix.witowitproject.ui.adapter.SearchListAdapter;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.fragment.SearchContentFragment;
import com.selvinix.witowitproject.ui.fragment.SearchListFragment;
import com.selvinix.witowitproject.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /** Job 6: home search bar → a keyword search lists the server's matches; the cart button adds one; a tap opens it; history fills the box and clears. */
    @Test
    public void searchesSkillsByKeywordWithHistory() {
        UserBean user = login("teacher03");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_home_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        RecyclerView results = searchFor(search, "钢琴", null).findViewById(R.id.rv_search_content);
        // The expected ids come from the same keyword query with page 1 of 20; more than one match
        // is needed because row 1 is used.
        List<Integer> found = BrowseSkillsTest.ids(serverData("skillsNew/skillsByExample?skillName=%E9%92%A2%E7%90%B4&pageNum=1&pageSize=20"));
        assertTrue(found.size() > 1);
        waitFor(() -> ids(results).equals(found));

        SkillListBean2.ListBean second = ((SearchContentAdapter) results.getAdapter()).getItem(1);
        // The item is removed first, so the cart check below proves the tap added it, whatever
        // earlier runs left in the cart.
        ShopData.removeFromCart(user, second.getMinContentId());
        tap(row(results, 1).findViewById(R.id.toshop));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShopData.cartContents(user).contains(second.getMinContentId()));
        tap(row(results, 1));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(second.getSkillsId(), detail.getIntExtra("id", 0));

        // a word typed over the results page gets its own answer: none, then matches
        View none = searchFor(search, "量子烹饪", fragment(search, SearchContentFragment.class));
        waitFor(() -> none.findViewById(R.id.tv_empty_content).isShown());
        assertEquals("暂无相关搜索内容哦", ((TextView) seen(none.findViewById(R.id.tv_empty_content))).getText().toString());
        RecyclerView artResults = searchFor(search, "美术", fragment(search, SearchContentFragment.class)).findViewById(R.id.rv_search_content);
        List<Integer> art = BrowseSkillsTest.ids(serverData("skillsNew/skillsByExample?skillName=%E7%BE%8E%E6%9C%AF&pageNum=1&pageSize=20"));
        assertTrue(art.size() > 0);
        waitFor(() -> ids(artResults).equals(art));
        row(artResults, 0);

        // Clearing the box brings back the history fragment.
        seen(search.etSearch).setText("");
        waitFor(() -> fragment(search, SearchListFragment.class) != null && fragment(search, SearchListFragment.class).getView() != null);
        View history = fragment(search, SearchListFragment.class).getView();
        RecyclerView entries = history.findViewById(R.id.rc_search_list);
        row(entries, 0);
        // History is newest first: the words were searched as 钢琴, 量子烹饪, 美术 and are listed in
        // reverse.
        assertEquals(List.of("美术", "量子烹饪", "钢琴"), ((SearchListAdapter) entries.getAdapter()).getData());
        // Row 2 is the oldest word, which should fill the box.
        tap(row(entries, 2));
        assertEquals("钢琴", seen(search.etSearch).getText().toString());
        tap(history.findViewById(R.id.iv_search_delete));
        assertEquals(0, entries.getAdapter().getItemCount());
        // Clearing the history also empties the `search_list` preference.
        assertEquals("", SPUtils.getString("search_list", ""));
    }

    /** Types the word in the box and taps 搜索: the view of the results page that comes in place of the one before (null: none). */
    private static View searchFor(SearchActivity search, String word, SearchContentFragment before) {
        seen(search.etSearch).setText(word);
        tap(search.findViewById(R.id.tv_search));
        // Compares by identity with `before`; with null, any results fragment that has a view ends
        // the wait.
        waitFor(() -> fragment(search, SearchContentFragment.class) != before && fragment(search, SearchContentFragment.class).getView() != null);
        return fragment(search, SearchContentFragment.class).getView();
    }

    /**
     * Empty until the adapter is a SearchContentAdapter; otherwise returns each result's skills id
     * in order.
     */
    static List<Integer> ids(RecyclerView results) {
        List<Integer> out = new ArrayList<>();
        if (results.getAdapter() instanceof SearchContentAdapter) {
            for (SkillListBean2.ListBean item : ((SearchContentAdapter) results.getAdapter()).getData()) {
                out.add(item.getSkillsId());
            }
        }
        return out;
    }
}
