/*
 * Wraps a list of user messages. Each message carries text, an image and a link reference, an
 * integer flag and a creation time kept as an unparsed string.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class MessageCenterBean {

    /**
     * The getter returns the stored reference, which is null if it was never set, so check it
     * before iterating.
     */
    private List<UserMessageListBean> userMessageList;

    public List<UserMessageListBean> getUserMessageList() {
        return userMessageList;
    }

    public void setUserMessageList(List<UserMessageListBean> userMessageList) {
        this.userMessageList = userMessageList;
    }

    /**
     * Serializable so that a single message can be passed on its own. All of its fields are
     * primitives or Strings.
     */
    public static class UserMessageListBean implements Serializable {

        private int id;
        private String title;
        private String message;
        private String img;
        private String url;
        /**
         * Integer flag that this class does not interpret; it defaults to 0 when never set.
         */
        private int flag;
        /**
         * Timestamp kept as raw text; no date parsing happens here.
         */
        private String createTime;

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
