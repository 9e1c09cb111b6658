// Stand-in for BannerViewPager (com.zhpan.bannerview), written from this app's calls: a ViewPager2 paging an adapter's data.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.selvinix.witowitproject.R;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int INDICATOR_GRAVITY_END = 4;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private OnPageClickListener onPageClickListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Auto play and looping both start off in this stub; the library turns both on by default.
     */
    private boolean autoPlay;
    private boolean canLoop;
    private int interval = 3000;
    private int scrollDuration;
    private int pageStyle;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;
    private int roundCorner;
    private int indicatorStyle;
    private int indicatorSlideMode;
    private int indicatorGravity;
    private int indicatorVisibility = VISIBLE;
    private boolean indicatorColorSet;
    private int indicatorNormalColor;
    private int indicatorCheckedColor;
    private int indicatorSliderWidth = -1;
    private int indicatorHeight = -1;
    private int[] indicatorMargin;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // With canLoop on, this stub jumps from the last page straight to page 0 without
            // animation, and dragging past either end does nothing. The library instead has its
            // adapter report a very large item count, so pages wrap around smoothly by hand and in
            // auto play.
            if (next >= count) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, next != 0);
        }
    };

    private final ViewPager2.PageTransformer scaleTransformer = (page, position) ->
            page.setScaleY(1f - 0.15f * Math.min(1f, Math.abs(position)));

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setId(R.id.vp_main);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageSelected(position);
                }
                restartAutoPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(autoPlayTask);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    restartAutoPlay();
                }
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.pageChangeCallback = callback;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * The duration is only stored here and never applied, so page changes keep ViewPager2's
     * default speed; the library uses it to set how long a page scroll takes.
     */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        applyPageTransformer();
        return this;
    }

    /** Drops the scaling that a page style adds; the page margin stays. */
    public void removeDefaultPageTransformer() {
        pageStyle = 0;
        applyPageTransformer();
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyPageTransformer();
        applyRevealWidth();
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int revealLeft, int revealRight) {
        this.revealLeft = revealLeft;
        this.revealRight = revealRight;
        applyRevealWidth();
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), BannerViewPager.this.roundCorner);
            }
        });
        setClipToOutline(roundCorner > 0);
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (this.indicator != null && this.indicator != indicator && ((View) this.indicator).getParent() == this) {
            removeView((View) this.indicator);
        }
        this.indicator = indicator;
        return this;
    }

    /**
     * The style and the slide mode below are stored but never passed to the indicator in this
     * stub; the library applies them, choosing for example circle, dash or round-rect sliders and
     * how the checked slider moves.
     */
    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int indicatorSlideMode) {
        this.indicatorSlideMode = indicatorSlideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorColorSet = true;
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int indicatorSliderWidth) {
        this.indicatorSliderWidth = indicatorSliderWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        this.indicatorMargin = new int[]{left, top, right, bottom};
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        adapter.setData(data);
        adapter.pageClickListener = onPageClickListener;
        viewPager.setAdapter(adapter);
        applyPageTransformer();
        applyRevealWidth();
        setUpIndicator();
        restartAutoPlay();
    }

    public void refreshData(List<T> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
        restartAutoPlay();
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    private void setUpIndicator() {
        if (indicator == null) {
            indicator = new IndicatorView(getContext());
        }
        View indicatorView = (View) indicator;
        if (indicator instanceof IndicatorView) {
            IndicatorView dots = (IndicatorView) indicator;
            if (indicatorColorSet) {
                dots.setSliderColor(indicatorNormalColor, indicatorCheckedColor);
            }
            if (indicatorSliderWidth >= 0) {
                dots.setSliderWidth(indicatorSliderWidth);
            }
            if (indicatorHeight >= 0) {
                dots.setSliderHeight(indicatorHeight);
            }
        }
        // an indicator placed elsewhere in the layout keeps its own place and visibility
        if (indicatorView.getParent() == null || indicatorView.getParent() == this) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | (indicatorGravity == INDICATOR_GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL));
            if (indicatorMargin != null) {
                params.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            }
            if (indicatorView.getParent() == null) {
                addView(indicatorView, params);
            } else {
                indicatorView.setLayoutParams(params);
            }
            indicatorView.setVisibility(indicatorVisibility);
        }
        indicator.setPageSize(adapter.getItemCount());
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    private void applyPageTransformer() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (pageStyle != 0) {
            transformer.addTransformer(scaleTransformer);
        }
        viewPager.setPageTransformer(transformer);
    }

    private void applyRevealWidth() {
        if (revealLeft <= 0 && revealRight <= 0) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            recyclerView.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
        } else {
            recyclerView.setPadding(0, revealLeft + pageMargin, 0, revealRight + pageMargin);
        }
        recyclerView.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(1);
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && isAttachedToWindow() && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(autoPlayTask, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
