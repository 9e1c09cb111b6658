/*
 * Receives the selected index of each of the three columns and the confirm view.
 */
package com.selvinix.witowitproject.ui.view.pickerView.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
