/*
 * Holds one skill entry: an int id, a name, an int price and an image string.
 */
package com.selvinix.witowitproject.bean;

public class DynamicSkillBean {

    private int skillsId;
    private String skillsName;
    /**
     * A primitive int, so a missing price reads 0 and no fractional part can be kept.
     */
    private int skillsPrice;
    private String appSkillImg;

    public int getSkillsId() {
        return skillsId;
    }

    public void setSkillsId(int skillsId) {
        this.skillsId = skillsId;
    }

    public String getSkillsName() {
        return skillsName;
    }

    public void setSkillsName(String skillsName) {
        this.skillsName = skillsName;
    }

    public int getSkillsPrice() {
        return skillsPrice;
    }

    public void setSkillsPrice(int skillsPrice) {
        this.skillsPrice = skillsPrice;
    }

    public String getAppSkillImg() {
        return appSkillImg;
    }

    public void setAppSkillImg(String appSkillImg) {
        this.appSkillImg = appSkillImg;
    }
}
