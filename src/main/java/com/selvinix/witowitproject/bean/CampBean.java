/*
 * Serializable holder for one skill record. It holds the id, name, type, teaching programme,
 * rating text and a flag, plus class types, coupons, an own trial detail and separate PC and app
 * image URL lists. Every member is a plain getter or setter with no validation. Lists passed in
 * are stored and returned as the same references, so changes made through one caller are seen by
 * all.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class CampBean implements Serializable {


    /**
     * id and typeId are primitives, so an unset value reads as 0, never null.
     */
    private int id;
    private String skillsName;
    /**
     * categoryId is typed Object and is returned exactly as stored. Callers must check its runtime
     * type before casting.
     */
    private Object categoryId;
    private int typeId;
    private String teachingProgramme;
    private String starPoint;
    /**
     * flag is a boxed Integer, so it can be null. Unboxing an unset flag into an int throws
     * NullPointerException.
     */
    private Integer flag;
    /**
     * Java serialization of a CampBean also writes typeList, couponsList and ownTryTrainDetail.
     * Their classes must therefore be Serializable, or writeObject fails with
     * NotSerializableException.
     */
    private List<TypeListBean> typeList;
    private List<String> pcSkillImgUrl;
    private List<PriceUserCouponBean.ConListBean.CBean> couponsList;
    private List<String> pcQualificationImgUrl;
    private List<String> pcOpusImgUrl;
    private List<String> appSkillImgUrl;

    private TryoutBean.OwnTryTrainDetailBean ownTryTrainDetail;
    private List<String> appQualificationImgUrl;
    private List<String> appOpusImgUrl;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public TryoutBean.OwnTryTrainDetailBean getOwnTryTrainDetail() {
        return ownTryTrainDetail;
    }

    public void setOwnTryTrainDetail(TryoutBean.OwnTryTrainDetailBean ownTryTrainDetail) {
        this.ownTryTrainDetail = ownTryTrainDetail;
    }

    public List<PriceUserCouponBean.ConListBean.CBean> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<PriceUserCouponBean.ConListBean.CBean> couponsList) {
        this.couponsList = couponsList;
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
     * The return type is List<?> although the field holds List<String>, so callers get the
     * elements as Object and must cast them to use them as strings.
     */
    public List<?> getPcQualificationImgUrl() {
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

    public List<String> getAppSkillImgUrl() {
        return appSkillImgUrl;
    }

    public void setAppSkillImgUrl(List<String> appSkillImgUrl) {
        this.appSkillImgUrl = appSkillImgUrl;
    }

    /**
     * Like the PC qualification getter, this returns List<?>, so elements read through it need a
     * cast to String.
     */
    public List<?> getAppQualificationImgUrl() {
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
}
