/*
 * Asserts nothing: it launches MainActivity in Robolectric against the backend from
 * AppTestSupport, prints the texts of the privacy dialog and agrees to it, then lists the bottom
 * tabs and marks the checked one. It then waits for the home feed and prints the banner count and
 * every visible text of the home tab to standard out.
 */
package com.selvinix.witowitproject;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host here: starts the backend stand-in, then App and the launcher MainActivity in
 * Robolectric pointed at it, and prints what the first screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== First launch: " + privacy.getClass().getSuperclass().getSimpleName());
        printTexts(privacy.getWindow().getDecorView());
        // Clicked directly rather than through tap(), so the button is not brought on screen
        // first.
        privacy.findViewById(R.id.tv_privacy_argee).performClick();

        System.out.println("== Agreed. Tabs:");
        BottomNavigationView navigation = activity.findViewById(R.id.navigation_main);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            System.out.println("  " + item.getTitle() + (item.isChecked() ? "  (shown)" : ""));
        }
        View home = fragment(activity, HomeFragment.class).getView();
        // Waits for the feed so the home tab is printed with server data; the banner adapter is
        // read afterwards with no wait of its own.
        waitFor(() -> itemCount(home, R.id.rv_elite) > 0);
        // A ViewPager2 keeps its pages in a RecyclerView that is its first child, and that
        // RecyclerView's adapter holds the banners.
        RecyclerView banner = (RecyclerView) ((ViewGroup) home.findViewById(R.id.vp_banner).findViewById(R.id.vp_main)).getChildAt(0);
        System.out.println("== Home tab, from " + backend.url() + ": " + banner.getAdapter().getItemCount() + " banners");
        printTexts(home);
    }

    private static void printTexts(View view) {
        // A view that isn't VISIBLE is skipped together with its whole subtree, so no text inside
        // a hidden or gone group is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
