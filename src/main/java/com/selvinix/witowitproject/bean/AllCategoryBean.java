/*
 * Models a two-level tree for the node adapter library's BaseNode type. Each category holds its
 * goods types as children, and each goods type is a leaf. The adapter can walk the tree through
 * getChildNode alone.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryBean extends BaseNode {

    private String name;
    private int type;
    /**
     * Source of the category's children, which getChildNode copies on each call.
     */
    private List<GoodsTypeBean> goodsType;

    /**
     * Builds a new ArrayList on every call so the element type widens from GoodsTypeBean to
     * BaseNode. Adding to or removing from the returned list does not change goodsType. A null
     * goodsType gives null, which means the category has no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return goodsType == null ? null : new ArrayList<BaseNode>(goodsType);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GoodsTypeBean> getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(List<GoodsTypeBean> goodsType) {
        this.goodsType = goodsType;
    }

    public static class GoodsTypeBean extends BaseNode {

        private int id;
        private String name;
        private String image;
        private String imageMobile;

        /**
         * Always returns null, so a goods type never has children of its own.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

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
    }
}
