/*
 * Gives a loader the ImageView to fill and a callback to call once loading succeeds.
 */
package com.selvinix.witowitproject.ui.imgpreview;

import android.widget.ImageView;

public interface ImagePreviewLoadTarget {

    ImageView getImageView();

    void onLoadSuccess();
}
