/*
 * Holds the data of one order as fields with getters and setters, and gives the adapter library's
 * MultiItemEntity interface a layout type through getItemType, which is worked out from
 * orderStatus. Nested types carry the related records: OrderReportBean for each entry of
 * orderReportList, and SkillBean for the linked skill, with SkillsContentsBean for the entries of
 * its contents list. getItemType is the only method with logic, and every other method just stores
 * or returns a field, so calls can happen in any order. The outer class and its nested types
 * implement Serializable, but Java serialization of an instance also needs every non-null object
 * held in its fields to be serializable, including values in Object fields and lists.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CheckOrderBean2 implements MultiItemEntity, Serializable {

    /**
     * Boxed fields such as id, price, skuId and the status Integers hold null until set. Primitive
     * fields such as isDelete, numberLearners and orderStatus read 0 instead. Code that unboxes a
     * boxed getter's result must check for null first, or it throws NullPointerException.
     */
    private Integer id;
    private int isDelete;
    private String createTime;
    /**
     * updateTime, learningDuration and skuCid are declared as Object, so their getters return
     * whatever was stored. Callers must check the runtime type or cast before use, and a wrong
     * cast throws ClassCastException.
     */
    private Object updateTime;
    private Object learningDuration;
    /**
     * price, couPrice and formerPrice are Double, so each may be null. Sums of them use binary
     * floating point, for example 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3, so
     * displayed totals need rounding.
     */
    private Double price;
    private Integer skuId;
    private Object skuCid;
    private Integer cId;
    private Integer ucId;
    /**
     * A plain count kept apart from leanerList; nothing in this class keeps it equal to that
     * list's size.
     */
    private int numberLearners;
    private String orderId;
    private String orderInfoId;
    /**
     * Primitive, so an order whose status was never set reads as 0, and getItemType then returns
     * item type 0.
     */
    private int orderStatus;
    private String skillsToStr;
    private Double couPrice;
    private Double formerPrice;
    /**
     * refundStatus, orderReportStatus and commFlag are boxed, so each can be null, unlike
     * orderStatus, which is an int.
     */
    private Integer refundStatus;
    private Integer orderReportStatus;
    private Integer commFlag;

    public Integer getCommFlag() {
        return commFlag;
    }

    public void setCommFlag(Integer commFlag) {
        this.commFlag = commFlag;
    }

    private Boolean isCanRefund;

    /**
     * Returns the Boolean as stored, which is null until setCanRefund runs. A condition such as if
     * (getCanRefund()) throws NullPointerException in that case.
     */
    public Boolean getCanRefund() {
        return isCanRefund;
    }

    public void setCanRefund(Boolean canRefund) {
        isCanRefund = canRefund;
    }

    private String notRefundDetail;

    public String getNotRefundDetail() {
        return notRefundDetail;
    }

    public void setNotRefundDetail(String notRefundDetail) {
        this.notRefundDetail = notRefundDetail;
    }

    private String teacherUserId;
    /**
     * Has the same name and type as the field in OrderActivityInfo, but the two classes share no
     * code, so a value has to be copied across by hand.
     */
    private String trainingActivityImg;

    public String getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(String teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getTrainingActivityImg() {
        return trainingActivityImg;
    }

    public void setTrainingActivityImg(String trainingActivityImg) {
        this.trainingActivityImg = trainingActivityImg;
    }

    public Integer getUcId() {
        return ucId;
    }

    public Integer getcId() {
        return cId;
    }

    public void setcId(Integer cId) {
        this.cId = cId;
    }

    public void setUcId(Integer ucId) {
        this.ucId = ucId;
    }

    public Double getCouPrice() {
        return couPrice;
    }

    public void setCouPrice(Double couPrice) {
        this.couPrice = couPrice;
    }

    public Double getFormerPrice() {
        return formerPrice;
    }

    public void setFormerPrice(Double formerPrice) {
        this.formerPrice = formerPrice;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public static class ProcessBean implements Serializable {

    }

    /**
     * The setter stores the reference it receives, so later changes to that RefundApplyBean are
     * seen through getRefundApply.
     */
    private RefundApplyBean refundApply;

    public RefundApplyBean getRefundApply() {
        return refundApply;
    }

    public void setRefundApply(RefundApplyBean refundApply) {
        this.refundApply = refundApply;
    }

    public Integer getOrderReportStatus() {
        return orderReportStatus;
    }

    public void setOrderReportStatus(Integer orderReportStatus) {
        this.orderReportStatus = orderReportStatus;
    }

    /**
     * getOrderReportList returns the stored list itself, not a copy, so adding or removing entries
     * through it changes this order. The list is null until setOrderReportList is called.
     */
    private List<OrderReportBean> orderReportList;

    public List<OrderReportBean> getOrderReportList() {
        return orderReportList;
    }

    public void setOrderReportList(List<OrderReportBean> orderReportList) {
        this.orderReportList = orderReportList;
    }

    /**
     * Each field here is a boxed Integer or a String, so any of them can be null when it is
     * absent.
     */
    public static class OrderReportBean implements Serializable {
        private Integer status;
        private Integer studentUserId;
        private String orderGoodsId;
        private Integer teacherId;
        private Integer objectionNum;
        private Integer teachProcess;

        public Integer getTeachProcess() {
            return teachProcess;
        }

        public void setTeachProcess(Integer teachProcess) {
            this.teachProcess = teachProcess;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getStudentUserId() {
            return studentUserId;
        }

        public void setStudentUserId(Integer studentUserId) {
            this.studentUserId = studentUserId;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public Integer getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(Integer teacherId) {
            this.teacherId = teacherId;
        }

        public Integer getObjectionNum() {
            return objectionNum;
        }

        public void setObjectionNum(Integer objectionNum) {
            this.objectionNum = objectionNum;
        }
    }

    /**
     * Typed as the SkillStudent class nested in AllOrderBean.OrderListBean, so changes to that
     * class change what this order can hold. The field is null until setSkillStudent is called.
     */
    private AllOrderBean.OrderListBean.SkillStudent skillStudent;

    public AllOrderBean.OrderListBean.SkillStudent getSkillStudent() {
        return skillStudent;
    }

    public void setSkillStudent(AllOrderBean.OrderListBean.SkillStudent skillStudent) {
        this.skillStudent = skillStudent;
    }

    /**
     * Like the other list fields, it is null until set, and the getter returns the stored list
     * itself.
     */
    private List<LearnBean.LearnerListBean> leanerList;

    public List<LearnBean.LearnerListBean> getLeanerList() {
        return leanerList;
    }

    public void setLeanerList(List<LearnBean.LearnerListBean> leanerList) {
        this.leanerList = leanerList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(Object learningDuration) {
        this.learningDuration = learningDuration;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public Object getSkuCid() {
        return skuCid;
    }

    public void setSkuCid(Object skuCid) {
        this.skuCid = skuCid;
    }

    public int getNumberLearners() {
        return numberLearners;
    }

    public void setNumberLearners(int numberLearners) {
        this.numberLearners = numberLearners;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSkillsToStr() {
        return skillsToStr;
    }

    public void setSkillsToStr(String skillsToStr) {
        this.skillsToStr = skillsToStr;
    }

    /**
     * getSkill returns null until setSkill has stored a SkillBean.
     */
    private SkillBean skill;

    public SkillBean getSkill() {
        return skill;
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
    }

    // Order statuses up to 11 are their own item type; anything higher falls back to -10.
    @Override
    public int getItemType() {
        // For example, orderStatus 3 gives item type 3 and 12 gives -10. A value of 0 or a
        // negative value such as -1 passes through unchanged, because the test only sets an upper
        // bound.
        return orderStatus <= 11 ? orderStatus : -10;
    }

    /**
     * Mixes primitive fields (the int ids and flags, the long times), which read 0 when unset,
     * with expectNum, learnNum and skillType, which are Integers, and with Strings, all of which
     * read null when unset.
     */
    public static class SkillBean implements Serializable {
        private String appOpusImg;
        private String appQualificationImg;
        private String appSkillImg;
        private int categoryId;
        /**
         * createTime and updateTime are long here, while the outer order keeps createTime as a
         * String and updateTime as an Object. Values cannot move between the two without
         * conversion.
         */
        private long createTime;
        private Integer expectNum;
        private String fitPerson;
        private int id;
        private int isActive;
        private int isDelete;
        private Integer learnNum;
        private String msg;

        public Integer getSkillType() {
            return skillType;
        }

        public void setSkillType(Integer skillType) {
            this.skillType = skillType;
        }

        private Integer skillType;

        public Integer getLearnNum() {
            return learnNum;
        }

        public void setLearnNum(Integer learnNum) {
            this.learnNum = learnNum;
        }

        public Integer getExpectNum() {
            return expectNum;
        }

        public void setExpectNum(Integer expectNum) {
            this.expectNum = expectNum;
        }

        public List<XuzhiBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<XuzhiBean> noticeList) {
            this.noticeList = noticeList;
        }

        /**
         * Null until setNoticeList is called; the getter returns the stored list, not a copy.
         */
        private List<XuzhiBean> noticeList;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        private String pcSkillImg;
        private String teacherName;
        private String teachingProgramme;
        private String pcOpusImg;
        private long updateTime;
        private String pcQualificationImg;
        private int teacherId;
        private String skillsName;
        private int typeId;
        /**
         * Holds one SkillsContentsBean per element. The getter returns the stored list itself, and
         * it is null until set.
         */
        private List<SkillsContentsBean> skillsContents;

        public String getPcSkillImg() {
            return pcSkillImg;
        }

        public void setPcSkillImg(String pcSkillImg) {
            this.pcSkillImg = pcSkillImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getTeachingProgramme() {
            return teachingProgramme;
        }

        public void setTeachingProgramme(String teachingProgramme) {
            this.teachingProgramme = teachingProgramme;
        }

        public String getPcOpusImg() {
            return pcOpusImg;
        }

        public void setPcOpusImg(String pcOpusImg) {
            this.pcOpusImg = pcOpusImg;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public String getAppQualificationImg() {
            return appQualificationImg;
        }

        public void setAppQualificationImg(String appQualificationImg) {
            this.appQualificationImg = appQualificationImg;
        }

        public String getPcQualificationImg() {
            return pcQualificationImg;
        }

        public void setPcQualificationImg(String pcQualificationImg) {
            this.pcQualificationImg = pcQualificationImg;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getAppSkillImg() {
            return appSkillImg;
        }

        public void setAppSkillImg(String appSkillImg) {
            this.appSkillImg = appSkillImg;
        }

        public String getSkillsName() {
            return skillsName;
        }

        public void setSkillsName(String skillsName) {
            this.skillsName = skillsName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAppOpusImg() {
            return appOpusImg;
        }

        public void setAppOpusImg(String appOpusImg) {
            this.appOpusImg = appOpusImg;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFitPerson() {
            return fitPerson;
        }

        public void setFitPerson(String fitPerson) {
            this.fitPerson = fitPerson;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public List<SkillsContentsBean> getSkillsContents() {
            return skillsContents;
        }

        public void setSkillsContents(List<SkillsContentsBean> skillsContents) {
            this.skillsContents = skillsContents;
        }

        /**
         * Every field is a primitive or a String, so numbers such as price, duration and the
         * learner counters read 0 when unset, never null.
         */
        public static class SkillsContentsBean implements Serializable {

            /**
             * price and discountsPrice are ints, while the order's prices are Double, so mixing
             * them needs conversion. Int arithmetic also drops fractions, for example 7 / 2 is 3.
             */
            private int price;
            private String otherCondition;
            private int skillsId;
            private long createTime;

            public String getPresent() {
                return present;
            }

            public void setPresent(String present) {
                this.present = present;
            }

            public int getMaxLearningNum() {
                return maxLearningNum;
            }

            public void setMaxLearningNum(int maxLearningNum) {
                this.maxLearningNum = maxLearningNum;
            }

            public int getNowFreeNum() {
                return nowFreeNum;
            }

            public void setNowFreeNum(int nowFreeNum) {
                this.nowFreeNum = nowFreeNum;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getNowLearningNum() {
                return nowLearningNum;
            }

            public void setNowLearningNum(int nowLearningNum) {
                this.nowLearningNum = nowLearningNum;
            }

            private int duration;

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            private int classNum;
            private int classType;
            private int maxFreeNum;
            /**
             * startTime and endTime are kept as Strings, unlike createTime and updateTime, which
             * are long values.
             */
            private String startTime;
            private int classPeoNum;
            private int totalPeriod;
            private String teachAddr;
            private String endTime;
            private int id;
            private long updateTime;
            private int discountsPrice;
            private String discounts;
            private int freePeriod;
            private int teachMode;
            private String present;

            /**
             * The setters store any int, including negative values. Nothing checks nowLearningNum
             * against maxLearningNum, or nowFreeNum against maxFreeNum.
             */
            private int maxLearningNum;
            private int nowFreeNum;
            private int isDelete;
            private int nowLearningNum;

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getMaxFreeNum() {
                return maxFreeNum;
            }

            public void setMaxFreeNum(int maxFreeNum) {
                this.maxFreeNum = maxFreeNum;
            }

            public int getSkillsId() {
                return skillsId;
            }

            public void setSkillsId(int skillsId) {
                this.skillsId = skillsId;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }


            public int getClassPeoNum() {
                return classPeoNum;
            }

            public void setClassPeoNum(int classPeoNum) {
                this.classPeoNum = classPeoNum;
            }

            public int getTotalPeriod() {
                return totalPeriod;
            }

            public void setTotalPeriod(int totalPeriod) {
                this.totalPeriod = totalPeriod;
            }

            public String getDiscounts() {
                return discounts;
            }

            public void setDiscounts(String discounts) {
                this.discounts = discounts;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getOtherCondition() {
                return otherCondition;
            }

            public void setOtherCondition(String otherCondition) {
                this.otherCondition = otherCondition;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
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


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTeachAddr() {
                return teachAddr;
            }

            public void setTeachAddr(String teachAddr) {
                this.teachAddr = teachAddr;
            }


            public int getTeachMode() {
                return teachMode;
            }

            public void setTeachMode(int teachMode) {
                this.teachMode = teachMode;
            }

            public int getDiscountsPrice() {
                return discountsPrice;
            }

            public void setDiscountsPrice(int discountsPrice) {
                this.discountsPrice = discountsPrice;
            }

            public int getFreePeriod() {
                return freePeriod;
            }

            public void setFreePeriod(int freePeriod) {
                this.freePeriod = freePeriod;
            }

            public int getClassType() {
                return classType;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }


        }
    }
}
