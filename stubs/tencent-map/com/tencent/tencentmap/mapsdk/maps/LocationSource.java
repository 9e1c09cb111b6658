// Stand-in for the Tencent map's LocationSource (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer).
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
