/*
 * Holds the data of one skill listing together with lesson entries in SkillsContentNew, trial
 * lessons, an optional practice-partner lesson, notices and image fields for app and PC. Setters
 * store values as given. Getters return them unchanged, except getTryStudyStatus,
 * getPracticePartnerStatus and SkillsContentNew.getPrice, which turn null into zero. getItemType
 * combines isActive and suspended into the view type that a multi-item list adapter uses to pick a
 * layout.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

/**
 * Every number field is boxed, so a missing value is null rather than 0; callers that unbox a
 * value from any getter without a default must check for null first.
 */
public class PublishSkillBean2 implements Serializable, MultiItemEntity {

    private List<String> teachStepList;
    private Integer totalPeriod;
    private Integer duration;
    private String createTime;
    private String updateTime;
    private Integer id;
    private String skillsName;
    private Integer categoryId;
    private Integer typeId;
    private String teachingProgramme;
    private String fitPerson;
    private Integer isActive;
    private String pcSkillImg;
    private String pcQualificationImg;
    private String pcOpusImg;
    private String appSkillImg;
    private String appQualificationImg;
    private String appOpusImg;
    private String msg;
    private Integer teacherId ;
    /**
     * minPrice is a Long, the same width SkillsContentNew.getPrice returns, although the lesson
     * price itself is stored as Integer.
     */
    private Long minPrice;
    private Integer suspended;//停课通知
    private Integer tryStudyStatus;//是否支持试课
    private List<SkillsContentNew> tryStudyList;//试听播放课程列表
    private Integer practicePartnerStatus;//是否需要陪练
    private SkillsContentNew practicePartner;//陪练课程详情
    //    0什么都不加，1软妹币67.88 元,或者 2软妹币64.56/小时（把金额传过来即可，单价有的填单价价格没有的填总价）
    private String added;
    /**
     * noticeJson keeps an unparsed JSON value and noticeList a typed list; the two are independent
     * fields and nothing here converts one into the other.
     */
    private JsonElement noticeJson;
    private List<XuzhiBean> noticeList;

    /**
     * Each image kind exists both as a single String field above and as one of these lists;
     * setting one never updates the other, so readers must pick which form they rely on.
     */
    private List<String> appSkillImgUrl;
    private List<String> appQualificationImgUrl;
    private List<String> appOpusImgUrl;
    private List<String> pcSkillImgUrl;
    private List<String> pcQualificationImgUrl;
    private List<String> pcOpusImgUrl;

    public List<String> getTeachStepList() {
        return teachStepList;
    }

