/*
 * A LinearLayout that reports every touch event reaching its own onTouchEvent as handled. Touches
 * on the bar that no child consumes therefore stop here instead of passing to views underneath.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 浮在 CoordinatorLayout 内容上方的标题栏（透明度由 behavior 控制）；自己吃掉触摸，不穿透到下面的列表
 */
public class MyToolBar extends LinearLayout {

    public MyToolBar(Context context) {
        super(context);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN claims the whole gesture for this view.
        return true;
    }
}
