// Stand-in for PictureSelector's camera module listener (com.luck.lib.camerax; the served one needs CameraX).
package com.luck.lib.camerax.listener;

import android.content.Context;

public interface OnSimpleXPermissionDeniedListener {

    void onDenied(Context context, String permission, int requestCode);
}
