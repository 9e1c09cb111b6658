/*
 * Holds a resolved place: its address text, city and coordinates, all set at construction and
 * replaceable through setters.
 */
package com.selvinix.witowitproject.bean;

public class LocationCache {

    private String address;
    private String city;
    /**
     * Neither coordinate is range-checked.
     */
    private double latitude;
    private double longitude;

    /**
     * Takes longitude before latitude, the reverse of the field order, so callers must pass
     * (address, city, longitude, latitude).
     */
    public LocationCache(String address, String city, double longitude, double latitude) {
        this.address = address;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
