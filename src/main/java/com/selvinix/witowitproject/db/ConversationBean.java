/*
 * Row of the private-message table and an item of a multi-type RecyclerView adapter through
 * MultiItemEntity. CommonDaoUtils stores every field as a column, so field names are column names
 * and id is the primary key. getItemType picks the view type from the message type and from
 * whether the logged-in user sent it.
 */
package com.selvinix.witowitproject.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvinix.witowitproject.util.SPUtils;

public class ConversationBean implements MultiItemEntity {

    private String id;
    private int code;
    private String sendUserId;
    private String receiverUserId;
    private String username;
    private String headImg;
    private String msg;
    private String sendTime;
    private String type;
    private int status;
    /**
     * Stored as column isRead, INTEGER 1 or 0; the accessors are getIsRead and setIsRead.
     */
    private boolean isRead;

    /**
     * Type "3" gives 12 whatever the sender and is checked before the user lookup. Otherwise the
     * sender decides: type "1" gives 1 for the user's own message and 2 for others, "2" gives 3 or
     * 4, and any other type, null included, gives 10 or 11. Example: type "2" with sendUserId
     * equal to the user id gives 3.
     */
    @Override
    public int getItemType() {
        if ("3".equals(type)) {
            return 12;
        }
        // String.valueOf turns the stored user's id into text so it can be compared with
        // sendUserId.
        boolean mine = String.valueOf(SPUtils.getUserInfo().getId()).equals(sendUserId);
        if ("1".equals(type)) {
            return mine ? 1 : 2;
        }
        if ("2".equals(type)) {
            return mine ? 3 : 4;
        }
        return mine ? 10 : 11;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
