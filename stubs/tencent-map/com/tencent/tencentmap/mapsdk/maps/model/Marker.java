// Stand-in for the Tencent map's Marker (com.tencent.tencentmap.mapsdk, served but needing its native renderer):
// a marker kept in its map's list until removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {

    private final String id;
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(String id, MarkerOptions options, List<Marker> owner) {
        this.id = id;
        this.options = options;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    /** Nothing is drawn, so the anchor changes nothing. */
    public void setAnchor(float anchorU, float anchorV) {
    }

    public void remove() {
        owner.remove(this);
    }
}
