/*
 * Describes one entry by name, an icon reference held as a string, and an integer type that the
 * class itself does not interpret.
 */
package com.selvinix.witowitproject.bean;

public class MineContentBean {

    private String name;
    private String icon;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
