/*
 * Holds one comment: an author name, a head image string, the text, a creation time as text, a
 * nullable grade, and lists of image and video strings, all exposed through plain accessors.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class SkillCommentBean {

    private String username;
    private String headImg;
    private String content;
    private String createTime;
    /**
     * Boxed, so an ungraded comment can hold null rather than 0; check before unboxing.
     */
    private Integer grade;
    private List<String> images;
    private List<String> videos;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    /**
     * Returns the stored list itself, which may be null rather than empty, so callers that iterate
     * it must check first.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
