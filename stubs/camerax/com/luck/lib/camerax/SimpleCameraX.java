// Stand-in for PictureSelector's SimpleCameraX (com.luck.lib.camerax; the served one needs CameraX, a device):
// it hands the shot to the device's own camera app (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) writing to an
// output Uri made by PictureSelector, and the result goes back to PictureSelector's fragment with the request
// code. The camera permission is asked first (its description shown meanwhile); the denied listener hears a
// refusal. This stand-in has no preview of its own, so frame rate, bit rate, focus and zoom change nothing.
package com.luck.lib.camerax;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.MediaStoreUtils;

public class SimpleCameraX {

    private static int nextKey;

    private int cameraMode;
    private int recordVideoMaxSecond;
    private OnSimpleXPermissionDeniedListener permissionDeniedListener;
    private OnSimpleXPermissionDescriptionListener permissionDescriptionListener;

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    /** SelectMimeType.ofVideo() records a video; any other mode takes a picture. */
    public SimpleCameraX setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        return this;
    }

    public SimpleCameraX setVideoFrameRate(int videoFrameRate) {
        return this;
    }

    public SimpleCameraX setVideoBitRate(int videoBitRate) {
        return this;
    }

    public SimpleCameraX setRecordVideoMaxSecond(int recordVideoMaxSecond) {
        this.recordVideoMaxSecond = recordVideoMaxSecond;
        return this;
    }

    public SimpleCameraX isDisplayRecordChangeTime(boolean display) {
        return this;
    }

    public SimpleCameraX isManualFocusCameraPreview(boolean manualFocus) {
        return this;
    }

    public SimpleCameraX isZoomCameraPreview(boolean zoom) {
        return this;
    }

    public SimpleCameraX setPermissionDeniedListener(OnSimpleXPermissionDeniedListener listener) {
        this.permissionDeniedListener = listener;
        return this;
    }

    public SimpleCameraX setPermissionDescriptionListener(OnSimpleXPermissionDescriptionListener listener) {
        this.permissionDescriptionListener = listener;
        return this;
    }

    /** The device's camera app shows its own previews, so no image is loaded here. */
    public SimpleCameraX setImageEngine(CameraImageEngine engine) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(context, fragment, requestCode);
            return;
        }
        ViewGroup content = ((ComponentActivity) context).findViewById(android.R.id.content);
        if (permissionDescriptionListener != null) {
            permissionDescriptionListener.onPermissionDescription(context, content, Manifest.permission.CAMERA);
        }
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("simplecamerax#" + nextKey++,
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (permissionDescriptionListener != null) {
                        permissionDescriptionListener.onDismiss(content);
                    }
                    if (granted) {
                        openCamera(context, fragment, requestCode);
                    } else if (permissionDeniedListener != null) {
                        permissionDeniedListener.onDenied(context, Manifest.permission.CAMERA, requestCode);
                    }
                });
        launcher[0].launch(Manifest.permission.CAMERA);
    }

    private void openCamera(Context context, Fragment fragment, int requestCode) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        boolean video = cameraMode == SelectMimeType.ofVideo();
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = video ? MediaStoreUtils.createCameraOutVideoUri(context, config)
                : MediaStoreUtils.createCameraOutImageUri(context, config);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        if (video && recordVideoMaxSecond > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoMaxSecond);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
