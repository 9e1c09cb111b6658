/*
 * Holds one featured skill entry: id, skill and teacher names, images in two forms, labels,
 * minimum price and total period.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class EliteBean {

    private int skillsId;
    private String skillsName;
    private String teacherName;
    /**
     * imgUrl is a list of image strings, while img below is a single string. Both exist side by
     * side, and neither is derived from the other here.
     */
    private List<String> imgUrl;
    private String img;
    /**
     * Null when unset, so iterating it without a null check throws NullPointerException.
     */
    private List<String> labels;
    /**
     * minPrice and totalPeriod are primitive ints that read 0 when unset.
     */
    private int minPrice;
    private int totalPeriod;

    public int getSkillsId() {
        return skillsId;
    }

    public void setSkillsId(int skillsId) {
        this.skillsId = skillsId;
    }

    public String getSkillsName() {
        return skillsName;
    }

    public void setSkillsName(String skillsName) {
        this.skillsName = skillsName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }
}
