/*
 * Models one feed entry built from several parts: the post itself, its author, a second user,
 * counters for the action buttons, a circle entry and a reply block. The post part nests a skill
 * reference. The outer class and each of its four nested classes implement Serializable. For a
 * whole entry to serialize, the circle and reply types it references and every List instance
 * inside must be serializable too. Every part is a plain holder, and nothing here fills, links or
 * checks the parts.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDynamicBean implements Serializable {

    /**
     * Named list but holding a single ListBean, not a collection.
     */
    private ListBean list;
    /**
     * userInfo and toUserInfo share the UserInfoBean type. Each is set on its own, and either may
     * be null.
     */
    private UserInfoBean userInfo;
    private UserInfoBean toUserInfo;
    private ButtonInfoBean buttonInfo;
    /**
     * Uses the item type nested in CircleBean rather than a class declared in this file.
     */
    private CircleBean.ItemsBean circle;
    /**
     * Named replyList but typed as a single DynamicReplayBean, not a java.util.List.
     */
    private DynamicReplayBean replyList;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(UserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public ButtonInfoBean getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfoBean buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public CircleBean.ItemsBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean.ItemsBean circle) {
        this.circle = circle;
    }

    public DynamicReplayBean getReplyList() {
        return replyList;
    }

    public void setReplyList(DynamicReplayBean replyList) {
        this.replyList = replyList;
    }

    /**
     * The post body. It is static and Serializable, so it can be serialized without the outer
     * HomeDynamicBean.
     */
    public static class ListBean implements Serializable {

        private int id;
        /**
         * parentId, originalId and rootId are three separate int ids that read 0 when unset.
         * Nothing here relates them to id or to each other.
         */
        private int parentId;
        private int originalId;
        private int rootId;
        private String details;
        /**
         * A long, unlike the String times in the other beans, so it holds a number. Its unit is
         * not fixed in this class.
         */
        private long createTime;
        /**
         * Image and video references are kept in separate lists, and each is null if never set.
         */
        private List<String> imgsUrl;
        private List<String> videoUrl;
        /**
         * A boxed Integer, so null is distinct from 0, unlike the int counters in ButtonInfoBean.
         */
        private Integer isFavorite;
        /**
         * Width and height are both boxed, so either may be null. A ratio can only be taken when
         * both are set and the height is above zero. For example, width 1080 and height 1920 give
         * 1080 / 1920 = 0.5625.
         */
        private Integer mediaWidth;
        private Integer mediaHeight;
        /**
         * The skill linked to the post, which is null when the post carries none.
         */
        private SkillsTrendsBean skillsTrends;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getOriginalId() {
            return originalId;
        }

        public void setOriginalId(int originalId) {
            this.originalId = originalId;
        }

        public int getRootId() {
            return rootId;
        }

        public void setRootId(int rootId) {
            this.rootId = rootId;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public List<String> getImgsUrl() {
            return imgsUrl;
        }

        public void setImgsUrl(List<String> imgsUrl) {
            this.imgsUrl = imgsUrl;
        }

        public List<String> getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(List<String> videoUrl) {
            this.videoUrl = videoUrl;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }

        public Integer getMediaWidth() {
            return mediaWidth;
        }

        public void setMediaWidth(Integer mediaWidth) {
            this.mediaWidth = mediaWidth;
        }

        public Integer getMediaHeight() {
            return mediaHeight;
        }

        public void setMediaHeight(Integer mediaHeight) {
            this.mediaHeight = mediaHeight;
        }

        public SkillsTrendsBean getSkillsTrends() {
            return skillsTrends;
        }

        public void setSkillsTrends(SkillsTrendsBean skillsTrends) {
            this.skillsTrends = skillsTrends;
        }
    }

    /**
     * The shared shape for both the author and the second user of an entry.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * A String here, while the ids in ListBean are ints.
         */
        private String userId;
        private String userName;
        private String userImg;
        private String description;
        /**
         * A boxed Integer like ListBean's isFavorite, so an unset value stays null rather than 0.
         */
        private Integer isFavorite;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }
    }

    /**
     * Counters for the action buttons. All are primitive ints that read 0 when unset.
     */
    public static class ButtonInfoBean implements Serializable {

        private int likeCount;
        /**
         * An int flag stored beside likeCount, not derived from it here.
         */
        private int likeShow;
        private int evaluateCount;
        private int shareCount;

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeShow() {
            return likeShow;
        }

        public void setLikeShow(int likeShow) {
            this.likeShow = likeShow;
        }

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(int evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }
    }

    /**
     * The skill reference inside a post. Unlike DynamicSkillBean, its id is a String and it has no
     * price field.
     */
    public static class SkillsTrendsBean implements Serializable {

        private String skillsId;
        private String skillsName;
        private String appSkillImg;

        public String getSkillsId() {
            return skillsId;
        }

        public void setSkillsId(String skillsId) {
            this.skillsId = skillsId;
        }

        public String getSkillsName() {
            return skillsName;
        }

        public void setSkillsName(String skillsName) {
            this.skillsName = skillsName;
        }

        public String getAppSkillImg() {
            return appSkillImg;
        }

        public void setAppSkillImg(String appSkillImg) {
            this.appSkillImg = appSkillImg;
        }
    }
}
