/*
 * Carries one course SKU chosen for checkout. It can be passed either by Java serialization or as
 * an Android Parcel. The Parcel path is hand-written: writeToParcel and the Parcel constructor
 * walk the same fixed field order, which differs from the declaration order. Each boxed number is
 * written as a presence byte followed by its value, and each string directly. A change to either
 * method must be made at the same position in the other, or every later field is read misaligned.
 * Several strings are normalised on write, so a round trip can turn null or empty values into ""
 * or "0".
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 课程结算订单Bean
 */

public class CheckOrderBean implements Serializable, Parcelable {
    /**
     * Boxed fields may be null. The parcel code uses a presence byte to keep null distinct from 0.
     */
    private Integer skuId;
    private String skuName;
    private String skuImageUrl;
    private Double skuPrice;
    private String preferential;
    private String freePeriod;
    private Integer skuCid;//排课分类
    private Integer skuClassType;//课程班级类型
    private String skuAllStart;//开课日期
    private String skuAllEnd;//结课日期
    private Integer learningDuration;//每期课程的课时数
    private String teacherName;//老师名字
    private String storeName;//培训场所
    private Integer teachMode;// 上课方式  0线上   1线下   2线上+线下
    private Integer classType;// 上课时间分类 精品班 名师班 偏门班 VIP班
    private String otherCondition;// 其他条件
    private Integer numberLearners;// 该课程可支持人数 包涵 已经选的人 和 库存剩余人数
    private Integer goodsType;// 商品类型 0API  1Solr
    private Integer storeId;// 场所Id
    /**
     * maxPNum is declared last but travels second in the parcel, right after skuId.
     */
    private Integer maxPNum;

    public Integer getMaxPNum() {
        return maxPNum;
    }

    public void setMaxPNum(Integer maxPNum) {
        this.maxPNum = maxPNum;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getFreePeriod() {
        return freePeriod;
    }

    public void setFreePeriod(String freePeriod) {
        this.freePeriod = freePeriod;
    }
    /**
     * The constructor reads in the exact order writeToParcel writes: skuId, maxPNum, skuName,
     * freePeriod, skuImageUrl, skuPrice, skuCid, skuClassType, skuAllStart, skuAllEnd,
     * learningDuration, teacherName, storeName, teachMode, classType, otherCondition,
     * numberLearners, goodsType, storeId, preferential.
     */
    protected CheckOrderBean(Parcel in) {
        // A 0 byte means the value was null and no number follows. For skuId = 12 the parcel holds
        // byte 1 then int 12; for null it holds only byte 0.
        if (in.readByte() == 0) {
            skuId = null;
        } else {
            skuId = in.readInt();
        }
        if (in.readByte() == 0) {
            maxPNum = null;
        } else {
            maxPNum = in.readInt();
        }
        skuName = in.readString();
        freePeriod = in.readString();
        skuImageUrl = in.readString();
        if (in.readByte() == 0) {
            skuPrice = null;
        } else {
            // readDouble pairs with writeDouble in writeToParcel, so the price comes back at full
            // double precision.
            skuPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            skuCid = null;
        } else {
            skuCid = in.readInt();
        }
        if (in.readByte() == 0) {
            skuClassType = null;
        } else {
            skuClassType = in.readInt();
        }
        // The start and end dates are written without normalisation. A null date therefore comes
        // back as null, while the other strings come back as "" or "0".
        skuAllStart = in.readString();
        skuAllEnd = in.readString();
        if (in.readByte() == 0) {
            learningDuration = null;
        } else {
            learningDuration = in.readInt();
        }
        teacherName = in.readString();
        storeName = in.readString();
        if (in.readByte() == 0) {
            teachMode = null;
        } else {
            teachMode = in.readInt();
        }
        if (in.readByte() == 0) {
            classType = null;
        } else {
            classType = in.readInt();
        }
        otherCondition = in.readString();
        if (in.readByte() == 0) {
            numberLearners = null;
        } else {
            numberLearners = in.readInt();
        }
        if (in.readByte() == 0) {
            goodsType = null;
        } else {
            goodsType = in.readInt();
        }
        if (in.readByte() == 0) {
            storeId = null;
        } else {
            storeId = in.readInt();
        }
        // preferential is the final item written, so it must stay the final item read.
        preferential = in.readString();
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public Integer getNumberLearners() {
        return numberLearners;
    }

    public void setNumberLearners(Integer numberLearners) {
        this.numberLearners = numberLearners;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public Double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(Double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public Integer getSkuCid() {
        return skuCid;
    }

    public void setSkuCid(Integer skuCid) {
        this.skuCid = skuCid;
    }

    public Integer getSkuClassType() {
        return skuClassType;
    }

    public void setSkuClassType(Integer skuClassType) {
        this.skuClassType = skuClassType;
    }

    public String getSkuAllStart() {
        return skuAllStart;
    }

    public void setSkuAllStart(String skuAllStart) {
        this.skuAllStart = skuAllStart;
    }

    public String getSkuAllEnd() {
        return skuAllEnd;
    }

    public void setSkuAllEnd(String skuAllEnd) {
        this.skuAllEnd = skuAllEnd;
    }

    public Integer getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(Integer learningDuration) {
        this.learningDuration = learningDuration;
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

    public String getOtherCondition() {
        return otherCondition;
    }

    public void setOtherCondition(String otherCondition) {
        this.otherCondition = otherCondition;
    }

    /**
     * The no-arg constructor leaves every field null. The Parcel constructor is protected and is
     * reached through CREATOR.
     */
    public CheckOrderBean() {
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CheckOrderBean> CREATOR = new Creator<CheckOrderBean>() {
        @Override
        public CheckOrderBean createFromParcel(Parcel in) {
            return new CheckOrderBean(in);
        }

        @Override
        public CheckOrderBean[] newArray(int size) {
            return new CheckOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same presence-byte pattern repeats for every boxed field below. Only the write call
        // after byte 1 changes with the field's type.
        if (skuId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(skuId);
        }
        if (maxPNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxPNum);
        }
        // A null or empty skuName is written as "", so after a round trip it is never null.
        dest.writeString(TextUtils.isEmpty(skuName)?"":skuName);
        // An empty freePeriod is written as "0", not "". For example, null going in reads back as
        // "0", while a non-empty value such as "3" is kept as is.
        dest.writeString(TextUtils.isEmpty(freePeriod)?"0":freePeriod);
        dest.writeString(TextUtils.isEmpty(skuImageUrl)?"":skuImageUrl);
        if (skuPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(skuPrice);
        }
        if (skuCid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(skuCid);
        }
        if (skuClassType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(skuClassType);
        }
        // These two dates are written raw, unlike the neighbouring strings.
        dest.writeString(skuAllStart);
        dest.writeString(skuAllEnd);
        if (learningDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(learningDuration);
        }
        // teacherName, storeName, otherCondition and preferential all map null or empty to "" the
        // same way as skuName.
        dest.writeString(TextUtils.isEmpty(teacherName)?"":teacherName);
        dest.writeString(TextUtils.isEmpty(storeName)?"":storeName);
        if (teachMode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(teachMode);
        }
        if (classType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classType);
        }
        dest.writeString(TextUtils.isEmpty(otherCondition)?"":otherCondition);
        if (numberLearners == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberLearners);
        }
        if (goodsType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(goodsType);
        }
        if (storeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(storeId);
        }
        // preferential is written last, matching the last read in the Parcel constructor.
        dest.writeString(TextUtils.isEmpty(preferential)?"":preferential);
    }
}
