/*
 * Covers the map tab and the user's location. The first test checks the map's cards and list
 * against the server's `skillsListOrderByDis2` answer, then follows a card's detail, dial and chat
 * exits and a venue's page. The second test injects places through
 * `TencentLocationManager.setLocation`, grants the permission request by hand, and checks that the
 * home list, the location text, the saved `locationData` and the map cards follow each place. Its
 * `finally` block clears the injected place. `openMap`, `firstCard` and `nearestOnMap` are shared
 * helpers.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.OtherSkillDetailActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.dialog.MsgPop;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.fragment.HomeMapFragment;
import com.selvinix.witowitproject.util.SPUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapLocationTest extends AppTestSupport {

    /** Job 4: the map tab shows cards and a list of the skills and venues near me; a card opens, dials or asks to log in to chat; a venue opens its page. */
    @Test
    public void findsSkillsAndVenuesOnTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View map = openMap(main);
        // The expected answer is fetched with the coordinates held in `App.locationCache`; its
        // `skills` and `otherSkills` arrays give the skills and the venues.
        JsonObject near = serverData("skillsNew/skillsListOrderByDis2?lat=" + App.locationCache.getLatitude()
                + "&lon=" + App.locationCache.getLongitude()).getAsJsonObject();
        JsonArray skills = near.getAsJsonArray("skills");
        JsonObject venue = near.getAsJsonArray("otherSkills").get(0).getAsJsonObject();
        // Child 0 of a ViewPager2 is the RecyclerView that holds its pages, so the cards are read
        // from it.
        RecyclerView cards = (RecyclerView) ((ViewPager2) map.findViewById(R.id.banner_find).findViewById(R.id.vp_main)).getChildAt(0);
        RecyclerView rows = map.findViewById(R.id.recycler_view);
        // One card per skill plus one per venue; for example, 3 skills and 2 venues give 5 cards.
        int all = skills.size() + near.getAsJsonArray("otherSkills").size();
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == all);

        View card = row(cards, 0);
        JsonObject nearest = skills.get(0).getAsJsonObject();
        assertEquals(nearest.get("skillsName").getAsString(), ((TextView) seen(card.findViewById(R.id.tv_near_name))).getText().toString());
        tap(card.findViewById(R.id.cl_location_bottom));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(nearest.get("id").getAsInt(), detail.getIntExtra("id", 0));
        tap(card.findViewById(R.id.rl_near_phone));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + nearest.get("mobile").getAsString(), dial.getDataString());
        tap(card.findViewById(R.id.rl_near_chat));
        // No user is logged in here, so chat leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(map.findViewById(R.id.iv_get_more_location));
        // Index `skills.size()` is the row after all the skills, which the test expects to be the
        // first venue, `otherSkills[0]`.
        tap(row(rows, skills.size()));
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherSkillDetailActivity.class.getName(), other.getComponent().getClassName());
        OtherSkillDetailActivity page = Robolectric.buildActivity(OtherSkillDetailActivity.class, other).setup().get();
        assertEquals(venue.get("storeName").getAsString(), ((TextView) seen(page.findViewById(R.id.tv_name))).getText().toString());
        assertEquals(venue.get("address").getAsString(), ((TextView) seen(page.findViewById(R.id.tv_address))).getText().toString());
        tap(page.findViewById(R.id.rl_call_phone));
        assertEquals("tel:" + venue.get("phone").getAsString(), shadowOf(page).getNextStartedActivity().getDataString());
    }

    /** Job 5: the home "open location" strip asks for the permission and locates me; the map's "locate me" refreshes the place; both reach the lists and the saved location. */
    @Test
    public void setsAndRefreshesMyLocation() {
        // The `finally` block clears the injected location even when an assertion fails.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View home = fragment(main, HomeFragment.class).getView();
            assertEquals(View.VISIBLE, home.findViewById(R.id.cl_top_location_notice).getVisibility());
            TencentLocationManager.setLocation(new TencentLocation(31.2, 121.44, "上海市", "徐汇区", "徐家汇"));
            tap(home.findViewById(R.id.home_open_location));
            waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
            assertTrue(ShadowDialog.getLatestDialog() instanceof MsgPop && ShadowDialog.getLatestDialog().isShowing());
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            // The permissions are granted in the shadow application as well, so permission checks
            // agree with the result passed below.
            shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
            // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // requested permission reads as granted.
            int[] granted = new int[asked.requestedPermissions.length];
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

            // The same coordinates as the place injected above, so this is the list the home
            // screen should load after locating.
            String shanghai = "skillsNew/skillsListOrderByDis?category=0&pageSize=20&pageNum=1&lat=31.2&lon=121.44";
            List<Integer> nearShanghai = NearSkillsTest.ids(serverData(shanghai));
            RecyclerView homeNear = home.findViewById(R.id.rv_home_near);
            waitFor(() -> NearSkillsTest.ids(homeNear).equals(nearShanghai));
            // The shown place joins the three names given to TencentLocation, with no separators.
            assertEquals("上海市徐汇区徐家汇", ((TextView) seen(home.findViewById(R.id.tv_location))).getText().toString());
            assertEquals(View.GONE, home.findViewById(R.id.cl_top_location_notice).getVisibility());
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
            // The place is saved as LocationCache JSON under `locationData`; the latitude is
            // compared within 1e-9.
            assertEquals(31.2, new Gson().fromJson(SPUtils.getString("locationData", ""), LocationCache.class).getLatitude(), 1e-9);

            View map = openMap(main);
            RecyclerView cards = (RecyclerView) ((ViewPager2) map.findViewById(R.id.banner_find).findViewById(R.id.vp_main)).getChildAt(0);
            // Waits until the first card names the nearest skill to the Shanghai point, which
            // shows the map used the new place.
            waitFor(() -> firstCard(cards).equals(nearestOnMap(31.2, 121.44)));
            seen(row(cards, 0).findViewById(R.id.tv_near_name));
            TencentLocationManager.setLocation(new TencentLocation(39.98, 116.31, "北京市", "海淀区", "中关村"));
            // "Locate me" should read the newly injected Beijing place and reload the cards for
            // it.
            tap(map.findViewById(R.id.iv_get_now_location));
            String haidian = nearestOnMap(39.98, 116.31);
            waitFor(() -> firstCard(cards).equals(haidian));
            seen(row(cards, 0).findViewById(R.id.tv_near_name));
            assertEquals(39.98, new Gson().fromJson(SPUtils.getString("locationData", ""), LocationCache.class).getLatitude(), 1e-9);
            // Besides the saved JSON, the in-memory `App.locationCache` must hold the new
            // longitude.
            assertEquals(116.31, App.locationCache.getLongitude(), 1e-9);
        } finally {
            TencentLocationManager.setLocation(null);
        }
    }

    /**
     * Gets the name of the first skill the server returns for the point. Java's concatenation
     * writes 31.2 as "31.2", so the query matches the one built elsewhere.
     */
    static String nearestOnMap(double lat, double lon) {
        return serverData("skillsNew/skillsListOrderByDis2?lat=" + lat + "&lon=" + lon).getAsJsonObject()
                .getAsJsonArray("skills").get(0).getAsJsonObject().get("skillsName").getAsString();
    }

    /**
     * Returns "" while position 0 has no laid-out holder, so a polling caller keeps waiting
     * instead of hitting a null.
     */
    static String firstCard(RecyclerView cards) {
        RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(0);
        return card == null ? "" : ((TextView) card.itemView.findViewById(R.id.tv_near_name)).getText().toString();
    }

    static View openMap(MainActivity main) {
        // The location and phone-state permissions are granted before the tab opens, so the map
        // does not stop to ask for them.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        tap(((BottomNavigationView) main.findViewById(R.id.navigation_main)).findViewById(R.id.navigation_explore));
        // Waits for both the fragment and its view, since the fragment can exist before its view
        // is created.
        waitFor(() -> fragment(main, HomeMapFragment.class) != null && fragment(main, HomeMapFragment.class).getView() != null);
        return fragment(main, HomeMapFragment.class).getView();
    }
}
