/*
 * Drives the recorded-lesson path end to end under Robolectric. The home category grid starts the
 * course list, a course row starts the course screen, a lesson row starts the player, and
 * reopening the course resumes the last lesson. Each screen is built by hand from the intent the
 * previous one queued, so the assertions check both that intent and the screen it builds. Expected
 * values come from the server through serverData, so counts and ids are compared with live data
 * rather than fixed numbers.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.VideoLessonActivity;
import com.selvinix.witowitproject.ui.activity.VideoLessonContainActivity;
import com.selvinix.witowitproject.ui.activity.VideoLessonListActivity;
import com.selvinix.witowitproject.ui.adapter.CategoryDetailAdapter;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.view.WitowVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoLessonTest extends AfterSaleSupport {

    /** Job 33: home tile 视频课程 → the recorded courses → one course → play a lesson, switch lessons, and continue later where one left off. */
    @Test
    public void watchesRecordedLessonsAndContinuesWhereItLeftOff() {
        // Builds an 11-digit number for a fresh login: the added part runs from 10000000 to
        // 99999998, so a remainder of 1234 gives "13910001234".
        UserBean user = phoneLogin("139" + (10000000 + (int) (System.nanoTime() % 89999999)));
        JsonArray courses = serverData("recording/skills/getRecording?pageNum=1&pageSize=20").getAsJsonObject().getAsJsonArray("list");

        MainActivity main = launch();
        View categories = fragment(main, HomeFragment.class).getView().findViewById(R.id.vp_category);
        // One-element arrays let the waitFor lambda hand back the grid and the position, since a
        // lambda can only capture effectively final locals.
        RecyclerView[] grid = new RecyclerView[1];
        int[] tile = new int[1];
        // tile returns -1 until a CategoryDetailAdapter whose data holds id -3 is attached, so the
        // condition stays false while the home categories are still loading.
        waitFor(() -> (tile[0] = tile(categories, -3, grid)) >= 0);
        tap(row(grid[0], tile[0]));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoLessonListActivity.class.getName(), intent.getComponent().getClassName());

        VideoLessonListActivity list = Robolectric.buildActivity(VideoLessonListActivity.class, intent).setup().get();
        RecyclerView lessons = list.findViewById(R.id.rv_video_lesson_list);
        // At least as many rows as the first server page of 20 must show before row 0 is tapped.
        waitFor(() -> lessons.getAdapter().getItemCount() >= courses.size());
        tap(row(lessons, 0));
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoLessonActivity.class.getName(), intent.getComponent().getClassName());
        // The first row must open the first course the server listed, matched by its id extra.
        assertEquals(courses.get(0).getAsJsonObject().get("id").getAsInt(), intent.getIntExtra("id", 0));

        VideoLessonActivity course = Robolectric.buildActivity(VideoLessonActivity.class, intent).setup().get();
        TextView start = course.findViewById(R.id.tv_commit_label);
        // The label stays empty until the course detail has loaded, so the title and label checks
        // wait for it.
        waitFor(() -> start.getText().length() > 0);
        JsonObject detail = serverData("recording/skills/" + intent.getIntExtra("id", 0)).getAsJsonObject();
        JsonArray videos = detail.getAsJsonArray("recordingVideoList");
        assertEquals(detail.get("name").getAsString(), ((TextView) seen(course.findViewById(R.id.tv_video_lesson_title))).getText().toString());
        assertEquals("开始学习", seen(start).getText().toString());
        RecyclerView contents = course.findViewById(R.id.rv_lesson_video_content);
        // The course screen lists at most four lessons: six videos give 4 rows, three give 3.
        assertEquals(Math.min(4, videos.size()), contents.getAdapter().getItemCount());

        tap(row(contents, 1));
        Intent playIntent = shadowOf(course).getNextStartedActivity();
        assertEquals(VideoLessonContainActivity.class.getName(), playIntent.getComponent().getClassName());
        VideoLessonContainActivity play = Robolectric.buildActivity(VideoLessonContainActivity.class, playIntent).setup().get();
        WitowVideoPlayer player = play.findViewById(R.id.video_contain);
        // Opening lesson row 1 starts the player at index 1 while still handing it every video of
        // the course.
        assertEquals(1, player.jzDataSource.currentUrlIndex);
        assertEquals(videos.size(), player.jzDataSource.urlsMap.size());
        RecyclerView all = play.findViewById(R.id.rv_lesson_video_content);
        // Row 2 of the player's own list switches the lesson in place, with no new screen, and the
        // player's current key must equal the id of video 2.
        tap(row(all, 2));
        assertEquals(2, player.jzDataSource.currentUrlIndex);
        assertEquals(videos.get(2).getAsJsonObject().get("id").getAsString(), String.valueOf(player.jzDataSource.getCurrentKey()));
        play.finish();

        // Reopened with the same intent, the course screen must now offer 继续学习 and, through
        // rl_commit, resume at index 2, the lesson last switched to.
        VideoLessonActivity again = Robolectric.buildActivity(VideoLessonActivity.class, intent).setup().get();
        TextView goOn = again.findViewById(R.id.tv_commit_label);
        waitFor(() -> "继续学习".contentEquals(goOn.getText()));
        seen(goOn);
        tap(again.findViewById(R.id.rl_commit));
        VideoLessonContainActivity resumed = Robolectric.buildActivity(VideoLessonContainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals(2, ((WitowVideoPlayer) resumed.findViewById(R.id.video_contain)).jzDataSource.currentUrlIndex);
    }

    /** The position of the tile with that id in a home category grid (which is put in grid[0]), or -1. */
    static int tile(View view, int id, RecyclerView[] grid) {
        // Searches depth first: the view itself is checked before its children, and children go in
        // order, so the first grid holding the id wins; grid[0] is written only on a match.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CategoryDetailAdapter) {
            java.util.List<CategoryDetailBean> tiles = ((CategoryDetailAdapter) ((RecyclerView) view).getAdapter()).getData();
            for (int i = 0; i < tiles.size(); i++) {
                if (tiles.get(i).getId() == id) {
                    grid[0] = (RecyclerView) view;
                    return i;
                }
            }
        }
        // Descends into any ViewGroup, including a RecyclerView whose adapter lacked the id, and
        // stops at the first child subtree that finds it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int found = tile(((ViewGroup) view).getChildAt(i), id, grid);
                if (found >= 0) {
                    return found;
                }
            }
        }
        return -1;
    }
}
