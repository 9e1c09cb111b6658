// Stand-in for Tencent Location's TencentLocationListener (com.tencent.map.geolocation, served but needing a device).
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
