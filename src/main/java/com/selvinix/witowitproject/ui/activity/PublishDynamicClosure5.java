package com.selvinix.witowitproject.ui.activity;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDeniedListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDescriptionListener;

/*
 * 调用第三方拍照和相册框架包扩实现的拍照功能
 */
class PublishDynamicClosure5 implements OnCameraInterceptListener {
    final PublishDynamic activity;

    PublishDynamicClosure5(final PublishDynamic activity) {
        this.activity = activity;
    }

    public void openCamera(final Fragment fragment, final int cameraMode, final int requestCode) {
        final SimpleCameraX of = SimpleCameraX.of();
        of.setCameraMode(cameraMode);
        of.setVideoFrameRate(25);
        of.setVideoBitRate(3145728);
        of.setRecordVideoMaxSecond(120);
        of.isDisplayRecordChangeTime(true);
        of.isManualFocusCameraPreview(false);
        of.isZoomCameraPreview(false);
        of.setPermissionDeniedListener(new MeOnSimpleXPermissionDeniedListener());
        of.setPermissionDescriptionListener(new MeOnSimpleXPermissionDescriptionListener());
        of.setImageEngine((context, s, imageView) -> Glide.with(context).load(s).into(imageView));
        of.start(this.activity, fragment, requestCode);
    }
}
