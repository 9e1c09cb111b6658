/*
 * Wraps a count and a list of HomeDynamicBean replies. count is a boxed Integer stored apart from
 * the list, so nothing here keeps it equal to replyList.size(), and both are null until set.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicReplayBean implements Serializable {

    private Integer count;
    private List<HomeDynamicBean> replyList;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<HomeDynamicBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<HomeDynamicBean> replyList) {
        this.replyList = replyList;
    }
}
