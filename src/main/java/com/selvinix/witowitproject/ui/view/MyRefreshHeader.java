/*
 * Adds one centred status TextView on top of MyChatRefreshHeader and sets its text from the header
 * callbacks. It shows a pull prompt on reset, on prepare and while the pull is below the trigger.
 * It shows a release prompt once the pull reaches the trigger, a refreshing label on release and a
 * finished label on completion.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 动态列表的下拉刷新头：在 MyChatRefreshHeader 的基础上用一行文字显示下拉状态
 */
public class MyRefreshHeader extends MyChatRefreshHeader {

    private final TextView tvStatus;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvStatus = new TextView(context);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvStatus.setTextColor(Color.parseColor("#999999"));
        tvStatus.setGravity(Gravity.CENTER);
        // The text spans the full width and is centred in the parent, so it stays in the middle
        // whatever height the header has.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(tvStatus, params);
        tvStatus.setText("下拉刷新");
    }

    @Override
    public void onReset() {
        tvStatus.setText("下拉刷新");
    }

    @Override
    public void onPrepare() {
        tvStatus.setText("下拉刷新");
    }

    @Override
    public void onPositionChange(float currentPercent) {
        // currentPercent is compared with 1, so at 0.8 of the trigger distance the pull prompt
        // still shows, and at 1.0 or more the release prompt shows.
        tvStatus.setText(currentPercent >= 1f ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRelease() {
        tvStatus.setText("正在刷新...");
    }

    @Override
    public void onComplete() {
        tvStatus.setText("刷新完成");
    }
}
