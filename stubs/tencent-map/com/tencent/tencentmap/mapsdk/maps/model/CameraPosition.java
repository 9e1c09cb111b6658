// Stand-in for the Tencent map's CameraPosition (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer): where the camera looks (null until a target is set) and its zoom.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
