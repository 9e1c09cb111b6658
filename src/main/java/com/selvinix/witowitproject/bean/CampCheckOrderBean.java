/*
 * Holds the data for checking out a skill order: one coupon list object, the user's own courses, a
 * total price and the skill being bought, held as the nested SkillsBean. Unlike CampBean this
 * class does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException. Every member is a plain accessor with no validation or copying, so any
 * field left unset stays null, or 0 for the int price.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class CampCheckOrderBean {

    /**
     * Coupon data reuses the ConListBean type from PriceUserCouponBean, held here as a single
     * object rather than a list.
     */
    private PriceUserCouponBean.ConListBean conList;
    /**
     * The same list reference is stored and returned; it is null until set.
     */
    private List<CourseListBean> ownCourses;
    /**
     * totalPrice is an int, so it cannot hold a fractional amount, and an unset price reads as 0.
     */
    private int totalPrice;
    /**
     * skills is null until set, so a chained call such as getSkills().getId() must check it first.
     */
    private SkillsBean skills;

    public List<CourseListBean> getOwnCourses() {
        return ownCourses;
    }

    public void setOwnCourses(List<CourseListBean> ownCourses) {
        this.ownCourses = ownCourses;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public PriceUserCouponBean.ConListBean getConList() {
        return conList;
    }

    public void setConList(PriceUserCouponBean.ConListBean conList) {
        this.conList = conList;
    }

    public SkillsBean getSkills() {
        return skills;
    }

    public void setSkills(SkillsBean skills) {
        this.skills = skills;
    }

    /**
     * SkillsBean is a static nested class, so it can be created without an enclosing
     * CampCheckOrderBean. It repeats the skill fields of CampBean and adds store, teacher, tags,
     * total period and class-type count fields.
     */
    public static class SkillsBean {

        /**
         * Most store and teacher fields are typed Object. Each getter returns whatever was stored,
         * possibly null, so callers must check the runtime type before casting, for example to
         * String for display.
         */
        private Object cityDetails;
        private Object teacherType;
        private Object teacherName;
        private Object storeId;
        private Object storeName;
        private Object teacherIntro;
        private Object teacherHeadImg;
        private Object teacherHonor;
        private Object storeIsActive;
        private Object teacherUserId;
        private Object teacherUserName;
        /**
         * id and typeId default to 0 when never set. The boxed and Object fields default to null.
         */
        private int id;
        private String skillsName;
        private Object categoryId;
        private int typeId;
        private String teachingProgramme;
        private String starPoint;
        /**
         * tags is one String. Any splitting into separate tags is left to the caller.
         */
        private String tags;
        private Object skillsContents;
        /**
         * totalPeriod and classTypeNum are boxed. Unboxing a null value into an int throws
         * NullPointerException, so check for null before doing arithmetic with them.
         */
        private Integer totalPeriod;
        private Integer classTypeNum;
        private List<TypeListBean> typeList;
        /**
         * pcSkillImgUrl and appSkillImgUrl are the only image lists typed List<String> in this
         * class.
         */
        private List<String> pcSkillImgUrl;
        /**
         * The wildcard lists accept a list of any element type on set. Values read back come out
         * as Object and need a cast.
         */
        private List<?> pcQualificationImgUrl;
        private List<?> pcOpusImgUrl;
        private List<String> appSkillImgUrl;
        private List<?> appQualificationImgUrl;
        private List<?> appOpusImgUrl;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public Integer getTotalPeriod() {
            return totalPeriod;
        }

        public void setTotalPeriod(Integer totalPeriod) {
            this.totalPeriod = totalPeriod;
        }

        public Integer getClassTypeNum() {
            return classTypeNum;
        }

        public void setClassTypeNum(Integer classTypeNum) {
            this.classTypeNum = classTypeNum;
        }

        public Object getCityDetails() {
            return cityDetails;
        }

        public void setCityDetails(Object cityDetails) {
            this.cityDetails = cityDetails;
        }

        public Object getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(Object teacherType) {
            this.teacherType = teacherType;
        }

        public Object getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(Object teacherName) {
            this.teacherName = teacherName;
        }

        public Object getStoreId() {
            return storeId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public Object getStoreName() {
            return storeName;
        }

        public void setStoreName(Object storeName) {
            this.storeName = storeName;
        }

        public Object getTeacherIntro() {
            return teacherIntro;
        }

        public void setTeacherIntro(Object teacherIntro) {
            this.teacherIntro = teacherIntro;
        }

        public Object getTeacherHeadImg() {
            return teacherHeadImg;
        }

        public void setTeacherHeadImg(Object teacherHeadImg) {
            this.teacherHeadImg = teacherHeadImg;
        }

        public Object getTeacherHonor() {
            return teacherHonor;
        }

        public void setTeacherHonor(Object teacherHonor) {
            this.teacherHonor = teacherHonor;
        }

        public Object getStoreIsActive() {
            return storeIsActive;
        }

        public void setStoreIsActive(Object storeIsActive) {
            this.storeIsActive = storeIsActive;
        }

        public Object getTeacherUserId() {
            return teacherUserId;
        }

        public void setTeacherUserId(Object teacherUserId) {
            this.teacherUserId = teacherUserId;
        }

        public Object getTeacherUserName() {
            return teacherUserName;
        }

        public void setTeacherUserName(Object teacherUserName) {
            this.teacherUserName = teacherUserName;
        }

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

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTeachingProgramme() {
            return teachingProgramme;
        }

        public void setTeachingProgramme(String teachingProgramme) {
            this.teachingProgramme = teachingProgramme;
        }

        public String getStarPoint() {
            return starPoint;
        }

        public void setStarPoint(String starPoint) {
            this.starPoint = starPoint;
        }

        public Object getSkillsContents() {
            return skillsContents;
        }

        public void setSkillsContents(Object skillsContents) {
            this.skillsContents = skillsContents;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        public List<String> getPcSkillImgUrl() {
            return pcSkillImgUrl;
        }

        public void setPcSkillImgUrl(List<String> pcSkillImgUrl) {
            this.pcSkillImgUrl = pcSkillImgUrl;
        }

        /**
         * This getter returns the wildcard list as stored, with no conversion to strings.
         */
        public List<?> getPcQualificationImgUrl() {
            return pcQualificationImgUrl;
        }

        public void setPcQualificationImgUrl(List<?> pcQualificationImgUrl) {
            this.pcQualificationImgUrl = pcQualificationImgUrl;
        }

        public List<?> getPcOpusImgUrl() {
            return pcOpusImgUrl;
        }

        public void setPcOpusImgUrl(List<?> pcOpusImgUrl) {
            this.pcOpusImgUrl = pcOpusImgUrl;
        }

        public List<String> getAppSkillImgUrl() {
            return appSkillImgUrl;
        }

        public void setAppSkillImgUrl(List<String> appSkillImgUrl) {
            this.appSkillImgUrl = appSkillImgUrl;
        }

        public List<?> getAppQualificationImgUrl() {
            return appQualificationImgUrl;
        }

        public void setAppQualificationImgUrl(List<?> appQualificationImgUrl) {
            this.appQualificationImgUrl = appQualificationImgUrl;
        }

        public List<?> getAppOpusImgUrl() {
            return appOpusImgUrl;
        }

        public void setAppOpusImgUrl(List<?> appOpusImgUrl) {
            this.appOpusImgUrl = appOpusImgUrl;
        }
    }
}
