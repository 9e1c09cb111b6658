/*
 * Records one saved store: a record id plus the store's own id, name, intro, honor, two logo
 * references and a list of skill type labels.
 */
package com.selvinix.witowitproject.bean;

import java.util.ArrayList;

public class MyCollectBean {

    /**
     * id and goodsStoreId are independent values, and nothing here keeps them related.
     */
    private int id;
    private int goodsStoreId;
    private String storeName;
    private String storeIntro;
    /**
     * Boxed, so a missing honor stays null; unboxing it into int without a check throws
     * NullPointerException.
     */
    private Integer storeHonor;
    private String storeLogo;
    /**
     * A second logo string held next to storeLogo; neither one falls back to the other.
     */
    private String storeLogoAppUrl;
    /**
     * Declared as the concrete ArrayList rather than List, so the setter accepts only ArrayList
     * instances.
     */
    private ArrayList<String> skillTypes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsStoreId() {
        return goodsStoreId;
    }

    public void setGoodsStoreId(int goodsStoreId) {
        this.goodsStoreId = goodsStoreId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreIntro() {
        return storeIntro;
    }

    public void setStoreIntro(String storeIntro) {
        this.storeIntro = storeIntro;
    }

    public Integer getStoreHonor() {
        return storeHonor;
    }

    public void setStoreHonor(Integer storeHonor) {
        this.storeHonor = storeHonor;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreLogoAppUrl() {
        return storeLogoAppUrl;
    }

    public void setStoreLogoAppUrl(String storeLogoAppUrl) {
        this.storeLogoAppUrl = storeLogoAppUrl;
    }

    public ArrayList<String> getSkillTypes() {
        return skillTypes;
    }

    public void setSkillTypes(ArrayList<String> skillTypes) {
        this.skillTypes = skillTypes;
    }
}
