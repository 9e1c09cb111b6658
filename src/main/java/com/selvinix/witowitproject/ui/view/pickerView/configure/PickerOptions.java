/*
 * Mutable settings shared between a picker builder and the view it creates. It holds the listeners
 * plus title, button, divider and text styling, with ARGB color defaults and sizes in sp. The view
 * constructors read most fields once, while the listeners are read when the user confirms.
 */
package com.selvinix.witowitproject.ui.view.pickerView.configure;

import android.content.Context;

import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = 0xFF000000;
    public int titleBgColor = 0xFFF5F5F5;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int subCalSize = 17;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int contentTextSize = 18;
    /**
     * Used only to size the three-row column height in BasePickerView.addColumn.
     */
    public float lineSpacingMultiplier = 1.6f;

    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
