/*
 * Models a recursive tree of places. Each node has an id, a name and a list of child nodes of the
 * same type, and that list is null unless set.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class CityChooseBean {

    private String id;
    private String name;
    private List<CityChooseBean> children;

    /**
     * Returns name as the picker text for this node. It reads the same field as getName.
     */
    public String getPickerViewText() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityChooseBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityChooseBean> children) {
        this.children = children;
    }
}
