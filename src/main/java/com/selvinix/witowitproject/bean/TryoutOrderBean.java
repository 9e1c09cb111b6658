/*
 * Models an order record whose details form a two-level BaseNode tree. Each TryoutOrderDetailBean
 * is a parent node, and its TryoutOrderDetailLessonBean entries are leaves. Code that walks the
 * tree reads children through getChildNode, so it sees whatever lessons holds at the time of the
 * call, and a leaf reports no children. All three classes implement Serializable.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TryoutOrderBean implements Serializable {

    private String studentName;
    private String completeTime;
    private List<TryoutOrderDetailBean> details;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public List<TryoutOrderDetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<TryoutOrderDetailBean> details) {
        this.details = details;
    }

    public static class TryoutOrderDetailBean extends BaseNode implements Serializable {

        private String title;
        private int sumNumber;
        private List<TryoutOrderDetailLessonBean> lessons;

        @Override
        public List<BaseNode> getChildNode() {
            // Java generics will not accept a List of the subtype as a List<BaseNode>, so a new
            // ArrayList copies the references. With 3 lessons, the result holds those same 3
            // objects, and adding to it leaves lessons unchanged. A null lessons list yields null,
            // not an empty list.
            return lessons == null ? null : new ArrayList<BaseNode>(lessons);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSumNumber() {
            return sumNumber;
        }

        public void setSumNumber(int sumNumber) {
            this.sumNumber = sumNumber;
        }

        public List<TryoutOrderDetailLessonBean> getLessons() {
            return lessons;
        }

        public void setLessons(List<TryoutOrderDetailLessonBean> lessons) {
            this.lessons = lessons;
        }
    }

    public static class TryoutOrderDetailLessonBean extends BaseNode implements Serializable {

        private String name;
        /**
         * price is a long while num is an int, and no total such as price times num is stored.
         */
        private long price;
        private int num;

        @Override
        public List<BaseNode> getChildNode() {
            // Returning null marks this node as a leaf with no nested nodes.
            return null;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
