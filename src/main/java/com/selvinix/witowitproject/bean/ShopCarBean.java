/*
 * Describes one item as plain fields: record and item ids, the item's name and two image strings,
 * start and end values kept as text, a teacher name, several integer codes, a nullable price and
 * lesson count, and a suspended value. Accessors store and return each value unchanged.
 */
package com.selvinix.witowitproject.bean;

public class ShopCarBean {

    private int id;
    private int skuId;
    private int skuCid;
    private String skuName;
    private String skuImageUrl;
    private String skuImagePhoneUrl;
    /**
     * Kept as strings with no parsing here, so any ordering or arithmetic on them must be done by
     * the caller after parsing.
     */
    private String skuAllStart;
    private String skuAllEnd;
    private String teacherName;
    /**
     * These int codes default to 0 when unset, so 0 may mean either an explicit value or a missing
     * one.
     */
    private int teacherType;
    private int teachMode;
    private int classType;
    private int totalPeriod;
    /**
     * The boxed Long and Integer may be null; unboxing either into arithmetic or a primitive
     * without a null check throws NullPointerException.
     */
    private Long price;
    private Integer lessonNum;
    /**
     * An int rather than a boolean; nothing here limits it to two values.
     */
    private int suspended;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuCid() {
        return skuCid;
    }

    public void setSkuCid(int skuCid) {
        this.skuCid = skuCid;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public String getSkuImagePhoneUrl() {
        return skuImagePhoneUrl;
    }

    public void setSkuImagePhoneUrl(String skuImagePhoneUrl) {
        this.skuImagePhoneUrl = skuImagePhoneUrl;
    }

    public String getSkuAllStart() {
        return skuAllStart;
    }

    public void setSkuAllStart(String skuAllStart) {
        this.skuAllStart = skuAllStart;
    }

    public String getSkuAllEnd() {
        return skuAllEnd;
    }

    public void setSkuAllEnd(String skuAllEnd) {
        this.skuAllEnd = skuAllEnd;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    public int getTeachMode() {
        return teachMode;
    }

    public void setTeachMode(int teachMode) {
        this.teachMode = teachMode;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Integer getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(Integer lessonNum) {
        this.lessonNum = lessonNum;
    }

    public int getSuspended() {
        return suspended;
    }

    public void setSuspended(int suspended) {
        this.suspended = suspended;
    }
}
