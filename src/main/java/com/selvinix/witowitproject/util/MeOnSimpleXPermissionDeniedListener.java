/*
 * Handles a camera-screen permission denial with a dialog: RECORD_AUDIO gets the microphone
 * message and any other permission the camera message. "去设置" closes the dialog and opens the app's
 * system settings page through DisplayUtils.gotoSetting, while "取消" only closes it.
 */
package com.selvinix.witowitproject.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;

import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener;

/**
 * SimpleCameraX 权限被拒绝：提示并可跳到应用设置页开启
 */
public class MeOnSimpleXPermissionDeniedListener implements OnSimpleXPermissionDeniedListener {

    @Override
    public void onDenied(Context context, String permission, int requestCode) {
        String tips = Manifest.permission.RECORD_AUDIO.equals(permission)
                ? "缺少麦克风权限\n录制视频需要使用麦克风，请到设置中开启"
                : "缺少相机权限\n拍照和录制视频需要使用相机，请到设置中开启";
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(tips)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    DisplayUtils.gotoSetting(context);
                })
                .show();
    }
}
