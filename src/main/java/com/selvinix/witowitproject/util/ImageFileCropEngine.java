package com.selvinix.witowitproject.util;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;

/**
 * Stand-in: the image editor PictureSelector hands edits to (uCrop, com.yalantis.ucrop) is not
 * available here, so "edit" in the preview leaves the picture as it is.
 */
public class ImageFileCropEngine {

    public static class MyOnMediaEditInterceptListener implements OnMediaEditInterceptListener {

        @Override
        public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        }
    }
}
