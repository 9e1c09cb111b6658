/*
 * Holds one circle's detail: id, name, content, top image, join count and a join-display flag.
 */
package com.selvinix.witowitproject.bean;

public class CircleDetailBean {

    private int id;
    private String name;
    private String content;
    private String topImg;
    /**
     * joinNum is a primitive int that defaults to 0. showJoin below it is a boxed Integer that
     * stays null when absent, so code reading showJoin must handle null before unboxing.
     */
    private int joinNum;
    private Integer showJoin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public Integer getShowJoin() {
        return showJoin;
    }

    public void setShowJoin(Integer showJoin) {
        this.showJoin = showJoin;
    }
}
