/*
 * Groups one contact record with a list of learner entries. The learner entries can be passed on
 * as Serializable objects or as Parcelables, and the Parcelable path wraps Java serialization.
 */
package com.selvinix.witowitproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LearnBean {

    private LearnerContactBean learnerContact;
    private List<LearnerListBean> learnerList;

    public LearnerContactBean getLearnerContact() {
        return learnerContact;
    }

    public void setLearnerContact(LearnerContactBean learnerContact) {
        this.learnerContact = learnerContact;
    }

    public List<LearnerListBean> getLearnerList() {
        return learnerList;
    }

    public void setLearnerList(List<LearnerListBean> learnerList) {
        this.learnerList = learnerList;
    }

    /**
     * Serializable on its own; every field is an int or a String, so default serialization needs
     * no extra code.
     */
    public static class LearnerContactBean implements Serializable {

        private int id;
        private String userName;
        private String mobile;
        private String email;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Implements Parcelable on top of Serializable. writeToParcel stores the whole object as one
     * serialized blob and CREATOR reads that same blob back, so the two must stay in step.
     */
    public static class LearnerListBean implements Serializable, Parcelable {

        /**
         * id and idCardType are boxed and may be null; unboxing a null into int throws
         * NullPointerException.
         */
        private Integer id;
        private String name;
        private String mobile;
        private String idCard;
        private Integer idCardType;

        public static final Creator<LearnerListBean> CREATOR = new Creator<LearnerListBean>() {
            @Override
            public LearnerListBean createFromParcel(Parcel in) {
                // Casts whatever readSerializable returns, so a parcel holding another serialized
                // type at this position fails with ClassCastException.
                return (LearnerListBean) in.readSerializable();
            }

            @Override
            public LearnerListBean[] newArray(int size) {
                return new LearnerListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added later must be Serializable too, or this write fails at runtime.
            dest.writeSerializable(this);
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public Integer getIdCardType() {
            return idCardType;
        }

        public void setIdCardType(Integer idCardType) {
            this.idCardType = idCardType;
        }
    }
}
