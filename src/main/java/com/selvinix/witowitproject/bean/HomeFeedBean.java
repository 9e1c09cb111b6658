/*
 * Carries one home-feed section: heading text, a numeric type and a raw Gson JsonElement payload
 * whose shape is left to the reader. The type also decides the item kind a multi-item adapter sees
 * through getItemType.
 */
package com.selvinix.witowitproject.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;

public class HomeFeedBean implements MultiItemEntity {

    private String title;
    private String subTitle;
    private int type;
    private JsonElement list;

    @Override
    public int getItemType() {
        // Only 1 and 2 pass through unchanged; any other value, such as 0 or 3, becomes -1.
        return type == 1 || type == 2 ? type : -1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public JsonElement getList() {
        return list;
    }

    public void setList(JsonElement list) {
        this.list = list;
    }
}
