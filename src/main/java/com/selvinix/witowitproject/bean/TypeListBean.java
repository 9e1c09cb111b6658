/*
 * A serializable parent node for a BaseNode tree: a type name and a description, with courseList
 * as its children.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeListBean extends BaseNode implements Serializable {

    private String typeName;
    private String describe;
    private List<CourseListBean> courseList;

    @Override
    public List<BaseNode> getChildNode() {
        // new ArrayList<BaseNode>(courseList) compiles only because CourseListBean is a BaseNode
        // subtype. The copy holds the same course objects, and a null courseList gives null, not
        // an empty list.
        return courseList == null ? null : new ArrayList<BaseNode>(courseList);
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }
}
