package com.selvinix.witowitproject.ui.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDeniedListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDescriptionListener;

class TeachCommentActivity$5 implements OnCameraInterceptListener {
  final TeachCommentActivity activity;

  TeachCommentActivity$5(TeachCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
    SimpleCameraX camera = SimpleCameraX.of();
    camera.setCameraMode(cameraMode);
    camera.setVideoFrameRate(25);
    camera.setVideoBitRate(3145728);
    camera.setRecordVideoMaxSecond(120);
    camera.isDisplayRecordChangeTime(true);
    camera.isManualFocusCameraPreview(false);
    camera.isZoomCameraPreview(false);
    camera.setPermissionDeniedListener(new MeOnSimpleXPermissionDeniedListener());
    camera.setPermissionDescriptionListener(new MeOnSimpleXPermissionDescriptionListener());
    camera.setImageEngine((context, url, view) -> Glide.with((Context) context).load(url).into(view));
    camera.start(this.activity, fragment, requestCode);
  }
}
