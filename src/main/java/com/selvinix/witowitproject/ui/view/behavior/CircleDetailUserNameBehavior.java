/*
 * Slides a TextView diagonally as a sibling TextView moves. Progress is the sibling's Y offset
 * over its height, and the child is interpolated between anchors that are held in the fields after
 * the first callback.
 */
package com.selvinix.witowitproject.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selvinix.witowitproject.util.DisplayUtils;

public class CircleDetailUserNameBehavior extends CoordinatorLayout.Behavior<TextView> {
    private int mMaxX = 0;
    private int mMaxY = 0;
    private int mDiffY = 0;
    private int mDiffX = 0;
    private float lastPercent = -1f;

    public CircleDetailUserNameBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        // Any TextView sibling is treated as a dependency.
        return (dependency instanceof TextView);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // Computed once: X starts 25dp right of the parent's X and heads toward 70dp, and Y starts
        // at 108dp and heads toward 10dp. The zero check reruns this if either start value comes
        // out as zero.
        if (mMaxX == 0 || mMaxY == 0) {
            mMaxX = (int) (parent.getX() + DisplayUtils.dp2px(parent.getContext(), 25));
            mMaxY = DisplayUtils.dp2px(parent.getContext(), 108);
            mDiffY = mMaxY - DisplayUtils.dp2px(parent.getContext(), 10);
            mDiffX = mMaxX - DisplayUtils.dp2px(parent.getContext(), 70);
        }
        float percent = dependency.getY() / (float) dependency.getHeight();
        percent = percent >= 1f ? 1f : percent;
        // Full progress leaves the last position, and an unchanged fraction returns early. Example
        // with parent X at 0: at 0.5, X is 47.5dp and Y is 59dp.
        if (percent != 1f) {
            if (lastPercent == percent) return true;
            child.setX(mMaxX - (mDiffX * percent));
            child.setY(mMaxY - (mDiffY * percent));
            lastPercent = percent;
        }
        return true;
    }
}
