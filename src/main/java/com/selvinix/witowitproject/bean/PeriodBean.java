/*
 * Holds the place, period counts, class hours and teaching mode as fields. The counts are Strings,
 * so they need parsing before any arithmetic, and getTeachMode is the only getter that changes
 * what it returns.
 */
package com.selvinix.witowitproject.bean;

/**
 *  上课地点
 *  课时
 *  免费课时
 *  上课方式
 */

public class PeriodBean {

    private String teachPlace;
    private String totalPeriod;
    private Integer teachMode;
    private String classHours;
    private String freePeriod;

    public String getTeachPlace() {
        return teachPlace;
    }

    public void setTeachPlace(String teachPlace) {
        this.teachPlace = teachPlace;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public Integer getTeachMode() {
        // A missing teachMode reads as 0, so this getter never returns null. It also means callers
        // cannot tell an unset mode from a stored 0.
        return teachMode == null ? 0 : teachMode;
    }

    public void setTeachMode(Integer teachMode) {
        this.teachMode = teachMode;
    }

    public String getClassHours() {
        return classHours;
    }

    public void setClassHours(String classHours) {
        this.classHours = classHours;
    }

    public String getFreePeriod() {
        return freePeriod;
    }

    public void setFreePeriod(String freePeriod) {
        this.freePeriod = freePeriod;
    }
}
