/*
 * Holds one menu entry: an int id plus name, img and url strings, with getters and setters only.
 */
package com.selvinix.witowitproject.bean;

public class TitleMenuBean {

    private int id;
    private String name;
    private String img;
    /**
     * The url is stored exactly as given; no format check or encoding happens here.
     */
    private String url;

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
