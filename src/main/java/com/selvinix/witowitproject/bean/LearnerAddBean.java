/*
 * Pairs one contactId with a list of learner ids. contactId is an int that reads 0 until set,
 * while learnerIds stays null until setLearnerIds stores the caller's list itself.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class LearnerAddBean {

    private List<Integer> learnerIds;
    private int contactId;

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public List<Integer> getLearnerIds() {
        return learnerIds;
    }

    public void setLearnerIds(List<Integer> learnerIds) {
        this.learnerIds = learnerIds;
    }
}
