/*
 * Describes one page of skill results by extending PageBean, with the nested ListBean as its
 * element type. Each ListBean is a flat summary row holding ids, display strings, a lowest price
 * and the content id stored next to it. The class has no logic beyond getters and setters.
 */
package com.selvinix.witowitproject.bean;

import com.selvinix.witowitproject.api.PageBean;

public class SkillListBean2 extends PageBean<SkillListBean2.ListBean> {

    public static class ListBean {

        private int skillsId;
        private String skillsName;
        private String teacherName;
        private String appSkillImg;
        private String pcSkillImg;
        private String cityDetails;
        /**
         * Distance is kept as a String, not a number, so sorting or comparing by distance needs
         * parsing first; as text, "10" sorts before "9".
         */
        private String distance;
        /**
         * minPrice and minContentId are separate ints, and nothing links them here. Both read 0
         * when never set, which cannot be told apart from a real 0.
         */
        private int minPrice;
        private int minContentId;
        /**
         * This is an int flag, and this class does not interpret its values.
         */
        private int trainingActivity;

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

        public String getAppSkillImg() {
            return appSkillImg;
        }

        public void setAppSkillImg(String appSkillImg) {
            this.appSkillImg = appSkillImg;
        }

        public String getPcSkillImg() {
            return pcSkillImg;
        }

        public void setPcSkillImg(String pcSkillImg) {
            this.pcSkillImg = pcSkillImg;
        }

        public String getCityDetails() {
            return cityDetails;
        }

        public void setCityDetails(String cityDetails) {
            this.cityDetails = cityDetails;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public int getMinContentId() {
            return minContentId;
        }

        public void setMinContentId(int minContentId) {
            this.minContentId = minContentId;
        }

        public int getTrainingActivity() {
            return trainingActivity;
        }

        public void setTrainingActivity(int trainingActivity) {
            this.trainingActivity = trainingActivity;
        }
    }
}
