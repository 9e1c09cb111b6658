/*
 * Shows and removes a permission explanation banner on the camera screen. onPermissionDescription
 * adds a tagged TextView to the given container, with the microphone text for RECORD_AUDIO and the
 * camera text otherwise. onDismiss finds the view by that tag and removes it, and does nothing
 * when no such view is present.
 */
package com.selvinix.witowitproject.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;

/**
 * SimpleCameraX 申请权限时在页面顶部显示用途说明
 */
public class MeOnSimpleXPermissionDescriptionListener implements OnSimpleXPermissionDescriptionListener {

    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    @Override
    public void onPermissionDescription(Context context, ViewGroup viewGroup, String permission) {
        int padding = DisplayUtils.dp2px(context, 10);
        TextView view = new TextView(context);
        // The tag is the only link between adding and removing, so onDismiss finds the view
        // without keeping a reference to it.
        view.setTag(TAG_EXPLAIN_VIEW);
        view.setTextSize(14);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#CC000000"));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setText(Manifest.permission.RECORD_AUDIO.equals(permission)
                ? "麦克风权限使用说明\n用于录制视频时采集声音"
                : "相机权限使用说明\n用于拍照和录制视频");
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the status bar height keeps the banner below the status bar.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context);
        viewGroup.addView(view, layoutParams);
    }

    @Override
    public void onDismiss(ViewGroup viewGroup) {
        View view = viewGroup.findViewWithTag(TAG_EXPLAIN_VIEW);
        if (view != null) {
            viewGroup.removeView(view);
        }
    }
}
