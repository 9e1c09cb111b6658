/*
 * Holds a price kept as text together with a list of RefundReasonBean entries; both accessors pass
 * values through unchanged.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class RebackPriceBean {

    private String price;
    private List<RefundReasonBean> msg;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<RefundReasonBean> getMsg() {
        return msg;
    }

    public void setMsg(List<RefundReasonBean> msg) {
        this.msg = msg;
    }
}
