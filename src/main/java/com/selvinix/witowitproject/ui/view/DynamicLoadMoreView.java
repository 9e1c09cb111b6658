/*
 * Builds the load-more footer for a BaseLoadMoreView list adapter as one 40dp FrameLayout that
 * stacks four full-size children: a spinner with a loading label, an empty text, an end-of-list
 * text and a failure text that asks for a retry tap. The four getters return those children by
 * their index in the frame. The LOADING to FAIL constants therefore double as child positions, and
 * the order of the addView calls in getRootView must match them. Which child is visible for the
 * current load state is left to the adapter base class.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 动态评论列表的加载更多条：加载中 / 加载完成 / 没有更多 / 加载失败（点击重试）
 */
public class DynamicLoadMoreView extends BaseLoadMoreView {

    /**
     * These are child indices inside the root frame, in the order getRootView adds them. Changing
     * one value without reordering the addView calls makes a getter return the wrong child.
     */
    private static final int LOADING = 0;
    private static final int COMPLETE = 1;
    private static final int END = 2;
    private static final int FAIL = 3;

    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        // dp scales by the display density, so 40 becomes 120 px at density 3.0.
        int height = dp(context, 40);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        int size = dp(context, 16);
        loading.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        // The label sits to the right of the 16dp spinner in the centred horizontal row, with 6dp
        // of left padding between them.
        TextView tvLoading = createText(context, "正在加载...");
        tvLoading.setPadding(dp(context, 6), 0, 0, 0);
        loading.addView(tvLoading);

        // Each child is inserted at its constant's position. Because they are added in the order
        // 0, 1, 2, 3, each index equals the current child count and the positions line up.
        root.addView(loading, LOADING, matchParent());
        // The complete state shows an empty text, so a finished page leaves a blank 40dp footer.
        root.addView(createText(context, ""), COMPLETE, matchParent());
        root.addView(createText(context, "没有更多了"), END, matchParent());
        root.addView(createText(context, "加载失败，点击重试"), FAIL, matchParent());
        return root;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return child(holder, LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return child(holder, COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return child(holder, END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return child(holder, FAIL);
    }

    private View child(BaseViewHolder holder, int index) {
        // The holder's itemView is the root frame built in getRootView, so this cast and index
        // lookup depend on that layout.
        return ((ViewGroup) holder.itemView).getChildAt(index);
    }

    private FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView createText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setText(text);
        return tv;
    }

    private int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
