/*
 * Holds one user's profile and session fields as plain getters and setters, with no logic or
 * validation. The int id reads 0 when unset, and every other field is a reference that reads null.
 */
package com.selvinix.witowitproject.bean;

public class UserBean {

    private int id;
    /**
     * The token string is stored and returned as given; nothing here checks, trims or expires it.
     */
    private String token;
    /**
     * userType is a String here, not an int code, so comparisons need equals rather than ==.
     */
    private String userType;
    private String username;
    private String nickName;
    private String userCode;
    private String mobile;
    private String description;
    private String image;
    /**
     * image and imageUrl are separate strings, and this class builds neither from the other.
     */
    private String imageUrl;
    /**
     * This is a boxed Boolean with three states. if (getDriverStatus()) throws
     * NullPointerException when the field is unset, while Boolean.TRUE.equals(getDriverStatus())
     * treats null as false.
     */
    private Boolean driverStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(Boolean driverStatus) {
        this.driverStatus = driverStatus;
    }
}
