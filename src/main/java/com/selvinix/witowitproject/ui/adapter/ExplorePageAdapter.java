/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count taken from the
 * list.
 */
package com.selvinix.witowitproject.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ExplorePageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> data;

    public ExplorePageAdapter(FragmentManager fm, List<Fragment> data) {
        // Only the page on screen is moved to resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return data == null ? 0 : data.size();
    }

    public List<Fragment> getData() {
        return data;
    }
}
