/*
 * A page of named entries, built by extending PageBean with the nested ListBean as its element
 * type. Each entry carries an id, a name, an int isActive flag and a creation time.
 */
package com.selvinix.witowitproject.bean;

import com.selvinix.witowitproject.api.PageBean;

public class SkillStoreHourseBean extends PageBean<SkillStoreHourseBean.ListBean> {

    public static class ListBean {

        private int id;
        private String name;
        private int isActive;
        /**
         * The creation time is kept as a raw String, and no date parsing or format check happens
         * here.
         */
        private String createTime;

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

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
