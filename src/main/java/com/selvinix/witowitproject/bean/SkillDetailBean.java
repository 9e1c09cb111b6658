/*
 * Holds one skill record's detail data as plain fields behind getters and setters, with nested
 * types for teaching-mode entries, an image record and priced entries split into three numbered
 * tiers plus an untiered set. Some getters replace null or empty fields with defaults (2, 0.0, "0"
 * or ""), while most pass stored values through unchanged. All types here are Serializable; two
 * nested types are also Parcelable and rebuild themselves by reading fields in exactly the order
 * their writeToParcel wrote them. Nullable Integers cross a Parcel as a presence byte plus an int,
 * and Doubles go through writeValue and readValue so null survives.
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so any object stored in the Object-typed
 * fields or in the lists, noticeList entries included, must itself be Serializable at runtime or
 * writing the bean throws NotSerializableException.
 */
public class SkillDetailBean implements Serializable {
    private String added;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean; returns null when nothing was set.
     */
    public List<XuzhiBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<XuzhiBean> noticeList) {
        this.noticeList = noticeList;
    }

    private List<XuzhiBean> noticeList;

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    /**
     * Boxed so an absent value stays null; assigning the result to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getStoreIsActive() {
        return storeIsActive;
    }

    public void setStoreIsActive(Integer storeIsActive) {
        this.storeIsActive = storeIsActive;
    }

    private Integer storeIsActive;

    /**
     * Unlike storeIsActive, an unset or null categoryType reads as 2: after setCategoryType(null)
     * this returns 2, and after setCategoryType(1) it returns 1. The field itself keeps null, so
     * only this getter applies the default.
     */
    public Integer getCategoryType() {
        return categoryType == null ? 2 : categoryType;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    private Integer categoryType;

    /**
     * Boxed values whose getters turn null into 0.0, so a bean where neither was set reads 0.0 for
     * both.
     */
    private Double min;
    private Double max;
    /**
     * Primitive fields such as id, isDelete, sales and favNum cannot hold null; an instance that
     * never had them set reports 0.
     */
    private int id;
    private int isDelete;
    private String createTime;
    private String updateTime;
    private String name;
    private String shortDes;
    /**
     * Object-typed fields accept any value, so callers must check the runtime type before casting
     * what their getters return.
     */
    private Object detailComputer;
    private Object detailPhone;
    private Object teachMode;
    private String fitWho;
    private Object teachPlace;
    private String totalPeriod;
    private Object freePeriod;
    private int sales;
    private int favNum;
    private int isActive;
    private Object sampleFree;
    private Object outFree;
    private int teacherId;
    private Object teacherStation;
    private int typeId;
    private Object typeName;
    private String categoryId;
    private Object categoryName;
    private SkillsImageBean skillsImage;
    private String teacherName;
    private String storeName;
    private int storeId;
    private int goodsType;
    private Object videoDes;
    /**
     * Unlike min and max, this price has no default: getNowPrice returns null when it is unset.
     */
    private Double nowPrice;
    private String teacherHonor; /*老师荣耀*/
    private String teacherIntro; /*老师介绍*/
    private String teacherImg; /*老师照片*/
    private String msg;
    private String cityDetails;
    private String code;
    private String teacherType;
    private String mechanismName;
    /**
     * These image lists are stored independently of the single-string image fields in
     * SkillsImageBean; nothing in this class keeps the two in step.
     */
    private List<String> imageComputer;
    private List<String> imageComputerOpus;
    private List<String> imageComputerQualificate;
    private List<String> imageMobile;
    private List<String> imageMobileOpus;
    private List<String> imageMobileQualificate;
    /**
     * Entries are untyped Objects, so each element needs a runtime type check before use.
     */
    private List<Object> serviceContentList;
    private List<SkillContentListBean> skillContentList;
    /**
     * Entries are TeachTypesBean values, which can also be passed through a Parcel on their own.
     */
    private List<TeachTypesBean> teachTypes;

    public List<TeachTypesBean> getTeachTypes() {
        return teachTypes;
    }

    public void setTeachTypes(List<TeachTypesBean> teachTypes) {
        this.teachTypes = teachTypes;
    }

    /**
     * Parcelable with a five-field layout: two strings, an int, then two more strings. The
     * protected constructor and writeToParcel must list the fields in the same order, because a
     * Parcel stores bare values with no names.
     */
    public static class TeachTypesBean implements Serializable, Parcelable{
        private String teachPlace;
        private String totalPeriod;
        /**
         * A primitive int here, while the outer bean's teachMode is an Object; the two are
         * separate fields.
         */
        private int teachMode;
        private String freePeriod;
        private String classHours;

        /**
         * Reads the fields in the order writeToParcel writes them; inserting or moving a field on
         * one side alone shifts every later value, for example an int read where a string was
         * written.
         */
        protected TeachTypesBean(Parcel in) {
            teachPlace = in.readString();
            totalPeriod = in.readString();
            teachMode = in.readInt();
            freePeriod = in.readString();
            classHours = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR when unparceling, so this
         * field must keep this exact name and these modifiers.
         */
        public static final Creator<TeachTypesBean> CREATOR = new Creator<TeachTypesBean>() {
            @Override
            public TeachTypesBean createFromParcel(Parcel in) {
                return new TeachTypesBean(in);
            }

            @Override
            public TeachTypesBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new TeachTypesBean[size];
            }
        };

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

        public int getTeachMode() {
            return teachMode;
        }

        public void setTeachMode(int teachMode) {
            this.teachMode = teachMode;
        }

        /**
         * A null or empty freePeriod reads as "0": an unset field returns "0", "" returns "0", and
         * "2" returns "2". writeToParcel sends the raw field, so a rebuilt copy applies the same
         * default again.
         */
        public String getFreePeriod() {
           return  TextUtils.isEmpty(freePeriod)?"0":freePeriod;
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

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same five fields in the order the Parcel constructor reads them; flags are
         * not consulted. Null strings go through writeString and come back as null from
         * readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teachPlace);
            dest.writeString(totalPeriod);
            dest.writeInt(teachMode);
            dest.writeString(freePeriod);
            dest.writeString(classHours);
        }
    }


    public String getTeacherHonor() {
        return teacherHonor;
    }

    public void setTeacherHonor(String teacherHonor) {
        this.teacherHonor = teacherHonor;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(String cityDetails) {
        this.cityDetails = cityDetails;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public List<String> getImageComputer() {
        return imageComputer;
    }

    public void setImageComputer(List<String> imageComputer) {
        this.imageComputer = imageComputer;
    }

    public List<String> getImageComputerOpus() {
        return imageComputerOpus;
    }

    public void setImageComputerOpus(List<String> imageComputerOpus) {
        this.imageComputerOpus = imageComputerOpus;
    }

    public List<String> getImageComputerQualificate() {
        return imageComputerQualificate;
    }

    public void setImageComputerQualificate(List<String> imageComputerQualificate) {
        this.imageComputerQualificate = imageComputerQualificate;
    }

    public List<String> getImageMobile() {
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

    public List<Object> getServiceContentList() {
        return serviceContentList;
    }

    public void setServiceContentList(List<Object> serviceContentList) {
        this.serviceContentList = serviceContentList;
    }

    public List<SkillContentListBean> getSkillContentList() {
        return skillContentList;
    }

    public void setSkillContentList(List<SkillContentListBean> skillContentList) {
        this.skillContentList = skillContentList;
    }

    /**
     * The int 0 is widened to double, so a null min yields 0.0 without unboxing; a non-null min
     * such as 12.5 is unboxed and reboxed as 12.5.
     */
    public Double getMin() {
        return min == null ? 0 : min;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    /**
     * Same null-to-0.0 rule as getMin, so with min set to 5.0 and max unset this returns 0.0,
     * which is below min.
     */
    public Double getMax() {
        return max == null ? 0 : max;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public Object getDetailComputer() {
        return detailComputer;
    }

    public void setDetailComputer(Object detailComputer) {
        this.detailComputer = detailComputer;
    }

    public Object getDetailPhone() {
        return detailPhone;
    }

    public void setDetailPhone(Object detailPhone) {
        this.detailPhone = detailPhone;
    }

    /**
     * Returns the outer Object-typed teachMode, not the int teachMode stored in each
     * TeachTypesBean or SkillContentListBean entry.
     */
    public Object getTeachMode() {
        return teachMode;
    }

    public void setTeachMode(Object teachMode) {
        this.teachMode = teachMode;
    }

    public String getFitWho() {
        return fitWho;
    }

    public void setFitWho(String fitWho) {
        this.fitWho = fitWho;
    }

    public Object getTeachPlace() {
        return teachPlace;
    }

    public void setTeachPlace(Object teachPlace) {
        this.teachPlace = teachPlace;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    /**
     * The outer freePeriod is an Object with no default, unlike TeachTypesBean.getFreePeriod,
     * which turns null or empty text into "0".
     */
    public Object getFreePeriod() {
        return freePeriod;
    }

    public void setFreePeriod(Object freePeriod) {
        this.freePeriod = freePeriod;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getFavNum() {
        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public Object getSampleFree() {
        return sampleFree;
    }

    public void setSampleFree(Object sampleFree) {
        this.sampleFree = sampleFree;
    }

    public Object getOutFree() {
        return outFree;
    }

    public void setOutFree(Object outFree) {
        this.outFree = outFree;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public Object getTeacherStation() {
        return teacherStation;
    }

    public void setTeacherStation(Object teacherStation) {
        this.teacherStation = teacherStation;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Object getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(Object categoryName) {
        this.categoryName = categoryName;
    }

    public SkillsImageBean getSkillsImage() {
        return skillsImage;
    }

    public void setSkillsImage(SkillsImageBean skillsImage) {
        this.skillsImage = skillsImage;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Boxes the primitive storeId, so the result is never null; an unset id reads as 0.
     */
    public Integer getStoreId() {
        return storeId;
    }

    /**
     * Takes an int, so storeId cannot be set to null even though the getter returns Integer.
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public Object getVideoDes() {
        return videoDes;
    }

    public void setVideoDes(Object videoDes) {
        this.videoDes = videoDes;
    }

    public Double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(Double nowPrice) {
        this.nowPrice = nowPrice;
    }

    /**
     * Serializable only, not Parcelable. It holds one image record with a single string per image
     * kind, unlike the outer bean's lists.
     */
    public static class SkillsImageBean implements Serializable {

        private int id;
        private int isDelete;
        private String createTime;
        private String updateTime;
        private int skillId;
        private int index;
        private String imageComputer;
        private String imageComputerQualificate;
        private String imageComputerOpus;
        private String imageMobile;
        private String imageMobileQualificate;
        private String imageMobileOpus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getSkillId() {
            return skillId;
        }

        public void setSkillId(int skillId) {
            this.skillId = skillId;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getImageComputer() {
            return imageComputer;
        }

        public void setImageComputer(String imageComputer) {
            this.imageComputer = imageComputer;
        }

        public String getImageComputerQualificate() {
            return imageComputerQualificate;
        }

        public void setImageComputerQualificate(String imageComputerQualificate) {
            this.imageComputerQualificate = imageComputerQualificate;
        }

        public String getImageComputerOpus() {
            return imageComputerOpus;
        }

        public void setImageComputerOpus(String imageComputerOpus) {
            this.imageComputerOpus = imageComputerOpus;
        }

        public String getImageMobile() {
            return imageMobile;
        }

        public void setImageMobile(String imageMobile) {
            this.imageMobile = imageMobile;
        }

        public String getImageMobileQualificate() {
            return imageMobileQualificate;
        }

        public void setImageMobileQualificate(String imageMobileQualificate) {
            this.imageMobileQualificate = imageMobileQualificate;
        }

        public String getImageMobileOpus() {
            return imageMobileOpus;
        }

        public void setImageMobileOpus(String imageMobileOpus) {
            this.imageMobileOpus = imageMobileOpus;
        }
    }

    /**
     * Each entry holds tier fields suffixed One, Two and Three plus an untiered set with no
     * suffix. It is Parcelable with an explicit layout shared by the Parcel constructor and
     * writeToParcel.
     */
    public static class SkillContentListBean implements Serializable, Parcelable {

        private int id;
        private int skillId;
        private String createTime;
        private String updateTime;
        /**
         * delete, allEnd, preferential, totalPeriod and freePeriod are not part of the parcel
         * layout, so a copy rebuilt from a Parcel has them null even when the source held values.
         */
        private Object delete;
        private String allStart;
        private Object allEnd;
        private String oneStart;
        private String oneEnd;
        private String twoStart;
        private String twoEnd;
        private String threeStart;
        private String threeEnd;
        private int classType;
        private int teachMode;
        private String otherConditionOne;
        /**
         * Each tier repeats the same group: an other-condition string, now and origin prices as
         * nullable Doubles, a preferential string and two maximum counts.
         */
        private Double nowPriceOne;
        private Double originPriceOne;
        private String preferentialOne;
        /**
         * Among the maximum counts, only maxPNumOne is a primitive int: it defaults to 0, cannot
         * be null, and crosses a Parcel as a bare int with no presence byte.
         */
        private int maxPNumOne;
        /**
         * The other counts are boxed and may be null, so each is parcelled behind a presence byte.
         */
        private Integer maxLNumOne;
        private String otherConditionTwo;
        private Double nowPriceTwo;
        private Double originPriceTwo;
        private String preferentialTwo;
        private Integer maxPNumTwo;
        private Integer maxLNumTwo;
        private String otherConditionThree;
        private Double nowPriceThree;
        private Double originPriceThree;
        private String preferentialThree;
        private Integer maxPNumThree;
        private Integer maxLNumThree;
        private String otherCondition;
        private Double nowPrice;
        private Double originPrice;
        private Object preferential;
        private Integer maxPNum;
        private Object totalPeriod;
        private Object freePeriod;
        /**
         * Remaining counts may be null; both parcel methods handle them last, after maxPNum.
         */
        private Integer remainingNumberOne;
        private Integer remainingNumberTwo;
        private Integer remainingNumberThree;

        public Integer getRemainingNumberTwo() {
            return remainingNumberTwo;
        }

        public void setRemainingNumberTwo(Integer remainingNumberTwo) {
            this.remainingNumberTwo = remainingNumberTwo;
        }

        public Integer getRemainingNumberThree() {
            return remainingNumberThree;
        }

        public void setRemainingNumberThree(Integer remainingNumberThree) {
            this.remainingNumberThree = remainingNumberThree;
        }

        public Integer getRemainingNumberOne() {
            return remainingNumberOne;
        }

        public void setRemainingNumberOne(Integer remainingNumberOne) {
            this.remainingNumberOne = remainingNumberOne;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getDelete() {
            return delete;
        }

        public void setDelete(Object delete) {
            this.delete = delete;
        }

        public String getAllStart() {
            return allStart;
        }

        public void setAllStart(String allStart) {
            this.allStart = allStart;
        }

        public Object getAllEnd() {
            return allEnd;
        }

        public void setAllEnd(Object allEnd) {
            this.allEnd = allEnd;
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

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getTeachMode() {
            return teachMode;
        }

        public void setTeachMode(int teachMode) {
            this.teachMode = teachMode;
        }

        public String getOtherConditionOne() {
            return otherConditionOne;
        }

        public void setOtherConditionOne(String otherConditionOne) {
            this.otherConditionOne = otherConditionOne;
        }

        /**
         * Null reads as 0.0 through the same int-to-double widening as the outer getMin.
         * getNowPriceTwo and getNowPrice do the same, while getNowPriceThree returns null
         * unchanged.
         */
        public Double getNowPriceOne() {
            return nowPriceOne == null ? 0 : nowPriceOne;
        }

        public void setNowPriceOne(Double nowPriceOne) {
            this.nowPriceOne = nowPriceOne;
        }

        /**
         * No default here: an unset original price is returned as null.
         */
        public Double getOriginPriceOne() {
            return originPriceOne;
        }

        public void setOriginPriceOne(Double originPriceOne) {
            this.originPriceOne = originPriceOne;
        }

        /**
         * TextUtils.isEmpty covers both null and "", so this returns "" for either and the stored
         * text otherwise. getPreferentialTwo and getPreferentialThree return their fields as
         * stored, null included.
         */
        public String getPreferentialOne() {
            return TextUtils.isEmpty(preferentialOne) ? "" : preferentialOne;
        }

        public void setPreferentialOne(String preferentialOne) {
            this.preferentialOne = preferentialOne;
        }

        public int getMaxPNumOne() {
            return maxPNumOne;
        }

        public void setMaxPNumOne(int maxPNumOne) {
            this.maxPNumOne = maxPNumOne;
        }

        public Integer getMaxLNumOne() {
            return maxLNumOne;
        }

        public void setMaxLNumOne(Integer maxLNumOne) {
            this.maxLNumOne = maxLNumOne;
        }

        public String getOtherConditionTwo() {
            return otherConditionTwo;
        }

        public void setOtherConditionTwo(String otherConditionTwo) {
            this.otherConditionTwo = otherConditionTwo;
        }

        public Double getNowPriceTwo() {
            return nowPriceTwo == null ? 0 : nowPriceTwo;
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

        public String getPreferentialTwo() {
            return preferentialTwo;
        }

        public void setPreferentialTwo(String preferentialTwo) {
            this.preferentialTwo = preferentialTwo;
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

        public String getOtherConditionThree() {
            return otherConditionThree;
        }

        public void setOtherConditionThree(String otherConditionThree) {
            this.otherConditionThree = otherConditionThree;
        }

        /**
         * Returns null when unset, unlike the first-tier and second-tier current prices.
         */
        public Double getNowPriceThree() {
            return nowPriceThree;
        }

        public void setNowPriceThree(Double nowPriceThree) {
            this.nowPriceThree = nowPriceThree;
        }

        public Double getOriginPriceThree() {
            return originPriceThree;
        }

        public void setOriginPriceThree(Double originPriceThree) {
            this.originPriceThree = originPriceThree;
        }

        public String getPreferentialThree() {
            return preferentialThree;
        }

        public void setPreferentialThree(String preferentialThree) {
            this.preferentialThree = preferentialThree;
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

        /**
         * Declared to return Object although the field and the setter use String, so callers
         * receive the String typed as Object.
         */
        public Object getOtherCondition() {
            return otherCondition;
        }

        public void setOtherCondition(String otherCondition) {
            this.otherCondition = otherCondition;
        }

        public Double getNowPrice() {
            return nowPrice == null ? 0 : nowPrice;
        }

        public void setNowPrice(Double nowPrice) {
            this.nowPrice = nowPrice;
        }

        public Double getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(Double originPrice) {
            this.originPrice = originPrice;
        }

        public Object getPreferential() {
            return preferential;
        }

        public void setPreferential(Object preferential) {
            this.preferential = preferential;
        }

        public Integer getMaxPNum() {
            return maxPNum;
        }

        public void setMaxPNum(Integer maxPNum) {
            this.maxPNum = maxPNum;
        }

        public Object getTotalPeriod() {
            return totalPeriod;
        }

        public void setTotalPeriod(Object totalPeriod) {
            this.totalPeriod = totalPeriod;
        }

        public Object getFreePeriod() {
            return freePeriod;
        }

        public void setFreePeriod(Object freePeriod) {
            this.freePeriod = freePeriod;
        }

        /**
         * Reads exactly the sequence writeToParcel produced: id, skillId and the two time strings,
         * the seven start and end strings, class type and teach mode, then each tier in turn, the
         * untiered block and finally the three remaining counts. Any change to the order in one
         * method must be made in the other, or later values land in the wrong fields.
         */
        protected SkillContentListBean(Parcel in) {
            id = in.readInt();
            skillId = in.readInt();
            createTime = in.readString();
            updateTime = in.readString();
            allStart = in.readString();
            oneStart = in.readString();
            oneEnd = in.readString();
            twoStart = in.readString();
            twoEnd = in.readString();
            threeStart = in.readString();
            threeEnd = in.readString();
            classType = in.readInt();
            teachMode = in.readInt();
            otherConditionOne = in.readString();
            // readValue reads the type tag written by writeValue and returns null when null was
            // written, so the cast to Double yields null rather than failing.
            nowPriceOne = (Double) in.readValue(Double.class.getClassLoader());
            originPriceOne = (Double) in.readValue(Double.class.getClassLoader());
            preferentialOne = in.readString();
            // Plain readInt matching writeInt(maxPNumOne); no presence byte precedes it.
            maxPNumOne = in.readInt();
            // Presence byte: 0 means the writer had null and no int follows, and any other value
            // means an int follows. For example, the byte 1 followed by 4 gives maxLNumOne = 4.
            if (in.readByte() == 0) {
                maxLNumOne = null;
            } else {
                maxLNumOne = in.readInt();
            }
            otherConditionTwo = in.readString();
            nowPriceTwo = (Double) in.readValue(Double.class.getClassLoader());
            originPriceTwo = (Double) in.readValue(Double.class.getClassLoader());
            preferentialTwo = in.readString();
            // Tier two carries two presence-byte counts back to back, maxPNumTwo then maxLNumTwo;
            // swapping them here alone would exchange their values.
            if (in.readByte() == 0) {
                maxPNumTwo = null;
            } else {
                maxPNumTwo = in.readInt();
            }
            if (in.readByte() == 0) {
                maxLNumTwo = null;
            } else {
                maxLNumTwo = in.readInt();
            }
            otherConditionThree = in.readString();
            nowPriceThree = (Double) in.readValue(Double.class.getClassLoader());
            originPriceThree = (Double) in.readValue(Double.class.getClassLoader());
            preferentialThree = in.readString();
            if (in.readByte() == 0) {
                maxPNumThree = null;
            } else {
                maxPNumThree = in.readInt();
            }
            if (in.readByte() == 0) {
                maxLNumThree = null;
            } else {
                maxLNumThree = in.readInt();
            }
            // The untiered block has no preferential value in the parcel, so only otherCondition,
            // the two prices and maxPNum are read here.
            otherCondition = in.readString();
            nowPrice = (Double) in.readValue(Double.class.getClassLoader());
            originPrice = (Double) in.readValue(Double.class.getClassLoader());
            if (in.readByte() == 0) {
                maxPNum = null;
            } else {
                maxPNum = in.readInt();
            }
            // The remaining counts come last, matching the end of writeToParcel.
            if (in.readByte() == 0) {
                remainingNumberOne = null;
            } else {
                remainingNumberOne = in.readInt();
            }
            if (in.readByte() == 0) {
                remainingNumberTwo = null;
            } else {
                remainingNumberTwo = in.readInt();
            }
            if (in.readByte() == 0) {
                remainingNumberThree = null;
            } else {
                remainingNumberThree = in.readInt();
            }
        }

        /**
         * Required by the Android Parcelable contract under exactly this name; it delegates to the
         * protected Parcel constructor.
         */
        public static final Creator<SkillContentListBean> CREATOR = new Creator<SkillContentListBean>() {
            @Override
            public SkillContentListBean createFromParcel(Parcel in) {
                return new SkillContentListBean(in);
            }

            @Override
            public SkillContentListBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new SkillContentListBean[size];
            }
        };



        /**
         * No file descriptors are written, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field for field, and flags are ignored. The five
         * Object-typed fields are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(skillId);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeString(allStart);
            dest.writeString(oneStart);
            dest.writeString(oneEnd);
            dest.writeString(twoStart);
            dest.writeString(twoEnd);
            dest.writeString(threeStart);
            dest.writeString(threeEnd);
            dest.writeInt(classType);
            dest.writeInt(teachMode);
            dest.writeString(otherConditionOne);
            // writeValue prefixes a type tag, so a null Double is sent as a null marker and read
            // back as null, not 0.0.
            dest.writeValue(nowPriceOne);
            dest.writeValue(originPriceOne);
            dest.writeString(preferentialOne);
            // Written as a bare int, so the reader must call readInt here without first reading a
            // presence byte.
            dest.writeInt(maxPNumOne);
            // A null maxLNumOne writes only byte 0, while a value such as 7 writes byte 1 and then
            // the int 7; the reader must consume both in the same order.
            if (maxLNumOne == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxLNumOne);
            }
            dest.writeString(otherConditionTwo);
            dest.writeValue(nowPriceTwo);
            dest.writeValue(originPriceTwo);
            dest.writeString(preferentialTwo);
            if (maxPNumTwo == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxPNumTwo);
            }
            if (maxLNumTwo == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxLNumTwo);
            }
            dest.writeString(otherConditionThree);
            dest.writeValue(nowPriceThree);
            dest.writeValue(originPriceThree);
            dest.writeString(preferentialThree);
            if (maxPNumThree == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxPNumThree);
            }
            if (maxLNumThree == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxLNumThree);
            }
            dest.writeString(otherCondition);
            dest.writeValue(nowPrice);
            dest.writeValue(originPrice);
            // maxPNum uses the same presence-byte scheme; the untiered preferential Object is
            // skipped between the prices and this count.
            if (maxPNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxPNum);
            }
            // Remaining counts are appended last; a field added after them must also be read after
            // them in the constructor.
            if (remainingNumberOne == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(remainingNumberOne);
            }
            if (remainingNumberTwo == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(remainingNumberTwo);
            }
            if (remainingNumberThree == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(remainingNumberThree);
            }
        }
    }
}
