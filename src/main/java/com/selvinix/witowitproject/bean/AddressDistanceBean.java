/*
 * Pairs one map search suggestion with a distance value, so a suggestion list can carry a distance
 * for each entry. Both fields are plain get/set with no checks.
 */
package com.selvinix.witowitproject.bean;

import com.tencent.lbssearch.object.result.SuggestionResultObject;

/**
 * 为列表加距离
 */
public class AddressDistanceBean {

    private double distance;
    private SuggestionResultObject.SuggestionData tip;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public SuggestionResultObject.SuggestionData getTip() {
        return tip;
    }

    public void setTip(SuggestionResultObject.SuggestionData tip) {
        this.tip = tip;
    }
}
