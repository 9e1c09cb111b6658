/*
 * Carries one refund record: a creation time as text, an amount, a reason and a numeric status,
 * each read and written through plain accessors. It implements Serializable, so all four fields go
 * through Java serialization along with the object.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;

public class RefundApplyBean implements Serializable {

    private String createTime;
    private double refundAmount;
    private String refundReason;
    /**
     * Primitive, so it reads 0 until set and an unset status cannot be told apart from an explicit
     * 0.
     */
    private int refundStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
}
