/*
 * Cross-fades two parts of a toolbar as a dependency view moves down. The dependency's Y divided
 * by the toolbar-plus-status-bar height gives a fade level capped at 1. The title text fades out
 * four times faster while the top user row fades in.
 */
package com.selvinix.witowitproject.ui.view.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyToolBar;
import com.selvinix.witowitproject.util.StatusBarUtil;

public class DynamicDetailTranslucentBehavior extends CoordinatorLayout.Behavior<MyToolBar> {

    private int mToolbarHeight = 0;

    public DynamicDetailTranslucentBehavior(Context context, AttributeSet attributeSet) {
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
            // This runs only once and is then cached: the theme's action bar size plus the status
            // bar height, so later callbacks skip the attribute lookup.
            TypedArray ta = parent.getContext().obtainStyledAttributes(new int[]{
                    android.R.attr.actionBarSize});
            mToolbarHeight = ((int) ta.getDimension(0, 0)) + StatusBarUtil.getStatusBarHeight(child.getContext());
        }
        float alpha = dependency.getY() / mToolbarHeight;
        alpha = alpha >= 1f ? 1f : alpha;
        // Both views are looked up on the toolbar on every callback, so the toolbar layout must
        // contain title_text and ll_top_user.
        TextView tv = child.findViewById(R.id.title_text);
        LinearLayout layout = child.findViewById(R.id.ll_top_user);
        // Example: at level 0.1 the title is at 0.6 and the user row at 0.1. From 0.25 onward the
        // title value is zero or below, while the row keeps brightening up to 1.
        tv.setAlpha(1f - alpha * 4);
        layout.setAlpha(alpha);
        return true;
    }
}
