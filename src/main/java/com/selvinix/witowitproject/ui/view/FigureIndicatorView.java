/*
 * Acts as a text-only page indicator for the zhpan IIndicator interface. It shows the current
 * page, counted from 1, over the page count on a rounded, translucent dark background. setPageSize
 * and onPageSelected each store their value and rebuild the text through updateText, so they can
 * be called in either order.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zhpan.indicator.base.IIndicator;

/**
 * 轮播图的数字指示器，显示 "当前页/总页数"，如 1/5
 */
public class FigureIndicatorView extends AppCompatTextView implements IIndicator {

    private int pageSize;
    private int currentPosition;

    public FigureIndicatorView(Context context) {
        this(context, null);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the number of pixels per dp, truncated to an int and then used as a multiplier.
        // At density 3.0 it is 3, so the horizontal padding is 24px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setPadding(8 * dp, 2 * dp, 8 * dp, 2 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#66000000"));
        background.setCornerRadius(10 * dp);
        setBackground(background);
        updateText();
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        updateText();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateText();
    }

    private void updateText() {
        // With no pages the text is empty. Otherwise the position counts from 0, so position 0
        // with 5 pages reads 1/5.
        setText(pageSize <= 0 ? "" : (currentPosition + 1) + "/" + pageSize);
    }
}
