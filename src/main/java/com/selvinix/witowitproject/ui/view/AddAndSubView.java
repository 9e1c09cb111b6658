/*
 * A horizontal minus / number / plus stepper built in code. Minus and plus compute a candidate
 * value, clamp it to minValue or maxValue and pass it to changeNum. changeNum updates the display
 * and notifies the listener only when the value really changes. setNum, by contrast, stores and
 * shows any value with no clamping and no callback. Subclasses tune the protected bounds and step.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减器：- 数字 +，用户点击后回调 (旧值, 新值)
 */
public class AddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(int oldNum, int newNum);
    }

    /**
     * Defaults are a floor of 1, a ceiling of Integer.MAX_VALUE and a step of 1. These fields are
     * protected so subclasses can change them; this class has no public setters for them.
     */
    protected int minValue = 1;
    protected int maxValue = Integer.MAX_VALUE;
    protected int stepNum = 1;
    /**
     * The displayed value; it starts at 1, matching the default floor.
     */
    private int num = 1;
    private final TextView tvNum;
    private OnNumChangeListener numChangeListener;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvSub = createButton("-");
        tvNum = new TextView(context);
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setMinWidth(dp(36));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvNum.setTextColor(Color.parseColor("#333333"));
        TextView tvAdd = createButton("+");
        addView(tvSub, new LayoutParams(dp(26), dp(26)));
        addView(tvNum, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tvAdd, new LayoutParams(dp(26), dp(26)));
        // Math.max keeps the result at or above the floor. With num 2, step 5 and min 1, the
        // candidate -3 becomes 1.
        tvSub.setOnClickListener(v -> changeNum(Math.max(minValue, num - stepNum)));
        // Math.min caps the result at the ceiling. With num 9, step 5 and max 10, the candidate 14
        // becomes 10.
        tvAdd.setOnClickListener(v -> changeNum(Math.min(maxValue, num + stepNum)));
        tvNum.setText(String.valueOf(num));
    }

    /**
     * No bounds check and no listener call here, so changes made in code are silent.
     */
    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }

    public void setNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    private void changeNum(int newNum) {
        // A click at a bound yields the same value, for example minus at minValue, and stops here
        // without a callback.
        if (newNum == num) {
            return;
        }
        // The old value is saved before setNum overwrites the field, so the listener receives both
        // values.
        int oldNum = num;
        setNum(newNum);
        if (numChangeListener != null) {
            numChangeListener.onNumChange(oldNum, newNum);
        }
    }

    private TextView createButton(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        // The stroke width of 1 is in pixels, not dp.
        background.setStroke(1, Color.parseColor("#DDDDDD"));
        tv.setBackground(background);
        return tv;
    }

    /**
     * Converts dp to pixels and truncates; at density 1.5, 26 dp gives exactly 39.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
