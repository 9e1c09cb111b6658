/*
 * Holds the display data for one menu button: an icon given either as a URL or a resource id, icon
 * padding in dp, a background color already resolved to a color int, optional text and a free
 * extData slot for the caller. Each factory sets only one icon source and leaves the other at null
 * or 0.
 */
package com.selvinix.witowitproject.ui.view.sectorMenu;

import android.content.Context;

public class ButtonData {
    private String iconUrl;
    private int iconResId;
    private float iconPaddingDp;
    private int backgroundColor;
    private String text;
    public Object extData;

    public static ButtonData buildIconButton(Context context, String iconUrl, float iconPaddingDp) {
        ButtonData data = new ButtonData();
        data.iconUrl = iconUrl;
        data.iconPaddingDp = iconPaddingDp;
        return data;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData data = new ButtonData();
        data.iconResId = iconResId;
        data.iconPaddingDp = iconPaddingDp;
        return data;
    }

    public void setBackgroundColorId(Context context, int colorId) {
        // The resource is resolved through the Context here, once, so getBackgroundColor returns a
        // color int rather than a resource id.
        this.backgroundColor = context.getColor(colorId);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public float getIconPaddingDp() {
        return iconPaddingDp;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
