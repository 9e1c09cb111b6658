/*
 * Draws its image clipped to a circle or a rounded rectangle, with an optional border, all set
 * once from XML attributes at construction. onDraw rebuilds a clip path for the current size and
 * draws the image through the superclass inside a saved canvas state. It then restores that state
 * and strokes the border inset so it stays within the view.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selvinix.witowitproject.R;

/**
 * 圆形或圆角的 ImageView，可带描边；由布局属性 niv_is_circle / niv_corner_radius / niv_border_width / niv_border_color 设置
 */
public class NiceImageView extends AppCompatImageView {

    private final boolean isCircle;
    private final float cornerRadius;
    private final float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All four attributes are read once and stored in final fields, so shape and border cannot
        // change after inflation; the border colour defaults to white.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        isCircle = ta.getBoolean(R.styleable.NiceImageView_niv_is_circle, false);
        cornerRadius = ta.getDimension(R.styleable.NiceImageView_niv_corner_radius, 0);
        borderWidth = ta.getDimension(R.styleable.NiceImageView_niv_border_width, 0);
        borderPaint.setColor(ta.getColor(R.styleable.NiceImageView_niv_border_color, Color.WHITE));
        ta.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no circle, radius or border set, drawing passes straight through without building a
        // path.
        if (!isCircle && cornerRadius <= 0 && borderWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // For a 100x60 view the circle radius is 30 and the circle is centred, so the 20px strips
        // on the left and right are clipped away.
        float radius = Math.min(w, h) / 2f;
        rect.set(0, 0, w, h);
        clipPath.reset();
        if (isCircle) {
            clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving before the clip and restoring after limits the clip to the image; the border is
        // drawn afterwards without clipping.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole line
            // inside the view. For example, a 4px border on a 100px circle uses radius 48.
            float half = borderWidth / 2f;
            if (isCircle) {
                canvas.drawCircle(w / 2f, h / 2f, radius - half, borderPaint);
            } else {
                // rect is reused, but rect.set resets it at the start of each draw, so the inset
                // does not build up.
                rect.inset(half, half);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
