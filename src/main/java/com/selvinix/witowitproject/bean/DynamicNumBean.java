/*
 * Holds four primitive int counters: trends, focus, fans and praise. Each reads 0 when unset and
 * cannot hold values above Integer.MAX_VALUE.
 */
package com.selvinix.witowitproject.bean;

public class DynamicNumBean {

    private int trendsNum;
    private int focusNum;
    private int fansNum;
    private int praiseNum;

    public int getTrendsNum() {
        return trendsNum;
    }

    public void setTrendsNum(int trendsNum) {
        this.trendsNum = trendsNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
