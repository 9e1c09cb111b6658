/*
 * Checks following and unfollowing from the two people lists under Mine. The server is set up so
 * the new user follows id 201 and is followed by teacher04; after each tap, the row's button text
 * and the server's lists are compared.
 */
package com.selvinix.witowitproject.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.UserFocusListActivity;
import com.selvinix.witowitproject.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FollowTest extends MineScreens {

    /** Job 17: Mine → following: unfollow after a confirm; Mine → fans: follow back at once. */
    @Test
    public void unfollowsFromFollowingAndFollowsBackAFan() {
        UserBean fan = login("teacher04");
        // teacher04 becomes the fan and the new user follows one person, so both Mine counts must
        // read "1".
        UserBean me = signUp();
        answer("trends/focus?type=1&id=201", me.getToken());
        answer("trends/focus?type=1&id=" + me.getId(), fan.getToken());
        MainActivity main = launch();
        MineFragment mine = openMine(main);
        TextView following = mine.getView().findViewById(R.id.tv_mine_num_attention);
        TextView fans = mine.getView().findViewById(R.id.tv_mine_num_fans);
        waitFor(() -> seen(following).getText().toString().equals("1") && seen(fans).getText().toString().equals("1"));

        tap(mine.getView().findViewById(R.id.ll_mine_num_attention));
        UserFocusListActivity focusList = open(main, UserFocusListActivity.class);
        // Names are read from the server while each list still holds exactly one person.
        String followed = title(serverList("trends/getFocusPeople", me));
        String fanName = title(serverList("trends/getFans", me));
        TextView button = firstRowButton(focusList, followed);
        assertEquals("已关注", button.getText().toString());
        tap(button);
        // Unfollowing asks for a confirm; following back below takes a single tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_yes));
        assertEquals("关注", firstRowButton(focusList, followed).getText().toString());
        settle();
        // After pending work settles, the server's follow list for the user must be empty.
        assertEquals(0, serverList("trends/getFocusPeople", me).size());

        tap(mine.getView().findViewById(R.id.ll_mine_num_fans));
        UserFocusListActivity fanList = open(main, UserFocusListActivity.class);
        TextView followBack = firstRowButton(fanList, fanName);
        assertEquals("关注", followBack.getText().toString());
        tap(followBack);
        assertEquals("已关注", firstRowButton(fanList, fanName).getText().toString());
        settle();
        JsonArray now = serverList("trends/getFocusPeople", me);
        assertEquals(1, now.size());
        // The one followed person is now the fan, matched by id.
        assertEquals(fan.getId(), now.get(0).getAsJsonObject().get("id").getAsInt());
    }

    private static String title(JsonArray people) {
        // Fails unless the list holds exactly one person, then gives that person's title.
        assertEquals(1, people.size());
        return people.get(0).getAsJsonObject().get("title").getAsString();
    }

    /** The follow button of the first row, once the list shows that user's name there. */
    private static TextView firstRowButton(UserFocusListActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waits until row 0 shows the expected name, so a button from a list that has not reloaded
        // is never returned.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && name.equals(((TextView) seen(row(list, 0).findViewById(R.id.tv_recommend_focus_name))).getText().toString()));
        return seen(row(list, 0).findViewById(R.id.tv_dynamic_focus));
    }

    private static JsonArray serverList(String path, UserBean user) {
        return answer(path, user.getToken()).getAsJsonArray("data");
    }
}
