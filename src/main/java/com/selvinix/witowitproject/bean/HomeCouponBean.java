/*
 * Holds a money amount and a list of coupons, each with a title, rule text and an int price.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class HomeCouponBean {

    /**
     * Stored on its own, since nothing here sums the couponList prices into it.
     */
    private int money;
    private List<CouponListBean> couponList;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public static class CouponListBean {

        private String title;
        /**
         * Free text that is not evaluated in this class.
         */
        private String rule;
        private int price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
