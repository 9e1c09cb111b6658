/*
 * Draws the letters A to Z stacked in cells of equal height and turns a vertical touch position
 * into one of them. onTouchEvent maps each down or move event to a cell index and clamps it. When
 * the index differs from the stored touchIndex, it redraws and reports the letter. Up or cancel
 * resets touchIndex to -1 and reports the end of the touch. onDraw reads touchIndex to give the
 * touched letter a different colour from the rest.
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
 * 竖排 A–Z 索引条，手指按下/滑动时回调当前字母，抬起时回调结束
 */
public class FastIndexView extends View {

    public interface OnIndexChangeListener {
        void onIndexChange(String letter);

        void onTouchEnd();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down, so onDraw highlights no letter.
     */
    private int touchIndex = -1;
    private OnIndexChangeListener listener;

    public FastIndexView(Context context) {
        this(context, null);
    }

    public FastIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets a 26th of the height; a 520px view gives 20px per cell.
        float cellHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#EA1F3E") : Color.parseColor("#666666"));
            // Subtracting half of ascent plus descent places the glyph's vertical centre on the
            // cell centre. ascent is negative, so this usually moves the baseline down.
            float y = cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: in a 520px tall view, a touch at y=130 gives 130/520*26 = 6.5, which
                // truncates to 6, the letter G.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Clamping keeps drags above the top edge or below the bottom edge on A or Z
                // instead of indexing outside LETTERS.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires only when the cell changes, so moving within one cell reports
                // once rather than on every move event.
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexChange(LETTERS[index]);
                    }
                }
                // Returning true on down keeps the later move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onTouchEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
