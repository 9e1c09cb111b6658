// Stand-in for the Tencent map's BitmapDescriptor (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer): a marker icon, from a resource id or a bitmap.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
