// Stand-in for the Tencent map's UiSettings (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer): the stand-in map draws no controls, so these settings change nothing.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleViewFadeEnable(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setLogoScale(float scale) {
    }

    public void setScaleViewEnabled(boolean enabled) {
    }
}
