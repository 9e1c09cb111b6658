// Stand-in for Tencent Location's TencentLocation (com.tencent.map.geolocation, served but needing a device):
// a fixed place, as set on TencentLocationManager.
package com.tencent.map.geolocation;

/**
 * Holds one place's coordinates, city, district and name, fixed at construction and read back
 * unchanged through getters.
 */
public class TencentLocation {

    public static final int ERROR_OK = 0;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String name;

    public TencentLocation(double latitude, double longitude, String city, String district, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }
}
