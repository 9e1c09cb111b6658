/*
 * Moves a TextView between a large white header position and a smaller black compact one as a
 * sibling TextView slides, using the sibling's Y offset over its height as progress. Past 0.6
 * progress the text shrinks to 14sp, turns black and a separate top view is shown. Below that the
 * text grows to 18sp, turns white and the top view is hidden. The top view's visibility changes
 * only when the parent's tag is false.
 */
package com.selvinix.witowitproject.ui.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.DisplayUtils;

public class UserNameBehavior extends CoordinatorLayout.Behavior<TextView> {
    private int mMaxX = 0;
    private int mMaxY = 0;
    private int mDiffY = 0;
    private int mDiffX = 0;
    private float lastPercent = -1f;

    public UserNameBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return (dependency instanceof TextView);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // Anchors are set once: X starts 20dp right of the parent's X and heads toward 130dp, and
        // Y starts at 213dp.
        if (mMaxX == 0 || mMaxY == 0) {
            mMaxX = (int) (parent.getX() + DisplayUtils.dp2px(parent.getContext(), 20));
            mMaxY = DisplayUtils.dp2px(parent.getContext(), 213);
            mDiffY = mMaxY - DisplayUtils.dp2px(parent.getContext(), 25);
            mDiffX = mMaxX - DisplayUtils.dp2px(parent.getContext(), 130);
        }
        // This lookup runs on every callback, so the layout must contain tv_dynamic_focus_top.
        View topV = parent.findViewById(R.id.tv_dynamic_focus_top);
        float percent = dependency.getY() / (float) dependency.getHeight();
        percent = percent >= 1f ? 1f : percent;
        if (percent != 1f) {
            if (lastPercent == percent) return true;
            if (percent > 0.6) {
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                child.setTextColor(Color.BLACK);
                // Both branches overwrite the vertical span with mMaxY minus dp2px(-25), replacing
                // the value set during initialisation. Y then moves away from mMaxY by that span
                // times the progress.
                mDiffY = mMaxY - DisplayUtils.dp2px(parent.getContext(), -25);
                // The parent's tag must hold a Boolean, since it is unboxed here. When the tag is
                // true, the top view's visibility is left alone.
                if (!((boolean) parent.getTag()))
                    topV.setVisibility(View.VISIBLE);
            } else {
                mDiffY = mMaxY - DisplayUtils.dp2px(parent.getContext(), -25);
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                child.setTextColor(Color.WHITE);
                if (!((boolean) parent.getTag()))
                    topV.setVisibility(View.GONE);
            }
            // Example with parent X at 0: at 0.5, X is 75dp.
            child.setX(mMaxX - (mDiffX * percent));
            child.setY(mMaxY - (mDiffY * percent));
            lastPercent = percent;
        }
        return true;
    }
}
