/*
 * A FrameLayout that clips itself and its children to a path rebuilt on every size change. The
 * path has a straight top and sides and a quadratic curve along the bottom. draw() applies the
 * clip around the whole normal drawing pass.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * 底边为向下凸出弧线的容器，子 View 按弧形裁剪
 */
public class ArcLayout extends FrameLayout {

    private final Path path = new Path();
    private final float arcHeight;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc starts 20 dp above the bottom. The max(0) keeps it inside views shorter than 20
        // dp.
        float arcTop = Math.max(0, h - arcHeight);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, arcTop);
        // The control point sits as far below the bottom edge as the arc starts above it, so the
        // curve's lowest point lands exactly on the bottom edge. For h 300 and arcTop 280, the
        // control y is 320, and the midpoint y is 0.25*280 + 0.5*320 + 0.25*280 = 300.
        path.quadTo(w / 2f, h + (h - arcTop), 0, arcTop);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        // The canvas is saved and restored, so the clip covers only this view's drawing and not
        // anything drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
