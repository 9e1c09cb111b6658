/*
 * Holds the four text fields of a shareable banner: name, subtitle, image and url. It has none of
 * BannerBean's flags, JSON payload or share id, and every field is null until set.
 */
package com.selvinix.witowitproject.bean;

public class BannerShareBean {

    private String name;
    private String subTitle;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
