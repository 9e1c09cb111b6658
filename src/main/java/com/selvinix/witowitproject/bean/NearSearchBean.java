/*
 * Describes one page of nearby-search results. PageBean supplies the paging wrapper and ListBean
 * is the type of each item. Each item pairs a skill offer with its teacher, lowest price,
 * distance, location text, image lists and content entries.
 */
package com.selvinix.witowitproject.bean;

import com.selvinix.witowitproject.api.PageBean;

import java.util.List;

/**
 * The type argument binds the page's items to the nested ListBean below, so renaming or moving
 * ListBean means changing this declaration as well.
 */
public class NearSearchBean extends PageBean<NearSearchBean.ListBean> {

    public static class ListBean {

        private int id;
        private String skillsName;
        private String teacherName;
        /**
         * Boxed, so it may be null. minPrice below is a primitive and reads 0 when absent.
         */
        private Integer teacherHonor;
        private int minPrice;
        /**
         * A double whose unit is not stated here; it is stored and returned unchanged.
         */
        private double distance;
        private String cityDetails;
        /**
         * Two separate image lists. Neither getter falls back to the other list when its own is
         * null or empty.
         */
        private List<String> appSkillImgUrl;
        private List<String> pcSkillImgUrl;
        /**
         * The element type comes from PublishSkillBean2, so a change there changes what this list
         * holds.
         */
        private List<PublishSkillBean2.SkillsContentNew> skillsContents;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Integer getTeacherHonor() {
            return teacherHonor;
        }

        public void setTeacherHonor(Integer teacherHonor) {
            this.teacherHonor = teacherHonor;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCityDetails() {
            return cityDetails;
        }

        public void setCityDetails(String cityDetails) {
            this.cityDetails = cityDetails;
        }

        public List<String> getAppSkillImgUrl() {
            return appSkillImgUrl;
        }

        public void setAppSkillImgUrl(List<String> appSkillImgUrl) {
            this.appSkillImgUrl = appSkillImgUrl;
        }

        public List<String> getPcSkillImgUrl() {
            return pcSkillImgUrl;
        }

        public void setPcSkillImgUrl(List<String> pcSkillImgUrl) {
            this.pcSkillImgUrl = pcSkillImgUrl;
        }

        public List<PublishSkillBean2.SkillsContentNew> getSkillsContents() {
            return skillsContents;
        }

        public void setSkillsContents(List<PublishSkillBean2.SkillsContentNew> skillsContents) {
            this.skillsContents = skillsContents;
        }
    }
}
