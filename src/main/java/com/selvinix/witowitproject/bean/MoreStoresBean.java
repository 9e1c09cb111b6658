/*
 * Summarises one store for a list: numeric id, name, a category label, an integer honor value and
 * an image address.
 */
package com.selvinix.witowitproject.bean;

public class MoreStoresBean {

    private int id;
    private String name;
    private String typeName;
    /**
     * Primitive int, so a missing value reads as 0 rather than null, unlike the boxed honor fields
     * in MyCollectBean and NearSearchBean.
     */
    private int honor;
    private String imgUrl;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getHonor() {
        return honor;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
