/*
 * Holds one category's detail: id, name, two image strings, an int isFixed flag and detail text.
 */
package com.selvinix.witowitproject.bean;

public class CategoryDetailBean {

    private int id;
    private String name;
    private String image;
    /**
     * Kept apart from image, and neither field falls back to the other when null.
     */
    private String imageMobile;
    /**
     * An int flag whose values are not interpreted here. It reads 0 when unset.
     */
    private int isFixed;
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageMobile() {
        return imageMobile;
    }

    public void setImageMobile(String imageMobile) {
        this.imageMobile = imageMobile;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
