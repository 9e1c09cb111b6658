// Stand-in for the Tencent map's CameraUpdate (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer): a new target and/or zoom.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
