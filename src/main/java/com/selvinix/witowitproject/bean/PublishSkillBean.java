/*
 * Gathers everything that describes one published skill offer: identity and text fields, category
 * and type ids, location at several levels of detail, three image groups, teaching modes, tiered
 * price content and notices. Images appear twice, as string lists at the top level and as single
 * strings inside SkillsImageBean. Notices also appear twice, as a typed list and as a raw Gson
 * JsonElement. No code here keeps either pair in sync. SkillContentListBean holds up to three
 * price tiers, each with the same nine fields, and it is the only part that implements
 * Serializable. Boxed fields may be null, so readers must check them before unboxing.
 */
package com.selvinix.witowitproject.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

public class PublishSkillBean {

    /**
     * Primitive, so an unset id reads 0 rather than null.
     */
    private int id;
    private String name;
    private String shortDes;
    private String fitWho;
    private String added;
    /**
     * categoryId is a String while typeId and goodsType are ints; nothing here converts between
     * them.
     */
    private String categoryId;
    private int typeId;
    private int goodsType;
    /**
     * gradeNum and isActive are boxed and may be null; unboxing either into int without a check
     * throws NullPointerException.
     */
    private Integer gradeNum;
    private Integer isActive;
    private String msg;
    /**
     * Location is held as province, city, area and cityDetails plus a separate address, and none
     * of these is derived from another here.
     */
    private String province;
    private String city;
    private String area;
    private String cityDetails;
    private String address;
    /**
     * Three parallel image lists, each independent and each possibly null or empty on its own.
     */
    private List<String> imageMobile;
    private List<String> imageMobileOpus;
    private List<String> imageMobileQualificate;
    /**
     * Starts as null; nothing here creates a SkillsImageBean or fills it from the image lists.
     */
    private SkillsImageBean skillsImage;
    /**
     * Each entry pairs a teaching mode with place and period text.
     */
    private List<TeachTypesBean> teachTypes;
    /**
     * Price content entries, each of which may fill any subset of its three tiers.
     */
    private List<SkillContentListBean> skillContentList;
    private List<XuzhiBean> noticeList;
    /**
     * Raw JsonElement, so its structure is not checked until a reader inspects it. It may be a
     * JSON object, array, primitive or a JSON null element.
     */
    private JsonElement noticeJson;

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

    public String getShortDes() {
        return shortDes;
    }

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    public String getFitWho() {
        return fitWho;
    }

