/*
 * Pull-to-refresh and pull-to-load container. The content child fills the padded area, with an
 * optional header just above it and an optional footer just below it, both out of view. A vertical
 * drag at the content's top or bottom edge is intercepted and turned into scrollY, revealing the
 * header (negative scroll) or footer (positive scroll) and reporting progress through CanRefresh.
 * Releasing past the trigger distance holds the view open and calls the listener; refreshComplete
 * or loadMoreComplete must then be called to scroll back, since new drags are ignored until the
 * flag clears.
 */
package com.selvinix.witowitproject.ui.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selvinix.witowitproject.R;

public class CanRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Content moves half as far as the finger, so a 100 px pull scrolls 50 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View contentView;
    private View footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = false;
    /**
     * Set on a release past the trigger distance. Cleared only when the return animation of the
     * matching complete call ends.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /** 1 下拉刷新，-1 上拉加载，0 没有拖动 */
    private int dragDirection;
    /**
     * downY anchors the slop check for the whole gesture. lastY is the previous position, so each
     * move scrolls by its own delta.
     */
    private float downY;
    private float lastY;
    private final int touchSlop;
    /**
     * 60dp, used as the trigger distance when the header or footer is missing or has zero height.
     */
    private final int defaultDistance;
    /**
     * Only one scroll animation runs at a time; starting a new one cancels the old one.
     */
    private ValueAnimator scrollAnimator;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the last child with id can_content_view, otherwise the middle of exactly
        // three children, otherwise the first. The children just before and after the content
        // become header and footer, so two unnamed children give a footer and no header.
        int contentIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == R.id.can_content_view) {
                contentIndex = i;
            }
        }
        if (contentIndex == -1) {
            contentIndex = getChildCount() == 3 ? 1 : 0;
        }
        contentView = getChildAt(contentIndex);
        headerView = contentIndex > 0 ? getChildAt(contentIndex - 1) : null;
        footerView = contentIndex + 1 < getChildCount() ? getChildAt(contentIndex + 1) : null;
        // Each CanRefresh child is told its role once, here after inflation.
        if (headerView instanceof CanRefresh) {
            ((CanRefresh) headerView).setIsHeaderOrFooter(true);
        }
        if (footerView instanceof CanRefresh) {
            ((CanRefresh) footerView).setIsHeaderOrFooter(false);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void refreshComplete() {
        // Does nothing unless a refresh is running, so extra calls are ignored.
        if (!refreshing) {
            return;
        }
        if (headerView instanceof CanRefresh) {
            ((CanRefresh) headerView).onComplete();
        }
        // The flag clears only after the header has scrolled away, so new drags stay blocked
        // during the return animation.
        animateScrollTo(0, () -> {
            refreshing = false;
            if (headerView instanceof CanRefresh) {
                ((CanRefresh) headerView).onReset();
            }
        });
    }

    public void loadMoreComplete() {
        if (!loadingMore) {
            return;
        }
        if (footerView instanceof CanRefresh) {
            ((CanRefresh) footerView).onComplete();
        }
        animateScrollTo(0, () -> {
            loadingMore = false;
            if (footerView instanceof CanRefresh) {
                ((CanRefresh) footerView).onReset();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used whatever the mode, so the layout takes all the space its parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast holds because the generateLayoutParams overrides only ever produce
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            int childHeightSpec;
            // The content is sized exactly to the padded area minus its margins. A header or
            // footer with a fixed height gets that height; wrap_content or match_parent gets its
            // natural height with no limit.
            if (child == contentView) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            contentView.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + contentView.getMeasuredWidth(), top + lp.topMargin + contentView.getMeasuredHeight());
        }
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            // The header ends at the top padding line and the footer starts at the bottom padding
            // line, so both stay off-screen until scrollY moves. Only their left margin is
            // applied.
            headerView.layout(left + lp.leftMargin, top - headerView.getMeasuredHeight(),
                    left + lp.leftMargin + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            footerView.layout(left + lp.leftMargin, bottom,
                    left + lp.leftMargin + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    private boolean detectDrag(MotionEvent ev) {
        // While a refresh or load is running, no drag can start and all events go to the content.
        if (contentView == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a direction is chosen, it stays for the rest of the gesture.
                if (dragDirection != 0) {
                    break;
                }
                float dy = ev.getY() - downY;
                // With touchSlop 24, a 30 px move down while the content cannot scroll further up
                // starts a refresh drag. A 30 px move up with the content at its end starts a load
                // drag, provided load-more is enabled.
                if (dy > touchSlop && refreshEnabled && !contentView.canScrollVertically(-1)) {
                    startDrag(1, ev.getY());
                } else if (dy < -touchSlop && loadMoreEnabled && !contentView.canScrollVertically(1)) {
                    startDrag(-1, ev.getY());
                }
                break;
            default:
                break;
        }
        // Returning true from onInterceptTouchEvent takes the rest of the gesture away from the
        // content.
        return dragDirection != 0;
    }

    private void startDrag(int direction, float y) {
        dragDirection = direction;
        // lastY is reset to the current position, so the slop distance is not added to the pull.
        lastY = y;
        View view = direction == 1 ? headerView : footerView;
        if (view instanceof CanRefresh) {
            ((CanRefresh) view).onPrepare();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached without an active drag when no child handled the gesture. Detection runs here,
        // and returning true keeps the remaining events coming.
        if (dragDirection == 0) {
            detectDrag(event);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Example: with a 120 px header, moving the finger 100 px down from scroll 0 gives
                // scroll -50 and reports 50 / 120 ≈ 0.42.
                int scroll = getScrollY() - (int) ((event.getY() - lastY) * DRAG_RATE);
                lastY = event.getY();
                // The clamp keeps a refresh drag from scrolling past 0 toward the footer, and a
                // load drag from scrolling toward the header.
                scroll = dragDirection == 1 ? Math.min(scroll, 0) : Math.max(scroll, 0);
                scrollTo(0, scroll);
                View view = dragDirection == 1 ? headerView : footerView;
                if (view instanceof CanRefresh) {
                    ((CanRefresh) view).onPositionChange(Math.abs(scroll) / (float) triggerDistance(view));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int direction = dragDirection;
        // Cleared first, so the next gesture starts detection from scratch.
        dragDirection = 0;
        View view = direction == 1 ? headerView : footerView;
        int distance = triggerDistance(view);
        // With a trigger distance of 120, releasing at -130 starts a refresh held at -120 with the
        // header fully shown. Releasing at -90 reports onReleaseNoEnough(0.75) and scrolls back to
        // 0.
        if (Math.abs(getScrollY()) >= distance) {
            if (view instanceof CanRefresh) {
                ((CanRefresh) view).onRelease();
            }
            if (direction == 1) {
                refreshing = true;
                animateScrollTo(-distance, null);
                // The listener is called synchronously, right after the hold animation starts.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            } else {
                loadingMore = true;
                animateScrollTo(distance, null);
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        } else {
            if (view instanceof CanRefresh) {
                ((CanRefresh) view).onReleaseNoEnough(Math.abs(getScrollY()) / (float) distance);
            }
            animateScrollTo(0, null);
        }
    }

    private int triggerDistance(View view) {
        // The full measured height of the header or footer must be revealed before a release
        // triggers.
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : defaultDistance;
    }

    private void animateScrollTo(int y, Runnable end) {
        // Cancelling an animator still delivers onAnimationEnd to its listener, so the end action
        // of an interrupted animation runs anyway.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // The animation starts from the current scroll, so it continues from wherever a drag or an
        // earlier animation stopped.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(250);
        scrollAnimator.addUpdateListener(a -> scrollTo(0, (int) a.getAnimatedValue()));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end != null) {
                    end.run();
                }
            }
        });
        scrollAnimator.start();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // All children get MarginLayoutParams so the casts in onMeasure and onLayout succeed. The
        // default is match_parent width and wrap_content height.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
