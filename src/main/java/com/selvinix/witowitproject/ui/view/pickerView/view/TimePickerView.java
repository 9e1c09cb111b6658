/*
 * Year / month / day picker limited to an inclusive date range. The fields year, month and day
 * hold the current choice; each column change updates one of them, and refresh rebuilds all
 * columns for that year and month, clamping month and day into range. Column indices are offsets
 * from the smallest value allowed at that moment, so the listeners add minMonth or minDay back.
 */
package com.selvinix.witowitproject.ui.view.pickerView.view;

import android.view.View;
import android.widget.NumberPicker;

import com.selvinix.witowitproject.ui.view.pickerView.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Calendar start;
    private final Calendar end;
    private int year;
    private int month;
    private int day;

    public TimePickerView(PickerOptions options) {
        super(options);
        // The bounds keep only the date. Missing bounds default to 1900-01-01 and 2100-12-31.
        start = copyDay(options.startDate != null ? options.startDate : dayOf(1900, Calendar.JANUARY, 1));
        Calendar endDate = copyDay(options.endDate != null ? options.endDate : dayOf(2100, Calendar.DECEMBER, 31));
        // An end before the start collapses the range to the single start day.
        end = endDate.before(start) ? copyDay(start) : endDate;
        yearPicker = addColumn();
        monthPicker = addColumn();
        dayPicker = addColumn();
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = start.get(Calendar.YEAR) + newVal;
            refresh();
        });
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // minMonth uses the year already in effect, matching the month list that refresh last
            // displayed.
            month = minMonth() + newVal;
            refresh();
        });
        // No refresh is needed here, because no other column depends on the day.
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> day = minDay() + newVal);
        // The picker opens on today, clamped into the range.
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        Calendar selected = copyDay(date);
        // A date outside the range snaps to the nearest bound.
        if (selected.before(start)) {
            selected = copyDay(start);
        } else if (selected.after(end)) {
            selected = copyDay(end);
        }
        year = selected.get(Calendar.YEAR);
        month = selected.get(Calendar.MONTH);
        day = selected.get(Calendar.DAY_OF_MONTH);
        refresh();
    }

    private void refresh() {
        // Columns are rebuilt in year, month, day order, because month limits depend on the year
        // and day limits on both. Example: with range 2020-03-15 to 2021-02-10, switching from
        // 2020-05-31 to 2021 limits months to Jan–Feb, so month becomes Feb; days are then 1–10,
        // so day becomes 10.
        int startYear = start.get(Calendar.YEAR);
        String[] years = new String[end.get(Calendar.YEAR) - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        setColumnValues(yearPicker, years, year - startYear);

        month = Math.max(minMonth(), Math.min(month, maxMonth()));
        String[] months = new String[maxMonth() - minMonth() + 1];
        for (int i = 0; i < months.length; i++) {
            // Labels add 1 because Calendar months count from 0.
            months[i] = (minMonth() + i + 1) + "月";
        }
        setColumnValues(monthPicker, months, month - minMonth());

        day = Math.max(minDay(), Math.min(day, maxDay()));
        String[] days = new String[maxDay() - minDay() + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = (minDay() + i) + "日";
        }
        setColumnValues(dayPicker, days, day - minDay());
    }

    private int minMonth() {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : Calendar.JANUARY;
    }

    private int maxMonth() {
        return year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : Calendar.DECEMBER;
    }

    private int minDay() {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int maxDay() {
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        // The real length of the month, for example 29 for February 2024.
        return dayOf(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing removes the time of day, so before and after comparisons between these
        // calendars depend only on the date.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private static Calendar copyDay(Calendar calendar) {
        return dayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            // Reports midnight of the chosen day in the default time zone.
            options.timeSelectListener.onTimeSelect(dayOf(year, month, day).getTime(), v);
        }
    }
}
