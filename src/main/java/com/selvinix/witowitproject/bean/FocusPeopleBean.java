/*
 * Holds one followable entry: id, title, subtitle, picture and an int showFollow flag.
 */
package com.selvinix.witowitproject.bean;

public class FocusPeopleBean {

    private int id;
    private String title;
    private String subTitle;
    private String picImg;
    /**
     * An int flag, so an unset value reads 0. Its values are not interpreted here.
     */
    private int showFollow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPicImg() {
        return picImg;
    }

    public void setPicImg(String picImg) {
        this.picImg = picImg;
    }

    public int getShowFollow() {
        return showFollow;
    }

    public void setShowFollow(int showFollow) {
        this.showFollow = showFollow;
    }
}
