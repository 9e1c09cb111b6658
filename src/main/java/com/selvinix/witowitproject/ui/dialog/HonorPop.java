/*
 * Shows a small popup just above an anchor view. If the popup would cross the screen's right edge,
 * it is shifted left, and its down arrow is moved by the same amount so it still lines up with the
 * anchor. The two showUp variants differ only in the arrow offset: one adds a quarter of a second
 * view's width.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.DisplayUtils;

public class HonorPop extends PopupWindow {
    private final View mPopupView;
    /**
     * Filled from the latest measure in showUp, and used for the overflow check and for placement.
     */
    private int popupHeight;
    private int popupWidth;
    private final ImageView down_arrow;

    public HonorPop(Activity activity) {
        super(activity);
        mPopupView = LayoutInflater.from(activity).inflate(R.layout.layout_honor_pop, null);
        down_arrow = mPopupView.findViewById(R.id.down_arrow);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(activity.getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
        this.setContentView(mPopupView);
    }

    /**
     * Places the arrow at the anchor width plus the shift plus a quarter of icon1's width.
     */
    public void showUp(View view, View icon1) {
        // Measuring with unspecified sizes gives the content's natural size before it is shown,
        // which is needed because the width and height are set to WRAP_CONTENT.
        mPopupView.measure(0, 0);
        popupHeight = mPopupView.getMeasuredHeight();
        popupWidth = mPopupView.getMeasuredWidth();
        //在控件上方显示
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int leftmargin = 0;
        // Example: an anchor at x 900, a popup width of 300 and a screen width of 1080 give 900 +
        // 300 - 1080 + 5 = 125. The popup then opens at x 775, with 5px to spare at the right
        // edge.
        if (location[0] + popupWidth > DisplayUtils.getScreenWidth(mPopupView.getContext())) {
            leftmargin = (location[0] + popupWidth - DisplayUtils.getScreenWidth(mPopupView.getContext())) + 5;
        }
        // This cast requires the arrow's parent to be a ConstraintLayout. The margin is set before
        // showing, so the popup's first layout already uses it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) down_arrow.getLayoutParams();
        layoutParams.leftMargin = view.getWidth() + leftmargin+ icon1.getWidth() / 4;
        // Subtracting the popup height from the anchor's top makes the popup's bottom edge meet
        // the anchor's top.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] - leftmargin, location[1] - popupHeight);
    }
    /**
     * Same placement, with the arrow at the anchor width plus any left shift.
     */
    public void showUp(View view) {
        mPopupView.measure(0, 0);
        popupHeight = mPopupView.getMeasuredHeight();
        popupWidth = mPopupView.getMeasuredWidth();
        //在控件上方显示
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int leftmargin = 0;
        if (location[0] + popupWidth > DisplayUtils.getScreenWidth(mPopupView.getContext())) {
            leftmargin = (location[0] + popupWidth - DisplayUtils.getScreenWidth(mPopupView.getContext())) + 5;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) down_arrow.getLayoutParams();
        // With no shift, the arrow's left margin is just the anchor's width. In the example above,
        // it would be the anchor's width plus 125.
        layoutParams.leftMargin = view.getWidth() + leftmargin;
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] - leftmargin, location[1] - popupHeight);
    }
}
