/*
 * Pairs an integer order status with a total count. Both default to 0, so an unset status reads as
 * status 0.
 */
package com.selvinix.witowitproject.bean;

public class OrderCountBean {

    private int orderStatus;
    private int total;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
