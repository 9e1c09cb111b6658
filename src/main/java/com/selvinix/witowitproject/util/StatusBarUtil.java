/*
 * Status bar helpers. They make the bar transparent or coloured, switch its icons to dark, and
 * push views down by the bar's height so that content drawn under the bar is not covered. Both
 * setViewTopPadding forms and setTransparentForImageView read the height through
 * getStatusBarHeight. The offset helpers add to the existing margin or padding each time they run,
 * so they are meant to be called once per view.
 */
package com.selvinix.witowitproject.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // The height is looked up from the system's own dimen resource. If it is missing, 0 is
        // returned and the offsets below add nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏全透明，内容延伸到状态栏下；needOffsetView 不为空时给它加上状态栏高度的上边距
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
        if (needOffsetView != null) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // The margin is added to the existing value, so a second call moves the view down
                // by another bar height.
                mlp.topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(mlp);
            }
        }
    }

    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the translucent flag is cleared and the window
        // draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content start under the status bar. LAYOUT_STABLE keeps the
        // insets from changing when bars show or hide. Existing flags are kept by OR-ing into
        // them.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * dark 为 true 时状态栏图标和文字为深色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit leaves any other visibility flags untouched.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setViewTopPadding(Activity activity, int viewId) {
        addTopPadding(activity, activity.findViewById(viewId));
    }

    public static void setViewTopPadding(Activity activity, View rootView, int viewId) {
        if (rootView != null) {
            addTopPadding(activity, rootView.findViewById(viewId));
        }
    }

    /**
     * 给顶部栏加上状态栏高度的上内边距，固定高度的同时加高
     */
    private static void addTopPadding(Context context, View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is raised; WRAP_CONTENT and MATCH_PARENT are negative
        // constants and are skipped, since the padding alone makes a wrapping bar taller. Example:
        // height 144 with a 72 px status bar becomes 216, and the top padding grows by 72 so the
        // bar's own content keeps its 144 px.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
