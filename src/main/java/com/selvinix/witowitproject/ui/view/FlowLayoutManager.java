/*
 * Lays out RecyclerView items left to right, starts a new row when the next item would pass the
 * right padding edge, and scrolls the whole block vertically. onLayoutChildren places every item
 * on each pass and records the total contentHeight. canScrollVertically and scrollVerticallyBy
 * work from contentHeight and scrollOffset, and layout subtracts scrollOffset from each child's
 * top and bottom.
 */
package com.selvinix.witowitproject.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行；内容高于 RecyclerView 时可竖向滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * This is the number of pixels scrolled down from the top. It stays between 0 and
     * contentHeight minus the view height.
     */
    private int scrollOffset;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped, and all items are laid out again from position 0,
        // including those outside the visible area.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        // When the width is unspecified there is no right limit, so all items fall in one row.
        int right = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // A new row starts only when the item overflows and the row already holds something,
            // so an item wider than the row is placed alone at the left. Example: with right 300,
            // x 250 and w 80, 330 exceeds 300, so the item moves to a new row at y plus the
            // previous row's tallest height.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - scrollOffset, x + w, y + h - scrollOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The total height is the last row's top, plus its tallest item, plus the bottom padding.
        contentHeight = y + lineHeight + getPaddingBottom();
        // If the content became shorter than the current scroll allows, the children shift down
        // and scrollOffset drops to the new maximum, so no empty space shows below the end.
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // dy is clamped so the offset stays within 0 to maxOffset. For example, with offset 40,
        // max 100 and dy 90, only 60 is used. The return value tells RecyclerView how far it
        // actually scrolled.
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxOffset - scrollOffset));
        scrollOffset += consumed;
        // Children move opposite to the scroll: scrolling down by the consumed amount lifts them
        // by that many pixels.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
