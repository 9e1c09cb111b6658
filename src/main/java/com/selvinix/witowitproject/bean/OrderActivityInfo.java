/*
 * Holds a single String, trainingActivityImg, with a getter and setter. It is null until it is
 * set.
 */
package com.selvinix.witowitproject.bean;

/**
 * 活动相关信息
 */

public class OrderActivityInfo {

    private String trainingActivityImg;

    public String getTrainingActivityImg() {
        return trainingActivityImg;
    }

    public void setTrainingActivityImg(String trainingActivityImg) {
        this.trainingActivityImg = trainingActivityImg;
    }
}
