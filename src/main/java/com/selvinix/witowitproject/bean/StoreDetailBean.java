/*
 * A flat record of one store and the teacher tied to it, kept as fields with matching getters and
 * setters and no logic. The int ids read 0 when unset, the text fields read null, and the two
 * image lists are held by reference. Store contact and teacher contact sit in separate fields, so
 * code that shows one must pick the matching getter.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class StoreDetailBean {

    private int storeId;
    private int userId;
    private int teacherId;
    private String name;
    private String mechanismName;
    private String description;
    private String honor;
    /**
     * Unlike the int ids, this is a boxed Integer, so null means no value was given; int f =
     * getFavorite() then throws NullPointerException.
     */
    private Integer favorite;
    /**
     * logo and logoapp are separate single images, and images and imageapps are separate lists.
     * Nothing keeps the two variants in step, so either may be null while the other is set.
     */
    private String logo;
    private String logoapp;
    /**
     * The setters store the given list itself, so later changes made by the caller show up through
     * getImages and getImageapps.
     */
    private List<String> images;
    private List<String> imageapps;
    private String license;
    private String cityDetails;
    private String storeMobile;
    private String teacherName;
    private String teacherMobile;
    /**
     * This int code reads 0 when absent, and the meaning of each value is not fixed in this class.
     */
    private int teacherType;
    /**
     * userCode is a String kept apart from the int userId above, and neither is derived from the
     * other.
     */
    private String userCode;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoapp() {
        return logoapp;
    }

    public void setLogoapp(String logoapp) {
        this.logoapp = logoapp;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImageapps() {
        return imageapps;
    }

    public void setImageapps(List<String> imageapps) {
        this.imageapps = imageapps;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(String cityDetails) {
        this.cityDetails = cityDetails;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
