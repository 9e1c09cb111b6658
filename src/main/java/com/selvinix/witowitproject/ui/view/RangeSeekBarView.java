/*
 * Lets the user select a sub-range of its width with two handles and reports it as values between
 * absoluteMin and absoluteMax. The selection is stored as minRatio and maxRatio, each in the range
 * 0 to 1. ratioToX and xToRatio convert between ratios and pixels inside a usable band that leaves
 * one thumb width at each edge. onTouchEvent picks a handle on down, moves it on each move and
 * notifies the listener with finished false, then notifies once with finished true on up or
 * cancel. setRange resets the selection to the full range.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 视频裁剪的区间选择条：盖在帧缩略图上，左右两个把手选出 [min, max]（单位由 setRange 决定，如毫秒），
 * 拖动时和松手时回调
 */
public class RangeSeekBarView extends View {

    public interface OnRangeChangeListener {
        void onRangeChanged(long selectedMin, long selectedMax, boolean finished);
    }

    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each handle is 12dp wide in pixels. The same width is reserved at both ends, so a handle at
     * ratio 0 or 1 stays fully inside the view.
     */
    private final float thumbWidth;
    private long absoluteMin = 0;
    /**
     * absoluteMax is kept at least absoluteMin + 1, so the span used in the value getters is never
     * zero.
     */
    private long absoluteMax = 1;
    private float minRatio = 0f;
    private float maxRatio = 1f;
    /**
     * 0 means no drag, 1 means the left (min) handle and 2 means the right (max) handle.
     */
    private int draggingThumb = 0;
    private OnRangeChangeListener listener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        shadePaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setRange(long min, long max) {
        absoluteMin = min;
        // setRange(5000, 5000) stores a max of 5001, and a reversed pair also becomes min + 1.
        absoluteMax = Math.max(min + 1, max);
        minRatio = 0f;
        maxRatio = 1f;
        invalidate();
    }

    public long getSelectedMinValue() {
        // The ratio is scaled by the span and truncated toward zero, so a range of 0 to 10000 with
        // minRatio 0.25 gives 2500.
        return absoluteMin + (long) ((absoluteMax - absoluteMin) * minRatio);
    }

    public long getSelectedMaxValue() {
        return absoluteMin + (long) ((absoluteMax - absoluteMin) * maxRatio);
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    private float ratioToX(float ratio) {
        // Example: with width 324px and thumb 12px, the usable band is 300px, so ratio 0.5 maps to
        // 12 + 150 = 162.
        return thumbWidth + ratio * (getWidth() - 2 * thumbWidth);
    }

    private float xToRatio(float x) {
        float usable = getWidth() - 2 * thumbWidth;
        // This is the inverse of ratioToX, clamped to 0 to 1; if the view is narrower than two
        // thumbs, the ratio is 0.
        return usable <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - thumbWidth) / usable));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = ratioToX(minRatio);
        float right = ratioToX(maxRatio);
        float h = getHeight();
        // The areas outside the selection, beyond the outer edge of each handle, are shaded.
        canvas.drawRect(0, 0, left - thumbWidth, h, shadePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), h, shadePaint);
        // The left handle sits just left of its ratio x and the right handle just right of its
        // own, so when minRatio equals maxRatio the handles meet without overlapping.
        canvas.drawRect(left - thumbWidth, 0, left, h, framePaint);
        canvas.drawRect(right, 0, right + thumbWidth, h, framePaint);
        float half = framePaint.getStrokeWidth() / 2f;
        // The top and bottom lines are inset by half the stroke width so the whole stroke stays
        // inside the view height.
        canvas.drawLine(left, half, right, half, framePaint);
        canvas.drawLine(left, h - half, right, h - half, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - ratioToX(minRatio));
                float toMax = Math.abs(x - ratioToX(maxRatio));
                float minX = ratioToX(minRatio);
                // The nearer handle wins. On an exact tie, as when the handles are stacked, a
                // touch left of them picks min and a touch right of them picks max. A touch
                // exactly on them picks min only if minRatio is above 0. So stacked handles at the
                // far left can be pulled apart with max, and at the far right with min.
                draggingThumb = toMin < toMax ? 1 : toMin > toMax ? 2
                        : (x < minX || (x == minX && minRatio > 0f)) ? 1 : 2;
                // This stops a parent, such as a scrolling list, from taking over the gesture once
                // a handle is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float ratio = xToRatio(x);
                if (draggingThumb == 1) {
                    // Each handle is clamped by the other, so min never passes max; dragging the
                    // left handle past the right one just stops it there.
                    minRatio = Math.min(ratio, maxRatio);
                } else if (draggingThumb == 2) {
                    maxRatio = Math.max(ratio, minRatio);
                }
                invalidate();
                // Every move event notifies with finished false, even when the ratio did not
                // change.
                notifyChange(false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final callback fires only if a drag began with a down event; a later up
                // after draggingThumb has been reset does nothing.
                if (draggingThumb != 0) {
                    draggingThumb = 0;
                    notifyChange(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyChange(boolean finished) {
        if (listener != null) {
            listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(), finished);
        }
    }
}
