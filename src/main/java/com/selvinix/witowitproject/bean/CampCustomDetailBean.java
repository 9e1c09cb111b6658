/*
 * Holds one customization record as plain fields. It implements Serializable, and every field type
 * is serializable: String, Long and int. So the whole object can pass through Java serialization.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;

public class CampCustomDetailBean implements Serializable {

    private String product;
    /**
     * A boxed Long, so a missing price stays null instead of 0. Unboxing it into a long throws
     * NullPointerException when it is unset.
     */
    private Long price;
    private String mobile;
    /**
     * trainTime and createTime are kept as plain strings, with no format enforced or parsing done.
     */
    private String trainTime;
    private String address;
    private String customizationContent;
    private String createTime;
    /**
     * A primitive int, so an unset status reads 0 and cannot be told apart from a real 0.
     */
    private int status;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomizationContent() {
        return customizationContent;
    }

    public void setCustomizationContent(String customizationContent) {
        this.customizationContent = customizationContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
