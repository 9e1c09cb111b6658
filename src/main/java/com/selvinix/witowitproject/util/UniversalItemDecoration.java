/*
 * A RecyclerView decoration whose spacing and colour per item come from the subclass through
 * getItemOffsets(int). The framework's getItemOffsets turns that Decoration into the item's outer
 * spacing. onDraw asks for the same Decoration again for each visible child and paints each
 * non-zero side into that space. Top and bottom bands are shortened by the horizontal paddings
 * given at construction. The subclass method runs for every layout and every frame, so it should
 * return quickly and give the same result for the same position.
 */
package com.selvinix.witowitproject.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按位置返回每一项四周的间隔和颜色；上下的分隔线左右各缩进 paddingLeft/paddingRight 像素
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private final int paddingLeft;
    private final int paddingRight;
    /**
     * One Paint serves all items. ColorDecoration sets its colour before every rectangle, so no
     * colour carries over between items.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UniversalItemDecoration(int paddingLeft, int paddingRight) {
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /**
     * Returning null gives the item no space and no drawing.
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // Views with no adapter position, such as rows being removed, get no space.
            outRect.set(0, 0, 0, 0);
            return;
        }
        Decoration decoration = getItemOffsets(position);
        if (decoration == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            if (decoration == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The rectangles start outside the child's margins, which lines them up with the space
            // that outRect reserved beyond those margins.
            int childLeft = child.getLeft() - lp.leftMargin;
            int childTop = child.getTop() - lp.topMargin;
            int childRight = child.getRight() + lp.rightMargin;
            int childBottom = child.getBottom() + lp.bottomMargin;
            if (decoration.top > 0) {
                // Example: a child spanning 0 to 1080 with paddings of 30 and a bottom of 2 gets a
                // band from x 30 to 1050, just below its bottom edge.
                decoration.drawItemOffsets(paint, c, childLeft + paddingLeft, childTop - decoration.top,
                        childRight - paddingRight, childTop);
            }
            if (decoration.bottom > 0) {
                decoration.drawItemOffsets(paint, c, childLeft + paddingLeft, childBottom,
                        childRight - paddingRight, childBottom + decoration.bottom);
            }
            if (decoration.left > 0) {
                // Side bands cover only the child's own height and are not shortened by the
                // paddings.
                decoration.drawItemOffsets(paint, c, childLeft - decoration.left, childTop,
                        childLeft, childBottom);
            }
            if (decoration.right > 0) {
                decoration.drawItemOffsets(paint, c, childRight, childTop,
                        childRight + decoration.right, childBottom);
            }
        }
    }

    public static abstract class Decoration {
        public int left;
        public int right;
        public int top;
        public int bottom;

        public abstract void drawItemOffsets(Paint paint, Canvas canvas, int left, int top, int right, int bottom);
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;

        @Override
        public void drawItemOffsets(Paint paint, Canvas canvas, int left, int top, int right, int bottom) {
            // A colour of 0 (fully transparent) keeps the space but skips drawing.
            if (decorationColor == 0) {
                return;
            }
            paint.setColor(decorationColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
