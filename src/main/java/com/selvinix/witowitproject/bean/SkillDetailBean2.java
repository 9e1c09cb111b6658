/*
 * Holds the full detail of one skill listing, including content lists, notice and coupon lists,
 * store and teacher data and several image lists, and serves both as a list item and as a parcel
 * payload. getItemType maps the main flag to view type 1 or 0, letting a multi-type adapter give
 * the main entry its own layout. Parceling goes through Java serialization: writeToParcel writes
 * the whole object as one serializable value and CREATOR reads it back and casts it, so every
 * field and anything it refers to must be serializable. The nested SkillsContentNew follows the
 * same pattern for its own instances.
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable directly, which writeSerializable(this) needs in order to compile.
 */
public class SkillDetailBean2 implements Serializable, Parcelable, MultiItemEntity {

    private Integer id;
    private String skillsName;
    private Integer typeId;
    private Integer tagId;
    private String teachingProgramme;
    private String fitPerson;
    private String starPoint;
    private String cityDetails;
    private String added;
    private Integer totalPeriod;
    private Integer duration;
    /**
     * Boxed Longs, so either bound can be null; nothing here enforces any order between the two.
     */
    private Long minPrice;
    private Long maxPrice;
    /**
     * These status-like values are boxed and may be null; unboxing one in a comparison such as
     * getSuspended() == 1 throws NullPointerException when unset.
     */
    private Integer suspended;
    private Integer trainingActivity;
    private Integer tryStudyStatus;
    /**
     * SkillsContentNew here resolves to the nested class in this file, which extends
     * PublishSkillBean2.SkillsContentNew with two free-count fields.
     */
    private List<SkillsContentNew> tryStudyList;
    private Integer practicePartnerStatus;
    private SkillsContentNew practicePartner;
    private List<SkillsContentNew> skillsContents;
    /**
     * XuzhiBean and CBean entries travel inside this object's serialized form, so whenever these
     * lists hold entries those types must be serializable for writeToParcel to succeed.
     */
    private List<XuzhiBean> noticeList;
    private List<String> teachStepList;
    private List<PriceUserCouponBean.ConListBean.CBean> couponsList;
    private Integer storeId;
    private Integer storeIsActive;
    private Integer teacherType;
    private String teacherName;
    private String teacherHeadImg;
    private String teacherIntro;
    private String teacherHonor;
    private Integer teacherUserId;
    private String teacherUserName;
    /**
     * Six image lists, split into app and pc groups of skill, qualification and opus images; their
     * getters return the stored lists unchanged.
     */
    private List<String> appSkillImgUrl;
    private List<String> appQualificationImgUrl;
    private List<String> appOpusImgUrl;
    private List<String> pcSkillImgUrl;
    private List<String> pcQualificationImgUrl;
    private List<String> pcOpusImgUrl;
    /**
     * Primitive, defaults to false, which getItemType reports as type 0.
     */
    private boolean main;

    /**
     * Returns 1 for the main entry and 0 for any other; an adapter that registers layouts must use
     * these same two numbers.
     */
    @Override
    public int getItemType() {
        return main ? 1 : 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR; the system finds it by that name
     * when unparceling.
     */
    public static final Creator<SkillDetailBean2> CREATOR = new Creator<SkillDetailBean2>() {
        @Override
        public SkillDetailBean2 createFromParcel(Parcel in) {
            // Reads back the single serializable value written by writeToParcel; this yields a new
            // deserialized object, not the sender's instance, and the cast throws
            // ClassCastException if the parcel holds another type.
            return (SkillDetailBean2) in.readSerializable();
        }

        @Override
        public SkillDetailBean2[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new SkillDetailBean2[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the entire object graph in one call, so reading must be a single matching
        // readSerializable at the same position; adding separate writes here would need matching
        // reads in createFromParcel in the same order.
        dest.writeSerializable(this);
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

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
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

    public String getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(String starPoint) {
        this.starPoint = starPoint;
    }

    public String getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(String cityDetails) {
        this.cityDetails = cityDetails;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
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

    public Long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getSuspended() {
        return suspended;
    }

    public void setSuspended(Integer suspended) {
        this.suspended = suspended;
    }

    public Integer getTrainingActivity() {
        return trainingActivity;
    }

    public void setTrainingActivity(Integer trainingActivity) {
        this.trainingActivity = trainingActivity;
    }

    public Integer getTryStudyStatus() {
        return tryStudyStatus;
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

    public Integer getPracticePartnerStatus() {
        return practicePartnerStatus;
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

    public List<SkillsContentNew> getSkillsContents() {
        return skillsContents;
    }

    public void setSkillsContents(List<SkillsContentNew> skillsContents) {
        this.skillsContents = skillsContents;
    }

    public List<XuzhiBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<XuzhiBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<String> getTeachStepList() {
        return teachStepList;
    }

    public void setTeachStepList(List<String> teachStepList) {
        this.teachStepList = teachStepList;
    }

    public List<PriceUserCouponBean.ConListBean.CBean> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<PriceUserCouponBean.ConListBean.CBean> couponsList) {
        this.couponsList = couponsList;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getStoreIsActive() {
        return storeIsActive;
    }

    public void setStoreIsActive(Integer storeIsActive) {
        this.storeIsActive = storeIsActive;
    }

    public Integer getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(Integer teacherType) {
        this.teacherType = teacherType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public String getTeacherHonor() {
        return teacherHonor;
    }

    public void setTeacherHonor(String teacherHonor) {
        this.teacherHonor = teacherHonor;
    }

    public Integer getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(Integer teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getTeacherUserName() {
        return teacherUserName;
    }

    public void setTeacherUserName(String teacherUserName) {
        this.teacherUserName = teacherUserName;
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

    public boolean isMain() {
        return main;
    }

    /**
     * Changing this flag switches the item's view type on the next getItemType call.
     */
    public void setMain(boolean main) {
        this.main = main;
    }

    /**
     * Extends the PublishSkillBean2 content type with two free-count fields; since writeToParcel
     * passes this to writeSerializable, the parent chain must be Serializable, and the inherited
     * fields are serialized along with these two.
     */
    public static class SkillsContentNew extends PublishSkillBean2.SkillsContentNew implements Parcelable {

        /**
         * Boxed, so either count can be null when absent; nothing here relates the two values.
         */
        private Integer maxFreeNum;
        private Integer nowFreeNum;

        /**
         * Declared on this class so that unparceling by this class's name returns this subclass
         * with its extra fields.
         */
        public static final Creator<SkillsContentNew> CREATOR = new Creator<SkillsContentNew>() {
            @Override
            public SkillsContentNew createFromParcel(Parcel in) {
                // Casts the deserialized object back; a parcel written by another type fails here
                // with ClassCastException.
                return (SkillsContentNew) in.readSerializable();
            }

            @Override
            public SkillsContentNew[] newArray(int size) {
                return new SkillsContentNew[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Serializes this entry as one value; inside a parceled SkillDetailBean2 it is written
            // through the outer object's serialization instead, not through this method.
            dest.writeSerializable(this);
        }

        /**
         * May return null; compare only after a null check.
         */
        public Integer getMaxFreeNum() {
            return maxFreeNum;
        }

        public void setMaxFreeNum(Integer maxFreeNum) {
            this.maxFreeNum = maxFreeNum;
        }

        public Integer getNowFreeNum() {
            return nowFreeNum;
        }

        public void setNowFreeNum(Integer nowFreeNum) {
            this.nowFreeNum = nowFreeNum;
        }
    }
}
