/*
 * Holds one list entry: an id, a skill name, teaching programme text, a minimum price and menu
 * tags.
 */
package com.selvinix.witowitproject.bean;

public class CampTypeListBean {

    private int id;
    private String skillsName;
    private String teachingProgramme;
    /**
     * An int, so a missing price reads 0 and no fractional part can be stored.
     */
    private int minPrice;
    /**
     * A single string rather than a list, and it is not split here.
     */
    private String menuTags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkillsName() {
        return skillsName;
    }

    public void setSkillsName(String skillsName) {
        this.skillsName = skillsName;
    }

    public String getTeachingProgramme() {
        return teachingProgramme;
    }

    public void setTeachingProgramme(String teachingProgramme) {
        this.teachingProgramme = teachingProgramme;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getMenuTags() {
        return menuTags;
    }

    public void setMenuTags(String menuTags) {
        this.menuTags = menuTags;
    }
}
