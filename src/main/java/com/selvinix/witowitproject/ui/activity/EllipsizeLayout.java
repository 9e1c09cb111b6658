/*
 * A horizontal LinearLayout that shrinks its one ellipsizing TextView just enough for all children
 * to fit an exact width. Before the normal LinearLayout measure runs, it measures every visible
 * child with that text at full width and sums their widths plus margins. If the sum overflows, it
 * lowers the text's max width by the excess.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            boolean findEllipsizeText = false, ignoreThisTime = false;
            int ellipsizeWidth = 0, usedWidth = 0;
            TextView ellipsizeTextView = null;

            for (int i = 0, count = getChildCount(); i < count && !ignoreThisTime; i++) {
                final View view = getChildAt(i);
                if (view == null || view.getVisibility() == GONE) {
                    continue;
                }

                if (view instanceof TextView && ((TextView) view).getEllipsize() != null) {
                    if (!findEllipsizeText) {
                        findEllipsizeText = true;
                        ellipsizeTextView = (TextView) view;

                        //moving ellipsizeTextView's maxWidth to MAX_VALUE, to make it can meatsure full text once at first time
                        ellipsizeTextView.setMaxWidth(Integer.MAX_VALUE);
                    } else {
                        //ellipsizeTextView is single line, so if there have two, ignore this time
                        ignoreThisTime = true;
                    }
                }

                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                // A weighted child takes leftover space, so the sum would not reflect the final
                // layout; the adjustment is skipped.
                ignoreThisTime |= lp.weight > 0;

                measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                usedWidth += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // Nothing is adjusted when no ellipsizing text was found or when the children used no
            // width.
            if (!ignoreThisTime && (!findEllipsizeText || usedWidth == 0)) {
                ignoreThisTime = true;
            }

            int width = MeasureSpec.getSize(widthMeasureSpec);

            if (!ignoreThisTime && usedWidth > width) {
                // Example: exact width 300, children sum 380, text measured 200; the excess is 80,
                // so the text's max width becomes 120. The clamp keeps it at 0 when the other
                // children alone overflow.
                ellipsizeWidth = ellipsizeTextView.getMeasuredWidth() - (usedWidth - width);
                ellipsizeWidth = ellipsizeWidth >= 0 ? ellipsizeWidth : 0;
                ellipsizeTextView.setMaxWidth(ellipsizeWidth);
            }
        }

        // The final measure runs with the reduced max width. When a pass reaches the text but
        // skips the adjustment, the text keeps its unlimited max width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
