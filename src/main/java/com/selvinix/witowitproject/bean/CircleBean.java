/*
 * Holds a named group with an id and a list of ItemsBean entries. The group is only Serializable,
 * while each ItemsBean is also Parcelable, so it can be written into an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order: img, discussNum,
 * joinNum, name, id, then a presence byte, followed by showJoin only when it is present. CREATOR
 * is how the framework rebuilds items from such a Parcel.
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CircleBean implements Serializable {

    private String name;
    private int id;
    private List<ItemsBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable, Parcelable {

        private String img;
        private int discussNum;
        private int joinNum;
        private String name;
        private int id;

        public Integer getShowJoin() {
            return showJoin;
        }

        public void setShowJoin(Integer showJoin) {
            this.showJoin = showJoin;
        }

        /**
         * Boxed so that a missing value can be recorded; the Parcel format gives it a presence
         * byte for that reason.
         */
        private Integer showJoin;

        protected ItemsBean(Parcel in) {
            img = in.readString();
            discussNum = in.readInt();
            joinNum = in.readInt();
            name = in.readString();
            id = in.readInt();
            // A 0 byte marks a null showJoin, and then no int follows. Otherwise the next int is
            // its value.
            if (in.readByte() == 0) {
                showJoin = null;
            } else {
                showJoin = in.readInt();
            }
        }

        /**
         * The Android framework uses this to rebuild ItemsBean objects and arrays from a Parcel.
         * createFromParcel hands the Parcel to the protected constructor.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getDiscussNum() {
            return discussNum;
        }

        public void setDiscussNum(int discussNum) {
            this.discussNum = discussNum;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
            dest.writeInt(discussNum);
            dest.writeInt(joinNum);
            dest.writeString(name);
            dest.writeInt(id);
            // Mirrors the read order in the Parcel constructor. Changing the order or the number
            // of writes here without changing the reader shifts every later field. For example,
            // showJoin 2 is written as byte 1 and then int 2, while null is written as byte 0
            // alone.
            if (showJoin == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(showJoin);
            }
        }

        @Override
        public int describeContents() {
            // Returning 0 means the parcelled data holds no special objects such as file
            // descriptors.
            return 0;
        }
    }
}
