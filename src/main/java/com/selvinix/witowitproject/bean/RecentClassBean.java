/*
 * Holds one class entry: an index, start and end strings, two prices, capacity counts and an offer
 * text, and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel share one field order. A presence byte goes before each boxed number so that null
 * survives the trip. Some getters replace null with a default while the parcel carries the raw
 * field, so null stays null on the receiving side.
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class RecentClassBean implements Serializable, Parcelable {

    Integer index;
    String start;//开始时间
    String end;//结束时间
    String otherCondition;//等级要求
    Double nowPrice;//现价
    Double originPrice;//原价
    Integer maxPNum;//最大可约人数
    Integer maxLNum;//课程人数
    Integer remainingNumber;//课程内的剩余名额
    String preferential;//优惠活动
    /**
     * Leaves every field null.
     */
    public RecentClassBean() {
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getRemainingNumber() {
        // Null becomes 0, so a missing count reads the same as no places left.
        return remainingNumber == null ? 0 : remainingNumber;
    }

    public void setRemainingNumber(Integer remainingNumber) {
        this.remainingNumber = remainingNumber;
    }

    public String getPreferential() {
        // Returns an empty string for null or empty input, so the result is never null.
        return TextUtils.isEmpty(preferential) ? "" : preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getOtherCondition() {
        return otherCondition;
    }

    public void setOtherCondition(String otherCondition) {
        this.otherCondition = otherCondition;
    }

    public Double getNowPrice() {
        // Null becomes 0.0: the int 0 is promoted to double in the conditional, then boxed.
        // getOriginPrice has no such default and may return null.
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

    public Integer getMaxPNum() {
        return maxPNum;
    }

    public void setMaxPNum(Integer maxPNum) {
        this.maxPNum = maxPNum;
    }

    public Integer getMaxLNum() {
        return maxLNum;
    }

    public void setMaxLNum(Integer maxLNum) {
        this.maxLNum = maxLNum;
    }

    /**
     * Reads in writeToParcel's order: index, start, end, otherCondition, nowPrice, originPrice,
     * maxPNum, maxLNum, remainingNumber, preferential; a flag byte 0 means null and no value
     * follows.
     */
    protected RecentClassBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readInt();
        }
        start = in.readString();
        end = in.readString();
        otherCondition = in.readString();
        if (in.readByte() == 0) {
            nowPrice = null;
        } else {
            nowPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            originPrice = null;
        } else {
            originPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            maxPNum = null;
        } else {
            maxPNum = in.readInt();
        }
        if (in.readByte() == 0) {
            maxLNum = null;
        } else {
            maxLNum = in.readInt();
        }
        if (in.readByte() == 0) {
            remainingNumber = null;
        } else {
            remainingNumber = in.readInt();
        }
        preferential = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(index);
        }
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(otherCondition);
        if (nowPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nowPrice);
        }
        if (originPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(originPrice);
        }
        if (maxPNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxPNum);
        }
        if (maxLNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxLNum);
        }
        if (remainingNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(remainingNumber);
        }
        dest.writeString(preferential);
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<RecentClassBean> CREATOR = new Creator<RecentClassBean>() {
        @Override
        public RecentClassBean createFromParcel(Parcel in) {
            return new RecentClassBean(in);
        }

        @Override
        public RecentClassBean[] newArray(int size) {
            return new RecentClassBean[size];
        }
    };
}
