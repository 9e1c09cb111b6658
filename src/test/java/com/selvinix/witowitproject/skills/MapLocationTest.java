package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.OtherSkillDetailActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.fragment.HomeMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapLocationTest extends AppTestSupport {

    /** Job 4: the map tab shows cards and a list of the skills and venues near me; a card opens, dials or asks to log in to chat; a venue opens its page. */
    @Test
    public void findsSkillsAndVenuesOnTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View map = openMap(main);
        JsonObject near = serverData("skillsNew/skillsListOrderByDis2?lat=" + App.locationCache.getLatitude()
                + "&lon=" + App.locationCache.getLongitude()).getAsJsonObject();
        JsonArray skills = near.getAsJsonArray("skills");
        JsonObject venue = near.getAsJsonArray("otherSkills").get(0).getAsJsonObject();
        RecyclerView cards = (RecyclerView) ((ViewPager2) map.findViewById(R.id.banner_find).findViewById(R.id.vp_main)).getChildAt(0);
        RecyclerView rows = map.findViewById(R.id.recycler_view);
        int all = skills.size() + near.getAsJsonArray("otherSkills").size();
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == all
                && cards.findViewHolderForAdapterPosition(0) != null);

        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        JsonObject nearest = skills.get(0).getAsJsonObject();
        assertEquals(nearest.get("skillsName").getAsString(), ((TextView) card.findViewById(R.id.tv_near_name)).getText().toString());
        card.findViewById(R.id.cl_location_bottom).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(nearest.get("id").getAsInt(), detail.getIntExtra("id", 0));
        card.findViewById(R.id.rl_near_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + nearest.get("mobile").getAsString(), dial.getDataString());
        card.findViewById(R.id.rl_near_chat).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        rows.scrollToPosition(skills.size());
        waitFor(() -> rows.findViewHolderForAdapterPosition(skills.size()) != null);
        rows.findViewHolderForAdapterPosition(skills.size()).itemView.performClick();
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherSkillDetailActivity.class.getName(), other.getComponent().getClassName());
        OtherSkillDetailActivity page = Robolectric.buildActivity(OtherSkillDetailActivity.class, other).setup().get();
        assertEquals(venue.get("storeName").getAsString(), ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(venue.get("address").getAsString(), ((TextView) page.findViewById(R.id.tv_address)).getText().toString());
        page.findViewById(R.id.rl_call_phone).performClick();
        assertEquals("tel:" + venue.get("phone").getAsString(), shadowOf(page).getNextStartedActivity().getDataString());
    }

    static View openMap(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ((BottomNavigationView) main.findViewById(R.id.navigation_main)).setSelectedItemId(R.id.navigation_explore);
        waitFor(() -> fragment(main, HomeMapFragment.class) != null && fragment(main, HomeMapFragment.class).getView() != null);
        return fragment(main, HomeMapFragment.class).getView();
    }
}
