/*
 * Describes a store entry with name, images, type label, address, detail text, phone, distance and
 * coordinates. It is Serializable, and every field is a String or a double, so default Java
 * serialization covers it.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;

public class OtherSkillBean implements Serializable {

    private String storeName;
    private String headImg;
    /**
     * headImg and image are separate image strings, and neither substitutes for the other.
     */
    private String image;
    /**
     * A String, unlike the int type fields elsewhere in this package.
     */
    private String type;
    private String address;
    private String detail;
    private String phone;
    /**
     * Stored as given; it is not computed from lat and lon.
     */
    private double distance;
    /**
     * Named lat and lon here rather than latitude and longitude as in LocationCache. Both default
     * to 0.0.
     */
    private double lat;
    private double lon;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
