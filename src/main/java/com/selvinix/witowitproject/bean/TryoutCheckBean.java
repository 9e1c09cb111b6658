/*
 * Pairs an int price with a single PriceUserCouponBean.ConListBean value in conList. conList reads
 * null when unset, while price reads 0.
 */
package com.selvinix.witowitproject.bean;

public class TryoutCheckBean {

    private int price;
    private PriceUserCouponBean.ConListBean conList;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public PriceUserCouponBean.ConListBean getConList() {
        return conList;
    }

    public void setConList(PriceUserCouponBean.ConListBean conList) {
        this.conList = conList;
    }
}
