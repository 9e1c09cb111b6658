/*
 * Slides a MagicIndicator upward as a sibling MagicIndicator moves, with progress taken from the
 * sibling's Y over its height.
 */
package com.selvinix.witowitproject.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserTabLayoutBehavior extends CoordinatorLayout.Behavior<MagicIndicator> {
    private int mMaxY = 0;
    private int mDiffY = 0;

    public UserTabLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, MagicIndicator child, View dependency) {
        return (dependency instanceof MagicIndicator);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, MagicIndicator child, View dependency) {
        float percent = dependency.getY() / (float) dependency.getHeight();
        percent = percent >= 1f ? 1f : percent;

        if (percent != 1f) {
            // Computed on the first partial-progress call, once both views have sizes. The start Y
            // puts the child's bottom at the dependency's bottom, and the end Y is 40% of the
            // child's height. Example: bottom 600 and child height 100 give start 500, span 460,
            // and Y 270 at 0.5.
            if (mMaxY == 0) {
                mMaxY = dependency.getBottom() - child.getHeight();
                mDiffY = (int) (mMaxY - (child.getHeight() * 0.4f));
            }
            child.setY(mMaxY - (mDiffY * percent));
        }
        return true;
    }
}
