/*
 * Holds two result lists side by side. skills holds the nested ListBean items, which carry
 * coordinates and teacher contact fields. otherSkills holds OtherSkillBean store entries.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class NearSearchBean2 {

    /**
     * The two lists are set independently, and either may be null or empty without affecting the
     * other.
     */
    private List<ListBean> skills;
    private List<OtherSkillBean> otherSkills;

    public List<ListBean> getSkills() {
        return skills;
    }

    public void setSkills(List<ListBean> skills) {
        this.skills = skills;
    }

    public List<OtherSkillBean> getOtherSkills() {
        return otherSkills;
    }

    public void setOtherSkills(List<OtherSkillBean> otherSkills) {
        this.otherSkills = otherSkills;
    }

    /**
     * A different type from NearSearchBean.ListBean despite the shared simple name. It adds
     * typeName, lat, lon, mobile and teacherUserId, and it has no price, honor, pc image or
     * content fields.
     */
    public static class ListBean {

        private int id;
        private String skillsName;
        private String typeName;
        private String cityDetails;
        /**
         * Stored as given; nothing here recomputes it from lat and lon.
         */
        private double distance;
        /**
         * lat and lon are plain doubles that default to 0.0 when absent, so an unset coordinate
         * looks the same as a real zero.
         */
        private double lat;
        private double lon;
        /**
         * Only one image list here, with no pc counterpart.
         */
        private List<String> appSkillImgUrl;
        private String mobile;
        /**
         * A String, while id is an int; they are separate identifiers.
         */
        private String teacherUserId;
        private String teacherName;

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

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCityDetails() {
            return cityDetails;
        }

        public void setCityDetails(String cityDetails) {
            this.cityDetails = cityDetails;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public List<String> getAppSkillImgUrl() {
            return appSkillImgUrl;
        }

        public void setAppSkillImgUrl(List<String> appSkillImgUrl) {
            this.appSkillImgUrl = appSkillImgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTeacherUserId() {
            return teacherUserId;
        }

        public void setTeacherUserId(String teacherUserId) {
            this.teacherUserId = teacherUserId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
