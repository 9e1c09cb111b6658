/*
 * Holds one category entry with an int id, a name, an app image and a boxed Integer type.
 */
package com.selvinix.witowitproject.bean;

public class HomeCategoryBean {

    private int id;
    private String name;
    private String appImage;
    /**
     * A boxed Integer, so type can be null when absent. By contrast, id reads 0 when absent.
     */
    private Integer type;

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

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
