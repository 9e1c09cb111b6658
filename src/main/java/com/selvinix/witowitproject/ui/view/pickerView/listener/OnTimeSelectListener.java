/*
 * Receives the chosen day as a Date, along with the confirm view.
 */
package com.selvinix.witowitproject.ui.view.pickerView.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
