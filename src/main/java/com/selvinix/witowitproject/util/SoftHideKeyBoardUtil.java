/*
 * Works around adjustResize not taking effect when the layout extends under the status bar. It
 * makes the content view follow the visible window height while the soft keyboard is shown. One
 * instance is attached per activity and keeps the content's first child and its LayoutParams. On
 * every global layout pass, the instance compares the visible bottom with the root height and
 * resizes that child when the keyboard covers more than a quarter of the screen.
 */
package com.selvinix.witowitproject.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏下 adjustResize 不生效：软键盘弹出时把内容区高度改为可见区域高度
 */
public class SoftHideKeyBoardUtil {

    private final View childOfContent;
    private final ViewGroup.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // No reference is returned. The instance stays alive only through the layout listener
        // registered in the constructor.
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Global layout fires often; only a change in the visible bottom triggers a new height and
        // a requestLayout, which would otherwise loop.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // Example: root height 2000 and visible bottom 1200 give a difference of 800, which is
        // above 500, so the child becomes 1200 tall. A 150 px navigation bar stays below the
        // quarter, and the child is set back to MATCH_PARENT.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            layoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
