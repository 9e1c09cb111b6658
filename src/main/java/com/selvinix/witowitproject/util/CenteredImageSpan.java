/*
 * Centres an ImageSpan's drawable vertically on the text line by overriding only draw; both
 * constructors pass straight through to ImageSpan.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 解决ImageSpan对齐的问题
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId){
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * The centre is the midpoint of y+ascent and y+descent, and subtracting half the bounds bottom
     * puts the drawable's middle there; for example y=100, ascent=-40, descent=10, bottom=30 gives
     * 85-15=70.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint){
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
