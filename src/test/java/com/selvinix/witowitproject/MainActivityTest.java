/*
 * Runs the first-launch path end to end in Robolectric: the privacy dialog is agreed to, then each
 * of the four bottom tabs is opened and its lists are compared with what the server answers for
 * the same endpoints. Expected counts are read from the server while the test runs, so the checks
 * follow whatever data it holds rather than fixed numbers. Each check goes through waitFor, which
 * runs the main looper where the app's HTTP answers arrive.
 */
package com.selvinix.witowitproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.dialog.PrivacyDialog;
import com.selvinix.witowitproject.ui.fragment.HomeCircleFragment;
import com.selvinix.witowitproject.ui.fragment.HomeDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.fragment.HomeMapFragment;
import com.selvinix.witowitproject.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /** Job: first launch — privacy dialog, then the four tabs, each showing what the server holds. */
    @Test
    public void startsFromTheLauncherAndShowsEachTabFromTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The activity is built directly rather than through launch(), so the privacy dialog can
        // be checked before it is agreed to; it must be the latest dialog right after setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        tap(privacy.findViewById(R.id.tv_privacy_argee));
        assertTrue(!privacy.isShowing());

        View home = fragment(activity, HomeFragment.class).getView();
        JsonArray banners = serverData("index/getScrollBanner/2").getAsJsonArray();
        JsonArray categories = serverData("index/getCategoryList").getAsJsonArray();
        int feedSections = 0;
        for (JsonElement section : serverData("index/getFeed").getAsJsonArray()) {
            // A feed section whose list is JSON null adds no row to rv_elite, so only sections
            // with a list are counted; for example, three sections with one null list expect two
            // rows.
            feedSections += section.getAsJsonObject().get("list").isJsonNull() ? 0 : 1;
        }
        ViewPager2 bannerPager = home.findViewById(R.id.vp_banner).findViewById(R.id.vp_main);
        ViewPager categoryPager = home.findViewById(R.id.vp_category);
        // Copied into an effectively final local so the lambda below can read it.
        int sections = feedSections;
        // The category pager must hold one page more than the server's categories, so two
        // categories expect a count of three.
        waitFor(() -> bannerPager.getAdapter() != null && bannerPager.getAdapter().getItemCount() == banners.size()
                && categoryPager.getAdapter() != null && categoryPager.getAdapter().getCount() == categories.size() + 1
                && itemCount(home, R.id.rv_elite) == sections);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation_main);
        // The permissions are granted before the explore tab is tapped, so the tab runs with them
        // already held; its check asks only for a non-empty list, not a count from the server.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        tap(navigation.findViewById(R.id.navigation_explore));
        waitFor(() -> fragment(activity, HomeMapFragment.class) != null && fragment(activity, HomeMapFragment.class).getView() != null
                && itemCount(fragment(activity, HomeMapFragment.class).getView(), R.id.recycler_view) > 0);

        tap(navigation.findViewById(R.id.navigation_shop));
        int dynamics = serverData("trends/getCircleList?pageNum=1&pageSize=20").getAsJsonArray().size();
        assertTrue(dynamics > 0);
        // Asks only for at least as many rows as the server's first page of 20 returns, not for an
        // exact count.
        waitFor(() -> fragment(activity, HomeCircleFragment.class) != null && fragment(activity, HomeDynamicFragment.class) != null
                && fragment(activity, HomeDynamicFragment.class).getView() != null
                && itemCount(fragment(activity, HomeDynamicFragment.class).getView(), R.id.can_content_view) >= dynamics);

        tap(navigation.findViewById(R.id.navigation_mine));
        int mineBanners = serverData("index/getScrollBanner/4").getAsJsonArray().size();
        // The banner count is checked in a second wait, once the mine list has rows.
        waitFor(() -> fragment(activity, MineFragment.class) != null && fragment(activity, MineFragment.class).getView() != null
                && itemCount(fragment(activity, MineFragment.class).getView(), R.id.rv_mine) > 0);
        View mine = fragment(activity, MineFragment.class).getView();
        ViewPager2 mineBannerPager = mine.findViewById(R.id.vp_banner).findViewById(R.id.vp_main);
        waitFor(() -> mineBannerPager.getAdapter() != null && mineBannerPager.getAdapter().getItemCount() == mineBanners);
        assertEquals(View.VISIBLE, mine.getVisibility());
    }
}
