/*
 * Fades in a white toolbar background as a dependency view moves. Progress is the view's Y over
 * the toolbar-plus-status-bar height, capped at 1 and then snapped to zero below 0.9. The
 * background therefore stays clear until late, then ramps from about 90% to full opacity.
 */
package com.selvinix.witowitproject.ui.view.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyToolBar;
import com.selvinix.witowitproject.util.StatusBarUtil;

public class UserTranslucentBehavior extends CoordinatorLayout.Behavior<MyToolBar> {

    private int mToolbarHeight = 0;
    private float lastAlpha = 0;
    private float lastPercent = 0;

    public UserTranslucentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, MyToolBar child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);

    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, MyToolBar child, View dependency) {
        //获取toolbar的高度
        if (mToolbarHeight == 0) {
            TypedArray ta = parent.getContext().obtainStyledAttributes(new int[]{
                    android.R.attr.actionBarSize});
            // This is cached after the first lookup, with the action bar size read from the theme.
            mToolbarHeight = ((int) ta.getDimension(0, 0)) + StatusBarUtil.getStatusBarHeight(child.getContext());
        }
        float percent = dependency.getY() / mToolbarHeight;
        percent = percent >= 1f ? 1f : percent;
        ImageView back = child.findViewById(R.id.title_leftIco);
        // Example: progress 0.85 becomes 0, giving alpha 0. Progress 0.95 gives alpha 242.25,
        // which is truncated to 242 in the colour.
        percent = percent < 0.9 ? 0f : percent;
        float alpha = (percent * 255);
        // The background is repainted only when the value changes. Because both last values start
        // at 0, a first call at zero progress leaves the existing background untouched.
        if (alpha != lastAlpha && percent != lastPercent) {
            lastAlpha = alpha;
            lastPercent = percent;
            child.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        }
        return true;
    }
}
