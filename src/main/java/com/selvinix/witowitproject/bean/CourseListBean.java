/*
 * Holds one course's counts, price and name as a node for the adapter library's node-tree lists by
 * extending BaseNode. Every numeric field is an int that reads 0 when unset. getChildNode returns
 * null, so a course reports no child nodes.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class CourseListBean extends BaseNode {

    public int getMaxStepNum() {
        return maxStepNum;
    }

    public void setMaxStepNum(int maxStepNum) {
        this.maxStepNum = maxStepNum;
    }

    /**
     * stepNum and maxStepNum are separate ints with no check between them, so setStepNum accepts a
     * value larger than maxStepNum.
     */
    private int maxStepNum;

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    private int stepNum;

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    private int totalPeriod;


    private int duration;
    private int learnNum;
    private int expectNum;
    private int id;
    private String courseName;
    /**
     * An int, so only whole-number prices can be stored.
     */
    private int price;


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLearnNum() {
        return learnNum;
    }

    public void setLearnNum(int learnNum) {
        this.learnNum = learnNum;
    }

    public int getExpectNum() {
        return expectNum;
    }

    public void setExpectNum(int expectNum) {
        this.expectNum = expectNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returns null rather than an empty list, so code that loops over the result must check
        // for null first.
        return null;
    }
}
