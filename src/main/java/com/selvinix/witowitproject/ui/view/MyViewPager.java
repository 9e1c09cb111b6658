/*
 * Lets a ViewPager take the height of one registered page and can block swiping. Callers register
 * page views with setObjectForPosition and then call resetHeight with a position. onMeasure
 * measures that page with an unbounded height and forces the pager to exactly that height. The
 * scrollble flag controls both touch interception and the pager's own touch handling.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页变化的 ViewPager：页面通过 setObjectForPosition 登记，resetHeight 按该页内容高度重新测量；
 * setScrollble(false) 时禁止手指左右滑动
 */
public class MyViewPager extends ViewPager {

    /**
     * Page views are keyed by position; a later put for the same position replaces the earlier
     * view.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int current;
    private boolean scrollble = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no page is registered for current, or the page measures 0, the caller's height spec
        // is used unchanged.
        View page = pageViews.get(current);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height, so a page with 1200px of
            // content inside a 600px parent still measures 1200.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollble is false, the pager neither intercepts nor handles touches, so horizontal
        // drags go to the children and never change pages.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
