/*
 * Moves an ImageView along a straight line as a sibling ImageView slides. The sibling's Y offset
 * divided by its own height gives a progress fraction. The child is placed by interpolating from a
 * start corner toward an end corner, using anchor pixels computed once and kept in the fields.
 */
package com.selvinix.witowitproject.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selvinix.witowitproject.util.DisplayUtils;

public class CircleDetailJoinStatusBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private int mMaxX = 0;
    private int mMaxY = 0;
    private int mDiffY = 0;
    private int mDiffX = 0;
    private float lastPercent = -1f;

    public CircleDetailJoinStatusBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Every ImageView sibling counts as a dependency, so movement of any of them re-runs the
        // placement below.
        return (dependency instanceof ImageView);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        // Anchors are resolved on the first callback, since pixel values need a Context: X runs
        // from screen width minus 83dp toward screen width minus 112dp (a 29dp span), and Y runs
        // from 108dp toward 10dp.
        if (mMaxX == 0 || mMaxY == 0) {
            mMaxX = DisplayUtils.getScreenWidth(parent.getContext()) - DisplayUtils.dp2px(parent.getContext(), 83);
            mMaxY = DisplayUtils.dp2px(parent.getContext(), 108);
            mDiffY = mMaxY - DisplayUtils.dp2px(parent.getContext(), 10);
            mDiffX = mMaxX - (DisplayUtils.getScreenWidth(parent.getContext()) - DisplayUtils.dp2px(parent.getContext(), 112));
        }
        float percent = dependency.getY() / (float) dependency.getHeight();
        percent = percent >= 1f ? 1f : percent;

        // At full progress the child stays where the last partial update put it, and a repeated
        // fraction returns early. Example: at 0.5, X is screen width minus 97.5dp and Y is 59dp.
        if (percent != 1f) {
            if (lastPercent == percent) return true;
            child.setX(mMaxX - (mDiffX * percent));
            child.setY(mMaxY - (mDiffY * percent));
            lastPercent = percent;
        }
        return true;
    }
}
