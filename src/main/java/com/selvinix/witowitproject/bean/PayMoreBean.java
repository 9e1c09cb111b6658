/*
 * Records a payment line tied to an order id: an amount, detail text, a date string and three
 * money totals kept as strings.
 */
package com.selvinix.witowitproject.bean;

public class PayMoreBean {

    private int id;
    /**
     * A String, while id is an int; the two are distinct identifiers.
     */
    private String orderId;
    /**
     * Boxed, so null when absent; unboxing it into int without a check throws
     * NullPointerException.
     */
    private Integer price;
    private String detail;
    /**
     * Kept as an unparsed string.
     */
    private String date;
    /**
     * The three totals are strings, not numbers, so arithmetic on them needs explicit parsing,
     * which can fail on non-numeric text.
     */
    private String orderAllPrice;
    private String allEarnestMoney;
    private String finishEarnestMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderAllPrice() {
        return orderAllPrice;
    }

    public void setOrderAllPrice(String orderAllPrice) {
        this.orderAllPrice = orderAllPrice;
    }

    public String getAllEarnestMoney() {
        return allEarnestMoney;
    }

    public void setAllEarnestMoney(String allEarnestMoney) {
        this.allEarnestMoney = allEarnestMoney;
    }

    public String getFinishEarnestMoney() {
        return finishEarnestMoney;
    }

    public void setFinishEarnestMoney(String finishEarnestMoney) {
        this.finishEarnestMoney = finishEarnestMoney;
    }
}
