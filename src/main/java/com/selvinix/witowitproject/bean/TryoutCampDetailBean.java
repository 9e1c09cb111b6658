/*
 * A serializable item with a title, detail text and an int maxLesson, held inside a tryout detail
 * list. maxLesson reads 0 when unset, and no range is checked.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;

public class TryoutCampDetailBean implements Serializable {

    private String title;
    private int maxLesson;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxLesson() {
        return maxLesson;
    }

    public void setMaxLesson(int maxLesson) {
        this.maxLesson = maxLesson;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
