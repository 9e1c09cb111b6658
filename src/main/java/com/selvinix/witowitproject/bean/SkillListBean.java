/*
 * Holds a list of skill entries, each with nested price rows, as plain getter and setter pairs
 * with no logic. A SkillListBean wraps one list of ListBean, and each ListBean carries display
 * text, two image lists and a list of SkillContentListBean rows that refer back to it through
 * skillId. Nothing is validated or defaulted, so every list may be null until its setter is
 * called.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class SkillListBean {

    /**
     * The list is stored and returned by reference, not copied, so a caller that adds to the list
     * from getList changes this bean's contents too.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One skill entry. Its int fields read 0 when never set, while its String and List fields read
     * null.
     */
    public static class ListBean {

        private int id;
        private String name;
        private int goodsType;
        private String teacherName;
        private String mechanismName;
        private String cityDetails;
        /**
         * imageMobile and imageComputer are two independent lists, and nothing keeps their sizes
         * or order in step, so index 2 of one need not match index 2 of the other.
         */
        private List<String> imageMobile;
        private List<String> imageComputer;
        private List<SkillContentListBean> skillContentList;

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

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getMechanismName() {
            return mechanismName;
        }

        public void setMechanismName(String mechanismName) {
            this.mechanismName = mechanismName;
        }

        public String getCityDetails() {
            return cityDetails;
        }

        public void setCityDetails(String cityDetails) {
            this.cityDetails = cityDetails;
        }

        public List<String> getImageMobile() {
            return imageMobile;
        }

        public void setImageMobile(List<String> imageMobile) {
            this.imageMobile = imageMobile;
        }

        public List<String> getImageComputer() {
            return imageComputer;
        }

        public void setImageComputer(List<String> imageComputer) {
            this.imageComputer = imageComputer;
        }

        public List<SkillContentListBean> getSkillContentList() {
            return skillContentList;
        }

        public void setSkillContentList(List<SkillContentListBean> skillContentList) {
            this.skillContentList = skillContentList;
        }

        /**
         * One price row of a skill. skillId holds the id of the owning entry, but nothing here
         * checks that it matches the entry whose list contains this row.
         */
        public static class SkillContentListBean {

            private int id;
            private int skillId;
            /**
             * This is a boxed Double, so it stays null when unset, and unboxing it, as in double p
             * = getNowPriceOne(), then throws NullPointerException.
             */
            private Double nowPriceOne;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSkillId() {
                return skillId;
            }

            public void setSkillId(int skillId) {
                this.skillId = skillId;
            }

            public Double getNowPriceOne() {
                return nowPriceOne;
            }

            public void setNowPriceOne(Double nowPriceOne) {
                this.nowPriceOne = nowPriceOne;
            }
        }
    }
}
