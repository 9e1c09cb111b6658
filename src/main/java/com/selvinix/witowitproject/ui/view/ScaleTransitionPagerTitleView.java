/*
 * Pager tab title that adds scaling to the inherited color transition from MagicIndicator. A title
 * grows to full size as it is entered or selected, and shrinks to MIN_SCALE as it is left or
 * deselected.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变之外还随滑动缩放的标题：选中时原大小，未选中缩到 MIN_SCALE
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // A new title starts at the unselected size and stays there until the navigator reports a
        // selection.
        setScale(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale moves linearly from MIN_SCALE to 1. At enterPercent 0.5 it is 0.75 + 0.25 × 0.5 =
        // 0.875, the same value onLeave gives at leavePercent 0.5, so the two titles pass each
        // other at equal size mid-swipe.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
