// Stand-in for the Tencent map (com.tencent.tencentmap.mapsdk, served but needing its native renderer): a map
// that keeps its markers and camera position and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(null, 10f);
    private OnMarkerClickListener onMarkerClickListener;
    private int nextMarkerId;

    TencentMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Nothing is drawn, so there is no style to apply. */
    public void setMapStyle(int style) {
    }

    /**
     * Moves the camera at once; the real map animates to the new position over time.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target,
                Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("marker" + nextMarkerId++, options, markers);
        markers.add(marker);
        return marker;
    }

    /** The markers added and not removed, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Kept for the caller; a map that draws nothing is never tapped. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
