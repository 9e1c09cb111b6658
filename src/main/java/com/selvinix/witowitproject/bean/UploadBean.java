/*
 * Holds the result of an upload as two strings, fileName and reviewUrl, with no logic; both read
 * null until set.
 */
package com.selvinix.witowitproject.bean;

public class UploadBean {

    private String fileName;
    private String reviewUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }
}
