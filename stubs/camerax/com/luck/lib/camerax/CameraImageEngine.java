// Stand-in for PictureSelector's camera module image engine (com.luck.lib.camerax; the served one needs CameraX).
package com.luck.lib.camerax;

import android.content.Context;
import android.widget.ImageView;

public interface CameraImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
