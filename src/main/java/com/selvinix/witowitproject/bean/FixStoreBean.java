/*
 * Wraps a list of store entries. Each entry holds text fields, logo and image references in two
 * forms, status text and two int flags. Only the nested entry class implements Serializable, so an
 * entry can go through Java serialization on its own while the outer wrapper cannot. No code here
 * keeps the paired logo and image fields consistent with each other.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class FixStoreBean {

    /**
     * Null until set, and the wrapper adds no behaviour around it.
     */
    private List<GoodsStoreListBean> goodsStoreList;

    public List<GoodsStoreListBean> getGoodsStoreList() {
        return goodsStoreList;
    }

    public void setGoodsStoreList(List<GoodsStoreListBean> goodsStoreList) {
        this.goodsStoreList = goodsStoreList;
    }

    /**
     * Serializable with String, int and List fields. The List instance set into imageappUrls must
     * itself be serializable, or writing the entry throws NotSerializableException.
     */
    public static class GoodsStoreListBean implements Serializable {

        private int id;
        private String name;
        private String intro;
        private String description;
        private String contact;
        /**
         * logoapp and logoappUrl are separate strings, and logoappUrl is not computed from logoapp
         * here.
         */
        private String logoapp;
        private String logoappUrl;
        /**
         * A single string, while imageappUrls below is a list. Neither is built from the other in
         * this class.
         */
        private String imageapp;
        private List<String> imageappUrls;
        /**
         * A String rather than a boolean, so any test against it compares text.
         */
        private String isActive;
        private String msg;
        /**
         * Kept as raw text with no parsing.
         */
        private String createTime;
        /**
         * applyType and isShow are int flags that default to 0. Their values are not interpreted
         * in this class.
         */
        private int applyType;
        private int isShow;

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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getLogoapp() {
            return logoapp;
        }

        public void setLogoapp(String logoapp) {
            this.logoapp = logoapp;
        }

        public String getLogoappUrl() {
            return logoappUrl;
        }

        public void setLogoappUrl(String logoappUrl) {
            this.logoappUrl = logoappUrl;
        }

        public String getImageapp() {
            return imageapp;
        }

        public void setImageapp(String imageapp) {
            this.imageapp = imageapp;
        }

        public List<String> getImageappUrls() {
            return imageappUrls;
        }

        public void setImageappUrls(List<String> imageappUrls) {
            this.imageappUrls = imageappUrls;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
