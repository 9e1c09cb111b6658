// Stand-in for PictureSelector's camera module listener (com.luck.lib.camerax; the served one needs CameraX).
package com.luck.lib.camerax.listener;

import android.content.Context;
import android.view.ViewGroup;

public interface OnSimpleXPermissionDescriptionListener {

    void onPermissionDescription(Context context, ViewGroup viewGroup, String permission);

    void onDismiss(ViewGroup viewGroup);
}
