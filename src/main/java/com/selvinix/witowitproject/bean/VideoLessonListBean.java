/*
 * A summary row for a video lesson list: id, name, type, a free flag, a viewer count and an image
 * list, with getters and setters only.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class VideoLessonListBean {

    private int id;
    private String name;
    private String type;
    /**
     * isFree is an int, not a boolean, so callers compare it against a value; an unset field reads
     * 0.
     */
    private int isFree;
    private int viewer;
    /**
     * This list may be null until set, and the getter hands back the stored list itself.
     */
    private List<String> skillsImgList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getViewer() {
        return viewer;
    }

    public void setViewer(int viewer) {
        this.viewer = viewer;
    }

    public List<String> getSkillsImgList() {
        return skillsImgList;
    }

    public void setSkillsImgList(List<String> skillsImgList) {
        this.skillsImgList = skillsImgList;
    }
}
