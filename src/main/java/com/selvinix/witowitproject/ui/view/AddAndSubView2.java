/*
 * A stepper with a floor of 0 whose step and ceiling are set from outside; the clamping logic is
 * inherited.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AddAndSubView 的变体：可减到 0，按 stepNum 的倍数增减，不超过 maxValue
 */
public class AddAndSubView2 extends AddAndSubView {

    public AddAndSubView2(Context context) {
        this(context, null);
    }

    public AddAndSubView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = 0;
    }

    public void setStepNum(int stepNum) {
        // Values below 1 become 1, so a zero or negative step cannot freeze or reverse the
        // buttons.
        this.stepNum = Math.max(1, stepNum);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
