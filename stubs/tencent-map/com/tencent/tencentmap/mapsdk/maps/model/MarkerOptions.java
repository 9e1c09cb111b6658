// Stand-in for the Tencent map's MarkerOptions (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Nothing is drawn, so no marker is dragged. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