    public Integer getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(Integer totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setTeachStepList(List<String> teachStepList) {
        this.teachStepList = teachStepList;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getSuspended() {
        return suspended;
    }

    public void setSuspended(Integer suspended) {
        this.suspended = suspended;
    }

    /**
     * Returns 0 when the field is null, so callers can compare with an int without an unboxing
     * NullPointerException; the field itself stays null and the setter accepts null.
     */
    public Integer getTryStudyStatus() {
        return tryStudyStatus == null?0:tryStudyStatus;
    }

    public void setTryStudyStatus(Integer tryStudyStatus) {
        this.tryStudyStatus = tryStudyStatus;
    }

    public List<SkillsContentNew> getTryStudyList() {
        return tryStudyList;
    }

    public void setTryStudyList(List<SkillsContentNew> tryStudyList) {
        this.tryStudyList = tryStudyList;
    }

    /**
     * Same null-to-0 rule as getTryStudyStatus; practicePartner may still be null when this
     * returns 1, since nothing here ties the two fields together.
     */
    public Integer getPracticePartnerStatus() {
        return practicePartnerStatus == null?0:practicePartnerStatus;
    }

    public void setPracticePartnerStatus(Integer practicePartnerStatus) {
        this.practicePartnerStatus = practicePartnerStatus;
    }

    public SkillsContentNew getPracticePartner() {
        return practicePartner;
    }

    public void setPracticePartner(SkillsContentNew practicePartner) {
        this.practicePartner = practicePartner;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public JsonElement getNoticeJson() {
        return noticeJson;
    }

    public void setNoticeJson(JsonElement noticeJson) {
        this.noticeJson = noticeJson;
    }

    public List<XuzhiBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<XuzhiBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<String> getAppSkillImgUrl() {
        return appSkillImgUrl;
    }

    public void setAppSkillImgUrl(List<String> appSkillImgUrl) {
        this.appSkillImgUrl = appSkillImgUrl;
    }

    public List<String> getAppQualificationImgUrl() {
        return appQualificationImgUrl;
    }

    public void setAppQualificationImgUrl(List<String> appQualificationImgUrl) {
        this.appQualificationImgUrl = appQualificationImgUrl;
    }

    public List<String> getAppOpusImgUrl() {
        return appOpusImgUrl;
    }

    public void setAppOpusImgUrl(List<String> appOpusImgUrl) {
        this.appOpusImgUrl = appOpusImgUrl;
    }

    public List<String> getPcSkillImgUrl() {
        return pcSkillImgUrl;
    }

    public void setPcSkillImgUrl(List<String> pcSkillImgUrl) {
        this.pcSkillImgUrl = pcSkillImgUrl;
    }

    public List<String> getPcQualificationImgUrl() {
        return pcQualificationImgUrl;
    }

    public void setPcQualificationImgUrl(List<String> pcQualificationImgUrl) {
        this.pcQualificationImgUrl = pcQualificationImgUrl;
    }

    public List<String> getPcOpusImgUrl() {
        return pcOpusImgUrl;
    }

    public void setPcOpusImgUrl(List<String> pcOpusImgUrl) {
        this.pcOpusImgUrl = pcOpusImgUrl;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSkillsName() {
        return skillsName;
    }

    public void setSkillsName(String skillsName) {
        this.skillsName = skillsName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTeachingProgramme() {
        return teachingProgramme;
    }

    public void setTeachingProgramme(String teachingProgramme) {
        this.teachingProgramme = teachingProgramme;
    }

    public String getFitPerson() {
        return fitPerson;
    }

    public void setFitPerson(String fitPerson) {
        this.fitPerson = fitPerson;
    }

    /**
     * Returns the raw value, possibly null; getItemType reads it through this getter and treats
     * null as 0.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getPcSkillImg() {
        return pcSkillImg;
    }

    public void setPcSkillImg(String pcSkillImg) {
        this.pcSkillImg = pcSkillImg;
    }

    public String getPcQualificationImg() {
        return pcQualificationImg;
    }

    public void setPcQualificationImg(String pcQualificationImg) {
        this.pcQualificationImg = pcQualificationImg;
    }

    public String getPcOpusImg() {
        return pcOpusImg;
    }

    public void setPcOpusImg(String pcOpusImg) {
        this.pcOpusImg = pcOpusImg;
    }

    public String getAppSkillImg() {
        return appSkillImg;
    }

    public void setAppSkillImg(String appSkillImg) {
        this.appSkillImg = appSkillImg;
    }

    public String getAppQualificationImg() {
        return appQualificationImg;
    }

    public void setAppQualificationImg(String appQualificationImg) {
        this.appQualificationImg = appQualificationImg;
    }

    public String getAppOpusImg() {
        return appOpusImg;
    }

    public void setAppOpusImg(String appOpusImg) {
        this.appOpusImg = appOpusImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    private Integer gradeNum;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or assign it
     * directly without the setter.
     */
    List<SkillsContentNew> skillsContents;

    public Integer getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(Integer gradeNum) {
        this.gradeNum = gradeNum;
    }

    public List<SkillsContentNew> getSkillsContents() {
        return skillsContents;
    }

    public void setSkillsContents(List<SkillsContentNew> skillsContents) {
        this.skillsContents = skillsContents;
    }

    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String starPoint;

    public String getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(String starPoint) {
        this.starPoint = starPoint;
    }

    /**
     * Worked cases: null isActive gives 0; isActive 2 with suspended null or 0 gives 2; isActive 2
     * with suspended 1 gives 4; isActive 1 gives 1; isActive 3 or 4 passes through, so type 4 can
     * come from either path.
     */
    @Override
    public int getItemType() {
        int active = getIsActive() == null ? 0 : getIsActive();
        if (active == 2) {
            // The null test must come first: comparing a null Integer with 0 unboxes it and
            // throws, and || skips that comparison when suspended is null.
            if (suspended == null || suspended == 0) {
                return 2;
            }
            // Any non-zero suspended value, such as 1 or -1, turns an isActive 2 item into type 4.
            return 4;
        }
        // Every value other than 2, negatives included, is returned unchanged as the view type.
        return active;
    }

    /**
     * One lesson entry, used for skillsContents, tryStudyList and practicePartner; like the outer
     * class, its numbers are boxed and all getters but getPrice return them raw.
     */
    public static class SkillsContentNew implements Serializable{
        private Integer classPeoNum;//上课人数(新加)
        private Integer classNum;//课时费
        private String otherCondition;//等级要求
        private Integer id;
        private Integer serialNum;//当前多少节课(一对多表示次数)
        private Integer totalPeriod;//总课时
        private Integer duration;//单节课时长
        private String teachAddr;//区县
        private String teachAddrPre;//省市
        private Integer price;//单节课价格
        private String discounts;//优惠活动
        private Integer discountsPrice;//优惠活动价格
        private String startTime;//开课时间
        private String endTime;//结课时间
        private Integer maxLearningNum;//最大学习人数（1表示1对1，大于1表示1对多）
        private Integer nowLearningNum;//当前学习人数
        private Integer skillsId;
        private String present;//上课送
        private Integer teachMode;
        private Integer classType;

        public String getPresent() {
            return present;
        }

        public void setPresent(String present) {
            this.present = present;
        }

        public Integer getClassNum() {
            return classNum;
        }

        public Integer getClassPeoNum() {
            return classPeoNum;
        }

        public void setClassPeoNum(Integer classPeoNum) {
            this.classPeoNum = classPeoNum;
        }

        public void setClassNum(Integer classNum) {
            this.classNum = classNum;
        }

        public String getOtherCondition() {
            return otherCondition;
        }

        public void setOtherCondition(String otherCondition) {
            this.otherCondition = otherCondition;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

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


        public Integer getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(Integer serialNum) {
            this.serialNum = serialNum;
        }

        /**
         * Separate from the outer bean's own totalPeriod and duration; nothing here keeps the two
         * levels in sync.
         */
        public Integer getTotalPeriod() {
            return totalPeriod;
        }

        public void setTotalPeriod(Integer totalPeriod) {
            this.totalPeriod = totalPeriod;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public String getTeachAddr() {
            return teachAddr;
        }

        public void setTeachAddr(String teachAddr) {
            this.teachAddr = teachAddr;
        }

        public String getTeachAddrPre() {
            return teachAddrPre;
        }

        public void setTeachAddrPre(String teachAddrPre) {
            this.teachAddrPre = teachAddrPre;
        }

        /**
         * Widens the stored Integer to Long and turns null into 0L. Example: price 120 gives 120L;
         * an unset price gives 0L, so a zero price and a missing one look the same to callers.
         */
        public Long getPrice() {
            return price == null ? 0L : Long.valueOf(price);
        }

        /**
         * Takes Integer while the getter returns Long, so a value read from getPrice must be
         * narrowed before it can be passed back here.
         */
        public void setPrice(Integer price) {
            this.price = price;
        }

        public String getDiscounts() {
            return discounts;
        }

        public void setDiscounts(String discounts) {
            this.discounts = discounts;
        }

        /**
         * Unlike getPrice, returns null when unset; check before unboxing.
         */
        public Integer getDiscountsPrice() {
            return discountsPrice;
        }

        public void setDiscountsPrice(Integer discountsPrice) {
            this.discountsPrice = discountsPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Returned raw; nothing here compares nowLearningNum with maxLearningNum, so any capacity
         * test lies with the caller.
         */
        public Integer getMaxLearningNum() {
            return maxLearningNum;
        }

        public void setMaxLearningNum(Integer maxLearningNum) {
            this.maxLearningNum = maxLearningNum;
        }

        public Integer getNowLearningNum() {
            return nowLearningNum;
        }

        public void setNowLearningNum(Integer nowLearningNum) {
            this.nowLearningNum = nowLearningNum;
        }

        /**
         * Stored apart from the outer bean's id; nothing here checks that the two match.
         */
        public Integer getSkillsId() {
            return skillsId;
        }

        public void setSkillsId(Integer skillsId) {
            this.skillsId = skillsId;
        }
    }
}
