/*
 * Horizontal row of two equal-width share items built in code. setData supplies the page path,
 * thumbnail and base url, and the click handlers pass them to ShareUtil. Clicks do nothing until
 * setData has given a non-null path. Only the moments item ever changes visibility.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.ShareUtil;

/**
 * 分享弹窗里的分享按钮行：微信好友（小程序卡片 path）和朋友圈（网页 url + path）。
 * setData 的 type 为可选的分享去处数：2 时两项都显示，否则只显示微信好友。
 */
public class ShareView extends LinearLayout {

    /**
     * Kept as a field because setData toggles its visibility; the friend item only needs a local
     * variable.
     */
    private final TextView tvMoments;
    private String path;
    private Bitmap bitmap;
    private String url;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TextView tvFriend = createItem("微信好友");
        tvMoments = createItem("朋友圈");
        addView(tvFriend, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvMoments, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        String title = context.getString(R.string.app_name);
        // Shares a program card carrying the path and the full link url + path, with the app name
        // as title.
        tvFriend.setOnClickListener(v -> {
            if (path != null) {
                ShareUtil.shareProgram(getContext(), path, url + path, title, bitmap, "");
            }
        });
        tvMoments.setOnClickListener(v -> {
            if (path != null) {
                // Moments receives only the web link url + path, not a program path.
                ShareUtil.shareUrl(getContext(), url + path, title, bitmap, "", 1);
            }
        });
    }

    public void setData(String path, int type, Bitmap bitmap, String url) {
        this.path = path;
        this.bitmap = bitmap;
        this.url = url;
        // Any type other than 2 hides the moments item. The friend item is then the only weighted
        // child, so it takes the whole row width.
        tvMoments.setVisibility(type == 2 ? VISIBLE : GONE);
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        // 16dp converted to pixels for the current screen density, used as top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tv.setPadding(0, padding, 0, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(text);
        return tv;
    }
}
