/*
 * Holds one banner's title, subtitle, image and link, two int flags, a share id, and a JSON
 * payload left unparsed.
 */
package com.selvinix.witowitproject.bean;

import com.google.gson.JsonElement;

public class BannerBean {

    private String name;
    private String subTitle;
    private String image;
    private String url;
    /**
     * An int flag whose values are not interpreted in this class. It reads 0 when unset.
     */
    private int isInner;
    /**
     * Kept as a Gson JsonElement, so the payload stays a JSON tree of any shape until a caller
     * converts it. The shape can be an object, an array, a primitive or JsonNull.
     */
    private JsonElement innerDataJson;
    /**
     * An int flag like isInner. No check here ties it to shareId, which is set separately.
     */
    private int isShare;
    private String shareId;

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

    public int getIsInner() {
        return isInner;
    }

    public void setIsInner(int isInner) {
        this.isInner = isInner;
    }

    public JsonElement getInnerDataJson() {
        return innerDataJson;
    }

    public void setInnerDataJson(JsonElement innerDataJson) {
        this.innerDataJson = innerDataJson;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
