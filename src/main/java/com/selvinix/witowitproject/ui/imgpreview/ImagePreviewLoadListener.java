/*
 * The loader contract: fetch the path into the target, with the requesting fragment available as
 * context.
 */
package com.selvinix.witowitproject.ui.imgpreview;

import androidx.fragment.app.Fragment;

public interface ImagePreviewLoadListener {
    void load(Fragment fragment, String path, ImagePreviewLoadTarget imagePreviewLoadTarget);
}
