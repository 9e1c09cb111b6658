/*
 * A fluent builder that collects the image list, the start index, an entry view and an exit-view
 * callback, then shows an ImagePreviewDialog on the activity's fragment manager. Each setter
 * overwrites its earlier value. startActivity reads every value at the moment it runs, so setter
 * calls made after it do not affect a preview that is already open.
 */
package com.selvinix.witowitproject.ui.imgpreview;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewBuilder {

    /**
     * Called when the preview exits, with the index of the page currently showing, so the caller
     * can return the thumbnail for the page the user ended on.
     */
    public interface ImagePreviewExitListener {
        /** 返回退出时图片要缩回去的 View，没有则返回 null */
        View getExitView(int position);
    }

    private final AppCompatActivity activity;
    private int initPosition;
    private final ArrayList<String> urls = new ArrayList<>();
    private View pairView;
    private ImagePreviewExitListener exitListener;

    private ImagePreviewBuilder(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static ImagePreviewBuilder from(AppCompatActivity activity) {
        return new ImagePreviewBuilder(activity);
    }

    public ImagePreviewBuilder setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        return this;
    }

    /**
     * Clears the list first, so a second call replaces the URLs instead of appending. Each element
     * is stored as String.valueOf, so a null element becomes the text "null".
     */
    public ImagePreviewBuilder setImageUrlArray(List<?> imageUrls) {
        urls.clear();
        for (Object url : imageUrls) {
            urls.add(String.valueOf(url));
        }
        return this;
    }

    /**
     * The view the preview grows out of when it opens; null skips the entry animation.
     */
    public ImagePreviewBuilder setPairView(View pairView) {
        this.pairView = pairView;
        return this;
    }

    public ImagePreviewBuilder setImagePreviewExitListener(ImagePreviewExitListener exitListener) {
        this.exitListener = exitListener;
        return this;
    }

    /**
     * Shows a dialog fragment rather than starting an Activity. DialogFragment.show commits a
     * fragment transaction, so call it while the activity can still commit one.
     */
    public void startActivity() {
        ImagePreviewDialog dialog = ImagePreviewDialog.newInstance(urls, initPosition);
        dialog.setPairView(pairView);
        dialog.setExitListener(exitListener);
        dialog.show(activity.getSupportFragmentManager(), ImagePreviewDialog.class.getName());
    }
}
