/*
 * Supplies the text shown for an item in an options picker column.
 */
package com.selvinix.witowitproject.ui.view.pickerView.model;

public interface IPickerViewData {
    String getPickerViewText();
}