    public void setFitWho(String fitWho) {
        this.fitWho = fitWho;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Primitive return, never null; 0 when unset.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * May return null, so assigning the result straight to an int throws when the value is unset.
     */
    public Integer getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(Integer gradeNum) {
        this.gradeNum = gradeNum;
    }

    /**
     * May be null, unlike getTypeId, so a test such as getIsActive() == 1 unboxes and throws when
     * the value is unset.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(String cityDetails) {
        this.cityDetails = cityDetails;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getImageMobile() {
        // Returns the stored list, not a copy, so edits made through it change this bean.
        return imageMobile;
    }

    public void setImageMobile(List<String> imageMobile) {
        this.imageMobile = imageMobile;
    }

    public List<String> getImageMobileOpus() {
        return imageMobileOpus;
    }

    public void setImageMobileOpus(List<String> imageMobileOpus) {
        this.imageMobileOpus = imageMobileOpus;
    }

    public List<String> getImageMobileQualificate() {
        return imageMobileQualificate;
    }

    public void setImageMobileQualificate(List<String> imageMobileQualificate) {
        this.imageMobileQualificate = imageMobileQualificate;
    }

    public SkillsImageBean getSkillsImage() {
        return skillsImage;
    }

    public void setSkillsImage(SkillsImageBean skillsImage) {
        this.skillsImage = skillsImage;
    }

    public List<TeachTypesBean> getTeachTypes() {
        return teachTypes;
    }

    public void setTeachTypes(List<TeachTypesBean> teachTypes) {
        this.teachTypes = teachTypes;
    }

    /**
     * Returns the stored list, which is null when never set.
     */
    public List<SkillContentListBean> getSkillContentList() {
        return skillContentList;
    }

    public void setSkillContentList(List<SkillContentListBean> skillContentList) {
        this.skillContentList = skillContentList;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<XuzhiBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<XuzhiBean> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Callers must check the element kind, for example with isJsonArray, before converting it.
     */
    public JsonElement getNoticeJson() {
        return noticeJson;
    }

    public void setNoticeJson(JsonElement noticeJson) {
        this.noticeJson = noticeJson;
    }

    /**
     * Each field is a single String rather than a list, and the field names match the three
     * top-level image lists.
     */
    public static class SkillsImageBean {

        private String imageMobile;
        private String imageMobileOpus;
        private String imageMobileQualificate;

        public String getImageMobile() {
            return imageMobile;
        }

        public void setImageMobile(String imageMobile) {
            this.imageMobile = imageMobile;
        }

        public String getImageMobileOpus() {
            return imageMobileOpus;
        }

        public void setImageMobileOpus(String imageMobileOpus) {
            this.imageMobileOpus = imageMobileOpus;
        }

        public String getImageMobileQualificate() {
            return imageMobileQualificate;
        }

        public void setImageMobileQualificate(String imageMobileQualificate) {
            this.imageMobileQualificate = imageMobileQualificate;
        }
    }

    /**
     * Only teachMode is numeric, and it is boxed, so it may be null. Place, total period, free
     * period and class hours are strings that are not parsed here.
     */
    public static class TeachTypesBean {

        private Integer teachMode;
        private String teachPlace;
        /**
         * Periods and hours are text, so comparing or summing them needs explicit parsing that can
         * fail on non-numeric input.
         */
        private String totalPeriod;
        private String freePeriod;
        private String classHours;

        public Integer getTeachMode() {
            return teachMode;
        }

        public void setTeachMode(Integer teachMode) {
            this.teachMode = teachMode;
        }

        public String getTeachPlace() {
            return teachPlace;
        }

        public void setTeachPlace(String teachPlace) {
            this.teachPlace = teachPlace;
        }

        public String getTotalPeriod() {
            return totalPeriod;
        }

        public void setTotalPeriod(String totalPeriod) {
            this.totalPeriod = totalPeriod;
        }

        public String getFreePeriod() {
            return freePeriod;
        }

        public void setFreePeriod(String freePeriod) {
            this.freePeriod = freePeriod;
        }

        public String getClassHours() {
            return classHours;
        }

        public void setClassHours(String classHours) {
            this.classHours = classHours;
        }
    }

    /**
     * Every field is an Integer, Double or String, and each of those types is Serializable, so
     * default Java serialization handles an entry without extra code. A tier whose fields are all
     * null reads as not given.
     */
    public static class SkillContentListBean implements Serializable {

        /**
         * teachMode and classType are boxed and may be null; this class does not define what their
         * numbers mean.
         */
        private Integer teachMode;
        private Integer classType;
        /**
         * Prices are Double, so 0.0 and null differ, and null means no value was given. Unboxing a
         * null into double throws NullPointerException.
         */
        private Double nowPriceOne;
        private Double originPriceOne;
        /**
         * Start and end are strings, and no ordering between them is checked, so an end earlier
         * than its start is stored as it is.
         */
        private String oneStart;
        private String oneEnd;
        /**
         * maxPNumOne and maxLNumOne are two separate boxed limits for tier one, and neither is
         * checked against the other.
         */
        private Integer maxPNumOne;
        private Integer maxLNumOne;
        /**
         * Three free-text notes per tier, none of them parsed or validated.
         */
        private String preferentialOne;
        private String otherConditionOne;
        private String presentOne;
        /**
         * Tier two mirrors tier one field for field, so changing the shape of one tier means
         * changing the other two to match.
         */
        private Double nowPriceTwo;
        private Double originPriceTwo;
        private String twoStart;
        private String twoEnd;
        private Integer maxPNumTwo;
        private Integer maxLNumTwo;
        private String preferentialTwo;
        private String otherConditionTwo;
        private String presentTwo;
        /**
         * Tier three uses the same layout as tiers one and two.
         */
        private Double nowPriceThree;
        private Double originPriceThree;
        private String threeStart;
        private String threeEnd;
        private Integer maxPNumThree;
        private Integer maxLNumThree;
        private String preferentialThree;
        private String otherConditionThree;
        private String presentThree;

        public Integer getTeachMode() {
            return teachMode;
        }

        public void setTeachMode(Integer teachMode) {
            this.teachMode = teachMode;
        }

        public Integer getClassType() {
            return classType;
        }

        public void setClassType(Integer classType) {
            this.classType = classType;
        }

        /**
         * Returns the boxed value as stored, null included, so callers who want a double must
         * check for null first.
         */
        public Double getNowPriceOne() {
            return nowPriceOne;
        }

        public void setNowPriceOne(Double nowPriceOne) {
            this.nowPriceOne = nowPriceOne;
        }

        public Double getOriginPriceOne() {
            return originPriceOne;
        }

        public void setOriginPriceOne(Double originPriceOne) {
            this.originPriceOne = originPriceOne;
        }

        public String getOneStart() {
            return oneStart;
        }

        public void setOneStart(String oneStart) {
            this.oneStart = oneStart;
        }

        public String getOneEnd() {
            return oneEnd;
        }

        public void setOneEnd(String oneEnd) {
            this.oneEnd = oneEnd;
        }

        /**
         * Null when no limit was given; zero is a distinct stored value.
         */
        public Integer getMaxPNumOne() {
            return maxPNumOne;
        }

        public void setMaxPNumOne(Integer maxPNumOne) {
            this.maxPNumOne = maxPNumOne;
        }

        public Integer getMaxLNumOne() {
            return maxLNumOne;
        }

        public void setMaxLNumOne(Integer maxLNumOne) {
            this.maxLNumOne = maxLNumOne;
        }

        public String getPreferentialOne() {
            return preferentialOne;
        }

        public void setPreferentialOne(String preferentialOne) {
            this.preferentialOne = preferentialOne;
        }

        public String getOtherConditionOne() {
            return otherConditionOne;
        }

        public void setOtherConditionOne(String otherConditionOne) {
            this.otherConditionOne = otherConditionOne;
        }

        public String getPresentOne() {
            return presentOne;
        }

        public void setPresentOne(String presentOne) {
            this.presentOne = presentOne;
        }

        public Double getNowPriceTwo() {
            return nowPriceTwo;
        }

        public void setNowPriceTwo(Double nowPriceTwo) {
            this.nowPriceTwo = nowPriceTwo;
        }

        public Double getOriginPriceTwo() {
            return originPriceTwo;
        }

        public void setOriginPriceTwo(Double originPriceTwo) {
            this.originPriceTwo = originPriceTwo;
        }

        public String getTwoStart() {
            return twoStart;
        }

        public void setTwoStart(String twoStart) {
            this.twoStart = twoStart;
        }

        public String getTwoEnd() {
            return twoEnd;
        }

        public void setTwoEnd(String twoEnd) {
            this.twoEnd = twoEnd;
        }

        public Integer getMaxPNumTwo() {
            return maxPNumTwo;
        }

        public void setMaxPNumTwo(Integer maxPNumTwo) {
            this.maxPNumTwo = maxPNumTwo;
        }

        public Integer getMaxLNumTwo() {
            return maxLNumTwo;
        }

        public void setMaxLNumTwo(Integer maxLNumTwo) {
            this.maxLNumTwo = maxLNumTwo;
        }

        public String getPreferentialTwo() {
            return preferentialTwo;
        }

        public void setPreferentialTwo(String preferentialTwo) {
            this.preferentialTwo = preferentialTwo;
        }

        public String getOtherConditionTwo() {
            return otherConditionTwo;
        }

        public void setOtherConditionTwo(String otherConditionTwo) {
            this.otherConditionTwo = otherConditionTwo;
        }

        public String getPresentTwo() {
            return presentTwo;
        }

        public void setPresentTwo(String presentTwo) {
            this.presentTwo = presentTwo;
        }

        public Double getNowPriceThree() {
            return nowPriceThree;
        }

        public void setNowPriceThree(Double nowPriceThree) {
            this.nowPriceThree = nowPriceThree;
        }

        /**
         * May return null like the other price getters, so comparing it with nowPriceThree needs
         * both values checked first.
         */
        public Double getOriginPriceThree() {
            return originPriceThree;
        }

        public void setOriginPriceThree(Double originPriceThree) {
            this.originPriceThree = originPriceThree;
        }

        public String getThreeStart() {
            return threeStart;
        }

        public void setThreeStart(String threeStart) {
            this.threeStart = threeStart;
        }

        public String getThreeEnd() {
            return threeEnd;
        }

        public void setThreeEnd(String threeEnd) {
            this.threeEnd = threeEnd;
        }

        public Integer getMaxPNumThree() {
            return maxPNumThree;
        }

        public void setMaxPNumThree(Integer maxPNumThree) {
            this.maxPNumThree = maxPNumThree;
        }

        public Integer getMaxLNumThree() {
            return maxLNumThree;
        }

        public void setMaxLNumThree(Integer maxLNumThree) {
            this.maxLNumThree = maxLNumThree;
        }

        public String getPreferentialThree() {
            return preferentialThree;
        }

        public void setPreferentialThree(String preferentialThree) {
            this.preferentialThree = preferentialThree;
        }

        public String getOtherConditionThree() {
            return otherConditionThree;
        }

        public void setOtherConditionThree(String otherConditionThree) {
            this.otherConditionThree = otherConditionThree;
        }

        public String getPresentThree() {
            return presentThree;
        }

        public void setPresentThree(String presentThree) {
            this.presentThree = presentThree;
        }
    }
}
