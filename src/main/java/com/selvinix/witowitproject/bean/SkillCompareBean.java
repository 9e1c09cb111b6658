/*
 * Defines the row type for a paged result: SkillCompareBean adds no fields of its own and only
 * fixes the element type of PageBean to its nested ListBean. Each ListBean holds an id, a name, a
 * teacher name, an image string, a teaching mode, a class type and a price.
 */
package com.selvinix.witowitproject.bean;

import com.selvinix.witowitproject.api.PageBean;

public class SkillCompareBean extends PageBean<SkillCompareBean.ListBean> {

    /**
     * Static nested, so rows can be created without an outer SkillCompareBean instance.
     */
    public static class ListBean {

        private int skillsId;
        private String skillsName;
        private String teacherName;
        private String appSkillImg;
        private int teachMode;
        /**
         * Boxed while teachMode and price are ints, so only classType can be null; the ints read 0
         * when unset.
         */
        private Integer classType;
        private int price;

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

        public int getTeachMode() {
            return teachMode;
        }

        public void setTeachMode(int teachMode) {
            this.teachMode = teachMode;
        }

        public Integer getClassType() {
            return classType;
        }

        public void setClassType(Integer classType) {
            this.classType = classType;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
