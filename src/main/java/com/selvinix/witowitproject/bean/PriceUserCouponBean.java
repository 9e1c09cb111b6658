/*
 * Holds an integer total and, inside ConListBean, four independent lists c0 to c3 of CBean
 * records, each carrying ids, a status, prices, text fields and start and end time strings. Each
 * CBean can be written to an Android Parcel and rebuilt from it. That round trip works only while
 * writeToParcel and the Parcel constructor handle the fields in the same order. CBean also reports
 * a view type for a multi-item list adapter, derived from its status field. The outer two classes
 * implement only Serializable.
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

public class PriceUserCouponBean implements Serializable {

    private ConListBean conList;
    private int totalPrice;

    public ConListBean getConList() {
        return conList;
    }

    public void setConList(ConListBean conList) {
        this.conList = conList;
    }

    /**
     * Returns totalPrice; this getter and setter pair is the only way other classes reach that
     * field, under the TotalCount name.
     */
    public int getTotalCount() {
        return totalPrice;
    }

    public void setTotalCount(int totalCount) {
        this.totalPrice = totalCount;
    }

    /**
     * The four lists are separate fields; nothing here merges them or checks that an item sits in
     * only one, and any list is null until set.
     */
    public static class ConListBean implements Serializable {
        private List<CBean> c0;
        private List<CBean> c1;
        private List<CBean> c2;
        private List<CBean> c3;

        public List<CBean> getC0() {
            return c0;
        }

        public void setC0(List<CBean> c0) {
            this.c0 = c0;
        }

        public List<CBean> getC1() {
            return c1;
        }

        public void setC1(List<CBean> c1) {
            this.c1 = c1;
        }

        public List<CBean> getC2() {
            return c2;
        }

        public void setC2(List<CBean> c2) {
            this.c2 = c2;
        }

        public List<CBean> getC3() {
            return c3;
        }

        public void setC3(List<CBean> c3) {
            this.c3 = c3;
        }

        /**
         * One record: Parcelable lets it travel in an Intent or Bundle, and MultiItemEntity lets a
         * multi-type adapter choose its layout through getItemType.
         */
        public static class CBean implements MultiItemEntity, Serializable, Parcelable {
            /**
             * cId 优惠券id
             */
            private int ucId;
            private int cId;
            private int status;
            private int price;
            /**
             * Boxed, unlike the other numbers, so an absent value stays null rather than 0; the
             * parcel code keeps that difference with a presence byte.
             */
            private Integer conditionsPrice;
            private int type;
            private int category;
            private int typeIds;
            private String title;
            /**
             * detail is neither written to nor read from a Parcel, so a CBean rebuilt from one has
             * detail null even when the sender had it set.
             */
            private JsonElement detail;
            private String rule;
            private String startTime;
            private String endTime;

            /**
             * Reads fields in exactly the order writeToParcel wrote them; changing the order or
             * the field set in one method without the other shifts every later read onto the wrong
             * bytes.
             */
            protected CBean(Parcel in) {
                ucId = in.readInt();
                cId = in.readInt();
                status = in.readInt();
                price = in.readInt();
                // Byte 0 means the writer had null and no int follows; any other byte means an int
                // follows. Example: 50 is stored as byte 1 then 50, null as byte 0 alone.
                if (in.readByte() == 0) {
                    conditionsPrice = null;
                } else {
                    conditionsPrice = in.readInt();
                }
                type = in.readInt();
                category = in.readInt();
                typeIds = in.readInt();
                // Strings need no flag byte because Parcel.writeString and readString carry null
                // themselves.
                title = in.readString();
                rule = in.readString();
                startTime = in.readString();
                endTime = in.readString();
            }

            public int getcId() {
                return cId;
            }

            public void setcId(int cId) {
                this.cId = cId;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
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

            public int getUcId() {
                return ucId;
            }

            public void setUcId(int ucId) {
                this.ucId = ucId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public Integer getConditionsPrice() {
                return conditionsPrice;
            }

            public void setConditionsPrice(Integer conditionsPrice) {
                this.conditionsPrice = conditionsPrice;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getTypeIds() {
                return typeIds;
            }

            public void setTypeIds(int typeIds) {
                this.typeIds = typeIds;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public JsonElement getDetail() {
                return detail;
            }

            public void setDetail(JsonElement detail) {
                this.detail = detail;
            }


            @Override
            public int getItemType() {
                // Statuses 0, 1 and 2 pass through unchanged as the view type; anything else, such
                // as 3 or -5, becomes -1, so all out-of-range statuses share one type.
                if (status >= 0 && status <= 2) {
                    return status;
                } else {
                    return -1;
                }
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the content flags are 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This sequence is the wire format shared with the Parcel constructor: ucId, cId,
                // status, price, conditionsPrice flag and value, type, category, typeIds, then the
                // four strings.
                dest.writeInt(ucId);
                dest.writeInt(cId);
                dest.writeInt(status);
                dest.writeInt(price);
                if (conditionsPrice == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(conditionsPrice);
                }
                dest.writeInt(type);
                dest.writeInt(category);
                dest.writeInt(typeIds);
                dest.writeString(title);
                dest.writeString(rule);
                dest.writeString(startTime);
                dest.writeString(endTime);
            }

            /**
             * Android looks up this public static final field by the name CREATOR to unmarshal a
             * CBean, so its name and modifiers must stay as they are.
             */
            public static final Creator<CBean> CREATOR = new Creator<CBean>() {
                @Override
                public CBean createFromParcel(Parcel in) {
                    return new CBean(in);
                }

                @Override
                public CBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size for Parcel to fill.
                    return new CBean[size];
                }
            };
        }
    }
}
