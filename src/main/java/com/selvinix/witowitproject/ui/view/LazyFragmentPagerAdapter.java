/*
 * Waits to create a page's Fragment until that page becomes the current item. instantiateItem
 * returns a real Fragment only for the current ViewPager page, or for a page whose Fragment is
 * already registered under the FragmentPagerAdapter tag. For any other page it returns an empty
 * LazyItem placeholder. setPrimaryItem fills the placeholder when its page becomes primary, and
 * destroyItem and isViewFromObject unwrap it. The container from the last instantiateItem call is
 * stored so the one-argument getItem can call the two-argument version that subclasses implement.
 */
package com.selvinix.witowitproject.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Fragment 分页适配器：页面第一次成为当前页时才调用 getItem 创建并添加 Fragment，
 * 预加载的相邻页先只占位；只有当前页的 Fragment 处于 resumed。
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * This is a placeholder for a page not yet created; fragment stays null until setPrimaryItem
     * fills it.
     */
    private static class LazyItem {
        Fragment fragment;
    }

    private final FragmentManager fragmentManager;
    /**
     * This is the last container passed to instantiateItem, and getItem(int) relies on it. It is
     * null until the first instantiateItem call.
     */
    private ViewGroup container;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        // With this behavior flag, the base adapter keeps only the primary Fragment resumed and
        // holds the others at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public final Fragment getItem(int position) {
        return getItem(container, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.container = container;
        // A container that is not a ViewPager treats every position as current, so every page is
        // created immediately.
        boolean current = !(container instanceof ViewPager) || ((ViewPager) container).getCurrentItem() == position;
        // This matches the tag FragmentPagerAdapter gives its fragments, so a Fragment the
        // FragmentManager already holds is reused instead of being replaced by a placeholder.
        String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
        if (current || fragmentManager.findFragmentByTag(tag) != null) {
            return super.instantiateItem(container, position);
        }
        return new LazyItem();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof LazyItem) {
            LazyItem item = (LazyItem) object;
            if (item.fragment == null) {
                // super.instantiateItem calls getItem and adds the Fragment; caching the result in
                // the placeholder lets later primary calls reuse it.
                item.fragment = (Fragment) super.instantiateItem(container, position);
            }
            // The base class always receives the real Fragment, never the placeholder.
            object = item.fragment;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof LazyItem) {
            object = ((LazyItem) object).fragment;
            // A placeholder that never became primary added nothing to the FragmentManager, so
            // there is nothing to destroy.
            if (object == null) {
                return;
            }
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (object instanceof LazyItem) {
            Fragment fragment = ((LazyItem) object).fragment;
            // A placeholder that has not been filled matches no view.
            return fragment != null && fragment.getView() == view;
        }
        return super.isViewFromObject(view, object);
    }
}
