/*
 * Fluent builder that stores a title, title size, date range and time listener in a PickerOptions
 * and creates a TimePickerView from it.
 */
package com.selvinix.witowitproject.ui.view.pickerView.builder;

import android.content.Context;

import com.selvinix.witowitproject.ui.view.pickerView.configure.PickerOptions;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnTimeSelectListener;
import com.selvinix.witowitproject.ui.view.pickerView.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        options.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }

    /**
     * Either bound may be null to use the view's default range. An end before the start collapses
     * the range to the start day.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * The view copies the range into its own calendars here, so changing the passed Calendars
     * afterwards has no effect on it.
     */
    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
