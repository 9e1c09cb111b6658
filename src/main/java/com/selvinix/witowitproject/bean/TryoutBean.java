/*
 * Describes one tryout order, with its detail block and related order records, and implements
 * Serializable so an instance can be passed as a serialized object. The nested
 * OwnTryTrainDetailBean holds a title, detail text and a list of TryoutCampDetailBean items, while
 * order holds TryoutOrderBean records. Neither class declares a serialVersionUID, so the runtime
 * derives one from the class shape and any field change alters it.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class TryoutBean implements Serializable {

    /**
     * skillId is boxed, so null means unset, whereas status and realPrice are ints that read 0
     * instead.
     */
    private Integer skillId;
    private int status;
    private String orderId;
    private int realPrice;
    private String studentsName;
    private String createDate;
    private OwnTryTrainDetailBean ownTryTrainDetail;
    /**
     * Java serialization writes the runtime list object, so the list passed to setOrder must
     * itself be serializable, as ArrayList is, or writing this bean fails with
     * NotSerializableException.
     */
    private List<TryoutOrderBean> order;

    public Integer getSkillId() {
        return skillId;
    }

    public void setSkillId(Integer skillId) {
        this.skillId = skillId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public String getStudentsName() {
        return studentsName;
    }

    public void setStudentsName(String studentsName) {
        this.studentsName = studentsName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public OwnTryTrainDetailBean getOwnTryTrainDetail() {
        return ownTryTrainDetail;
    }

    public void setOwnTryTrainDetail(OwnTryTrainDetailBean ownTryTrainDetail) {
        this.ownTryTrainDetail = ownTryTrainDetail;
    }

    public List<TryoutOrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<TryoutOrderBean> order) {
        this.order = order;
    }

    public static class OwnTryTrainDetailBean implements Serializable {

        private String title;
        private String detail;
        /**
         * The same rule as for order applies: each item and the list holding it must be
         * serializable.
         */
        private List<TryoutCampDetailBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public List<TryoutCampDetailBean> getItems() {
            return items;
        }

        public void setItems(List<TryoutCampDetailBean> items) {
            this.items = items;
        }
    }
}
