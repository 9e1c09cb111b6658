/*
 * Groups MineContentBean entries under a tile that has its own name, subtitle and integer type.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class MineTileBean {

    private String name;
    private String subTitle;
    private int type;
    /**
     * The getter hands back this list itself, not a copy, so changes made through it affect the
     * tile. It is null if never set.
     */
    private List<MineContentBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MineContentBean> getItems() {
        return items;
    }

    public void setItems(List<MineContentBean> items) {
        this.items = items;
    }
}
