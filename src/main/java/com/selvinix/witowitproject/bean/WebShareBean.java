/*
 * Holds the four strings of a share item, title, desc, img and url, with getters and setters only.
 * Each reads null until set, and none is checked or encoded here.
 */
package com.selvinix.witowitproject.bean;

public class WebShareBean {

    private String title;
    private String desc;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
