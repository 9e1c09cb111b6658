/*
 * Holds one app-wide image loader in a static field and forwards each preview page load to it.
 * Register the loader before opening a preview.
 */
package com.selvinix.witowitproject.ui.imgpreview;

import androidx.fragment.app.Fragment;

public class ImagePreviewLoad {
    private static ImagePreviewLoadListener imagePreviewLoadListener;

    public static void setImagePreviewLoadListener(ImagePreviewLoadListener listener) {
        imagePreviewLoadListener = listener;
    }

    /**
     * Does nothing while no loader is set.
     */
    static void load(Fragment fragment, String path, ImagePreviewLoadTarget target) {
        if (imagePreviewLoadListener != null) {
            imagePreviewLoadListener.load(fragment, path, target);
        }
    }
}
