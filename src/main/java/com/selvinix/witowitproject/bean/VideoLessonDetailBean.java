/*
 * Holds the detail of one video lesson: its summary fields, teacher fields, an image list and a
 * list of recorded videos. Both this class and the nested RecordingVideoListBean implement
 * Serializable, so an instance can be written whole with Java serialization as long as every list
 * it holds is a serializable implementation. Neither class declares a serialVersionUID, so a field
 * change alters the one the runtime derives.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class VideoLessonDetailBean implements Serializable {

    private int id;
    private String name;
    private String type;
    /**
     * viewer and lesson are ints that read 0 when unset. No count is computed from
     * recordingVideoList, so lesson can differ from that list's size.
     */
    private int viewer;
    private int lesson;
    /**
     * The expiration is kept as a raw String; nothing here parses it or compares it with the
     * current time.
     */
    private String expiration;
    private String teacherName;
    private String teacherClass;
    private String teacherImage;
    private List<String> skillsImgList;
    /**
     * The setter keeps the caller's own list, so later changes to that list show through
     * getRecordingVideoList.
     */
    private List<RecordingVideoListBean> recordingVideoList;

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

    public int getViewer() {
        return viewer;
    }

    public void setViewer(int viewer) {
        this.viewer = viewer;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherClass() {
        return teacherClass;
    }

    public void setTeacherClass(String teacherClass) {
        this.teacherClass = teacherClass;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public List<String> getSkillsImgList() {
        return skillsImgList;
    }

    public void setSkillsImgList(List<String> skillsImgList) {
        this.skillsImgList = skillsImgList;
    }

    public List<RecordingVideoListBean> getRecordingVideoList() {
        return recordingVideoList;
    }

    public void setRecordingVideoList(List<RecordingVideoListBean> recordingVideoList) {
        this.recordingVideoList = recordingVideoList;
    }

    /**
     * One recorded video. time and url are Strings stored as given, with no parsing of the time
     * text and no check of the url.
     */
    public static class RecordingVideoListBean implements Serializable {

        private int id;
        private String title;
        private String time;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
